/*
 * Keeps process-wide SDK state in a singleton that init creates. init passes config values to
 * several helper components; in the main process only, it also starts ad, push and statistics
 * services. In every process it then installs itself as the uncaught-exception callback. Usage
 * time is tracked in PrefsStore: updateElapsedTime adds up elapsed realtime between calls, and
 * loadUsageTimes picks the activation type that reportUserType reports. The nested ConfigLoader
 * reads an optional key/value file from external storage in a background task. isInitialized,
 * canUseRuntime and init's process check all depend on its result.
 */
package com.zentetec.common.sdk;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.os.SystemClock;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zentetec.common.AppContext;
import com.zentetec.common.service.PushService;
import com.zentetec.common.util.PrefsStore;
import com.zentetec.common.util.SceneStatistics;
import com.zentetec.common.util.TimeHelper;
import com.zentetec.common.utils.thread.ThreadPool;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.RejectedExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the crash callback so that CrashReporter can ask whether an uncaught throwable should
 * count as handled.
 */
public final class SdkManager implements CrashReporter.CrashCallback {
    public static String KEY_FIRST_LAUNCH = StringLookup.lookup("");
    public static String KEY_CHANNEL = StringLookup.lookup("");
    public static final String KEY_TOTAL_USE_TIME = StringLookup.lookup("");
    private static final String KEY_LAST_ELAPSED = StringLookup.lookup("");
    private static final String BLOCKED_APP_KEY = StringLookup.lookup("");
    /**
     * Created by the first init call and reused by later ones; getInstance throws while it is
     * null.
     */
    static SdkManager instance;
    static Toast toast;
    /**
     * onResume sets it to true and onPause sets it to false.
     */
    static boolean paused;
    private int mode;
    private int statusBarHeight;

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Set by loadUsageTimes: 0 when no first-use time is stored under any key, 1 when none is
     * stored for the current network type, and 2 otherwise. The 0 case takes precedence over 1.
     */
    private int activeType;
    private long firstUseTime;
    private long lastUseTime;
    private String appKey;
    private String userKey;
    private boolean enabled;
    SdkConfig2 config;
    private static String TAG = SdkManager.class.getName();
    private Application application;
    @Deprecated
    private static long unusedTimestamp = -1L;
    /**
     * Compared with the wall clock by wasRecentlyStarted; it stays 0 until setLastCheckTime is
     * called.
     */
    private long lastCheckTime;
    /**
     * While true, onResume skips posting another ResumeTask.
     */
    static boolean delayedStartScheduled;
    /**
     * When non-null, it is consulted before the built-in rules in onUncaught.
     */
    private CrashReporter.CrashCallback errorHandler;
    /**
     * Null until setExcludedList runs; isChannelAllowed returns false while it is null.
     */
    private List<String> excludedList;
    boolean sessionActive;

    /**
     * As soon as the singleton exists, the time since the last stored elapsed stamp is added to
     * the running total.
     */
    private SdkManager(final Application application) {
        this.application = application;
        this.updateElapsedTime();
    }

    /**
     * Throws until init has run at least once.
     */
    public static SdkManager getInstance() {
        if (instance == null) {
            throw new RuntimeException(StringLookup.lookup(""));
        } else {
            return instance;
        }
    }

