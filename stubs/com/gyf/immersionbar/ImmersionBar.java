// Stand-in for ImmersionBar (com.gyf.immersionbar.ImmersionBar): the real-named entry points over the builder g.
package com.gyf.immersionbar;

import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 * The same builder as g, for the callers that use the real names with(), statusBarDarkFont() and
 * init().
 */
public class ImmersionBar extends g {
    private ImmersionBar(Activity activity, Fragment fragment) {
        super(activity, fragment);
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity, null);
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity(), fragment);
    }

    public static ImmersionBar a(Activity activity) {
        return with(activity);
    }

    public static ImmersionBar a(Fragment fragment) {
        return with(fragment);
    }

    public ImmersionBar statusBarDarkFont(boolean dark, float alpha) {
        b(dark, alpha);
        return this;
    }

    public void init() {
        a();
    }
}
