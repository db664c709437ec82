package com.zentetec.common.util;

import android.os.Looper;

import com.zentetec.common.utils.thread.ThreadPool;

/**
 * A task handed from one place to another and run later on the thread its type names:
 * {@link #THREAD_MAIN} (what callers pass) runs on the main thread, any other value on the pool.
 */
public abstract class DelayedTask implements Runnable {

    public static final int THREAD_MAIN = 1;

    private final int threadType;

    public DelayedTask(int threadType) {
        this.threadType = threadType;
    }

    @Override
    public abstract void run();

    /** Runs the task now when already on its thread, else hands it to that thread. */
    public void execute() {
        if (threadType == THREAD_MAIN) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                run();
            } else {
                ThreadPool.post(this);
            }
        } else {
            ThreadPool.execute(this);
        }
    }

    /** Queues the task on its thread; it runs after the current work there. */
    public void start() {
        if (threadType == THREAD_MAIN) {
            ThreadPool.post(this);
        } else {
            ThreadPool.execute(this);
        }
    }
}
