// Stand-in for ByteDance crash monitoring: the handler of its own background thread.
package android.support.v7.recyclerview.extensions.ListAdapter.cr;

import android.os.Handler;
import android.os.HandlerThread;

public final class h {
    private static Handler handler;

    private h() {
    }

    public static synchronized Handler b() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("tea-crash");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }
}
