/*
 * Base for the usage trackers: each pause stamps the current time into a, and into b too unless
 * the paused activity was started with the marker extra.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.fz;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

/**
 * 使用记录抽象类
 */

public abstract class b_2 {

    // 上次暂停时间
    protected long a;
    // 上次暂停时间（除应用外）
    protected long b;

    // onResume
    protected void a(Activity activity) {
    }

    // onPause
    protected void b(Activity activity) {
        long currentTime = System.currentTimeMillis();
        if (!c(activity)) {
            b = currentTime;
        }
        a = currentTime;
    }

    // Intent 中是否带有启动标记
    protected boolean c(Activity activity) {
        Intent intent = activity.getIntent();
        // No intent, or a missing or empty extra, counts as unmarked.
        return intent != null ?
                !TextUtils.isEmpty(intent.getStringExtra("ea1f61af17b16a2b")) : false;
    }
}
