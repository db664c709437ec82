package android.support.v7.recyclerview.extensions.ListAdapter.fe;

import java.util.ArrayList;
import java.util.List;

//配置更新的监听者登记：远程配置变化后逐个回调
public class b_2 {

    public interface a_2 {
        void a();
    }

    private static final b_2 INSTANCE = new b_2();

    private final List<a_2> listeners = new ArrayList<>();

    public static b_2 a() {
        return INSTANCE;
    }

    public void a(a_2 listener) {
        synchronized (listeners) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    /** Tells every listener that a config changed. */
    public void b() {
        List<a_2> copy;
        synchronized (listeners) {
            copy = new ArrayList<>(listeners);
        }
        for (a_2 listener : copy) {
            listener.a();
        }
    }
}
