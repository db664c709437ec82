package android.support.v7.recyclerview.extensions.ListAdapter.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Device id (ANDROID_ID, or a random id kept in preferences when there is none) and the device
 * code derived from it.
 */
public class DeviceIdUtils {

    private static final String PREFS_NAME = "elf_device";
    private static final String KEY_RANDOM_ID = "random_id";
    /** The ANDROID_ID that a batch of old devices all share. */
    private static final String SHARED_ANDROID_ID = "9774d56d682e549c";

    public static String getDeviceId(Context context) {
        String androidId = null;
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            // falls back to the random id
        }
        if (!TextUtils.isEmpty(androidId) && !SHARED_ANDROID_ID.equals(androidId)) {
            return androidId;
        }
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String id = sp.getString(KEY_RANDOM_ID, null);
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(KEY_RANDOM_ID, id).apply();
        }
        return id;
    }

    /** MD5 of the device id, brand and model; the given code when no id can be had. */
    public static String getDeviceCode(Context context, String fallback) {
        if (context == null) {
            return fallback;
        }
        String deviceId = getDeviceId(context);
        if (TextUtils.isEmpty(deviceId)) {
            return fallback;
        }
        return DigestUtils.md5(deviceId + Build.MANUFACTURER + Build.MODEL);
    }
}
