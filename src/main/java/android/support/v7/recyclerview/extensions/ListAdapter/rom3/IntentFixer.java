/*
 * Adjusts an Intent aimed at one permission activity class. When that component does not resolve
 * on the device, the "oppo.safe" parts of its package and class names are rewritten to
 * "color.safecenter". All other intents come back unchanged, as do intents when no context or
 * PackageManager is available. needsFix reports whether the device matches the RomUtils checks.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.rom3;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog;
import com.test.rommatch.activity.PermissionManager;

public class IntentFixer {
    private static final String TAG = "ActionExecutor";

    public static Intent fixIntent(Intent intent) {
        if (intent == null) {
            return null;
        }

        final ComponentName cn = intent.getComponent();
        if (cn == null) {
            return intent;
        }

        final String className = cn.getClassName();
        if (TextUtils.isEmpty(className)){
            return intent;
        }

        if (!TextUtils.equals(className, "com.oppo.safe.permission.PermissionTopActivity")){
            return intent;
        }

        Context context = PermissionManager.getInstance().getContext();
        if (null == context){
            return intent;
        }


        final PackageManager pm = context.getPackageManager();
        if (null == pm){
            return intent;
        }

        // A non-null ActivityInfo means the original component exists, so the intent is left
        // alone.
        final ActivityInfo info = intent.resolveActivityInfo(pm, PackageManager.MATCH_DEFAULT_ONLY);
        AppLog.d(TAG, "-------" + cn);

        if (null != info){
            return intent;
        }else{
            String packageName = intent.getComponent().getPackageName();
            String className2 = intent.getComponent().getClassName();
            if (!TextUtils.isEmpty(packageName)){
                // For example, "com.oppo.safe" becomes "com.color.safecenter"; the intent is
                // changed in place and the same object is returned.
                packageName = packageName.replace("oppo.safe","color.safecenter");
            }
            if (!TextUtils.isEmpty(className2)){
                className2 = className.replace("oppo.safe","color.safecenter");
            }
            intent.setComponent(new ComponentName(packageName, className2));
            AppLog.d(TAG, "-------set --- " +cn);
            return intent;
        }

    }

    public static boolean isOppoX9007Device() {
        return RomUtils.isOppoX9007();
    }

    /**
     * True when either the X9007 model check or RomUtils.isOppoRom accepts the device.
     */
    public static boolean needsFix() {
        return isOppoX9007Device() || isOppoRomSupported();
    }

    public static boolean isOppoRomSupported(){
        return RomUtils.isOppoRom();
    }
}
