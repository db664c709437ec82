/*
 * Sets up app analytics and routes every activity lifecycle event to one place, the a_2.a() object
 * in the main process. init first creates a default notification channel on API 26+. It then
 * decides from stored per-version marks whether the user counts as new, and only in that case
 * starts GrowingIO with the device id as user id. After that it stores the debug flag, registers a
 * broadcast receiver in the main process, loads the install time and registers the lifecycle
 * callbacks. Callbacks in other processes broadcast the event; LifeCycleReceiver in the main
 * process rebuilds a placeholder Activity and replays the same callback. EventTracker builds
 * custom events, which the track methods here only write to the debug log.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.statistics;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog;
import android.support.v7.recyclerview.extensions.ListAdapter.fz.a_2;
import android.support.v7.recyclerview.extensions.ListAdapter.util.DeviceIdUtils;
import android.support.v7.recyclerview.extensions.ListAdapter.util.ProcessUtils;
import android.text.TextUtils;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.collection.Configuration;
import com.growingio.android.sdk.collection.GrowingIO;
import com.zentetec.common.AppContext;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class StatisticsManager {
    public static String tag = "UmengStatistics";
    /**
     * Starts from fx.d.a(); init and setDebugEnabled overwrite it later. Nearly every log call in
     * this class checks it first.
     */
    private static boolean debugEnabled = android.support.v7.recyclerview.extensions.ListAdapter.fx.d.a();

    public static class EventTracker {
        /**
         * Fluent builder for one event. The properties map is created only on the first addParam,
         * so a null map tells send that no parameters were added.
         */
        public static class EventBuilder {
            private Context context = null;
            private String eventId = null;
            private Map<String, String> properties = null;

            public EventBuilder(Context context, String eventId) {
                this.context = context;
                this.eventId = eventId;
            }

            /**
             * Trims the key and cuts it to 127 chars, and does the same to the value at 255 chars.
             * A pair that is null or empty after trimming is logged and dropped, and a repeated
             * key replaces the earlier value. For example, a 300-char value keeps its first 255
             * chars; a value of only spaces trims to "" and is dropped.
             */
            public EventBuilder addParam(String key, String val) {
                if (null == properties) {
                    properties = new HashMap<>();
                }
                key = truncateString(key, 128);
                val = truncateString(val, 256);
                if (TextUtils.isEmpty(key) || TextUtils.isEmpty(val)) {
                    AppLog.e(tag, "Event string is empty");
                } else {
                    properties.put(key, val);
                }
                return this;
            }

            /**
             * The id check logs when the id is empty or longer than 128 bytes. After it, a null
             * map sends the plain event and any other map sends the variant with params.
             */
            public void send() {
                isValidEventId(eventId);
                if (null == properties) {
                    trackEvent(context, eventId);
                } else {
                    trackEventWithParams(context, eventId, properties);
                }
            }

            /**
             * Passes the builder's own map, which may be null. trackEventWithValue adds a
             * "duration" entry to that same map, so the builder keeps it after this call.
             */
            public void sendWithValue(int duration) {
                isValidEventId(eventId);
                trackEventWithValue(context, eventId, properties, duration);
            }
        }

        /**
         * 
         * @param context
         * @param eid
         *            事件id
         */
        public static void trackEvent(final Context context, final String eid) {
            // Only logs the id when debugging is on; nothing else is recorded here.
            if (debugEnabled) {
                AppLog.d(tag, "statistics custom event:" + eid);
            }
        }

        /**
         * 
         * @param context
         * @param eid
         *            事件id
         * @param properties
         *            事件参数
         */
        public static void trackEventWithParams(final Context context, final String eid,
                                                Map<String, String> properties) {
            if (debugEnabled) {
                AppLog.d(tag, "statistics custom event:" + eid + " "
                        + (properties != null ? properties.toString() : "null"));
            }
        }

        /**
         * 
         * @param context
         * @param eid
         *            事件id
         * @param properties 事件参数
         * @param duration
         *            事件时间
         */
        public static void trackEventWithValue(final Context context, final String eid,
                                               Map<String, String> properties, int duration) {
            // The log line is built before "duration" is added, so it shows only the caller's
            // params.
            if (debugEnabled) {
                AppLog.d(tag, "statistics custom event:" + eid + " "
                        + (properties != null ? properties.toString() : "null") + " value:" + duration);
            }
            // A null map is replaced by a new local map. A non-null map is the caller's own, and
            // it is changed in place.
            if (null == properties) {
                properties = new HashMap<>();
            }
            properties.put("duration", String.valueOf(duration));
        }

        /***
         * 如果长度不小于maxLength，则截取前maxLength-1个字符
         */
        private static String truncateString(String str, int maxLength) {
            try {
                if (TextUtils.isEmpty(str)) {
                    return str;
                }
                str = str.trim();
                if (str.length() >= maxLength) {
                    if (debugEnabled) {
                        AppLog.e(tag, "Event string too long > " + maxLength + " :" + str);
                    }
                    str = str.substring(0, maxLength - 1);
                }
            } catch (Exception e) {
                if (debugEnabled) {
                    e.printStackTrace();
                }
            }
            return str;
        }

        /**
         * Counts the trimmed id in bytes of the default charset, not in characters. Under UTF-8,
         * 50 Chinese characters take 150 bytes, so such an id fails the 128-byte limit. Any
         * exception also gives false.
         */
        private static boolean isValidEventId(String eid) {
            try {
                if (!TextUtils.isEmpty(eid)) {
                    int eidlen = eid.trim().getBytes().length;
                    if (eidlen > 0 && eidlen <= 128) {
                        return true;
                    } else {
                        if (debugEnabled) {
                            AppLog.e(tag, "Event id is empty or too long in tracking Event:" + eid);
                        }
                    }
                } else {
                    if (debugEnabled) {
                        AppLog.e(tag, "Event id is empty");
                    }
                }
            } catch (Exception e) {
            }
            return false;
        }
    }

    /**
     * Kept in memory after recordInstallTime; 0 means not yet loaded. isInstalledWithinDay reads
     * it.
     */
    private static long installTime = 0;

    /***
     * 记录应用安装时间，用于判断是否当天安装
     */
    private static void recordInstallTime(Context context) {
        installTime = android.support.v7.recyclerview.extensions.ListAdapter.ga.c.a().c("SP_KEY_INSTALL_TIME", 0L);
        if (installTime == 0) {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = null;
            try {
                pi = pm.getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (pi != null) {
                installTime = pi.firstInstallTime;
            }
            if (installTime == 0) {
                installTime = System.currentTimeMillis();
            }
            android.support.v7.recyclerview.extensions.ListAdapter.ga.c.a().a("SP_KEY_INSTALL_TIME", installTime);
        }
    }

    /***
     * 判断是否新装用户
     */
    private static boolean isNewUser = true;
    /**
     * Each callback checks isMainProcess. The main process calls the matching a_2.a() method;
     * other processes broadcast a status code to LifeCycleReceiver. LifeCycleReceiver also calls
     * these callbacks with placeholder activities.
     */
    private static Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if(ProcessUtils.isMainProcess(activity)) {
                if (debugEnabled) {
                    AppLog.i(tag, "onActivityCreated：" + activity.getComponentName());
                }
                a_2.a().a(activity);
            }else {
                LifeCycleReceiver.sendLifeCycleBroadcast(activity, LifeCycleReceiver.INTENT_KEY_CREATE);
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if(ProcessUtils.isMainProcess(activity)) {
                if (debugEnabled) {
                    AppLog.i(tag, "onActivityDestroyed：" + activity.getComponentName());
                }
                a_2.a().f(activity);
            }else {
                LifeCycleReceiver.sendLifeCycleBroadcast(activity, LifeCycleReceiver.INTENT_KEY_DESTROY);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            final Intent intent = activity.getIntent();
            // A null intent counts as not ignored. The INTENT_KEY_IGNORE_STATISTICS flag is
            // checked only on pause and resume, and an ignored event is neither handled nor
            // broadcast.
            final boolean ignore = (intent!=null)?intent.getBooleanExtra("INTENT_KEY_IGNORE_STATISTICS", false):false;
            if(ignore){
                if (debugEnabled) {
                    AppLog.i(tag, "忽略该Activity基础统计， onActivityPaused：" + activity.getComponentName());
                }
            }else {
                if (ProcessUtils.isMainProcess(activity)) {
                    if (debugEnabled){
                        AppLog.i(tag, "onActivityPaused：" + activity.getComponentName());
                    }
                    a_2.a().d(activity);
                } else {
                    // The status code sent here must match the one LifeCycleReceiver.onReceive
                    // tests for pause.
                    LifeCycleReceiver.sendLifeCycleBroadcast(activity, LifeCycleReceiver.INTENT_KEY_PAUSE);//非UI进程，转发到MainProcessLifeCycleReceiver
                }
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            final Intent intent = activity.getIntent();
            // The placeholder Activity carries the sender's intent, so a replayed resume passes
            // this same check again in the main process.
            final boolean ignore = (intent!=null)?intent.getBooleanExtra("INTENT_KEY_IGNORE_STATISTICS", false):false;
            if(ignore){
                if (debugEnabled) {
                    AppLog.i(tag, "忽略该Activity基础统计， onActivityResumed：" + activity.getComponentName());
                }
            }else {
                if (ProcessUtils.isMainProcess(activity)) {
                    if (debugEnabled) {
                        AppLog.i(tag, "onActivityResumed：" + activity.getComponentName());
                    }
                    a_2.a().c(activity);
                } else {
                    LifeCycleReceiver.sendLifeCycleBroadcast(activity, LifeCycleReceiver.INTENT_KEY_RESUME);//非UI进程，转发到MainProcessLifeCycleReceiver
                }
            }
        }

        // Saving state is neither tracked nor forwarded.
        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if(ProcessUtils.isMainProcess(activity)) {
                if (debugEnabled) {
                    AppLog.i(tag, "onActivityStarted：" + activity.getComponentName());
                }
                a_2.a().b(activity);
            }else {
                LifeCycleReceiver.sendLifeCycleBroadcast(activity, LifeCycleReceiver.INTENT_KEY_START);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if(ProcessUtils.isMainProcess(activity)) {
                if (debugEnabled) {
                    AppLog.i(tag, "onActivityStopped：" + activity.getComponentName());
                }
                a_2.a().e(activity);
            }else {
                LifeCycleReceiver.sendLifeCycleBroadcast(activity, LifeCycleReceiver.INTENT_KEY_STOP);

            }
        }
    };

    /***
     * 初始化统计管理器
     *
     * 
     * @param context
     * @param debug
     * @param flavor
     * @param maxVersion 最大版本
     */
    public static void init(Context context,  boolean debug,String flavor,int maxVersion) {
        //8.0之后版本需要适配Notification的Channel
        if (Build.VERSION.SDK_INT >= 26) {
            // getNotificationChannel returns null while the channel is absent, so calling init
            // again does not recreate or change an existing channel.
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            String channelId = "DefaultChannelId";
            CharSequence channelName = "DefaultChannelName";
            String channelDesc = "DefaultDescription";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = notificationManager.getNotificationChannel(channelId);
            if(notificationChannel==null) {
                notificationChannel = new NotificationChannel(channelId, channelName, importance);
                notificationChannel.setDescription(channelDesc);
                notificationChannel.enableLights(true);
                notificationChannel.enableVibration(true);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }

        // A maxVersion above 0 turns on the old-user check; otherwise isNewUser keeps its value.
        if(maxVersion > 0){
            PackageManager packageManager = context.getPackageManager();
            try {
                int versionCode = packageManager.getPackageInfo(context.getPackageName(), 0).versionCode;//最新app版本
                SharedPreferences sp = context.getSharedPreferences("um_sp",Context.MODE_PRIVATE);
                // Scans APP_FIRST_INSTALL_0 up to versionCode-1 in um_sp, and the first nonzero
                // mark decides. The current versionCode itself is not scanned. For example, with
                // marks at 5 and 9 and maxVersion 7, i=5 is found first, 5 >= 7 is false, and the
                // user is not new.
                for(int i =0;i<versionCode;i++) {
                    String key = "APP_FIRST_INSTALL_" + i;
                    long tempNewUserMark = sp.getLong(key, 0);
                    if(tempNewUserMark != 0){
                        //如果存在当前版本登登录标记，则比较当前版本与最大版本
                        int iMaxVercode = Integer.parseInt(key.substring(18));
                        isNewUser = iMaxVercode>=maxVersion;
                        // debugEnabled is not set from the debug argument until later in init, so
                        // these checks still use the earlier value.
                        if(isDebugEnabled()) {
                            AppLog.i(tag,"use login user property:\n" +isNewUser);
                        }
                        break;
                    }
                }

            }catch (Throwable e){
                if(isDebugEnabled()) {
                    AppLog.i(tag,"use login user property: exception!!!");
                }
            }
        }
        if(isDebugEnabled()) {
            AppLog.i(tag,"use login user property 2:\n" +isNewUser);
        }
        if (isNewUser) {
            // The cast requires the context passed to init to be the Application object itself;
            // any other Context throws ClassCastException here. The later step uses
            // getApplicationContext instead.
            GrowingIO.startWithConfiguration((Application) context, new Configuration()
                    .setDebugMode(false)
                    .setTestMode(false)
                    .setOAIDEnable(true)
                    .setChannel(flavor)
            );
            String visitUserId = DeviceIdUtils.getDeviceId(context);
            if (isDebugEnabled()) {
                AppLog.d(tag,"visitUserId: " + visitUserId);
            }
            GrowingIO.getInstance().setUserId(visitUserId);
        }

        debugEnabled = debug;
        // Each call registers one more receiver and one more set of callbacks, so init must run
        // only once per process or every event is handled twice.
        registerProcessReceiver();
        recordInstallTime(context);
        Application application = (Application) context.getApplicationContext();
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public static void setDebugEnabled(boolean debugEnabled){StatisticsManager.debugEnabled = debugEnabled;}
    /***
     * 当天安装
     * @return
     */
    public static boolean isInstalledWithinDay() {
        // One day is 86,400,000 ms. For an app installed 23 hours ago the difference is 82,800,000
        // and the result is true. Before init runs, installTime is 0 and the difference is the
        // whole epoch time, so the result is false.
        return System.currentTimeMillis() - installTime < 24 * 60 * 60 * 1000;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    /**
     * Uses AppContext.get() rather than the context given to init, and registers only in the main
     * process. API 33+ requires an export flag; RECEIVER_NOT_EXPORTED limits delivery to
     * broadcasts from this app.
     */
    private static void registerProcessReceiver() {
        if (ProcessUtils.isMainProcess(AppContext.get())) {
            IntentFilter filter_dynamic = new IntentFilter(LifeCycleReceiver.ACTION);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                AppContext.get().registerReceiver(new LifeCycleReceiver(), filter_dynamic, Context.RECEIVER_NOT_EXPORTED);
            } else {
                AppContext.get().registerReceiver(new LifeCycleReceiver(), filter_dynamic);
            }
        }
    }

    /**
     * Runs in the main process and replays lifecycle events broadcast from other processes. The
     * status codes 1 to 6 are shared by sendLifeCycleBroadcast and onReceive.
     */
    private static class LifeCycleReceiver extends BroadcastReceiver {
        public static final String ACTION = "com.zentetec.statistics.MainProcessLifeCycleRecever";
        public static final String INTENT_KEY_PKG = "INTENT_KEY_PKG";
        public static final String INTENT_KEY_COM_NAME = "INTENT_KEY_COM_NAME";
        public static final String INTENT_KEY_ACTIVITY_STATUS = "INTENT_KEY_ACTIVITY_STATUS";
        public static final String INTENT_KEY_ACTIVITY_INTENT = "INTENT_KEY_ACTIVITY_INTENT";
        public static final int INTENT_KEY_RESUME = 1;
        public static final int INTENT_KEY_PAUSE = 2;
        public static final int INTENT_KEY_CREATE = 3;
        public static final int INTENT_KEY_START = 4;
        public static final int INTENT_KEY_STOP = 5;
        public static final int INTENT_KEY_DESTROY = 6;
        public LifeCycleReceiver() {
            super();
        }

        /**
         * The new Activity is never attached to a context. Reflection sets its private mComponent
         * so getComponentName returns the sender's component; if that fails the error is swallowed
         * and the component stays unset. The intent is set so the ignore-flag check sees the
         * original extras.
         */
        private Activity buildActivity(ComponentName componentName, Intent intent) {
            Activity activity = new Activity();
            Field f;
            try {
                f =  activity.getClass().getDeclaredField("mComponent");
                f.setAccessible(true);
                f.set(activity, componentName);
            } catch (Exception e) {
            }
            activity.setIntent(intent);
            return activity;
        }

        public static void sendLifeCycleBroadcast(Activity activity,int status){
            Intent intent = new Intent(ACTION);
            // setPackage limits delivery to receivers in this app's own package.
            intent.setPackage(activity.getPackageName());
            intent.putExtra(INTENT_KEY_PKG,activity.getPackageName());
            intent.putExtra(INTENT_KEY_COM_NAME,activity.getComponentName());
            // Sends the activity's own intent so the receiver can rebuild it and check the ignore
            // flag again.
            intent.putExtra(INTENT_KEY_ACTIVITY_INTENT,activity.getIntent());
            intent.putExtra(INTENT_KEY_ACTIVITY_STATUS,status);
            activity.sendBroadcast(intent);
        }

        @Override
        public void onReceive(Context c, Intent i) {
            VdsAgent.onBroadcastReceiver(this, c, i);
            if(i != null){
                // Drops any broadcast whose package extra differs from the receiving context's
                // package.
                if(TextUtils.equals(i.getStringExtra(INTENT_KEY_PKG),c.getPackageName())) {
                    {
                        //类型转化，组装Activity
                        ComponentName comName = i.getParcelableExtra(INTENT_KEY_COM_NAME);
                        Intent intent = i.getParcelableExtra(INTENT_KEY_ACTIVITY_INTENT);
                        // A missing status gives -1, which matches no branch, so the event is
                        // ignored.
                        int status = i.getIntExtra(INTENT_KEY_ACTIVITY_STATUS,-1);
                        if(status == INTENT_KEY_RESUME) {
                            lifecycleCallbacks.onActivityResumed(buildActivity(comName, intent));
                        }else if(status == INTENT_KEY_PAUSE){
                            lifecycleCallbacks.onActivityPaused(buildActivity(comName, intent));
                        }else if(status == INTENT_KEY_CREATE){
                            // The created event is replayed with a null savedInstanceState.
                            lifecycleCallbacks.onActivityCreated(buildActivity(comName, intent),null);
                        }else if(status == INTENT_KEY_START){
                            lifecycleCallbacks.onActivityStarted(buildActivity(comName, intent));
                        }else if(status == INTENT_KEY_STOP){
                            lifecycleCallbacks.onActivityStopped(buildActivity(comName, intent));
                        }else if(status == INTENT_KEY_DESTROY){
                            lifecycleCallbacks.onActivityDestroyed(buildActivity(comName, intent));
                        }
                    }
                }
            }
        }
    }
}
