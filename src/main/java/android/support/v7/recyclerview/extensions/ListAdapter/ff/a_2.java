package android.support.v7.recyclerview.extensions.ListAdapter.ff;

import android.app.Activity;
import android.support.v7.recyclerview.extensions.ListAdapter.ey.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * The home-function popup scene: its layout, its listeners, when it was last shown, and closing it
 * when its ad fails.
 */
public class a_2 {
    private static final a_2 INSTANCE = new a_2();
    private final List<i.b_2> listeners = new ArrayList<>();
    private int layoutId;
    private long lastShowTime;

    public static a_2 F() {
        return INSTANCE;
    }

    public void a(int layoutId) {
        this.layoutId = layoutId;
    }

    public synchronized void a(i.b_2 listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void b(i.b_2 listener) {
        listeners.remove(listener);
    }

    /** The popup is on screen now. */
    public void B() {
        lastShowTime = System.currentTimeMillis();
    }

    /** The popup's ad could not be shown: the popup is closed through its listeners. */
    public void c(Activity activity) {
        List<i.b_2> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (i.b_2 listener : copy) {
            listener.a(null, new b_2(null, b_2.CLOSED));
        }
    }
}
