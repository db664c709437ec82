// Stand-in for ByteDance crash monitoring: the crash-log collector, readied with the app context.
package android.support.v7.recyclerview.extensions.ListAdapter.cm;

import android.content.Context;

public final class a_2 {
    private static final a_2 INSTANCE = new a_2();

    private Context context;

    private a_2() {
    }

    public static a_2 a() {
        return INSTANCE;
    }

    public void a(Context context) {
        this.context = context.getApplicationContext();
    }
}
