package android.support.v7.recyclerview.extensions.ListAdapter.scheduler;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * Schedulers for background requests.
 */
public class SchedulerProvider {

    public static Scheduler background() {
        return Schedulers.io();
    }
}
