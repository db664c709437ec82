package com.torrafen.elf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.recyclerview.extensions.ListAdapter.statistics.StatisticsManager;

import com.lorvono.util.AbsCallback;
import com.lorvono.util.NativeUtil;
import com.torrafen.elf.http.broacastReceiver.NetworkChangeReceiver;
import com.torrafen.elf.mvp.view.activity.MainActivity;
import com.torrafen.elf.notification.NotificationService;
import com.zentetec.common.AppContext;
import com.zentetec.common.ad.scene.install.InstallScene;
import com.zentetec.common.receiver.HomeWatcherReceiver;
import com.zentetec.common.sdk.SdkConfig2;
import com.zentetec.common.sdk.SdkManager;

/**
 * The application: keeps the app context, registers the runtime receivers, and once the user has
 * agreed (init, from the splash) starts the SDK, the native cleaner engine and the ongoing
 * notification. The server address comes from the system property "elf.server" (this machine by
 * default).
 */
public class MyApplication extends Application {

    private static final String PREFS = "app_state";
    private static final String KEY_OPENED = "opened_before";

    private static MyApplication instance;

    /** Set once the privacy dialog was accepted in this process. */
    public static boolean privacyAgreed;
    /** True on the very first start after install. */
    public static boolean isFirstOpen;
    private static boolean previouslyLaunched;

    private boolean initialized;
    private boolean crashHandlerInstalled;
    private boolean leavingApp;
    private boolean adInstallEnabled = true;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppContext.init(this);
        SharedPreferences prefs = getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        isFirstOpen = !prefs.getBoolean(KEY_OPENED, false);
        prefs.edit().putBoolean(KEY_OPENED, true).apply();
        registerReceiver(new NetworkChangeReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        registerReceiver(new HomeWatcherReceiver(), new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (activity instanceof MainActivity) {
                    previouslyLaunched = true;
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        // A process the system starts later (the live wallpaper, a receiver) finds the SDK started
        // once the user has agreed: the splash inits it only on the way to the agreement.
        if (!android.text.TextUtils.isEmpty(android.support.v7.recyclerview.extensions.ListAdapter.iw.c.j())) {
            init();
        }
    }

    /** Whether the main page has already been opened in this process (a warm start of the splash). */
    public static boolean isPreviouslyLaunched() {
        return previouslyLaunched;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** Starts what needs the user's consent; runs once. */
    public void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        String server = System.getProperty("elf.server", "http://127.0.0.1:8080/");
        SdkManager.init(this, new SdkConfig2()
                .setBaseUrl(server)
                .setConfigQueryUrl(server)
                .setAppKey(getPackageName())
                .setAppName(getString(R.string.app_name))
                // starts the Pangle/GroMore layer (ads4/ads5); the app's id at the ad network is not in
                // the tree, the package name stands for it
                .setAdAppId(getPackageName())
                .setFirstConfigId(126)
                .setSecondConfigId(127)
                .setThirdConfigId(138)
                .setFourthConfigId(139)
                // position configs: home/settings bottom ads, full-screen positions, home page 2
                .setFifthConfigId(120)
                .setSixthConfigId(125)
                .setSeventhConfigId(163)
                // ad config (splash AdConfigs and the waterfalls): 34, which SdkManager.init always fetches
                .setAdConfigId(34));
        StatisticsManager.init(this, android.support.v7.recyclerview.extensions.ListAdapter.fx.d.a(),
                SdkManager.getInstance().getAppKey(), 0);
        // Bugly (crash reports, Beta upgrades) starts only when its app id is set in elf.bugly.appid.
        String buglyAppId = System.getProperty("elf.bugly.appid", "");
        if (!buglyAppId.isEmpty()) {
            com.tencent.bugly.Bugly.init(this, buglyAppId, false);
        }
        crashHandlerInstalled = true;
        // The names and sizes of the installed apps, which the app manager and the app lock read.
        android.support.v7.recyclerview.extensions.ListAdapter.iw.AppInfoCache.loadAppInfo(this);
        new Thread(() -> {
            NativeUtil.copyFiles(MyApplication.this);
            try {
                NativeUtil.nativeInit(new AbsCallback() {
                }, System.currentTimeMillis());
            } catch (UnsatisfiedLinkError e) {
                e.printStackTrace();
            }
        }).start();
        try {
            ContextCompat.startForegroundService(this, new Intent(this, NotificationService.class));
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public boolean isCrashHandlerInstalled() {
        return crashHandlerInstalled;
    }

    /** True while the user is being sent out of the app (system settings, wallpaper picker). */
    public void setLeavingApp(boolean leavingApp) {
        this.leavingApp = leavingApp;
    }

    /** True while a full-screen ad is on screen. */
    public void setAdShowing(boolean adShowing) {
        InstallScene.getInstance().setAdShowing(adShowing);
    }

    /** Whether the install-ad popups may show (off while a guide sends the user to settings). */
    public void setAdInstallEnabled(boolean adInstallEnabled) {
        this.adInstallEnabled = adInstallEnabled;
    }

    /** Whether this install came from an app store (an installer other than the system's). */
    public static boolean checkAppStoreChannel() {
        Context context = AppContext.getContext();
        try {
            String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            return installer != null && (installer.equals("com.android.vending")
                    || !installer.startsWith("com.android.") && !installer.startsWith("com.google.android.packageinstaller"));
        } catch (Exception e) {
            return false;
        }
    }
}
