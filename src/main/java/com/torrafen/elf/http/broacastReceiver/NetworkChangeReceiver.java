/*
 * Broadcast receiver that stores, in a process-wide static flag, whether an active network is
 * available, and shows a toast each time a broadcast finds none.
 */
package com.torrafen.elf.http.broacastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.torrafen.elf.utils.ToastUtils;

public class NetworkChangeReceiver extends BroadcastReceiver {

    /**
     * Starts true, so code that reads it before the first broadcast assumes connectivity.
     */
    public static boolean networkAvailable = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        VdsAgent.onBroadcastReceiver(this, context, intent);
        //获取ConnectivityManager对象对应的NetworkInfo对象
        //获取手机当前网络提供管理者，用来检查网络是否连接
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network at all.
        if (networkInfo != null && networkInfo.isAvailable()) {
            networkAvailable = true;
        } else {
            ToastUtils.showToast("当前无网络连接，请检查网络设置");
            networkAvailable = false;
        }
    }
}
