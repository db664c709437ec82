// Stand-in for the Umeng analytics SDK: page hooks that take the call and send nothing anywhere.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
