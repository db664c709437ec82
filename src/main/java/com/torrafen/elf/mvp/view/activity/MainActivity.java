/*
 * MainActivity runs the main screen: a ViewPager of three fragments (home, news, content alliance)
 * under a bottom tab layout whose news and video tabs follow a_2.f() and a_2.e(). initData builds
 * the pager only when showStrategyDialogIfNeeded and a stored, enabled push message have not taken
 * over the screen, so fragments can still be null afterwards; onNewIntent and FirstFunFinishEvent
 * call initData again only while the pager is missing. EventBus subscribers handle strategy
 * updates, notification actions, unread-hint events and user consent, and notification actions
 * clear the back stack before passing a CodeEvent to a home page fragment. A back press on the
 * home or alliance page goes through the fullscreen ad presenter with a task that finishes the
 * activity, and onDestroy disposes the Rx hint timers and clears the Bugly listener.
 */
package com.torrafen.elf.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.recyclerview.extensions.ListAdapter.ig.a_2;
import android.support.v7.recyclerview.extensions.ListAdapter.iv.b_2;
import android.support.v7.recyclerview.extensions.ListAdapter.iw.c;
import io.reactivex.functions.Consumer;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;

import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.gyf.immersionbar.ImmersionBar;
import com.zentetec.common.util.DelayedTask;
import com.zentetec.common.utils.thread.ThreadPool;
import com.zentetec.statistics.StatisticsAgent;
import com.torrafen.elf.R;
import com.torrafen.elf.base.BaseMvpActivity;
import com.torrafen.elf.base.BaseMvpFragment;
import com.torrafen.elf.base.BasePresenter;
import com.torrafen.elf.bean.event.AppStrategyUpdateEvent;
import com.torrafen.elf.bean.event.BooleanEvent;
import com.torrafen.elf.bean.event.CodeEvent;
import com.torrafen.elf.bean.event.FirstFunFinishEvent;
import com.torrafen.elf.bean.event.IsAcceptWritePermission;
import com.torrafen.elf.bean.event.NotificationOperationEvent;
import com.torrafen.elf.bean.event.PackageStateEvent;
import com.torrafen.elf.bean.event.ShowPermissionGuideEvent;
import com.torrafen.elf.bean.event.ShowMsgHintEvent;
import com.torrafen.elf.db.MacLookup;
import com.torrafen.elf.mvp.contract.FooterView;
import com.torrafen.elf.mvp.contract.IFullscreenAdProviderContract;
import com.torrafen.elf.mvp.contract.ToolView;
import com.torrafen.elf.mvp.presenter.FeaturePresenter;
import com.torrafen.elf.mvp.presenter.FloatMenuPresenter;
import com.torrafen.elf.mvp.presenter.FullscreenAdProviderPresenter;
import com.torrafen.elf.mvp.presenter.SwitchPresenter;
import com.torrafen.elf.mvp.view.dialog.PushDialog;
import com.torrafen.elf.mvp.view.floatmenu.FloatBallManager;
import com.torrafen.elf.mvp.view.fragment.ContentAllianceFragment;
import com.torrafen.elf.mvp.view.fragment.MainPageFragment;
import com.torrafen.elf.mvp.view.fragment.NewsFragment;
import com.torrafen.elf.mvp.view.fragment.PermissionHintFragment;
import com.torrafen.elf.mvp.view.fragment.WifiHomeFragment;
import com.torrafen.elf.receiver.HomeWatcherReceiver;
import com.torrafen.elf.service.AppLockService;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.torrafen.elf.update.AppUpdateDialog;
import com.torrafen.elf.update.UpdateDismissEvent;
import com.torrafen.elf.utils.PermissionUtils;
import com.torrafen.elf.utils.PreferenceHelper;
import com.torrafen.elf.widget.MainTabLayout;
import com.torrafen.elf.widget.ViewPagerSlideForbid;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseMvpActivity implements View.OnClickListener, IFullscreenAdProviderContract.View2,
        ToolView, FooterView {

    /**
     * Pager pages in add order (home 0, news 1, alliance 2). MainPagerAdapter reads this list
     * directly. It stays null until initData gets past its dialogs, and onNewIntent checks for
     * that.
     */
    private List<BaseMvpFragment> fragments;

    private ViewPagerSlideForbid viewPager;
    private MainTabLayout tabLayout;

    /**
     * Set once initData has built the pager. onFirstFunFinishEvent checks it so it does not start
     * a second build.
     */
    private boolean initialized;
    /**
     * Last selected pager page. onPageSelected compares it with the new page so it can schedule a
     * 20-minute hint for the page being left.
     */
    private int currentPosition;

    private PermissionHintFragment permissionHintFragment;

    private MainPagerAdapter pagerAdapter;

    private FeaturePresenter checkPresenter;

    private AppUpdateDialog appUpdateDialog;

    private SwitchPresenter floatMenuPresenter;

    private FullscreenAdProviderPresenter fullscreenAdPresenter;

    private FloatMenuPresenter exitPresenter;

    /**
     * Gates showTabHint and scheduleTabHint. It is seeded from c.ax() in initData and set true by
     * ShowMsgHintEvent.
     */
    private boolean showMsgHint;

    private Disposable disposable;

    /**
     * Pending hint timers keyed by tab index (1 news, 2 video). scheduleTabHint keeps at most one
     * live timer per index, and onDestroy disposes them all.
     */
    private SparseArray<Disposable> delayedTasks;

    /**
     * Registered in onResume and released in onPause. onResume can return before registering, so
     * onPause relies on the null check, and nulling after unregistering makes a second release a
     * no-op.
     */
    private static HomeWatcherReceiver homeWatcher;

    /**
     * Tab index last chosen by onPageSelected or handleTabSwitch. onAppStrategyUpdateEvent passes
     * it to updateTabVisibility.
     */
    private int selectedTab;

    /**
     * Tab indexes used by handleTabSwitch. They match the page order built in initData.
     */
    private final int tabHome = 0,
            tabNews = 1,
            tabAlliance = 2;

    /**
     * Picks which newHomePage statistics value initData sends, and whether c.g() runs first.
     */
    private boolean isFirstLaunch = true;

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).c(true).a();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every activity creation, before any page is built.
        startService(new Intent(this, AppLockService.class));
        MacLookup.copyDatabaseFromAssets(getApplicationContext(), "mac.db");
        // Bugly Beta hands a found upgrade over (on its own thread); this page shows it.
        Beta.upgradeListener = (ret, upgradeInfo, isManual, isSilence) -> runOnUiThread(() -> showUpdateDialog(upgradeInfo));
    }

    private void showUpdateDialog(UpgradeInfo upgradeInfo) {
        // Drops a null upgrade, a finishing activity, and a dialog that is already added, so
        // repeated listener calls put up at most one update dialog. The upgradeInfo itself is not
        // handed to the dialog.
        if (upgradeInfo == null || isFinishing() || (appUpdateDialog != null && appUpdateDialog.isAdded())) {
            return;
        }
        appUpdateDialog = new AppUpdateDialog();
        appUpdateDialog.show(getSupportFragmentManager(), "app_update");
    }

    private static void registerHomeWatcher(Context context) {
        homeWatcher = new HomeWatcherReceiver();
        // ACTION_CLOSE_SYSTEM_DIALOGS is the system broadcast sent when the home or recents key
        // closes dialogs. A new receiver is created on each call, and the matching unregister call
        // pairs with it.
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        context.registerReceiver(homeWatcher, filter);
    }

    private static void unregisterHomeWatcher(Context context) {
        if (homeWatcher != null) {
            context.unregisterReceiver(homeWatcher);
            homeWatcher = null;
        }
    }

    /**
     * 进行入口统计
     */
    private void trackTabEntry(Intent intent) {
        // extra_from equal to 1 counts as entry from the notification bar. A missing extra
        // defaults to 0 and is logged as defaultPage.
        if (intent.getIntExtra("extra_from", 0) == 1) {
            StatisticsAgent.trackEvent("tabShow", new String[]{"pageEnter", "notificationBar"});
        } else {
            StatisticsAgent.trackEvent("tabShow", new String[]{"pageEnter", "defaultPage"});
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Order matters here. If the strategy check shows the suspension dialog, nothing else
        // runs. An unavailable check result finishes the activity. A visible update dialog also
        // stops here, so the home watcher stays unregistered while that dialog is up.
        if (showStrategyDialogIfNeeded()) {
            return;
        }
        if (!checkPresenter.isAvailable(getApplicationContext())) {
            finish();
            return;
        }
        if (appUpdateDialog != null && appUpdateDialog.isVisible()) {
            return;
        }
        // 隐藏悬浮球显示状态
        if (floatMenuPresenter != null && floatMenuPresenter.isActive()) {
            FloatBallManager.getInstance().onHidden(true);
        }
        registerHomeWatcher(this);
    }

    @Override
    protected void onPause() {
        // The receiver is released before super.onPause, pairing with the registration at the end
        // of onResume.
        unregisterHomeWatcher(this);
        if (floatMenuPresenter != null && floatMenuPresenter.isActive()) {
            FloatBallManager.getInstance().onHidden(true);
        }
        super.onPause();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Runs only when c.e() is false. The write-permission flag is posted sticky so subscribers
     * that register later still receive the current storage permission state. It is called at the
     * end of initData and again when a BooleanEvent with a true flag arrives.
     */
    public void attachPresenters() {
        if (!c.e()) {
            EventBus.getDefault().post(new ShowPermissionGuideEvent());
            boolean flag = PermissionUtils.hasStoragePermission(getBaseContext());
            EventBus.getDefault().postSticky(new IsAcceptWritePermission(flag));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The visible news page sees the key first. If it consumes the key, nothing below runs,
        // including the back-press statistics.
        if (getVisibleFragment() instanceof NewsFragment && ((NewsFragment) getVisibleFragment()).handleKeyDown(keyCode, event)) {
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.d("onKeyDown", HomeWatcherReceiver.currentPage);
            StatisticsAgent.trackEvent("backButtonClickPage", new String[]{"pageEntrance", HomeWatcherReceiver.currentPage});
        }
        // On the home or alliance page, the first back press (repeat count 0) is consumed. The ad
        // presenter receives a DelayedTask that, when run, calls exitPresenter.showFloat2() and
        // finishes the activity; when it runs is up to the presenter. Held-key repeats fall
        // through to super.
        if (getVisibleFragment() instanceof WifiHomeFragment||getVisibleFragment() instanceof ContentAllianceFragment) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

                final long timeMillis = System.currentTimeMillis();

                final DelayedTask delayedTask = new DelayedTask(1) {
                    @Override
                    public void run() {
                        exitPresenter.showFloat2();
                        MainActivity.this.finish();
                    }
                };

                fullscreenAdPresenter.loadAndShow(this, delayedTask);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private Fragment getVisibleFragment(){
        // Only this manager's top-level fragments are scanned. The first one that is both visible
        // and has the user-visible hint wins, and null fails every instanceof test in onKeyDown.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments){
            if (fragment != null && fragment.isVisible() && fragment.getUserVisibleHint())
                return fragment;
        }
        return null;
    }

    @Override
    public void initData() {
        // Either the strategy dialog or a stored, enabled PackageStateEvent ends setup before any
        // view or fragment is set up. That leaves fragments null so a later onNewIntent or
        // FirstFunFinishEvent can build the pager.
        if (showStrategyDialogIfNeeded()) {
            return;
        } else {
            PreferenceHelper helper = PreferenceHelper.getDefault();
            String json = helper.getString("PUSH_DIALOG_MASSAGE");
            if (!TextUtils.isEmpty(json)) {
                Gson gson = new Gson();
                PackageStateEvent event = gson.fromJson(json, PackageStateEvent.class);
                if (event.isEnabled()) {
                    PushDialog.show(this, event, "push");
                    return;
                }
            }
        }

        viewPager = findViewById(R.id.pager);
        tabLayout = findViewById(R.id.tab_layout);

        trackTabEntry(getIntent());

        a_2.d();

        // The bar shows if either the news or the video tab is on. Each tab that is off also hides
        // its message hint view. Every setVisibility is followed by VdsAgent.onSetViewVisibility
        // so GrowingIO records the change, so keep the two together.
        boolean visibility = a_2.f() || a_2.e();
        tabLayout.setVisibility(visibility ? View.VISIBLE : View.GONE);
        VdsAgent.onSetViewVisibility(tabLayout, visibility ? View.VISIBLE : View.GONE);

        int videoVisibility = a_2.e() ? View.VISIBLE : View.GONE;
        View videoTab = tabLayout.findViewById(R.id.tv_video);
        videoTab.setVisibility(videoVisibility);
        VdsAgent.onSetViewVisibility(videoTab, videoVisibility);
        if (videoVisibility == View.GONE) {
            View msgHint = tabLayout.findViewById(R.id.tv_video_msg_hint);
            msgHint.setVisibility(videoVisibility);
            VdsAgent.onSetViewVisibility(msgHint, videoVisibility);
        }

        // videoVisibility and videoTab are reused here for the news tab and its hint.
        videoVisibility = a_2.f() ? View.VISIBLE : View.GONE;
        videoTab = tabLayout.findViewById(R.id.tv_news);
        videoTab.setVisibility(videoVisibility);
        VdsAgent.onSetViewVisibility(videoTab, videoVisibility);
        if (videoVisibility == View.GONE) {
            View msgHint = tabLayout.findViewById(R.id.tv_news_msg_hint);
            msgHint.setVisibility(videoVisibility);
            VdsAgent.onSetViewVisibility(msgHint, videoVisibility);
        }

        fragments = new ArrayList<>();

        // Key_s_s_style defaults to 0. onNewIntent later passes the same extra to
        // openFunctionByStyle.
        WifiHomeFragment homeFragment = WifiHomeFragment.newInstance(getIntent().getIntExtra("Key_s_s_style", 0));

        homeFragment.setPrimaryTabIndex(0);
        homeFragment.setSecondaryTabIndex(0);

        fragments.add(homeFragment);

        NewsFragment newsFragment = NewsFragment.newInstance();
        newsFragment.setTypeId(1);
        newsFragment.setPosition(1);
        fragments.add(newsFragment);

        ContentAllianceFragment contentAllianceFragment = ContentAllianceFragment.newInstance();
        contentAllianceFragment.setTabPosition(2);
        contentAllianceFragment.setItemPosition(2);
        fragments.add(contentAllianceFragment);

        currentPosition = 0;// 保存当前首页tab index, 复原时候使用

        initialized = true;

        showMsgHint = c.ax();

        // setSlide is allowed only when both news and video are on. An offscreen limit of 2 with
        // three pages keeps every page alive, so switching never recreates one.
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        boolean slide = a_2.f() && a_2.e();
        viewPager.setSlide(slide);
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(currentPosition);//设置首页tab index
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // For a b_2 page, the tab to highlight comes from its e() rather than the page
                // index. When the page actually changes, the page being left gets a 20-minute hint
                // timer, which is a no-op while hints are off or one is already pending.
                if (tabLayout != null) {
                    int position = i;
                    Fragment fragment = fragments.get(i);
                    if (fragment instanceof b_2) {
                        b_2 refreshable = (b_2) fragment;
                        position = refreshable.e();
                    }
                    tabLayout.selectTab(position);
                    selectedTab = position;

                    updateTabVisibility(selectedTab);
                }
                if (currentPosition != i) {
                    scheduleTabHint(currentPosition, 20);
                }
                currentPosition = i;
                // Logs NewsShow when e() is 1 and VideoShow when e() is 2; any other value logs
                // nothing.
                switch (((b_2) fragments.get(i)).e()) {
                    case 1:
                        StatisticsAgent.trackEvent("NewsShow", new String[]{"functionEntrance", "Tab"});
                        break;
                    case 2:
                        StatisticsAgent.trackEvent("VideoShow", new String[]{"functionEntrance", "Tab"});
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        tabLayout.setMainTabLayoutListener(new MainTabLayout.OnTabClickListener() {
            @Override
            public boolean onTabClick(int index) {
                // Tab clicks go through handleTabSwitch, and its boolean result is returned to
                // MainTabLayout.
                return handleTabSwitch(index);
            }
        });

        if (isFirstLaunch) {
            c.g();
            StatisticsAgent.trackEvent("newHomePage", new String[]{"ifFirst", "firstin"});
        } else {
            StatisticsAgent.trackEvent("newHomePage", new String[]{"ifFirst", "UnFirstin"});
        }

        attachPresenters();
    }

    /**
     * First resyncs the news and video tabs with a_2.f() and a_2.e(), then returns false without
     * switching when a resync demands it. That happens when news was just hidden and index is 0,
     * when video was just hidden and index is alliance or news (with news just shown), or when
     * both are off. For example, with both off, a click on 1 hides the bar, resets the pager to
     * page 0 and returns false.
     */
    private boolean handleTabSwitch(int index) {

        // True only when the news tab went from hidden to visible during this call.
        boolean contentUpdated = false;
        boolean needToRestore = false;
        if (a_2.f()) {
            if (tabLayout.findViewById(R.id.tv_news).getVisibility() != View.VISIBLE) {
                View newsTab = tabLayout.findViewById(R.id.tv_news);
                newsTab.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(newsTab, View.VISIBLE);
                contentUpdated = true;
            }
        } else {
            if (tabLayout.findViewById(R.id.tv_news).getVisibility() == View.VISIBLE) {
                View newsTab = tabLayout.findViewById(R.id.tv_news);
                newsTab.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(newsTab, View.GONE);
                if (index == 0) {
                    needToRestore = true;
                }
            }
        }

        if (a_2.e()) {
            if (tabLayout.findViewById(R.id.tv_video).getVisibility() != View.VISIBLE) {
                View videoTab = tabLayout.findViewById(R.id.tv_video);
                videoTab.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(videoTab, View.VISIBLE);
            }
        } else {
            if (tabLayout.findViewById(R.id.tv_video).getVisibility() == View.VISIBLE) {
                View videoTab = tabLayout.findViewById(R.id.tv_video);
                videoTab.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(videoTab, View.GONE);
                if (index == tabAlliance || (index == tabNews && contentUpdated)) {
                    needToRestore = true;
                }
            }
        }

        if (a_2.f() || a_2.e()) {
            tabLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tabLayout, View.VISIBLE);
        } else {
            tabLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tabLayout, View.GONE);
            if (viewPager != null) {
                viewPager.setCurrentItem(0);
                boolean slide = a_2.f() && a_2.e();
                viewPager.setSlide(slide);
                refreshHomeFragment();
                needToRestore = true;
            }
        }

        if (needToRestore) {
            return false;
        }
        boolean switched = true;
        if (viewPager != null) {
            if (fragments != null) {
                // Falls back to the clicked index when no fragment has that tab type
                int pageIndex = index;
                // Stays -1 when no b_2 page reports e() equal to index, so selectedTab is kept.
                // The first match supplies the page through its a(). A page index outside the list
                // leaves the pager alone but still returns true.
                int wifiRefreshTabIndex = -1;
                for (int i = 0; i < fragments.size(); i++) {
                    Fragment fragment = fragments.get(i);
                    if (fragment instanceof b_2) {
                        b_2 refreshable = ((b_2) fragment);
                        if (refreshable.e() == index) {
                            pageIndex = refreshable.a();
                            wifiRefreshTabIndex = refreshable.e();
                            break;
                        }
                    }
                }
                if (pageIndex >= 0 && pageIndex < fragments.size()) {
                    viewPager.setCurrentItem(pageIndex, false);
                }
                if (wifiRefreshTabIndex >= 0) {
                    selectedTab = wifiRefreshTabIndex;

                    updateTabVisibility(selectedTab);
                }
            } else {
                // Pager or list not built yet, because initData stopped at a dialog, so the click
                // reports no switch.
                switched = false;
            }
        } else {
            switched = false;
        }

        refreshHomeFragment();

        return switched;
    }

    /**
     * Asks the first WifiHomeFragment to readjust its container padding. handleTabSwitch calls it
     * after changing tab bar visibility.
     */
    private void refreshHomeFragment() {
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof WifiHomeFragment) {
                WifiHomeFragment wifiHomeFragment = ((WifiHomeFragment) fragment);
                wifiHomeFragment.adjustContainerPadding();
                break;
            }
        }
    }

    @Override
    protected void createPresenters(List<BasePresenter> presenters) {
        // Each presenter goes into the base list and is also kept in a field for onResume, onPause
        // and onKeyDown. The ad presenter gets this activity as its view, so onAdLoaded2 and
        // onAdFailed land here; its long value and position code are passed on unchanged.
        checkPresenter = new FeaturePresenter(getBaseContext());
        presenters.add(checkPresenter);
        floatMenuPresenter = new SwitchPresenter(getBaseContext());
        presenters.add(floatMenuPresenter);
        exitPresenter = new FloatMenuPresenter(getBaseContext());
        presenters.add(exitPresenter);
        fullscreenAdPresenter = new FullscreenAdProviderPresenter(this, 8388608L, "exitappinterstitial", null);
        presenters.add(fullscreenAdPresenter);
    }

    @Override
    public void onAdLoaded2(String posCode) {

    }

    @Override
    public void onAdFailed(String posCode) {

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        v.getId();
    }


    @Override
    public void onDestroy() {
        // Cleanup runs before super. Hint timers are disposed so none calls showTabHint after the
        // views are gone, and the Bugly listener is cleared so Beta stops holding this activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (permissionHintFragment != null && permissionHintFragment.isVisible()) {
            permissionHintFragment.dismissAllowingStateLoss();
        }

        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        if (delayedTasks != null) {
            for (int i = 0; i < delayedTasks.size(); i++) {
                delayedTasks.valueAt(i).dispose();
            }
            delayedTasks.clear();
        }

        Beta.upgradeListener = null;

        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserAgreeEvent(BooleanEvent event) {
        // Consent re-runs the permission guide and sticky flag posting.
        if (event.isFlag()) {
            attachPresenters();
        }
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // setIntent makes the getIntent() calls here and in initData see the new extras.
        setIntent(intent);

        trackTabEntry(intent);

        // A missing pager is built first. If initData stops again at a dialog, the method returns
        // without touching pages.
        if (fragments == null) {
            initData();
        }
        if (fragments == null || fragments.size() == 0) {
            return;
        }
        Fragment homeFragment = fragments.get(0);
        if (homeFragment == null) {
            return;
        }

        ((BaseMvpFragment) homeFragment).popToRoot();

        if (homeFragment instanceof WifiHomeFragment) {
            WifiHomeFragment wifiHomeFragment = ((WifiHomeFragment) homeFragment);
            wifiHomeFragment.openFunctionByStyle(getIntent().getIntExtra("Key_s_s_style", 0));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotificationOperationEvent event) {
        // Every action except ACTION_FLASH waits 500 ms on ThreadPool and then pops the whole back
        // stack; a null name with POP_BACK_STACK_INCLUSIVE removes every entry. ACCELERATE then
        // sends CodeEvent 0, GARBAGE_CLEAN sends 1 and WX_CLEAN sends 3, while SOFTWARE opens
        // AppManagerActivity. Unknown actions are ignored.
        switch (event.getAction()) {
            case "com.zennora.elf.ACTION_FLASH":

                break;
            case "com.zennora.elf.ACTION_ACCELERATE":
                ThreadPool.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                            getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        }
                        postToHomePage(new CodeEvent(0));
                    }
                }, 500);
                break;
            case "com.zennora.elf.ACTION_HOME":
                ThreadPool.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                            getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        }
                    }
                }, 500);
                break;
            case "com.zennora.elf.ACTION_GARBAGE_CLEAN":
                ThreadPool.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                            getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        }
                        postToHomePage(new CodeEvent(1));
                    }
                }, 500);
                break;
            case "com.zennora.elf.ACTION_WX_CLEAN":
                ThreadPool.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                            getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        }
                        postToHomePage(new CodeEvent(3));
                    }
                }, 500);
                break;
            case "com.zennora.elf.ACTION_SOFTWARE":
                ThreadPool.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                            getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        }
                        startActivity(new Intent(MainActivity.this, AppManagerActivity.class));
                    }
                }, 500);
                break;
        }
    }

    /**
     * Only the home page (MainPageFragment) takes a CodeEvent; when none is open, it is put over
     * the pager first, as a root that the back stack pops leave in place, so the event finds it.
     */
    private void postToHomePage(CodeEvent event) {
        if (!EventBus.getDefault().hasSubscriberForEvent(CodeEvent.class) && fragments != null) {
            MainPageFragment home = new MainPageFragment();
            currentFragment = home;
            // commitNow applies the add before the post below instead of queuing it. Allowing
            // state loss lets it go through even after the activity state has been saved.
            getSupportFragmentManager().beginTransaction().hide(fragments.get(0))
                    .add(R.id.container, home).commitNowAllowingStateLoss();
        }
        EventBus.getDefault().post(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateDismissEvent event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFirstFunFinishEvent(FirstFunFinishEvent event) {
        // Only an unbuilt screen reacts. The build runs on ThreadPool after 200 ms.
        if (initialized) {
            return;
        }
        ThreadPool.post(() -> reloadContent(), 200L);
    }

    private void reloadContent() {
        initData();
    }

    /**
     * 显示红点提示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMsgHintEvent(ShowMsgHintEvent event) {
        // Turns hints on, shows the news hint (1) now, and schedules the video hint (2) for five
        // minutes later.
        showMsgHint = true;
        if (tabLayout != null) {
            showTabHint(1);
            scheduleTabHint(2, 5);
        }
    }

    private void showTabHint(int index) {
        if (showMsgHint) {
            // Hints for a hidden tab are skipped; an index other than 1 or 2 skips the check.
            switch (index) {
                case 1:
                    if (tabLayout.findViewById(R.id.tv_news).getVisibility() != View.VISIBLE) {
                        return;
                    }
                    break;
                case 2:
                    if (tabLayout.findViewById(R.id.tv_video).getVisibility() != View.VISIBLE) {
                        return;
                    }
                    break;
            }

            // nextInt(20) gives 0 to 19, so the shown count is 1 to 20, from a generator seeded
            // with the current time.
            int t = new Random(System.currentTimeMillis()).nextInt(20) + 1;
            tabLayout.showHint(index, t);
        }
    }

    private void scheduleTabHint(int index, int delay) {
        if (!showMsgHint) {
            return;
        }
        // Delay is in minutes. Only a timer still pending for the same index blocks a new one, so
        // repeated page changes do not stack timers.
        if (delayedTasks == null) {
            delayedTasks = new SparseArray<>();
        }
        Disposable task = delayedTasks.get(index);
        if (task != null && !task.isDisposed()) {
            return;
        }
        // The wait runs on the computation scheduler, and the result is delivered on the main
        // thread because showTabHint touches views.
        task = Observable.just(index)
                .delay(delay, TimeUnit.MINUTES)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        showTabHint(integer);
                    }
                });
        delayedTasks.put(index, task);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppStrategyUpdateEvent(AppStrategyUpdateEvent event) {
        // The dialog check runs even before the pager exists. Afterwards the tabs are resynced and
        // handleTabSwitch(0) is run as a refresh, with its result ignored.
        showStrategyDialogIfNeeded();
        if (tabLayout == null) {
            return;
        }
        updateTabVisibility(selectedTab);
        handleTabSwitch(0);
    }

    private boolean showStrategyDialogIfNeeded() {

        // When a_2.g() is true, a fixed suspension message is shown as a PushDialog and true tells
        // callers to stop. Otherwise PushDialog.show(this, "strategy") is called and false lets
        // callers continue.
        if (a_2.g()) {
            PushDialog.show(this, new PackageStateEvent("抱歉，因技术升级，\nAPP暂停服务", true), "strategy");
            return true;
        } else {
            PushDialog.show(this, "strategy");
            return false;
        }
    }

    public void updateTabVisibility(int index) {
        // Resyncs both tabs, the bar, and pager sliding with a_2.e() and a_2.f(); sliding stays
        // off unless both are on.
        if (tabLayout == null) {
            return;
        }
        updateVideoTabVisibility();

        updateNewsTabVisibility();

        final boolean visibility = a_2.e() || a_2.f();

        tabLayout.setVisibility(visibility ? View.VISIBLE : View.GONE);
        VdsAgent.onSetViewVisibility(tabLayout, visibility ? View.VISIBLE : View.GONE);

        viewPager.setSlide(a_2.f() && a_2.e());
    }

    private void updateVideoTabVisibility() {
        View videoTab = tabLayout.findViewById(R.id.tv_video);

        // A view changes only when its state differs. Hiding the tab also hides its hint view so
        // no badge is left without its tab, and showing the tab leaves the badge as it is.
        if (a_2.e()) {
            if (videoTab.getVisibility() != View.VISIBLE) {
                videoTab.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(videoTab, View.VISIBLE);
            }
        } else {
            if (videoTab.getVisibility() == View.VISIBLE) {
                videoTab.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(videoTab, View.GONE);
                View msgHint = tabLayout.findViewById(R.id.tv_video_msg_hint);
                msgHint.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(msgHint, View.GONE);
            }
        }
    }

    private void updateNewsTabVisibility() {
        View newsTab = tabLayout.findViewById(R.id.tv_news);

        // Same rule as the video tab, driven by a_2.f() for the news tab and its hint.
        if (a_2.f()) {
            if (newsTab.getVisibility() != View.VISIBLE) {
                newsTab.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(newsTab, View.VISIBLE);
            }
        } else {
            if (newsTab.getVisibility() == View.VISIBLE) {
                newsTab.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(newsTab, View.GONE);
                View msgHint = tabLayout.findViewById(R.id.tv_news_msg_hint);
                msgHint.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(msgHint, View.GONE);
            }
        }
    }

    /**
     * Reads the outer fragments list, so the list must be filled before setAdapter, and getCount
     * follows its size.
     */
    public class MainPagerAdapter extends FragmentPagerAdapter {

        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
