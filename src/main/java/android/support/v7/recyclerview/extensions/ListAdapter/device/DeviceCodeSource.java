package android.support.v7.recyclerview.extensions.ListAdapter.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.recyclerview.extensions.ListAdapter.util.DeviceIdUtils;
import android.text.TextUtils;

import com.zentetec.common.AppContext;

/**
 * The device code worked out once and kept in preferences, so it stays the same across runs.
 */
public class DeviceCodeSource {

    private static final String PREFS_NAME = "elf_device";
    private static final String KEY_DEVICE_CODE = "device_code";

    private static String deviceCode;

    public static synchronized String getDeviceCode() {
        if (TextUtils.isEmpty(deviceCode)) {
            Context context = AppContext.getContext();
            SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            deviceCode = sp.getString(KEY_DEVICE_CODE, null);
            if (TextUtils.isEmpty(deviceCode)) {
                deviceCode = DeviceIdUtils.getDeviceCode(context, "");
                sp.edit().putString(KEY_DEVICE_CODE, deviceCode).apply();
            }
        }
        return deviceCode;
    }
}
