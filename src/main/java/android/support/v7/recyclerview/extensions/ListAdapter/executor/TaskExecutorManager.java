/*
 * Process-wide TaskExecutor that forwards every call to a delegate, which starts as the default
 * executor. Static Executor wrappers let code that expects java.util.concurrent.Executor reach the
 * same routing.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.executor;

import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;

import java.util.concurrent.Executor;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class TaskExecutorManager extends TaskExecutor {

    /**
     * Looks up the singleton on each execute call instead of capturing it, so tasks go through the
     * delegate current at that moment.
     */
    @NonNull
    private static final Executor diskIoExecutor =
            new Executor() {
                @Override
                public void execute(Runnable command) {
                    getInstance().executeOnDiskIO(command);
                }
            };

    @NonNull
    private static final Executor mainThreadExecutor =
            new Executor() {
                @Override
                public void execute(Runnable command) {
                    getInstance().postToMainThread(command);
                }
            };
    /**
     * Volatile so the unsynchronized first check in getInstance never sees a half-built instance.
     */
    private static volatile TaskExecutorManager
            instance = null;

    @NonNull
    private TaskExecutor
            defaultExecutor = new DefaultTaskExecutor();
    @NonNull
    private TaskExecutor
            delegate = defaultExecutor;

    private TaskExecutorManager() {
    }

    /**
     * Double-checked locking: the fast path skips the lock once the instance exists, and the
     * second null check inside the lock stops two racing threads from each creating one.
     */
    @NonNull
    public static TaskExecutorManager getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (TaskExecutorManager.class) {
            if (instance == null) {
                instance = new TaskExecutorManager();
            }
        }
        return instance;
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        delegate.postToMainThread(runnable);
    }

    @Override
    public void executeOnDiskIO(Runnable runnable) {
        delegate.executeOnDiskIO(runnable);
    }

    @Override
    public boolean isMainThread() {
        return delegate.isMainThread();
    }
}
