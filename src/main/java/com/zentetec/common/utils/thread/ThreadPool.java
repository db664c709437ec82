package com.zentetec.common.utils.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Background work on a shared pool; main-thread work on the main Looper's handler.
 */
public final class ThreadPool {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService POOL = Executors.newCachedThreadPool(new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "ThreadPool-" + count.incrementAndGet());
            t.setDaemon(true);
            return t;
        }
    });

    private ThreadPool() {
    }

    /** Runs the task on a background thread. */
    public static void execute(Runnable task) {
        if (task != null) {
            POOL.execute(task);
        }
    }

    /** Runs the task on the main thread after the delay. */
    public static void executeDelayed(Runnable task, long delayMillis) {
        postDelayed(task, delayMillis);
    }

    public static void post(Runnable task) {
        postDelayed(task, 0L);
    }

    public static void post(Runnable task, long delayMillis) {
        postDelayed(task, delayMillis);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        if (task != null) {
            MAIN.postDelayed(task, Math.max(0L, delayMillis));
        }
    }

    public static void runDelayed(Runnable task, long delayMillis) {
        postDelayed(task, delayMillis);
    }

    public static void b(Runnable task, long delayMillis) {
        postDelayed(task, delayMillis);
    }

    /** Runs at once when called on the main thread, else posts to it. */
    public static void runOnUiThread(Runnable task) {
        if (task == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    public static void runOnUiThreadDelayed(Runnable task, long delayMillis) {
        postDelayed(task, delayMillis);
    }

    public static void removeTask(Runnable task) {
        if (task != null) {
            MAIN.removeCallbacks(task);
        }
    }

    public static void removeCallbacks(Runnable task) {
        removeTask(task);
    }

    public static void c(Runnable task) {
        removeTask(task);
    }
}