    /**
     * A repeated call keeps the existing instance but replaces its config and keys and runs every
     * setup step again.
     */
    public static void init(final Application application, final SdkConfig2 config) {
        // Throws only when all three hold: this is not the main process, a local config has
        // loaded, and no instance exists yet.
        if (!android.support.v7.recyclerview.extensions.ListAdapter.util.ProcessUtils.isMainProcess(application) && ConfigLoader.isInitialized() && instance == null) {
            throw new RuntimeException(StringLookup.lookup(""));
        }

        if (instance == null) {
            instance = new SdkManager(application);
        }

        final SdkManager manager = instance;
        manager.config = config;
        final String baseUrl = config.getBaseUrl();
        manager.appKey = config.getAppKey();
        // userKey falls back to appKey when the config provides none.
        manager.userKey = (config.getUserKey() == null) ? config.getAppKey() : config.getUserKey();

        android.support.v7.recyclerview.extensions.ListAdapter.eq.h.a(AppContext.getContext()).b(manager.userKey);

        // When canUseRuntime is true the URL is forced to empty, so the else branch runs instead
        // of the time sync setup.
        final String timeSyncUrl = canUseRuntime() ? "" : config.getTimeSyncUrl();
        if (!TextUtils.isEmpty(timeSyncUrl)) {
            android.support.v7.recyclerview.extensions.ListAdapter.eq.h.a(application).a(timeSyncUrl);
        } else {
            android.support.v7.recyclerview.extensions.ListAdapter.er.c.a();
        }

        final String configQueryUrl = config.getConfigQueryUrl();
        if (!TextUtils.isEmpty(configQueryUrl)) {
            android.support.v7.recyclerview.extensions.ListAdapter.fm.c.a().a(configQueryUrl);
        }

        final int appId = config.getAppId();
        final android.support.v7.recyclerview.extensions.ListAdapter.fm.b_2 manager2 =
                android.support.v7.recyclerview.extensions.ListAdapter.fm.b_2.a();
        // Slots 0 to 12 take the config ids in order; the length of 15 leaves room for the two ids
        // appended below.
        final int[] array = new int[15];
        array[0] = config.getFirstConfigId();
        array[1] = config.getSecondConfigId();
        array[2] = config.getThirdConfigId();
        array[3] = config.getFourthConfigId();
        array[4] = config.getFifthConfigId();
        array[5] = config.getSixthConfigId();
        array[6] = config.getSeventhConfigId();
        array[7] = config.getEighthConfigId();
        array[8] = config.getNinthConfigId();
        array[9] = config.getTenthConfigId();
        array[10] = config.getEleventhConfigId();
        array[11] = config.getTwelfthConfigId();
        array[12] = config.getThirteenthConfigId();
        // 固定附加的两个配置 id
        array[13] = 34;
        array[14] = 178;
        manager2.a(baseUrl, appId, array);
        final String prefetchUrl = config.getPrefetchUrl();

        if (!TextUtils.isEmpty(prefetchUrl)) {
            android.support.v7.recyclerview.extensions.ListAdapter.fm.a_2.a().a(prefetchUrl);
        }

        // Everything from here up to the crash handler runs only in the main process; other
        // processes get only the URL and id setup above.
        if (android.support.v7.recyclerview.extensions.ListAdapter.util.ProcessUtils.isMainProcess(instance.application)) {
            android.support.v7.recyclerview.extensions.ListAdapter.fe.j.a().a(instance.application);
            final String appId2 = instance.config.getAdAppId();
            // Both ad managers get the same id and init option, and both are skipped when the id
            // is empty.
            if (!TextUtils.isEmpty(appId2)) {
                android.support.v7.recyclerview.extensions.ListAdapter.ads4.AdManager.getInstance().init(application, appId2, instance.config.getAdInitOption());
                android.support.v7.recyclerview.extensions.ListAdapter.ads5.AdManager.getInstance().init(application, appId2, instance.config.getAdInitOption());
            }

            final String pushId = instance.config.getPushId();
            if (!TextUtils.isEmpty(pushId)) {
                PushService.getInstance().init(application, pushId, instance.appKey);
            }

            // The string is built before the check, but it is passed on only when the id is above
            // zero.
            final String configId = String.valueOf(instance.config.getAdConfigId());
            if (instance.config.getAdConfigId() > 0) {
                android.support.v7.recyclerview.extensions.ListAdapter.ex.a_2.a().a(application, configId);
            }

            final String appId3 = instance.config.getAdSdkAppId();
            if (!TextUtils.isEmpty(appId3)) {
                android.support.v7.recyclerview.extensions.ListAdapter.ads3.AdSdkManager.getInstance().init(application, appId3, instance.config.getAppName());
            }

            final String appId4 = instance.config.getOtherAdSdkAppId();
            if (!TextUtils.isEmpty(appId4)) {
                android.support.v7.recyclerview.extensions.ListAdapter.ads.AdSdkManager.getInstance().init(application, appId4, instance.config.getAdInitOption());
            }

            // Statistics flushing runs on the thread pool 2000 ms after init rather than during
            // it.
            ThreadPool.executeDelayed(new StatsFlushTask(), 2000L);
        }

        // Installed in every process, after all other setup has run.
        CrashReporter.installHandler(instance);
    }

