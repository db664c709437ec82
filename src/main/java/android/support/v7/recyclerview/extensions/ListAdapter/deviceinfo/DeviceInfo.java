package android.support.v7.recyclerview.extensions.ListAdapter.deviceinfo;

import android.os.Build;
import android.text.TextUtils;

import android.support.v7.recyclerview.extensions.ListAdapter.device.DeviceCodeSource;
import android.support.v7.recyclerview.extensions.ListAdapter.util.DeviceIdUtils;
import com.zentetec.common.AppContext;
import com.zentetec.common.sdk.SdkManager;
import com.zentetec.common.sdk.StringLookup;
import com.zentetec.common.util.PrefsStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DeviceInfo {
    private static String channel;
    private static String sessionKey;
    private static String imei;
    private static boolean useCache;
    private static long installTime;
    private static String oaid;
    private static final String historyKey = StringLookup.lookup("");

    public static void fillInfo(android.support.v7.recyclerview.extensions.ListAdapter.report.DeviceInfo deviceInfo) {
        deviceInfo.appVersion = channel;
        deviceInfo.packet = imei;
        deviceInfo.imei = oaid;
        long installTime = getInstallTime();
        deviceInfo.installDate = installTime == -1 ? null : installTime;
        deviceInfo.deviceVersion = Build.ID;
        deviceInfo.phoneBrand = Build.BRAND;
        deviceInfo.deviceCode = useCache ? DeviceCodeSource.getDeviceCode()
                : DeviceIdUtils.getDeviceCode(AppContext.getContext(), DeviceCodeSource.getDeviceCode());
        deviceInfo.channel = SdkManager.getInstance().getAppKey();
        deviceInfo.sysVersion = String.valueOf(Build.VERSION.SDK_INT);
        deviceInfo.abTest = getSessionKey();
    }

    public static void setChannel(String channel) {
        DeviceInfo.channel = channel;
    }

    public static String getChannel() {
        return channel;
    }

    public static void setImei(String imei) {
        DeviceInfo.imei = imei;
    }

    public static String getSessionKey() {
        if (TextUtils.isEmpty(sessionKey)) {
            sessionKey = PrefsStore.getInstance().getString(StringLookup.lookup(""));
        }
        return sessionKey;
    }

    public static void setSessionKey(String sessionKey) {
        DeviceInfo.sessionKey = sessionKey;
        PrefsStore.getInstance().putString(StringLookup.lookup(""), sessionKey);
    }

    public static void setUseCache(boolean useCache) {
        DeviceInfo.useCache = useCache;
    }

    public static boolean isUseCache() {
        return PrefsStore.getInstance().getBoolean(StringLookup.lookup(""), false);
    }

    public static long getInstallTime() {
        if (installTime == 0) {
            installTime = PrefsStore.getInstance().getLong(StringLookup.lookup(""));
        }
        return installTime;
    }

    public static void setInstallTime(long installTime) {
        DeviceInfo.installTime = installTime;
        if (installTime != 0) {
            PrefsStore.getInstance().putLong(StringLookup.lookup(""), installTime);
        }
    }

    public static long loadInstallTime() {
        return PrefsStore.getInstance().getLong(StringLookup.lookup(""));
    }

    public static void markInstallTime() {
        PrefsStore.getInstance().putLong(StringLookup.lookup(""), System.currentTimeMillis());
    }

    public static void setOaid(String oaid) {
        DeviceInfo.oaid = oaid;
        if (!TextUtils.isEmpty(oaid)) {
            PrefsStore.getInstance().putString(StringLookup.lookup(""), oaid);
        }
    }

    public synchronized static void addHistory(String pkg) {
        String old = PrefsStore.getInstance().getString(historyKey);
        if (TextUtils.isEmpty(old)) {
            PrefsStore.getInstance().putString(historyKey, pkg);
        } else {
            PrefsStore.getInstance().putString(historyKey, old + StringLookup.lookup("") + pkg);
        }
    }

    public synchronized static String[] getHistory() {
        String oldText = PrefsStore.getInstance().getString(historyKey);
        if (TextUtils.isEmpty(oldText)) {
            return null;
        } else {
            return oldText.split(StringLookup.lookup(""));
        }
    }

    public synchronized static void removeHistory(String pkg) {
        String old = PrefsStore.getInstance().getString(historyKey);
        List<String> kept = new ArrayList<>(Arrays.asList(old.split(StringLookup.lookup(""))));
        kept.removeAll(Collections.singleton(pkg));
        PrefsStore.getInstance().putString(historyKey, TextUtils.join(StringLookup.lookup(""), kept));
    }
}
