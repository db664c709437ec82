/*
 * Abstract contract for running work on the main thread or a disk I/O thread, and for telling
 * whether the caller is on the main thread.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.executor;

import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class TaskExecutor {


    public abstract void postToMainThread(@NonNull Runnable runnable);


    public abstract void executeOnDiskIO(@NonNull Runnable runnable);


    public abstract boolean isMainThread();
}
