package com.torrafen.elf.utils;

import android.content.Context;

/**
 * dp to px conversion.
 */
public class DensityUtils {

    public static int dp2px(Context context, int dp) {
        return dpToPx(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
