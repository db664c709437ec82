package android.support.v7.recyclerview.extensions.ListAdapter.ex;

import android.app.Application;

/**
 * Start of the ad config layer: keeps the app's ad config id and loads the common ad position configs.
 */
public class a_2 {
    private static final a_2 INSTANCE = new a_2();
    private String configId;

    public static a_2 a() {
        return INSTANCE;
    }

    public void a(Application application, String configId) {
        this.configId = configId;
        android.support.v7.recyclerview.extensions.ListAdapter.ih.a_2.b().c();
    }
}
