package com.torrafen.elf.mvp.view.floatmenu;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.view.WindowManager;

/**
 * Full-screen overlay behind the expanded float ball. It remembers where the ball is (anchor and
 * edge gravity); a touch anywhere closes it and tells the listener to schedule the ball's hiding.
 */
public class FloatScreen extends FrameLayout {

    public interface FloatScreenListener {
        void scheduleHide();
    }

    private final FloatScreenListener listener;
    private final Point anchor = new Point();
    private int gravity;

    public FloatScreen(Context context, FloatScreenListener listener) {
        super(context);
        this.listener = listener;
    }

    public void setAnchor(Point position, int gravity) {
        anchor.set(position.x, position.y);
        this.gravity = gravity;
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
