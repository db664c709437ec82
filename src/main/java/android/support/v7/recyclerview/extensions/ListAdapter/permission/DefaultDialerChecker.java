/*
 * Reports whether this app is the device's default dialer by comparing its package name with the
 * one TelecomManager returns. It returns false for a null context, below Android M or when there
 * is no telecom service.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.permission;

import android.content.Context;
import android.os.Build;
import android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog;
import android.telecom.TelecomManager;
import android.text.TextUtils;

public class DefaultDialerChecker {

    public static boolean isDefaultDialer(Context context) {
        if (context == null) return false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return false;
        TelecomManager telecomManager =
                (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
        if (telecomManager == null) return false;
        AppLog.d("DefaultDialerChecker", "isDefaultDialerPackage " + telecomManager.getDefaultDialerPackage());
        return TextUtils.equals(context.getPackageName(), telecomManager.getDefaultDialerPackage());
    }

}
