package com.torrafen.elf.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.torrafen.elf.mvp.view.floatmenu.FloatBallManager;

import java.lang.reflect.Field;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The overlay windows that the app added, and a fresh float ball for each test's application. */
final class Overlays {
    private Overlays() {
    }

    /** The float ball and the overlay helper keep the first application they saw in statics. */
    static void reset() throws Exception {
        Field ball = FloatBallManager.class.getDeclaredField("instance");
        ball.setAccessible(true);
        ball.set(null, null);
        Field wm = com.torrafen.elf.utils.FloatWindowManager.class.getDeclaredField("windowManager");
        wm.setAccessible(true);
        wm.set(null, null);
    }

    static List<View> windows() {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    /** The first view with this text in any overlay window, or null. */
    static View withText(String text) {
        for (View window : windows()) {
            View found = find(window, text);
            if (found != null) return found;
        }
        return null;
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
