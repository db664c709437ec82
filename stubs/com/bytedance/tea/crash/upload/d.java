// Stand-in for ByteDance crash monitoring: the uploader of crash logs from earlier runs; it sends nothing anywhere.
package com.bytedance.tea.crash.upload;

import android.content.Context;

public final class d {
    private d() {
    }

    /** Starts the upload of stored crash logs; this stand-in keeps them on the device. */
    public static void a(Context context) {
    }
}
