package android.support.v7.recyclerview.extensions.ListAdapter.iu;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

//界面线程的调度器
public class a_2 {

    private static final a_2 INSTANCE = new a_2();

    public static a_2 a() {
        return INSTANCE;
    }

    /** Scheduler of the main (UI) thread. */
    public Scheduler d() {
        return AndroidSchedulers.mainThread();
    }
}
