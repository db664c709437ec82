/*
 * Runs the launch screen from start to MainActivity. On a previous launch it goes straight to the
 * user-agreement check. Otherwise it initializes the application; a first launch then waits for a
 * StrategyAfterActiveEvent or a 4-second timeout before loading the splash and ad configs. Once
 * the agreement is in place, storage permission is asked for, and proceedToNext chooses between
 * the base class's splash ad (via e()) and the system live-wallpaper chooser; every route ends in
 * openMainActivity. Shared boolean flags order the steps: splashPending/splashFinished gate the
 * first-launch wait, wallpaperPending blocks a second chooser launch, and
 * permissionRequested/adClicked/wallpaperLaunched tell onPause whether leaving the screen was
 * expected.
 */
package com.torrafen.elf.mvp.view.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.recyclerview.extensions.ListAdapter.fm.b_2;
import android.support.v7.recyclerview.extensions.ListAdapter.il.a_2;
import android.support.v7.recyclerview.extensions.ListAdapter.iw.c;
import android.support.v7.recyclerview.extensions.ListAdapter.iz.f;
import android.support.v7.recyclerview.extensions.ListAdapter.ja.d;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.android.internal.util.BaseSplashAdActivity;
import com.gyf.immersionbar.g;
import com.zentetec.common.sdk.SdkManager;
import com.zentetec.common.utils.thread.ThreadPool;
import com.zentetec.statistics.StatisticsAgent;
import com.zennora.elf.wallpaper.LiveWallpaperService;
import com.torrafen.elf.MyApplication;
import com.torrafen.elf.R;
import com.torrafen.elf.bean.event.BooleanEvent;
import com.torrafen.elf.bean.event.HomePressedEvent;
import com.torrafen.elf.bean.event.StrategyAfterActiveEvent;
import com.torrafen.elf.mvp.view.fragment.UserAgreementPrivacyFragment;
import com.torrafen.elf.utils.PermissionUtils;
import com.torrafen.elf.utils.SplashUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SplashActivity extends BaseSplashAdActivity {
    ProgressBar progressBar;

    /**
     * Becomes true only when the splash-config lookup returns an item; it picks the proceedToNext
     * route and the "wallpaperOff" versus "wallpaperGetCfgFailed" event value.
     */
    private boolean hasRemoteConfig = false;
    /**
     * Read from the splash config; 0 sends proceedToNext to the wallpaper path, and any other
     * value (including the default 1 when no config arrives) sends it to the ad.
     */
    private int splashStyle = 1;
    private Disposable pendingDisposable;

    private long launchStartTime;
    private boolean firstLaunch;
    /**
     * Stamped just before e() so that f() can report how long the ad took to appear.
     */
    private long adRequestStartTime;
    private boolean needPhoneStatePermission;
    private boolean previouslyLaunched;
    private boolean firstWallpaperShown;
    /**
     * Stays true on a first launch until the event or the timeout ends the wait; showWallpaper
     * does nothing while it is true.
     */
    private boolean splashPending = true;
    private boolean splashFinished;
    private boolean adShown;
    /**
     * These three flags mark pauses this screen caused itself; onPause consumes them instead of
     * setting backgrounded.
     */
    private boolean permissionRequested;
    private boolean adClicked;
    private boolean wallpaperLaunched;
    /**
     * Set when the screen was paused for any other reason; it suppresses the NewSplashWallpaper
     * events for the rest of this activity's life.
     */
    private boolean backgrounded;
    private boolean wallpaperPending;
    private ObjectAnimator progressAnimator;
    /**
     * Re-read from b_2.a().a(139, ...) in several methods, so it holds the latest lookup and may
     * be null.
     */
    private a_2.a_3 adConfig;
    private boolean agreementShown;
    /**
     * Keeps the agreement dialog to one instance at a time across the several paths that can show
     * it.
     */
    private boolean agreementDialogShown;
    private Disposable timeoutDisposable;
    private boolean homePressed;
    private static boolean skipSplash;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Read ahead of super.onCreate so the value is already set for any callback the base
        // onCreate triggers.
        firstLaunch = c.e();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int j() {
        return R.layout.activity_splash;
    }

    public void c() {
        super.c();
        launchStartTime = System.currentTimeMillis();
        // EventBus throws if the same subscriber is registered twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        MyApplication.getInstance().setLeavingApp(false);
        previouslyLaunched = MyApplication.isPreviouslyLaunched();
        if (firstLaunch) {
            c.f();
        }

        // A previous launch goes straight to the agreement check, and the branch below is skipped.
        if (MyApplication.isPreviouslyLaunched()) {
            checkUserAgreement();
        } else {
            initApplication();

            if (firstLaunch) {
                showProgressBar();
                // The 4-second timer and the 4-second progress animation run together; whichever
                // of the timer or StrategyAfterActiveEvent comes first ends the wait.
                startTimeoutTimer();
                StatisticsAgent.onEvent("StartUpShow", "ifFirst", "firstin");
            } else {
                // Marking the splash finished here makes a later StrategyAfterActiveEvent a no-op,
                // since it only acts while splashFinished is false.
                splashFinished = true;
                loadRemoteConfig();
                loadAdConfig(false);
                updateAdConfig();
                hideProgressBar();

                StatisticsAgent.onEvent("StartUpShow", "ifFirst", "UnFirstin");
            }
            skipSplash = false;
        }
    }

    /**
     * Initializes the application at most once, as reported by isInitialized. The status-bar
     * height and the base a() call are applied only on that first run, and nothing happens if the
     * Application is not a MyApplication.
     */
    private void initApplication() {
        Application app = getApplication();
        if (app instanceof MyApplication) {
            MyApplication myApp = (MyApplication) app;
            if (myApp.isInitialized())
                return;
            myApp.init();
            SdkManager.getInstance().setStatusBarHeight(g.c(this));
            super.a();
        }
    }

    /**
     * 显示用户使用协议弹窗
     */
    private void checkUserAgreement() {
        // Set first so that onStrategyAfterActiveEvent does not start a second agreement check.
        agreementShown = true;
        // An empty c.j() shows the non-cancelable dialog. Otherwise "Agree" is recorded and
        // MainActivity opens directly, skipping the permission, ad and wallpaper steps.
        if (TextUtils.isEmpty(c.j())) {
            if (!agreementDialogShown) {
                agreementDialogShown = true;
                UserAgreementPrivacyFragment fragment = UserAgreementPrivacyFragment.newInstance(firstLaunch);
                fragment.setCancelable(false);
                fragment.show(getSupportFragmentManager(), "userAgreementPrivacyFragment");
            }
        } else {
            c.a("Agree");
            openMainActivity();
        }
    }

    /**
     * Without force, a missing config 139 is retried once after 2500 ms, and the flag and
     * agreement decision wait for that retry. The agreement is skipped when c.j() is non-empty or
     * the config has h() false; otherwise the dialog is shown.
     */
    private void loadAdConfig(boolean force) {
        hideProgressBar();
        adConfig = (a_2.a_3) b_2.a().a(139, a_2.class);
        if (!force && adConfig == null) {
            ThreadPool.runDelayed(new Runnable() {
                @Override
                public void run() {
                    adConfig = (a_2.a_3) b_2.a().a(139, a_2.class);
                    // The SDK flag is the negation of state. For example, previouslyLaunched =
                    // false gives state = false and therefore setConfigFlag(true);
                    // previouslyLaunched = true with a null config gives setConfigFlag(false).
                    boolean state = previouslyLaunched && (adConfig == null || adConfig.a());
                    SdkManager.getInstance().setConfigFlag(!state);

                    // 二次弹窗逻辑
                    if ((adConfig != null && !adConfig.h()) || !TextUtils.isEmpty(c.j())) {
                        c.a("Agree");
                        requestStoragePermission();
                    } else if (!agreementDialogShown) {
                        agreementDialogShown = true;
                        UserAgreementPrivacyFragment fragment = UserAgreementPrivacyFragment.newInstance(firstLaunch);
                        fragment.setCancelable(false);
                        fragment.show(getSupportFragmentManager(), "userAgreementPrivacyFragment");
                    }
                }
            }, 2500);
        } else {
            boolean state = previouslyLaunched && (adConfig == null || adConfig.a());
            SdkManager.getInstance().setConfigFlag(!state);
            if (!TextUtils.isEmpty(c.j()) || (adConfig != null && !adConfig.h())) {
                c.a("Agree");
                requestStoragePermission();
            }else if (!agreementDialogShown) {
                agreementDialogShown = true;
                UserAgreementPrivacyFragment fragment = UserAgreementPrivacyFragment.newInstance(firstLaunch);
                fragment.setCancelable(false);
                fragment.show(getSupportFragmentManager(), "userAgreementPrivacyFragment");
            }
        }
    }

    /**
     * When the wallpaper cannot be shown, the flow moves on with no permission request. Otherwise
     * it logs the load time since c() and requests only the permissions still missing.
     */
    private void requestStoragePermission() {
        if (!canShowWallpaper()) {
            proceedToNext(true);
        } else {
            StatisticsAgent.onEvent("LoadingTime", "timeMill", String.valueOf((System.currentTimeMillis() - launchStartTime)), "ifFirst", firstLaunch ? "firstin" : "UnFirstin");
            if (PermissionUtils.hasStoragePermission(this)) {
                proceedToNext(true);
                return;
            }
            List<String> permissionArr = new ArrayList<>();
            permissionArr.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            a_2.a_3 config = (a_2.a_3) b_2.a().a(139, a_2.class);
            // Phone-state access is added only below Android 10 (Q), and only when the config
            // exists and its g() is true.
            needPhoneStatePermission = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && (config != null && config.g());
            if (needPhoneStatePermission)
                permissionArr.add(Manifest.permission.READ_PHONE_STATE);
            // Request code 100 is what onRequestPermissionsResult matches. Storage is always the
            // first entry, so grantResults[0] refers to it.
            ActivityCompat.requestPermissions(this, permissionArr.toArray(new String[0]), 100);
            PermissionUtils.recordRequested(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, this);
            // Lets the onPause caused by the permission dialog be treated as expected rather than
            // as leaving the app.
            permissionRequested = true;
            boolean if_first = c.R();
            StatisticsAgent.onEvent("RequestStoragePermissionShow", "ifFirst", if_first ? "firstin" : "UnFirstin");

            if (needPhoneStatePermission)
                StatisticsAgent.onEvent("IMEIPermissionShow", "ifFirst", if_first ? "firstin" : "UnFirstin");
        }
    }

    /**
     * hasRemoteConfig and splashStyle change only when the splash item is found, so a failed
     * lookup leaves their earlier values in place.
     */
    private void loadRemoteConfig() {
        adConfig = (a_2.a_3) b_2.a().a(139, a_2.class);
        android.support.v7.recyclerview.extensions.ListAdapter.fn.b_2.a_2 item = (android.support.v7.recyclerview.extensions.ListAdapter.fn.b_2.a_2) b_2.a()
                .a(SdkManager.getInstance().getConfig().getSplashConfigKey(), android.support.v7.recyclerview.extensions.ListAdapter.fn.b_2.class);
        if (item != null) {
            hasRemoteConfig = true;
            if (!item.f()) {
                e = 3000L;
            }

            splashStyle = item.T();
        }
    }

    /**
     * Chooses among three routes. A first launch whose config asks for style 0, or a true
     * ig.a_2.c(), goes to the wallpaper after 800 ms. A first launch with no config yet retries
     * the lookup after 1000 ms and then branches on style. Every other case requests the ad at
     * once through e().
     */
    private void proceedToNext(boolean goToHome) {
        // 首次安装，配置可能还没有获取到，延迟后再拿配置
        if ((firstLaunch && hasRemoteConfig && splashStyle == 0)
                || android.support.v7.recyclerview.extensions.ListAdapter.ig.a_2.c()) {
            a(() -> tryShowWallpaper(), 800);
        } else if (firstLaunch && !hasRemoteConfig) {
            a(new Runnable() {
                @Override
                public void run() {
                    loadRemoteConfig();
                    if (splashStyle == 0) {
                        showWallpaper();
                    } else {
                        adRequestStartTime = System.currentTimeMillis();
                        e();
                    }
                }
            }, 1000);
        } else {
            adRequestStartTime = System.currentTimeMillis();
            e();
        }
    }

    private void tryShowWallpaper() {
        showWallpaper();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStrategyAfterActiveEvent(StrategyAfterActiveEvent e) {
        cancelTimeout();

        if (!splashFinished && splashPending) {
            // If this is a previous launch and the agreement check has not run yet, only the
            // agreement is checked and the splash stays pending.
            if (!agreementShown && MyApplication.isPreviouslyLaunched()) {
                checkUserAgreement();
            } else {
                // Clearing splashPending here is what allows showWallpaper to proceed later on a
                // first launch.
                splashPending = false;
                initApplication();
                loadRemoteConfig();
                loadAdConfig(false);
                updateAdConfig();
            }
        }
    }

    /**
     * c.aE() runs at most once per process, because the static privacyAgreed guards it, and only
     * when config l() is true.
     */
    private void updateAdConfig() {
        if (adConfig == null) {
            adConfig = (a_2.a_3) b_2.a().a(139, a_2.class);
        }

        if (adConfig != null && adConfig.l() && !MyApplication.privacyAgreed) {
            c.aE();
            MyApplication.privacyAgreed = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserAgreeEvent(BooleanEvent e) {
        // Only an event whose flag is true continues; resetting agreementDialogShown lets the
        // dialog be shown again by a later path.
        if (e.isFlag()) {
            agreementDialogShown = false;
            initApplication();

            loadRemoteConfig();
            requestStoragePermission();
        }
    }

    /**
     * Marks the ad as shown, which enables onBackPressed, and reports the delay since the request;
     * a request at t=1000 ms and display at t=1800 ms logs "800".
     */
    @Override
    public void f() {
        super.f();
        adShown = true;
        long time = System.currentTimeMillis() - adRequestStartTime;
        StatisticsAgent.onEvent("OpenADShow", "ifFirst", c.ab() ? "firstin" : "UnFirstin", "timeMill", String.valueOf(time));
        StatisticsAgent.onEvent("newFlashShow", "ifFirst", c.h("newFlashShow") ? "firstin" : "UnFirstin");
    }

    public void g() {
        if (c.aC()) {
            MyApplication.getInstance().setLeavingApp(true);
        }
        // Flags the click so the pause it causes is not counted as backgrounding.
        adClicked = true;
        StatisticsAgent.onEvent("OpenADBtn", "ifFirst", c.ac() ? "firstin" : "UnFirstin");
        if (firstLaunch)
            StatisticsAgent.onEvent("SplashAdClick");
        super.g();
    }

    protected boolean b() {
        return false;
    }

    @Override
    public void l() {

    }

    @Override
    protected String[] i() {
        return new String[]{"tt_splash", "TT_SPLASH_SLOT_ID", "gdt_splash", "GDT_SPLASH_SLOT_ID"};
    }

    protected long h() {
        return 0;
    }

    @Override
    protected void d() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        homePressed = false;
        android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.d("wsLog", "onStart");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // An expected pause clears all three flags together, so each one covers only the next
        // pause.
        if (!permissionRequested && !adClicked && !wallpaperLaunched)
            backgrounded = true;
        else {
            permissionRequested = false;
            adClicked = false;
            wallpaperLaunched = false;
        }
        android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.d("wsLog", "onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // homePressed is cleared whenever the screen returns, so a home press affects only the
        // permission result that arrives while it is away.
        homePressed = false;
        android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.d("wsLog", "onResume");
    }

    /**
     * Returns true only if every blocking condition fails. Because && binds tighter than ||, the
     * five device clauses form one group that blocks only when none of them matches its switch;
     * for example, f.i() true with wallpaperSwitchVivo on makes that clause false and lifts the
     * block. The f.g() and f.b() clauses both use wallpaperSwitchHuawei, and the last two also
     * need Android 10 or newer. A c.O() count of 3 or more also blocks.
     */
    private boolean canShowWallpaper() {
        adConfig = (a_2.a_3) b_2.a().a(139, a_2.class);
        boolean wallpaperSwitch = adConfig != null && adConfig.b();
        boolean wallpaperSwitchHuawei = adConfig != null && adConfig.c();
        boolean wallpaperSwitchOppo = adConfig != null && adConfig.d();
        boolean wallpaperSwitchVivo = adConfig != null && adConfig.e();
        boolean wallpaperSwitchMi = adConfig != null && adConfig.f();
        int time = c.O();

        // 任一条件不满足时不显示壁纸
        return !(SdkManager.canUseRuntime() ||
                !wallpaperSwitch
                || (!f.g() || !wallpaperSwitchHuawei)
                && (!f.b() || !wallpaperSwitchHuawei)
                && (!f.i() || !wallpaperSwitchVivo)
                && (!f.j() || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || !wallpaperSwitchOppo)
                && (!f.h() || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || !wallpaperSwitchMi)
                || Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || d.b(getApplicationContext())
                || time >= 3);
    }

    private void showWallpaper() {
        // The guards run in order: a chooser already open, a destroyed activity, a first launch
        // still waiting, and a previous launch where SplashUtils does not allow the guide, which
        // goes to MainActivity instead.
        if (wallpaperPending)
            return;
        if (isDestroyed())
            return;
        if (firstLaunch && splashPending) {
            return;
        }
        if (previouslyLaunched && !SplashUtils.canShowGuide()) {
            openMainActivity();
            return;
        }
        if (canShowWallpaper()) {
            boolean storagePermission = PermissionUtils.hasStoragePermission(getApplicationContext());
            boolean phonePermission = PermissionUtils.hasPermission(Manifest.permission.READ_PHONE_STATE, getApplicationContext());
            d.a().a(true);
            d.a().a(1);
            d.a().b(g.c(SplashActivity.this));
            d.a().a(new android.support.v7.recyclerview.extensions.ListAdapter.ja.c(null, g.d(SplashActivity.this)));
            Intent it = new Intent();
            // Opens the system live-wallpaper chooser with this package's LiveWallpaperService
            // preselected; request code 10 is matched in onActivityResult.
            it.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            it.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    new ComponentName(getPackageName(), LiveWallpaperService.class.getCanonicalName()));
            try {
                startActivityForResult(it, 10);
                // Computed before c.d(c.O() + 1) so that it reflects the count from before this
                // launch.
                firstWallpaperShown = c.O() == 0;
                StatisticsAgent.onEvent("wallpaperShow", "ifFirst", firstWallpaperShown ? "firstin" : "UnFirstin", "storagePermission", String.valueOf(storagePermission), "IMEIPermission", String.valueOf(phonePermission));
                c.d(c.O() + 1);
                LiveWallpaperService.showGuideToast();
                LiveWallpaperService.scheduleGuideToast();
                MyApplication.getInstance().setLeavingApp(true);
                // Holds off further showWallpaper calls until onActivityResult clears it.
                wallpaperPending = true;
                wallpaperLaunched = true;
                if (firstLaunch && !backgrounded) {
                    StatisticsAgent.onEvent("NewSplashWallpaper", "wallpaperState", "wallpaperOn");
                }
            } catch (Throwable e) {
                if (firstLaunch && !backgrounded) {
                    StatisticsAgent.onEvent("NewSplashWallpaper", "wallpaperState", "wallpaperException");
                }
                openMainActivity();
            }
        } else {
            if (firstLaunch && !backgrounded) {
                StatisticsAgent.onEvent("NewSplashWallpaper", "wallpaperState", hasRemoteConfig ? "wallpaperOff" : "wallpaperGetCfgFailed");
            }
            // 直接启动主界面
            openMainActivity();
        }
    }

    /**
     * Shared entry to the wallpaper path, also used by onBackPressed and onNewIntent.
     */
    public void k() {
        showWallpaper();
    }

    /**
     * The base a(it) is applied to the intent before starting it; finish() removes the splash from
     * the back stack.
     */
    public void openMainActivity() {
        Intent it = new Intent(this, MainActivity.class);
        a(it);
        startActivity(it);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.d("wsLog", "grant");
                proceedToNext(true);
                StatisticsAgent.onEvent("RequestStoragePermissionYes");
            } else {
                android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.d("wsLog", "disgrant");
                if (!homePressed) {
                    // 用户点了拒绝
                    proceedToNext(true);
                    StatisticsAgent.onEvent("RequestStoragePermissionNo");
                }
            }
            // 手机特征码权限
            boolean phoneState = PermissionUtils.hasPermission(Manifest.permission.READ_PHONE_STATE, this);
            if (!homePressed) {
                boolean if_first = c.Q();
                StatisticsAgent.onEvent("RequestStoragePermissionResult", "ifFirst", if_first ? "firstin" : "UnFirstin", "success", PermissionUtils.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE, this) ? "true" : "false");
                if (needPhoneStatePermission) {
                    StatisticsAgent.onEvent("IMEIPermissionResult", "ifFirst", if_first ? "firstin" : "UnFirstin", "success", phoneState ? "true" : "false");
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any chooser result leads to MainActivity. The result counts as a success when it is
        // RESULT_OK or d.b(this) is true, and the SDK is enabled or disabled to match.
        if (requestCode == 10) {
            wallpaperPending = false;
            MyApplication.getInstance().setLeavingApp(false);
            openMainActivity();

            if (resultCode != RESULT_OK && !d.b(this)) {
                StatisticsAgent.onEvent("wallpaperResult", "success", "false", "ifFirst", firstWallpaperShown ? "firstin" : "UnFirstin");
                SdkManager.getInstance().setEnabled(false);
            } else {
                StatisticsAgent.onEvent("wallpaperResult", "success", "true", "ifFirst", firstWallpaperShown ? "firstin" : "UnFirstin");
                SdkManager.getInstance().setEnabled(true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HomePressedEvent event) {
        android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.d("wsLog", "onHomePressed");
        // Cleared again by onStart and onResume.
        homePressed = true;
    }

    /**
     * The view is looked up on first use. It animates from 0 to 95% of max over 4000 ms, matching
     * the timeout; for example, a max of 100 animates to 95.
     */
    private void showProgressBar() {
        if (progressBar == null)
            progressBar = findViewById(R.id.pbSplash);
        progressBar.setVisibility(View.VISIBLE);
        int progress = (int) (progressBar.getMax() * 0.95f);
        progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", 0, progress);
        progressAnimator.setDuration(4000L);
        progressAnimator.start();
    }

    private void cancelProgressAnimation() {
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
        }
    }

    private void hideProgressBar() {
        // A no-op when showProgressBar never ran, because the view is looked up only there.
        if (progressBar != null)
            progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Fires once after 4000 ms on the main thread. The success and error handlers run the same
     * fallback, so the first-launch wait ends even if the timer stream fails.
     */
    private void startTimeoutTimer() {
        cancelTimeout();
        timeoutDisposable = Observable.just("")
                .delay(4000L, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.trampoline())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // 超时处理
                    splashFinished = true;
                    splashPending = false;
                    loadRemoteConfig();
                    loadAdConfig(false);
                    updateAdConfig();
                }, err -> {
                    // 超时处理
                    splashFinished = true;
                    splashPending = false;
                    loadRemoteConfig();
                    loadAdConfig(false);
                    updateAdConfig();
                });
    }

    private void cancelTimeout() {
        if (timeoutDisposable != null && !timeoutDisposable.isDisposed())
            timeoutDisposable.dispose();
    }

    @Override
    protected void onDestroy() {
        // Unregistering the subscriber, the animator and the timer stops their callbacks from
        // reaching a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (pendingDisposable != null && !pendingDisposable.isDisposed()) {
            pendingDisposable.dispose();
        }
        cancelProgressAnimation();
        cancelTimeout();
        MyApplication.getInstance().setLeavingApp(false);
        super.onDestroy();
    }

    public static void skipSplashNext() {
        skipSplash = true;
    }

    @Override
    public void onBackPressed() {
        // Back is ignored until an ad has been shown, and super is never called, so the key never
        // closes this screen directly; afterwards it runs n() and then the wallpaper path.
        if (adShown){
            n();
            k();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The configs are reloaded on each new intent, before any extras are read.
        loadRemoteConfig();
        loadAdConfig(false);
        updateAdConfig();

        android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.d("wsLog", "onNewIntent");
        boolean skipNextSplash = false;
        int startUpStyle = 0;
        if (intent != null) {
            skipNextSplash = intent.getBooleanExtra("Key_n_s_s", false);
            startUpStyle = intent.getIntExtra("Key_s_s_style", 0);
        }

        // Missing extras give style 0, which returns early; for example, Key_s_s_style = 2 with
        // Key_n_s_s absent reaches k().
        if (skipNextSplash || startUpStyle == 0) {
            return;
        }
        k();
    }
}
