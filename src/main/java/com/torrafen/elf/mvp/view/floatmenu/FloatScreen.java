package com.torrafen.elf.mvp.view.floatmenu;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.WindowManager;

/**
 * Full-screen overlay behind the expanded float ball. It remembers where the ball is (anchor and
 * edge gravity) and holds the float menu beside it: one-tap clean, speed-up and cool-down, each
 * playing FloatBallManager's animation and result card of that type (0, 1, 2). A touch anywhere
 * else closes it and tells the listener to schedule the ball's hiding.
 */
public class FloatScreen extends FrameLayout {

    public interface FloatScreenListener {
        void scheduleHide();
    }

    private final FloatScreenListener listener;
    private final Point anchor = new Point();
    private int gravity;
    private final LinearLayout menu;

    public FloatScreen(Context context, FloatScreenListener listener) {
        super(context);
        this.listener = listener;
        menu = new LinearLayout(context);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(Color.WHITE);
        String[] actions = {"一键清理", "一键加速", "一键降温"};
        for (int i = 0; i < actions.length; i++) {
            final int type = i;
            TextView item = new TextView(context);
            item.setText(actions[i]);
            item.setTextColor(Color.DKGRAY);
            item.setPadding(32, 24, 32, 24);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    show(false);
                    FloatBallManager.getInstance().showGarbageAnimation(type);
                }
            });
            menu.addView(item);
        }
        addView(menu, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** The menu opens beside the ball, on the side away from the edge that the ball sits on. */
    public void setAnchor(Point position, int gravity) {
        anchor.set(position.x, position.y);
        this.gravity = gravity;
        LayoutParams params = (LayoutParams) menu.getLayoutParams();
        params.gravity = Gravity.TOP | (gravity == Gravity.RIGHT ? Gravity.END : Gravity.START);
        params.topMargin = Math.max(0, position.y);
        if (gravity == Gravity.RIGHT) {
            params.rightMargin = Math.max(0, getResources().getDisplayMetrics().widthPixels - position.x);
        } else {
            params.leftMargin = Math.max(0, position.x);
        }
        menu.setLayoutParams(params);
    }

    public void show(boolean show) {
        if (show && getParent() == null) {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_PHONE;
            params.format = PixelFormat.TRANSLUCENT;
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            com.torrafen.elf.utils.FloatWindowManager.addView(this, params);
        } else if (!show && getParent() != null) {
            com.torrafen.elf.utils.FloatWindowManager.removeViewImmediate(this);
            if (listener != null) {
                listener.scheduleHide();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            show(false);
        }
        return true;
    }
}
