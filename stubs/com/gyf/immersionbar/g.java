// Stand-in for ImmersionBar (com.gyf.immersionbar.ImmersionBar, under its shipped short name g): sets the status-bar and navigation-bar colours, dark status-bar icons and status-bar spacing on an Activity's Window.
package com.gyf.immersionbar;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A builder: each option call returns the builder, and a() (init) applies them to the Window.
 * Content is drawn under a transparent status bar unless a colour or fitting is asked for.
 */
public class g {
    protected final Activity activity;
    protected final Fragment fragment;
    private Integer statusBarColor;
    private boolean darkFont;
    private float darkAlpha;
    private View statusBarView;
    private boolean fitsWindow;
    private boolean transparentNavigationBar;

    protected g(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    /** with(activity) */
    public static g a(Activity activity) {
        return new g(activity, null);
    }

    /** with(fragment) */
    public static g a(Fragment fragment) {
        return new g(fragment.getActivity(), fragment);
    }

    /** statusBarColor(colorRes) */
    public g c(@ColorRes int colorRes) {
        if (activity != null) {
            statusBarColor = ContextCompat.getColor(activity, colorRes);
        }
        return this;
    }

    /** statusBarDarkFont(dark) */
    public g c(boolean dark) {
        return b(dark, 0f);
    }

    /**
     * statusBarDarkFont(dark, alpha): dark icons; where the system can't draw them (below
     * Android 6), the status bar is darkened by alpha instead.
     */
    public g b(boolean dark, float alpha) {
        darkFont = dark;
        darkAlpha = alpha;
        return this;
    }

    /** statusBarView(viewId): the view that fills the space of the status bar. */
    public g e(@IdRes int viewId) {
        View view = null;
        if (fragment != null && fragment.getView() != null) {
            view = fragment.getView().findViewById(viewId);
        }
        if (view == null && activity != null) {
            view = activity.findViewById(viewId);
        }
        statusBarView = view;
        return this;
    }

    /** fitsSystemWindows(fits): the content starts below the status bar. */
    public g e(boolean fits) {
        fitsWindow = fits;
        return this;
    }

    /** transparentNavigationBar() */
    public g t() {
        transparentNavigationBar = true;
        return this;
    }

    /** init(): applies the options to the Activity's Window. */
    public void a() {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        Window window = activity.getWindow();
        int color = statusBarColor != null ? statusBarColor : Color.TRANSPARENT;
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (darkFont) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                color = darken(color, darkAlpha);
            }
        }
        if (transparentNavigationBar) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // A status-bar view carries the colour itself, under a transparent bar.
            window.setStatusBarColor(statusBarView != null ? Color.TRANSPARENT : color);
            if (transparentNavigationBar) {
                window.setNavigationBarColor(Color.TRANSPARENT);
            }
        }
        window.getDecorView().setSystemUiVisibility(flags);
        int height = getStatusBarHeight(activity);
        if (statusBarView != null) {
            ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
            if (params != null) {
                params.height = height;
                statusBarView.setLayoutParams(params);
            }
            if (statusBarColor != null || darkFont) {
                statusBarView.setBackgroundColor(color);
            }
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        View root = content != null && content.getChildCount() > 0 ? content.getChildAt(0) : null;
        if (root != null && fitsWindow) {
            root.setPadding(root.getPaddingLeft(), height, root.getPaddingRight(), root.getPaddingBottom());
        }
    }

    private static int darken(int color, float alpha) {
        float keep = 1f - Math.max(0f, Math.min(1f, alpha));
        int a = Math.max(Color.alpha(color), Math.round(alpha * 255));
        return Color.argb(a, Math.round(Color.red(color) * keep), Math.round(Color.green(color) * keep),
                Math.round(Color.blue(color) * keep));
    }

    private static int systemDimen(Activity activity, String name) {
        if (activity == null) {
            return 0;
        }
        Resources res = activity.getResources();
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    static int getStatusBarHeight(Activity activity) {
        return systemDimen(activity, "status_bar_height");
    }

    /** getNavigationBarHeight(activity) */
    public static int b(Activity activity) {
        return systemDimen(activity, "navigation_bar_height");
    }

    /** getStatusBarHeight(activity) */
    public static int c(Activity activity) {
        return getStatusBarHeight(activity);
    }

    /** getStatusBarHeight(activity), the second form that callers use. */
    public static int d(Activity activity) {
        return getStatusBarHeight(activity);
    }

    /** setStatusBarView(activity, views): each view gets the height of the status bar. */
    public static void a(Activity activity, View... views) {
        int height = getStatusBarHeight(activity);
        for (View view : views) {
            if (view == null) {
                continue;
            }
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null) {
                params.height = height;
                view.setLayoutParams(params);
            }
        }
    }

    /** setStatusBarView(fragment, views) */
    public static void a(Fragment fragment, View... views) {
        a(fragment.getActivity(), views);
    }
}