    /**
     * Sets the flag on every call, but posts ResumeTask 1100 ms later only when one has not
     * already been scheduled.
     */
    public static void onResume() {
        paused = true;
        if (delayedStartScheduled) {
            return;
        }
        delayedStartScheduled = true;
        ThreadPool.postDelayed(new ResumeTask(), 1100L);
    }

    //显示提示
    public static void showToast() {
        final TextView textView = new TextView(AppContext.getContext());
        textView.setText(StringLookup.lookup(""));
        textView.setTextColor(16777216);
        SdkManager.toast = new Toast(AppContext.getContext());
        // 87 is Gravity.BOTTOM (80) combined with Gravity.FILL_HORIZONTAL (7), so the toast spans
        // the width near the bottom; the y offset is the converted value of 50.
        SdkManager.toast.setGravity(87, 0, android.support.v7.recyclerview.extensions.ListAdapter.fx.e.a(50.0f));
        SdkManager.toast.setMargin(0.0f, 0.0f);
        // 1 is Toast.LENGTH_LONG.
        SdkManager.toast.setDuration(1);
        SdkManager.toast.setView(textView);
        final Toast toast = SdkManager.toast;
        toast.show();
        VdsAgent.showToast(toast);
    }

    /**
     * Clears the flag and posts DismissAdTask 100 ms later. Unlike onResume there is no guard, so
     * every call posts a task.
     */
    public static void onPause() {
        paused = false;
        ThreadPool.postDelayed(new DismissAdTask(), 100L);
    }

    /**
     * Goes through getInstance, so it always changes the singleton's config and throws before
     * init.
     */
    public void setConfigFlag(final boolean b) {
        getInstance().config.setFlagEnabled(b);
    }

    public boolean isFlagEnabled() {
        return getInstance().config.isFlagEnabled();
    }

