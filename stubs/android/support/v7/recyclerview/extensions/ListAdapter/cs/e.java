// Stand-in for ByteDance crash monitoring: holder of the app context.
package android.support.v7.recyclerview.extensions.ListAdapter.cs;

import android.content.Context;

public final class e {
    private static Context context;

    private e() {
    }

    public static void a(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
