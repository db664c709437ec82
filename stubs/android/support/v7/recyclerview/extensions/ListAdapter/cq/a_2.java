// Stand-in for ByteDance crash monitoring: the crash manager; it takes the uncaught-exception hook, hands each crash to its handlers, then to the previous hook.
package android.support.v7.recyclerview.extensions.ListAdapter.cq;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class a_2 implements Thread.UncaughtExceptionHandler {
    private static a_2 instance;

    private final List<c> handlers = new CopyOnWriteArrayList<>();
    private Thread.UncaughtExceptionHandler previous;

    private a_2() {
    }

    public static synchronized a_2 a() {
        if (instance == null) {
            instance = new a_2();
            instance.previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(instance);
        }
        return instance;
    }

    public void a(c handler) {
        handlers.add(handler);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        for (c handler : handlers) {
            try {
                handler.a(thread, throwable);
            } catch (Throwable ignored) {
            }
        }
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
