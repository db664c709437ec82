/*
 * Wraps the system WindowManager with a single LayoutParams object that places views in a floating
 * overlay at absolute coordinates from the top-left corner. The constructor picks a window type by
 * API level and fixes the flags, format and size. addView, updatePosition and the getters all read
 * and overwrite that same x and y, so the last add or move decides what getPosition reports.
 * Removal is handed to a separate utility class of the same name.
 */
package com.torrafen.elf.mvp.view.floatmenu;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.zentetec.common.AppContext;
import com.torrafen.elf.utils.ScreenUtils;

public class FloatWindowManager {
    private WindowManager.LayoutParams layoutParams;

    private WindowManager windowManager;

    private Context context = AppContext.getContext();

    public FloatWindowManager(int x, int y, boolean fullMatch) {
        layoutParams = new WindowManager.LayoutParams();
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Window type by API level: 26 and up use TYPE_APPLICATION_OVERLAY, 25 uses TYPE_PHONE, 19
        // through 24 use TYPE_TOAST, and below 19 uses TYPE_PHONE. For example, API 24 equals N,
        // so SDK_INT > N is false and TYPE_TOAST is chosen.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.N) {//7.0以上
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                }
            } else {//4.4--7.0
                layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            }
        } else {//4.4以下
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        // The window never takes focus and lets touches outside its bounds pass to the windows
        // behind it, so the app underneath stays usable. The window may also extend past the
        // screen edges.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                WindowManager.LayoutParams.FLAG_FULLSCREEN |
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Top-left gravity makes x and y plain pixel offsets from the top-left corner of the
        // screen.
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        layoutParams.x = x;
        layoutParams.y = y;
        layoutParams.width = fullMatch ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
        // With fullMatch set, the width fills the parent and the height is the second element of
        // the array from ScreenUtils.getScreenSize. Otherwise both dimensions wrap the content.
        layoutParams.height = fullMatch ? ScreenUtils.getScreenSize(context)[1] : WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public boolean isAttached() {
        // Checks only that the system service was obtained; it does not tell whether any view is
        // currently added.
        return windowManager != null;
    }

    public void addView(View view, int x, int y) {
        // A view that already has a parent is skipped, so adding the same view twice does nothing
        // the second time. Exceptions from the window manager are printed and swallowed.
        if (isAttached() && view.getParent() == null) {
            try {
                layoutParams.x = x;
                layoutParams.y = y;
                windowManager.addView(view, layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void removeView(View view) {
        com.torrafen.elf.utils.FloatWindowManager.removeView(view);
    }

    public void updatePosition(View view, int x, int y) {
        try {
            layoutParams.x = x;
            layoutParams.y = y;
            // The view must already be added. If it is not, the exception is caught and printed,
            // but x and y in the shared params have already been changed.
            windowManager.updateViewLayout(view, layoutParams);
            Log.i("mParams", "mParams.x : " + layoutParams.x + " mParams.y: " + layoutParams.y);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Point getPosition() {
        // Returns a new Point with the last x and y written by the constructor, addView or
        // updatePosition.
        return new Point(layoutParams.x, layoutParams.y);
    }

    public int getX() {
        return this.layoutParams.x;
    }

    public int getY() {
        return this.layoutParams.y;
    }
}
