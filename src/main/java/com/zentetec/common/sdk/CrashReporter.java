package com.zentetec.common.sdk;

import android.util.Log;

/**
 * Uncaught-exception hook: a callback may declare an exception handled, which then goes no further;
 * every other one goes on to the handler that was installed before.
 */
public final class CrashReporter {

    private static final String TAG = "CrashReporter";

    public interface CrashCallback {
        /** @return true when the exception is handled and must not crash the app */
        boolean onUncaught(Thread thread, Throwable t);
    }

    private CrashReporter() {
    }

    public static void installHandler(final CrashCallback callback) {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        if (previous instanceof Handler) {
            ((Handler) previous).callback = callback;
            return;
        }
        Thread.setDefaultUncaughtExceptionHandler(new Handler(callback, previous));
    }

    public static String getMessageText(Throwable t) {
        if (t == null || t.getMessage() == null) {
            return "";
        }
        return t.getMessage();
    }

    /** The stack frame at the index, as text, or "" when there is none. */
    public static String getStackLine(Throwable t, int index) {
        if (t == null) {
            return "";
        }
        StackTraceElement[] trace = t.getStackTrace();
        if (trace == null || index < 0 || index >= trace.length) {
            return "";
        }
        return trace[index].toString();
    }

    static final class Handler implements Thread.UncaughtExceptionHandler {
        CrashCallback callback;
        final Thread.UncaughtExceptionHandler previous;

        Handler(CrashCallback callback, Thread.UncaughtExceptionHandler previous) {
            this.callback = callback;
            this.previous = previous;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable t) {
            boolean handled = false;
            try {
                handled = callback != null && callback.onUncaught(thread, t);
            } catch (Throwable inner) {
                Log.w(TAG, "crash callback failed", inner);
            }
            if (handled) {
                Log.w(TAG, "handled uncaught exception on " + thread.getName(), t);
            } else if (previous != null) {
                previous.uncaughtException(thread, t);
            }
        }
    }
}
