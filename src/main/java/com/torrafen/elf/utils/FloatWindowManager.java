/*
 * Adds and removes floating views through the system WindowManager. It is fetched once from the
 * application context and reused by every static method. addView attaches only parentless views
 * and records them in a shared list; removeView detaches a view, drops it from that list and
 * clears FloatBallManager.visible. Exceptions from the window manager are printed and swallowed,
 * so a failed add is never recorded.
 */
package com.torrafen.elf.utils;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.zentetec.common.AppContext;
import com.torrafen.elf.mvp.view.floatmenu.FloatBallManager;

import java.util.ArrayList;
import java.util.List;

public class FloatWindowManager {
    private static WindowManager windowManager;

    private static List<View> views = new ArrayList<>();

    private static WindowManager getWindowManager() {
        if (windowManager == null) {
            windowManager = (WindowManager) AppContext.getContext().getSystemService(Context.WINDOW_SERVICE);
        }
        return windowManager;
    }

    public static void addView(View view, WindowManager.LayoutParams params) {
        // A view that already has a parent is skipped, so adding the same view twice attaches it
        // once.
        if (view != null && view.getParent() == null) {
            try {
                getWindowManager().addView(view, params);
                views.add(view);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void removeView(View view) {
        if (view != null) {
            try {
                getWindowManager().removeView(view);
                views.remove(view);
                FloatBallManager.visible = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unlike removeView, this leaves the tracked list and FloatBallManager.visible unchanged.
     */
    public static void removeViewImmediate(View view) {
        if (view != null) {
            try {
                getWindowManager().removeViewImmediate(view);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
