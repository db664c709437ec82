package android.support.v7.recyclerview.extensions.ListAdapter.fe;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

//主进程初始化：联网后补取过期的远程配置
public class j {

    private static final j INSTANCE = new j();

    private boolean started;

    public static j a() {
        return INSTANCE;
    }

    public synchronized void a(Application application) {
        if (started) {
            return;
        }
        started = true;
        application.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
                if (info != null && info.isConnected()) {
                    android.support.v7.recyclerview.extensions.ListAdapter.fm.b_2.a().c();
                }
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
