/*
 * Keeps one shared record of the most recent activity class and lifecycle event, and passes resume
 * and pause callbacks on to four usage trackers built once in the constructor. On resume and pause
 * the trackers run before the event is recorded, while the other callbacks only record the event.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.fz;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class a_2 {

    public static a_2 a;

    // 当前 Activity 类名
    private String c;
    // 最近一次生命周期事件
    private String d;
    private List<b_2> b = new ArrayList<>();

    private a_2() {
        b.add(new c());
        b.add(new f());
        b.add(new d());
        b.add(new e());
    }

    /**
     * Lazily creates the single instance; synchronized so two first callers cannot build two sets
     * of trackers.
     */
    public synchronized static a_2 a() {
        if (a == null) {
            a = new a_2();
        }
        return a;
    }

    /**
     * A null activity keeps the previous class name but still replaces the event.
     */
    private void a(Activity activity, String event) {
        if (activity != null) {
            c = activity.getClass().getName();
        }
        d = event;
    }

    // onCreate
    public void a(Activity activity) {
        a(activity, "onCreate");
    }

    // 返回 "类名:事件"
    public String b() {
        if (d == null || c == null) {
            return "null";
        }
        return c + ":" + d;
    }

    // onStart
    public void b(Activity activity) {
        a(activity, "onStart");
    }

    // onResume
    public void c(Activity activity) {
        for (b_2 tracker : b) {
            tracker.a(activity);
        }
        a(activity, "onResume");
    }

    // onPause
    public void d(Activity activity) {
        for (b_2 tracker : b) {
            tracker.b(activity);
        }
        a(activity, "onPause");
    }

    // onStop
    public void e(Activity activity) {
        a(activity, "onStop");
    }

    // onDestroy
    public void f(Activity activity) {
        a(activity, "onDestroy");
    }

}
