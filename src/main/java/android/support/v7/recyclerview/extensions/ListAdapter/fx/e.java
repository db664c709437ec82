package android.support.v7.recyclerview.extensions.ListAdapter.fx;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.zentetec.common.AppContext;

//屏幕尺寸：dp/sp 转 px，屏幕宽高，导航栏高度
public class e {

    private static DisplayMetrics metrics() {
        return AppContext.getContext().getResources().getDisplayMetrics();
    }

    /** dp to px. */
    public static int a(float dp) {
        return (int) (dp * metrics().density + 0.5F);
    }

    /** dp to px with the given context's density. */
    public static int a(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    /** sp to px. */
    public static float b(float sp) {
        return sp * metrics().scaledDensity;
    }

    /** Screen height in px. */
    public static int b() {
        return metrics().heightPixels;
    }

    /** Screen width in dp (e.g. 360). */
    public static int c() {
        DisplayMetrics dm = metrics();
        return (int) (dm.widthPixels / dm.density + 0.5F);
    }

    /** Screen width in px. */
    public static int d() {
        return metrics().widthPixels;
    }

    /** Navigation bar height in px, 0 when the device has none. */
    public static int f() {
        Resources res = AppContext.getContext().getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