    // 按用户激活类型上报统计
    final void reportUserType() {
        // Call loadUsageTimes first. Before it runs, activeType is still 0 and firstUseTime is 0,
        // so the type-0 event would carry the epoch as its first-use date. Each branch sends one
        // event after the common event and the usage report.
        new SceneStatistics.AdStatisticBuilder().statistic(StringLookup.lookup(""));
        new UsageReporter(this, 2).report();
        if (activeType == 0) {
            // A fixed locale and time zone make the date text the same on every device for the
            // same timestamp.
            final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringLookup.lookup(""), Locale.ENGLISH);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone(StringLookup.lookup("")));
            final String format = simpleDateFormat.format(new Date(this.firstUseTime));
            new SceneStatistics.AdStatisticBuilder().addKeyValue(StringLookup.lookup(""), StringLookup.lookup("")).addKeyValue(StringLookup.lookup(""), format).statistic(StringLookup.lookup(""));
        } else if (activeType == 1) {
            new SceneStatistics.AdStatisticBuilder().addKeyValue(StringLookup.lookup(""), StringLookup.lookup("")).statistic(StringLookup.lookup(""));
        } else {
            new SceneStatistics.AdStatisticBuilder().addKeyValue(StringLookup.lookup(""), StringLookup.lookup("")).statistic(StringLookup.lookup(""));
        }
    }

    public SdkConfig2 getConfig() {
        return this.config;
    }

    /**
     * Returns -1 when the lookup throws a RuntimeException. loadUsageTimes then uses -1 as its key
     * suffix and skips its scan.
     */
    public int getNetworkType() {
        int c = -1;
        try {
            c = android.support.v7.recyclerview.extensions.ListAdapter.fx.a_2.c(AppContext.getContext());
        } catch (RuntimeException ex) {
        }
        return c;
    }

    /**
     * Sets activeType and firstUseTime from PrefsStore. Example with getNetworkType returning 3:
     * if the key with suffix 3 is empty, activeType becomes 1 and the current time is stored
     * there. If the plain key is also empty, suffixes 0, 1 and 2 are tried and the first stored
     * value is copied to the plain key. If nothing is found, activeType becomes 0 and TimeHelper's
     * time becomes the first use.
     */
    final void loadUsageTimes() {
        activeType = 2;
        PrefsStore prefsStore = PrefsStore.getInstance();
        String key = KEY_FIRST_LAUNCH + StringLookup.lookup("") + getNetworkType();
        lastUseTime = prefsStore.getLong(key, 0L);

        if (this.lastUseTime == 0L) {
            this.activeType = 1;
            this.lastUseTime = System.currentTimeMillis();
            // Stores are limited to the main process, so other processes recompute the same values
            // on every call.
            if (android.support.v7.recyclerview.extensions.ListAdapter.util.ProcessUtils.isMainProcess(this.application)) {
                PrefsStore.getInstance().putLong(key, this.lastUseTime);
            }
        }
        this.firstUseTime = prefsStore.getLong(KEY_FIRST_LAUNCH, 0L);
        int networkType;
        long n;
        if (this.firstUseTime == 0L) {
            networkType = 0;
            // getNetworkType is called again on each pass, so the bound is re-read during the
            // scan.
            while (networkType < getNetworkType()) {
                final String s3 = KEY_FIRST_LAUNCH + StringLookup.lookup("") + networkType;
                this.firstUseTime = PrefsStore.getInstance().getLong(s3, 0L);
                if (this.firstUseTime != 0L) {
                    if (android.support.v7.recyclerview.extensions.ListAdapter.util.ProcessUtils.isMainProcess(this.application)) {
                        PrefsStore.getInstance().putLong(KEY_FIRST_LAUNCH, this.firstUseTime);
                        break;
                    }
                    break;
                } else {
                    ++networkType;
                }
            }
        }

        if (this.firstUseTime == 0L) {
            this.activeType = 0;
            this.firstUseTime = TimeHelper.getInstance().getCurrentTimeMillis();
            if (android.support.v7.recyclerview.extensions.ListAdapter.util.ProcessUtils.isMainProcess(this.application)) {
                PrefsStore.getInstance().putLong(KEY_FIRST_LAUNCH, this.firstUseTime);
            }
            n = SystemClock.elapsedRealtime();
            // Restarts the elapsed stamp so that usage counting begins at the first launch. Unlike
            // the other writes here, this one happens in every process.
            PrefsStore.getInstance().putLong(SdkManager.KEY_LAST_ELAPSED, n);
        }
    }

    public long getFirstUseTime() {
        return this.firstUseTime;
    }

    /**
     * Adds the realtime since the stored stamp to the stored total, then stores the new stamp.
     * Example: total 5000, stamp 10000 and now 12500 give a total of 7500. A stamp of 0 means
     * nothing was recorded, so only the stamp is written.
     */
    public void updateElapsedTime() {
        final long b = PrefsStore.getInstance().getLong(SdkManager.KEY_TOTAL_USE_TIME, 0L);
        final long b2 = PrefsStore.getInstance().getLong(SdkManager.KEY_LAST_ELAPSED, 0L);
        final long elapsedRealtime = SystemClock.elapsedRealtime();
        long n = elapsedRealtime - b2;
        // elapsedRealtime restarts at boot, so a stamp from before a reboot gives a negative gap,
        // which is counted as 0.
        if (n < 0) {
            n = 0L;
        }
        if (b2 != 0L) {
            PrefsStore.getInstance().putLong(SdkManager.KEY_TOTAL_USE_TIME, n + b);
        }
        PrefsStore.getInstance().putLong(SdkManager.KEY_LAST_ELAPSED, elapsedRealtime);
        // Logs only when either check passes. Calling isInitialized here can start the background
        // config load as a side effect.
        if (!android.support.v7.recyclerview.extensions.ListAdapter.fx.d.a() && !ConfigLoader.isInitialized()) {
            return;
        }
        android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.i(SdkManager.TAG, StringLookup.lookup("") + (b + n));
    }

    /**
     * Refreshes the total first so that it includes time up to now. The comparison is strict, so a
     * total equal to n returns false.
     */
    public boolean isUsedLongerThan(final long n) {
        this.updateElapsedTime();
        return PrefsStore.getInstance().getLong(SdkManager.KEY_TOTAL_USE_TIME, 0L) > n;
    }

    public void setExcludedList(final List<String> excludedList) {
        this.excludedList = excludedList;
    }

    /**
     * True only when appKey is non-empty, differs from the blocked key, and is absent from an
     * excluded list that has been set.
     */
    public boolean isChannelAllowed() {
        return !TextUtils.isEmpty(this.appKey) && !TextUtils.equals(this.appKey, BLOCKED_APP_KEY) && this.excludedList != null && !this.excludedList.contains(this.appKey);
    }

    public String getAppKey() {
        return this.appKey;
    }

    public String getUserKey() {
        return this.userKey;
    }

    // 返回 true 表示该异常已被处理
    @Override
    public boolean onUncaught(final Thread thread, final Throwable t) {
        // Returns true to mark the throwable as handled. IllegalStateException and
        // RejectedExecutionException are RuntimeException subclasses, so they pass through the
        // message checks before their own rules.
        if (this.errorHandler != null && this.errorHandler.onUncaught(thread, t)) {
            return true;
        }
        if (t instanceof RuntimeException) {
            final String message = CrashReporter.getMessageText(t);
            if ((message.contains(StringLookup.lookup(""))
                    || message.contains(StringLookup.lookup("")))
                    && message.contains(StringLookup.lookup(""))) {
                return true;
            }
            if (message.contains(StringLookup.lookup(""))) {
                return true;
            }
        }
        if (t instanceof IllegalStateException) {
            // Index 0 is the top frame of the stack.
            final String line = CrashReporter.getStackLine(t, 0);
            if (CrashReporter.getMessageText(t).contains(StringLookup.lookup(""))
                    && line.contains(StringLookup.lookup(""))) {
                return true;
            }
            if (line.contains(StringLookup.lookup(""))
                    || line.contains(StringLookup.lookup(""))
                    || line.contains(StringLookup.lookup(""))
                    || line.contains(StringLookup.lookup(""))) {
                return true;
            }
        }
        // Any throwable that matches none of the rules above returns false.
        return t instanceof RejectedExecutionException && CrashReporter.getStackLine(t, 0).contains(StringLookup.lookup(""));
    }

    public boolean wasRecentlyStarted() {
        // Uses the absolute difference, so a stored time up to 2000 ms in the future also counts;
        // with the default of 0 the result is false.
        return Math.abs(System.currentTimeMillis() - this.lastCheckTime) < 2000L;
    }

    public void setLastCheckTime(final long lastCheckTime) {
        this.lastCheckTime = lastCheckTime;
    }

    public void flushCache() {
        android.support.v7.recyclerview.extensions.ListAdapter.fg.a_2.c().b();
    }

    /**
     * 设置布局
     */
    public void setLayout(@LayoutRes int layoutId) {
        // The same layout id goes to three components, while resetLayout below resets only the
        // first of them.
        android.support.v7.recyclerview.extensions.ListAdapter.ff.i.F().a(layoutId);
        android.support.v7.recyclerview.extensions.ListAdapter.ff.e.E().a(layoutId);
        android.support.v7.recyclerview.extensions.ListAdapter.ff.a_2.F().a(layoutId);
    }

    /**
     * 重置布局
     */
    public void resetLayout() {
        android.support.v7.recyclerview.extensions.ListAdapter.ff.i.F().G();
    }

    public void setEnabled(boolean b) {
        this.enabled = b;
    }

    public void setStatusBarHeight(int statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
    }

    public int getStatusBarHeight() {
        return statusBarHeight;
    }

    /**
     * 设置模式
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public static boolean canUseRuntime() {

        // True only when no local config has loaded and q.d() returns true; init uses this to skip
        // the time sync URL.
        return !ConfigLoader.isInitialized() && android.support.v7.recyclerview.extensions.ListAdapter.fe.q.d();
    }


    /**
     * Holds the pairs read from the local config file in static state shared by every caller;
     * getConfig returns null until loadConfig has run.
     */
    public static class ConfigLoader {
        private static boolean configLoaded;
        private static Map<String, String> configMap;
        /**
         * 配置文件名
         */
        private static final String FILE_NAME =StringLookup.lookup("");
        /**
         * 获取的json字符串
         */
        private static String sJsonText = null;
        /**
         * 获取的channel code
         */
        private static String sChannelCode = null;

        /**
         * 获取sdcard根目录下的文件
         */
        public static File getSdcardFile() {
            // Builds the file name one character per code in arg. Returns the file under the
            // external storage root only if it exists as a regular file; any throwable gives null.
            File sdcardfile = null;
            try {
                // 由字符码拼出文件名
                final int[] arg = {};
                String s = "";
                for (int ch : arg) {
                    s += (char) ch;
                }
                sdcardfile = new File(Environment.getExternalStorageDirectory(), s);
            } catch (Throwable t) {
            }
            return sdcardfile != null && sdcardfile.exists() && sdcardfile.isFile()
                    ? sdcardfile
                    : null;
        }

        /**
         * 获取sdcard下并且包名目录的文件
         */
        public static File getStorageFile() {
            File file = null;
            try {
                // 由字符码拼出文件名
                final int[] arg = {};
                String s = "";
                for (int ch : arg) {
                    s += (char) ch;
                }
                // Uses the same way of building the name, but looks in a directory named after the
                // package under external storage.
                file = new File(Environment.getExternalStorageDirectory() + StringLookup.lookup("")
                        + AppContext.getPackageName(), s);
            } catch (Throwable t) {
                t.printStackTrace();
            }
            return file != null && file.exists() && file.isFile() ? file : null;
        }

        /**
         * 获取默认配置文件
         */
        public static File getDefaultFile() {
            File defaultFile = null;
            try {
                // loadConfig uses this file only as a presence check.
                defaultFile = new File(Environment.getExternalStorageDirectory(), FILE_NAME);
            } catch (Throwable t) {
            }
            return defaultFile != null && defaultFile.exists() && defaultFile.isFile()
                    ? defaultFile
                    : null;
        }
        static boolean[] loadedFlags;

        public static boolean isInitialized() {
            // A config that disallows local configuration short-circuits to false without starting
            // a load.
            if (instance != null && instance.config != null && !instance.config.allowsLocalConfig()) {
                return false;
            }

            // Returns the cached result once loadedFlags is set. Before that, every call submits
            // another ConfigLoadTask and returns false, so early callers see no local config.
            if (loadedFlags != null) {
                return loadedFlags[0];
            }

            ThreadPool.execute(new ConfigLoadTask());
            return false;
        }

        // 加载配置
        static boolean loadConfig(final Context context) {
            boolean b = false;
            File file;
            // Any result other than 0 (PackageManager.PERMISSION_GRANTED) selects the
            // package-directory file; a granted permission selects the root file.
            if (ContextCompat.checkSelfPermission(AppContext.getContext(), StringLookup.lookup("")) != 0) {
                file = getStorageFile();
            } else {
                file = getSdcardFile();
            }
            if (file == null) {
                return false;
            }
            // Reflects only whether the default file exists, regardless of which file is read.
            // configMap is then replaced, so earlier entries are lost even if reading fails.
            configLoaded = (getDefaultFile() != null);
            ConfigLoader.configMap = new HashMap<String, String>();
            BufferedReader bufferedReader = null;
            try {
                bufferedReader = new BufferedReader(new FileReader(file));
                while (true) {
                    final String line = bufferedReader.readLine();
                    if (line == null) {
                        // Set only on reaching end of file, so an exception leaves the result
                        // false while pairs already read stay in configMap.
                        b = true;
                        break;
                    }
                    final String lineStr = line.trim();
                    // Blank lines and lines starting with the fixed comment prefix are skipped.
                    if (lineStr.startsWith(StringLookup.lookup("")) || TextUtils.isEmpty(lineStr)) {
                        continue;
                    }
                    final String[] lineArr = TextUtils.split(lineStr, StringLookup.lookup(""));
                    // A line that does not split into exactly two parts is skipped, so a value
                    // containing the separator is dropped.
                    if (lineArr == null || lineArr.length != 2) {
                        continue;
                    }
                    // Every valid pair is stored, including the two special keys handled below.
                    configMap.put(lineArr[0].trim(), lineArr[1].trim());
                    if (TextUtils.equals(StringLookup.lookup(""), lineArr[0])) {
                        boolean b2 = false;
                        // A non-empty value matching neither fixed string (compared
                        // case-insensitively) becomes the channel code; otherwise a fixed fallback
                        // code and text are used. Each matching line shows a toast.
                        if (!TextUtils.isEmpty(lineArr[1]) && !StringLookup.lookup("").equalsIgnoreCase(lineArr[1])
                                && !StringLookup.lookup("").equalsIgnoreCase(lineArr[1])) {
                            b2 = true;
                        }
                        String text;
                        if (b2) {
                            text = StringLookup.lookup("") + lineArr[1] +
                                    StringLookup.lookup("");
                            ConfigLoader.sChannelCode = lineArr[1];
                        }
                        else {
                            text = StringLookup.lookup("");
                            ConfigLoader.sChannelCode = StringLookup.lookup("");
                        }
                        final Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }
                    else {
                        // Only the second special key with a non-empty value goes on to the JSON
                        // check.
                        if (!TextUtils.equals(StringLookup.lookup(""), lineArr[0]) ||
                                TextUtils.isEmpty(lineArr[1])) {
                            continue;
                        }
                        try {
                            // Parsed only to validate it. An invalid value shows a toast with the
                            // error and leaves sJsonText unchanged.
                            new JSONObject(lineArr[1]);
                        }
                        catch (JSONException ex) {
                            ex.printStackTrace();
                            final Toast toast = Toast.makeText(context, StringLookup.lookup("") +
                                    ex.toString(), Toast.LENGTH_LONG);
                            toast.show();
                            VdsAgent.showToast(toast);
                            continue;
                        }
                        // A later valid line replaces an earlier one.
                        ConfigLoader.sJsonText = lineArr[1];
                    }
                }
            }
            catch (FileNotFoundException ex2) {
                ex2.printStackTrace();
                final Toast toast = Toast.makeText(context, StringLookup.lookup("") +
                        ex2.toString(), Toast.LENGTH_LONG);
                toast.show();
                VdsAgent.showToast(toast);
            }
            catch (IOException ex3) {
                ex3.printStackTrace();
                final Toast toast = Toast.makeText(context, StringLookup.lookup("") +
                        ex3.toString(), Toast.LENGTH_LONG);
                toast.show();
                VdsAgent.showToast(toast);
            }
            catch (Throwable t) {
                t.printStackTrace();
                final Toast toast = Toast.makeText(context, StringLookup.lookup("") +
                        t.toString(), Toast.LENGTH_LONG);
                toast.show();
                VdsAgent.showToast(toast);
            }
            finally {
                // The reader is closed on every path; an error while closing is only printed.
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    }
                    catch (IOException ex4) {
                        ex4.printStackTrace();
                    }
                }
            }
            return b;
        }

        @Nullable public static String getConfig(@NonNull final String key) {
            if (ConfigLoader.configMap != null) {
                return (String) ConfigLoader.configMap.get(key);
            }
            return null;
        }

        public static boolean getConfigBoolean(@NonNull final String s, final boolean b) {
            // Returns false or true when the value exactly equals one of two fixed strings. Any
            // other value, including a missing key, returns the default b.
            final String config = getConfig(s);
            if (TextUtils.equals(config, StringLookup.lookup(""))) {
                return false;
            }
            if (TextUtils.equals(config, StringLookup.lookup(""))) {
                return true;
            }
            return b;
        }
    }
}
