// Stand-in for ByteDance crash monitoring: the log uploader of one app; it sends nothing anywhere.
package android.support.v7.recyclerview.extensions.ListAdapter.cl;

import android.content.Context;

public final class f {
    private static f instance;

    private f() {
    }

    public static synchronized f a(Context context) {
        if (instance == null) {
            instance = new f();
        }
        return instance;
    }

    /** Starts uploading; this stand-in keeps the logs on the device. */
    public void a() {
    }
}
