/*
 * Drives the home screen: a two-column grid of function tiles, a junk-cleaning banner whose colour
 * and text follow the last clean time, a gift-box entry, a permission-entry icon, and the dialogs
 * and toasts that guide the user through system permissions. createPresenters builds the
 * presenters, initViews creates the grid adapter over the shared functionBeans list, and initData
 * then fills that list and calls setSwitchOn, which rewrites tiles at fixed positions 0 to 3 from
 * stored timestamps and sizes. Presenter callbacks and EventBus subscribers feed the same views,
 * while onResume and setUserVisibleHint re-run the refresh and report analytics. Public static
 * flags such as fromSpeedFlow, fromCleanFlow and canShowRetainPopup hold state across fragments
 * and dialog callbacks.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog;
import android.support.v7.recyclerview.extensions.ListAdapter.fx.e;
import android.support.v7.recyclerview.extensions.ListAdapter.iw.c;
import android.support.v7.recyclerview.extensions.ListAdapter.iz.f;
import android.support.v7.recyclerview.extensions.ListAdapter.ja.d;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvono.util.AppFileItem;
import com.lorvono.util.ByteFormatUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zentetec.common.AppContext;
import com.zentetec.common.utils.thread.ThreadPool;
import com.zentetec.statistics.StatisticsAgent;
import com.test.rommatch.util.PermissionUtil;
import com.torrafen.elf.R;
import com.torrafen.elf.base.BaseMvpActivity;
import com.torrafen.elf.base.BaseMvpFragment;
import com.torrafen.elf.base.BasePresenter;
import com.torrafen.elf.bean.FunctionBean;
import com.torrafen.elf.bean.event.CodeEvent;
import com.torrafen.elf.bean.event.FirstFunFinishEvent;
import com.torrafen.elf.bean.event.IsAcceptWritePermission;
import com.torrafen.elf.bean.event.IsAppBackEvent;
import com.torrafen.elf.bean.event.ShowInitEvent;
import com.torrafen.elf.bean.event.ShowPermissionGuideEvent;
import com.torrafen.elf.mvp.contract.ErrorView;
import com.torrafen.elf.mvp.contract.FileListContract;
import com.torrafen.elf.mvp.contract.IAdProviderContract;
import com.torrafen.elf.mvp.contract.SwitchContract;
import com.torrafen.elf.mvp.contract.ToggleContract;
import com.torrafen.elf.mvp.presenter.AdPresenterManager;
import com.torrafen.elf.mvp.presenter.AdProviderPresenter;
import com.torrafen.elf.mvp.presenter.BrowserEntryPresenter;
import com.torrafen.elf.mvp.presenter.FloatMenuPresenter;
import com.torrafen.elf.mvp.presenter.FullscreenAdProviderPresenter;
import com.torrafen.elf.mvp.presenter.JunkScanPresenter;
import com.torrafen.elf.mvp.presenter.SwitchPresenter;
import com.torrafen.elf.mvp.presenter.TemperaturePresenter;
import com.torrafen.elf.mvp.view.activity.AppManagerActivity;
import com.torrafen.elf.mvp.view.activity.FloatPermissionDialogActivity;
import com.torrafen.elf.mvp.view.activity.PermissionGuideActivity;
import com.torrafen.elf.mvp.view.activity.WallpaperGuideDialogActivity;
import com.torrafen.elf.mvp.view.activity.WallpaperPreviewActivity;
import com.torrafen.elf.mvp.view.adapter.MainFunctionAdapter;
import com.torrafen.elf.mvp.view.floatmenu.FloatBallManager;
import com.torrafen.elf.mvp.view.floatmenu.FloatMenuManager;
import com.torrafen.elf.receiver.HomeWatcherReceiver;
import com.torrafen.elf.utils.DateUtils2;
import com.torrafen.elf.utils.GridSpacingDecoration;
import com.torrafen.elf.utils.MemoryUtil;
import com.torrafen.elf.utils.PermissionUtils;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for five presenter contracts; presenters call back into setSwitchOn,
 * setSwitchPair, setLocked, setChecked, showFiles and showSelectedFiles, and several of these
 * write to ButterKnife-bound views without a null check, so they expect the view to be bound when
 * they arrive.
 */
public class MainPageFragment extends BaseMvpFragment implements IAdProviderContract.View2, SwitchContract.View2,
        ToggleContract.View2, ErrorView, FileListContract.View2 {
    /**
     * Kept so showPermissionGuideDialog and onResume can ask whether the guide dialog is still on
     * screen, avoiding a second copy and skipping permission checks while it is up.
     */
    private PermissionGuideDialog permissionGuideDialog;
    /**
     * Holds the most recently started banner colour animator from setBackgroundStyle so
     * onDestroyView can cancel it before the views go away.
     */
    private ObjectAnimator bgAnimator;

    /**
     * Supplies the bottom-of-page ad layout resource through the ad contract.
     */
    @Override
    public int getAdType() {
        return R.layout.ad_layout_page_bottom;
    }

    @Override
    public ViewGroup getAdContainer() {
        return null;
    }

    @Override
    public void hideAd() {

    }

    @Override
    public void setAdState(boolean adStart, boolean hasAd) {

    }

    private AdProviderPresenter adPresenter;
    /**
     * Despite its field name this is a TemperaturePresenter; setSwitchOn reads loadTemperature
     * from it for the cooling tile.
     */
    private TemperaturePresenter permissionPresenter;
    /**
     * Controls the gift box: isEnabled decides its visibility, openBrowser runs on its click, and
     * onDestroyView unregisters it.
     */
    private BrowserEntryPresenter junkPresenter;
    /**
     * Its isActive result gates every show or hide call on the floating ball in this class.
     */
    private SwitchPresenter floatPresenter;
    /**
     * Supplies the tile list, the name of the top activity, the timer started in initViews and the
     * float check run on each visibility change.
     */
    private FloatMenuPresenter functionPresenter;
    /**
     * Tile list handed to the adapter constructor in initViews; initData clears and refills this
     * same object rather than replacing it. The click listener and setSwitchOn read tiles by
     * position from it.
     */
    private List<FunctionBean> functionBeans = new ArrayList<>();
    private MainFunctionAdapter functionAdapter;

    private boolean needRefreshOnInit = true;
    /**
     * Runnable that cancelRefreshTask removes from ThreadPool when the page is hidden or its view
     * is destroyed; it starts as a reference to the empty noop method.
     */
    private Runnable refreshTask = MainPageFragment::noop;
    /**
     * Starts at -1, which neither style branch uses, so the first setBackgroundStyle call with 1
     * or 2 is never skipped by the equality check.
     */
    private int currentBgStyle = -1;
    /**
     * True only after style 2 was applied; while set, setBackgroundStyle and initViews hide the
     * gift box regardless of junkPresenter.isEnabled().
     */
    private boolean isBigBanner;
    private boolean junkClickPending = false;
    private JunkScanPresenter accelerationPresenter;
    /**
     * Written by every navigation path in this class; when fromCleanFlow is true at the moment the
     * page becomes visible, setUserVisibleHint plays the finish-clean animation.
     */
    public static boolean fromSpeedFlow;
    public static boolean fromCleanFlow;
    /**
     * Both flags must be true before onResume opens a retain dialog. Any button in either
     * permission dialog clears canShowRetainPopup, and because it is static it stays cleared for
     * the rest of the process, across new instances of this fragment.
     */
    public static boolean canShowRetainPopup = true;
    public static boolean canShowPopupNow = true;
    private FullscreenAdProviderPresenter fullscreenAdPresenter;
    /**
     * Set in the speed-flow branch of initViews so the next onResume reports the junk banner state
     * once, after which it is cleared.
     */
    private boolean returnedFromSettings = false;
    /**
     * Set just before leaving for the app manager or the storage settings; onResume sees either
     * one, clears both, re-reports the tile states and refreshes the tiles.
     */
    private boolean returnedFromAppManager;
    /**
     * Mirror the red or normal state last chosen for the memory, cooling and junk entries, so
     * click and visibility analytics can report cleanable or finishcleaning without recomputing
     * anything.
     */
    private boolean memoryNeedClean;
    private boolean coolingNeedClean;
    private boolean junkNeedClean;
    /**
     * Set by every tile click, including ids the switch ignores; the next time the page becomes
     * visible it is cleared and one fullscreen ad load is requested.
     */
    private boolean shouldShowAdOnReturn = false;
    private boolean returnedFromStorageSettings;
    /**
     * Analytics label for where the permission flow began: showPermissionGuideDialog sets
     * PermitPopup, showAfterPermissionDialog sets permissionRetainPage, and the permissionGot
     * events send whichever value is current.
     */
    private String permissionEntrance;
    private IfOpenPermissionDialog ifOpenPermissionDialog;
    private AfterPermissionCheckDialogFragment afterPermissionDialog;
    /**
     * Becomes true once the guide dialog has been shown and is not reset in this class, so from
     * then on every onResume re-checks permission states and may offer a retain dialog.
     */
    private boolean guideShown;
    /**
     * Set by a junk-banner click; the clean branch of setSwitchPair sends no finishcleaning show
     * event while it is true and then resets it.
     */
    private boolean junkClicked;
    private boolean hasJunk;
    /**
     * The video and garbage scans report separately; each size is a running sum of file sizes and
     * each loaded flag records that its side has reported, so notifyCacheLoaded can wait for both.
     */
    private double videoCacheSize;
    private boolean videoCacheLoaded;
    private double garbageSize;
    private boolean garbageLoaded;

    @Override
    public int[] getKey() {
        return new int[]{
                85,
                0,
                36,
                0,
                22,
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_page;
    }

    /**
     * Expects initViews to have run, since it dereferences functionAdapter, which initViews
     * creates. A null or empty list from getFunctions leaves functionBeans empty, and setSwitchOn
     * then returns at once because it needs at least four tiles.
     */
    @Override
    protected void initData() {
        List<FunctionBean> list = functionPresenter.getFunctions();
        functionBeans.clear();
        if (list != null && list.size() != 0) {
            functionBeans.addAll(list);
        }
        // The adapter receives the list from getFunctionsFor(hasJunk), while clicks and
        // setSwitchOn index functionBeans, so the two lists need the same order for a tap to open
        // the tile that was drawn.
        functionAdapter.setFunctions(functionPresenter.getFunctionsFor(hasJunk));
        // Passing true makes this first refresh also send the homePageShow event for each tile
        // state.
        setSwitchOn(true);
        refreshAccelerationState();
    }

    private void refreshAccelerationState() {
        // Without storage permission no video scan is requested here, and notifyCacheLoaded keeps
        // waiting until both scan callbacks have arrived.
        if (PermissionUtils.hasStoragePermission(getActivity())) {
            accelerationPresenter.scanVideos();
        }
    }

    @Override
    protected void createPresenters(List<BasePresenter> presenters) {
        // Each presenter is stored in a field, which the rest of the class calls, and added to the
        // list supplied by the base class.
        this.functionPresenter = new FloatMenuPresenter(getActivity());
        presenters.add(functionPresenter);

        // The two ad presenters come from AdPresenterManager instead of being constructed here,
        // the fullscreen one looked up with the key home.
        this.adPresenter = AdPresenterManager.getInstance().getHomeBottomPresenter();
        presenters.add(adPresenter);

        junkPresenter = new BrowserEntryPresenter(getContext());
        presenters.add(junkPresenter);

        floatPresenter = new SwitchPresenter(getContext());
        presenters.add(floatPresenter);

        permissionPresenter = new TemperaturePresenter(getActivity());
        accelerationPresenter = new JunkScanPresenter(getActivity());
        presenters.add(accelerationPresenter);
        presenters.add(permissionPresenter);
        fullscreenAdPresenter = AdPresenterManager.getAppHomeFullscreenPresenter("home");
        presenters.add(fullscreenAdPresenter);
    }

    private View rootView;

    @Override
    protected void initViews(View view) {
        // When c.e() is true the page immediately opens the acceleration fragment over itself,
        // marks the speed flow, and sets returnedFromSettings so the next onResume reports the
        // junk banner state.
        boolean speedFlow = c.e();
        if (speedFlow) {
            openFragment(PhoneAccelerationFragment.newInstance());
            fromSpeedFlow = true;
            fromCleanFlow = false;

            returnedFromSettings = true;

        } else {
            // Only when d.b(...) is false and auto-start is not granted does it try the wallpaper
            // or floating-window dialog; the boolean result is ignored here, unlike in
            // onFirstFunFinishEvent.
            if (!d.b(getContext()) && !PermissionUtils.isAutoStartGranted(getContext())) {
                tryOpenWallpaperOrFloatDialog();
            }
        }
        rootView = view;
        // One-shot layout listener: it logs the top bar height added to the value from g.d, and
        // the value from g.b with the manufacturer, then removes itself so later layout passes do
        // not log again.
        this.rlTop.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                float height = rlTop.getHeight() + com.gyf.immersionbar.g.d(getActivity());

                AppLog.d("llContainer rlTop", String.valueOf(height) + " ImmersionBar : "
                        + com.gyf.immersionbar.g.d(getActivity()));
                int b = com.gyf.immersionbar.g.b(getActivity());
                AppLog.d("navigationbar", String.valueOf(b) + Build.MANUFACTURER);
                rlTop.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // Two equal columns; GridSpacingDecoration adds the gaps between tiles.
        recyclerFunction.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        functionAdapter = new MainFunctionAdapter(getActivity(), functionBeans);
        recyclerFunction.addItemDecoration(new GridSpacingDecoration());
        recyclerFunction.setAdapter(functionAdapter);
        // isBigBanner is still false on this first pass, so the gift box starts visible exactly
        // when junkPresenter.isEnabled() is true.
        setChecked(!isBigBanner && junkPresenter.isEnabled());
        // The app lock, app manage and memory analysis entries have no cleanable state, so they
        // are always reported as finishcleaning.
        StatisticsAgent.onEvent("homePageShow", new String[]{"functionItem", "appLock", "functionStatus", "finishcleaning"});
        StatisticsAgent.onEvent("homePageShow", new String[]{"functionItem", "appManage", "functionStatus", "finishcleaning"});
        StatisticsAgent.onEvent("homePageShow", new String[]{"functionItem", "memoryAnalysis", "functionStatus", "finishcleaning"});

        // Runs the timer, queues the background permission report, runs the float check and shows
        // the permission list, then calls detachPresenters, which here decides whether the
        // permission-entry icon is visible.
        functionPresenter.startTimer();
        reportPermissionStatistics();
        functionPresenter.shouldShowFloat();
        PermissionUtil.showPermissionList(getActivity());

        detachPresenters();

    }

    /**
     * Runs on ThreadPool, off the main thread. For each of the two stored dates read from c.C()
     * and c.D(), if the date exists and the matching permission check passes, it sends
     * permissionTurnOffLater with the whole days since that date; a date three days back gives the
     * value day3. The f.h() branch uses yes or no grant checks, while the f.i() branch compares
     * integer states with 0. A date that fails to parse is printed and that one event is skipped.
     */
    private void reportPermissionStatistics() {
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (f.h()) {
                    String lastBackgroundTime = c.C();
                    String lastLockScreenTime = c.D();
                    boolean backgroundGranted = PermissionUtils.isBackgroundGranted(getActivity());
                    boolean lockScreenGranted = PermissionUtils.isLockScreenGranted(getActivity());
                    if (!TextUtils.isEmpty(lastBackgroundTime) && backgroundGranted) {
                        try {
                            Date now = DateUtils2.parseNow("yyyy-MM-dd");
                            int intervalForLast = DateUtils2.daysBetween(DateUtils2.parseDate(lastBackgroundTime, "yyyy-MM-dd"), now);
                            StatisticsAgent.onEvent("permissionTurnOffLater", new String[]{"phoneBrand", Build.MANUFACTURER.toLowerCase(),
                                    "permissionItem", "后台弹出", "openAppafterPermit", "day" + intervalForLast});
                            AppLog.d("checkPermissionGio", "后台弹出day" + intervalForLast);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                    if (!TextUtils.isEmpty(lastLockScreenTime) && lockScreenGranted) {
                        try {
                            Date now = DateUtils2.parseNow("yyyy-MM-dd");
                            int intervalForLast = DateUtils2.daysBetween(DateUtils2.parseDate(lastLockScreenTime, "yyyy-MM-dd"), now);
                            StatisticsAgent.onEvent("permissionTurnOffLater", new String[]{"phoneBrand", Build.MANUFACTURER.toLowerCase(),
                                    "permissionItem", "lock_screen", "openAppafterPermit", "day" + intervalForLast});
                            AppLog.d("checkPermissionGio", "lock_screenday" + intervalForLast);

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (f.i()) {
                    String lastBackgroundTime = c.C();
                    String lastLockScreenTime = c.D();
                    int lockScreenState = PermissionUtils.getLockScreenState(getActivity());
                    int backgroundState = PermissionUtils.getBackgroundState(getActivity());
                    if (!TextUtils.isEmpty(lastBackgroundTime) && backgroundState == 0) {
                        try {
                            Date now = DateUtils2.parseNow("yyyy-MM-dd");
                            int intervalForLast = DateUtils2.daysBetween(DateUtils2.parseDate(lastBackgroundTime, "yyyy-MM-dd"), now);
                            StatisticsAgent.onEvent("permissionTurnOffLater", new String[]{"phoneBrand", Build.MANUFACTURER.toLowerCase(),
                                    "permissionItem", "后台弹出", "openAppafterPermit", "day" + intervalForLast});
                            AppLog.d("checkPermissionGio", "后台弹出day" + intervalForLast);

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    if (!TextUtils.isEmpty(lastLockScreenTime) && lockScreenState == 0) {
                        try {
                            Date now = DateUtils2.parseNow("yyyy-MM-dd");
                            int intervalForLast = DateUtils2.daysBetween(DateUtils2.parseDate(lastLockScreenTime, "yyyy-MM-dd"), now);
                            StatisticsAgent.onEvent("permissionTurnOffLater", new String[]{"phoneBrand", Build.MANUFACTURER.toLowerCase(),
                                    "permissionItem", "lock_screen", "openAppafterPermit", "day" + intervalForLast});
                            AppLog.d("checkPermissionGio", "lock_screenday" + intervalForLast);

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void initListeners(View view) {
        // Registers one item-click listener on the grid through a helper; the handler looks up
        // functionBeans by the clicked position and dispatches on the tile's function id, not on
        // its position.
        android.support.v7.recyclerview.extensions.ListAdapter.iv.c.a(recyclerFunction)
                .a(new android.support.v7.recyclerview.extensions.ListAdapter.iv.c.a_2() {
            @Override
            public void a(RecyclerView recyclerView, View v, int position, long id) throws ParseException {
                FunctionBean bean = functionBeans.get(position);
                // Set before the switch, so even a tile whose id falls to default arms the
                // fullscreen ad for the next time the page becomes visible.
                shouldShowAdOnReturn = true;
                switch (bean.getFunctionId()) {
                    case 1001:
                        // The reported status comes from c.u(), the same value setSwitchOn uses to
                        // decide whether this tile is red.
                        if (c.u()) {
                            StatisticsAgent.onEvent("homePageClick", new String[]{"functionItem", "wechatCleaning", "functionStatus", "finishcleaning"});

                        } else {
                            StatisticsAgent.onEvent("homePageClick", new String[]{"functionItem", "wechatCleaning", "functionStatus", "cleanable"});

                        }
                        openFragment(WXCleanerFragment.newInstance());
                        MainPageFragment.fromSpeedFlow = false;
                        MainPageFragment.fromCleanFlow = false;
                        break;

                    case 1002:
                        // The reported status reuses memoryNeedClean, last written by setSwitchOn
                        // or showFloat.
                        if (memoryNeedClean) {
                            StatisticsAgent.onEvent("homePageClick", new String[]{"functionItem", "myPhoneSpeeding", "functionStatus", "cleanable"});

                        } else {
                            StatisticsAgent.onEvent("homePageClick", new String[]{"functionItem", "myPhoneSpeeding", "functionStatus", "finishcleaning"});
                        }
                        // This is the only tile that leaves fromSpeedFlow set to true; every other
                        // branch clears both flow flags.
                        openFragment(PhoneAccelerationFragment.newInstance());
                        MainPageFragment.fromSpeedFlow = true;
                        MainPageFragment.fromCleanFlow = false;

                        break;
                    case 1003:
                        if (coolingNeedClean) {
                            StatisticsAgent.onEvent("homePageClick", new String[]{"functionItem", "myPhoneCoolDown", "functionStatus", "cleanable"});

                        } else {
                            StatisticsAgent.onEvent("homePageClick", new String[]{"functionItem", "myPhoneCoolDown", "functionStatus", "finishcleaning"});

                        }
                        openFragment(PhoneCoolingFragment.newInstance());
                        MainPageFragment.fromSpeedFlow = false;
                        MainPageFragment.fromCleanFlow = false;
                        break;
                    // Tile 1004 only resets the flow flags and opens nothing.
                    case 1004:
                        MainPageFragment.fromSpeedFlow = false;
                        MainPageFragment.fromCleanFlow = false;
                        break;
                    case 1005:
                        StatisticsAgent.onEvent("homePageClick", new String[]{"functionItem", "appManage", "functionStatus", "finishcleaning"});
                        // The floating ball is hidden only when it is on screen and the float
                        // presenter is active; the same guard repeats for 1006, 1007 and 1008.
                        if (FloatBallManager.getInstance().isBallVisible() && floatPresenter.isActive()) {
                            FloatBallManager.getInstance().onHidden(false);
                        }
                        // Set before startActivity so that the following onResume re-reports and
                        // refreshes the tiles.
                        returnedFromAppManager = true;
                        startActivity(new Intent(getActivity(), AppManagerActivity.class));
                        MainPageFragment.fromSpeedFlow = false;
                        MainPageFragment.fromCleanFlow = false;
                        break;
                    case 1006:
                        StatisticsAgent.onEvent("homePageClick", new String[]{"functionItem", "appLock", "functionStatus", "finishcleaning"});
                        if (FloatBallManager.getInstance().isBallVisible() && floatPresenter.isActive()) {
                            FloatBallManager.getInstance().onHidden(false);
                        }
                        openFragment(AppLockFragment.attachPresenters());
                        MainPageFragment.fromSpeedFlow = false;
                        MainPageFragment.fromCleanFlow = false;

                        break;
                    case 1007:
                        StatisticsAgent.onEvent("homePageClick", new String[]{"functionItem", "memoryAnalysis", "functionStatus", "finishcleaning"});
                        if (FloatBallManager.getInstance().isBallVisible() && floatPresenter.isActive()) {
                            FloatBallManager.getInstance().onHidden(false);
                        }
                        returnedFromStorageSettings = true;
                        // Opens the system internal storage settings screen and then shows the
                        // floating menu; returnedFromStorageSettings makes onResume refresh when
                        // the user comes back.
                        startActivity(new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS));
                        FloatMenuManager.getInstance().setMenuVisible(true);
                        MainPageFragment.fromSpeedFlow = false;
                        MainPageFragment.fromCleanFlow = false;
                        break;

                    case 1008:
                        StatisticsAgent.onEvent("homePageClick", new String[]{"functionItem", "vidCleaning", "functionStatus", "finishcleaning"});
                        openFragment(VideoCleanFragment.newInstance());
                        MainPageFragment.fromSpeedFlow = false;
                        MainPageFragment.fromCleanFlow = false;
                        if (FloatBallManager.getInstance().isBallVisible() && floatPresenter.isActive()) {
                            FloatBallManager.getInstance().onHidden(false);
                        }
                        break;

                    default:
                        break;
                }
            }
        });
    }

    @OnClick({R.id.iv_auto_permission, R.id.iv_clean, R.id.tv_clean, R.id.iv_ad_gift_box})
    public void click(View v) {
        switch (v.getId()) {
            // The permission icon opens the help page; its visibility is decided in
            // detachPresenters.
            case R.id.iv_auto_permission:
                openFragment(PermissionHelpFragment.newInstance());
                StatisticsAgent.onEvent("pmsionEtrClick");
                break;
            case R.id.iv_clean:
            case R.id.tv_clean:
                // Marks the click so setSwitchPair suppresses one finishcleaning show event, stops
                // and hides the finger-guide animation, then opens the cleaning fragment.
                junkClicked = true;
                if (junkNeedClean) {
                    StatisticsAgent.onEvent("homePageClick", new String[]{"functionItem",
                            "junkCleaning", "functionStatus", "cleanable"});
                } else {
                    StatisticsAgent.onEvent("homePageClick", new String[]{"functionItem",
                            "junkCleaning", "functionStatus", "finishcleaning"});

                }
                StatisticsAgent.onEvent("fingerGuideClick");
                lottieGuide.cancelAnimation();
                lottieGuide.setVisibility(View.GONE);
                openFragment(GarbageCleaningFragment.attachPresenters());
                MainPageFragment.fromSpeedFlow = false;
                MainPageFragment.fromCleanFlow = false;
                junkClickPending = true;
                break;
            case R.id.iv_ad_gift_box:
                // The gift box opens the browser through junkPresenter and is reported as
                // h5adiconclick.
                junkPresenter.openBrowser();
                StatisticsAgent.onEvent("h5adiconclick");
                MainPageFragment.fromSpeedFlow = false;
                MainPageFragment.fromCleanFlow = false;
                break;
        }


    }

    /**
     * Only an activity that extends BaseMvpActivity can host the new fragment; under any other
     * activity, or when getActivity() is null, the call does nothing.
     */
    public void openFragment(BaseMvpFragment fragment) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseMvpActivity) {
            ((BaseMvpActivity) activity).showFragment(this, fragment);
        }
    }

    /**
     * A repeated style returns at once, so setSwitchPair can call this on every refresh without
     * restarting the animation. Style 1 runs 1000 ms from 0xFF0D86FF, the colour setSwitchPair
     * sets for the clean state, to 0xFFF99A10, the yellow-state button text colour; style 2 runs
     * 2000 ms through both to 0xFFFF5959, the red-state text colour, and sets isBigBanner.
     */
    public void setBackgroundStyle(int style) {
        if (currentBgStyle == style) return;
        currentBgStyle = style;
        isBigBanner = false;
        if (style == 1) {
            bgAnimator = ObjectAnimator.ofInt(rlContainer, "backgroundColor", 0xFF0D86FF, 0xFFF99A10);
            bgAnimator.setDuration(1000);
        } else if (style == 2) {
            bgAnimator = ObjectAnimator.ofInt(rlContainer, "backgroundColor", 0xFF0D86FF, 0xFFF99A10, 0xFFFF5959);
            bgAnimator.setDuration(2000);
            isBigBanner = true;
        }
        // ArgbEvaluator blends each colour channel separately; interpolating the packed integers
        // directly would pass through unrelated colours.
        bgAnimator.setEvaluator(new ArgbEvaluator());
        bgAnimator.start();
        // Re-evaluates the gift box last, so style 2 hides it and style 1 leaves it to
        // junkPresenter.isEnabled().
        setChecked(!isBigBanner && junkPresenter.isEnabled());
    }

    /**
     * Swaps the bin icon for the finish-clean animation, plays it once and, in the end callback,
     * hides it and shows the bin image again. setUserVisibleHint calls this when the page becomes
     * visible with fromCleanFlow set.
     */
    public void attachPresenters() {
        ivClean.setVisibility(View.INVISIBLE);
        lottieFinishClean.setVisibility(View.VISIBLE);
        lottieFinishClean.playAnimation();
        lottieFinishClean.loop(false);
        lottieFinishClean.addAnimatorListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                lottieFinishClean.setVisibility(View.INVISIBLE);
                ivClean.setVisibility(View.VISIBLE);
                ivClean.setImageResource(R.drawable.bin);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * Picks the banner state. Off, no stored date, or a date other than today all give the red
     * state with style 2. Today's date with the last clean under 20 minutes (1,200,000 ms) ago
     * gives the blue clean state; today but older gives the yellow state with style 1. Example: a
     * clean 5 minutes ago is 300,000 ms, under the limit, so blue; 25 minutes ago is 1,500,000 ms,
     * so yellow. fromjunkClean only decides whether the homePageShow event is sent.
     */
    @Override
    public void setSwitchPair(boolean on, boolean fromjunkClean) {
        if (on) {
            String junkCleanedDate = c.p();
            // The comparison is by "yyyy-MM-dd" text, so the stored value only matches today when
            // it was written with the same pattern.
            String nowDate = DateUtils2.formatNow("yyyy-MM-dd");
            if (TextUtils.isEmpty(junkCleanedDate)) {
                tvCleanDesc.setText("手机存在大量垃圾，建议立即清理");
                setBackgroundStyle(2);

                ivClean.setImageResource(R.drawable.iv_need_clean);
                tvClean.setBackgroundResource(R.drawable.bt_clear_red);
                tvClean.setTextColor(Color.parseColor("#FF5959"));
                junkNeedClean = true;
                if (fromjunkClean) {
                    StatisticsAgent.onEvent("homePageShow", new String[]{"functionItem", "junkCleaning", "functionStatus", "cleanable"});

                    AppLog.i("VALUE_JUNKCLEANING", "changeBannerColorStrategy   -->needCleanJunk");
                }
            } else if (junkCleanedDate.equals(nowDate)) {
                long lastCleanTime = c.k();
                if (System.currentTimeMillis() - lastCleanTime < 20 * 60 * 1000) {
                    // The clean state sets the colour directly instead of through
                    // setBackgroundStyle, so currentBgStyle keeps its previous value, and the gift
                    // box is set here from junkPresenter.isEnabled() alone.
                    rlContainer.setBackgroundColor(Color.parseColor("#0D86FF"));
                    tvCleanDesc.setText("手机很干净");

                    ivClean.setImageResource(R.drawable.bin);
                    tvClean.setBackgroundResource(R.drawable.bt_clear_blue);
                    tvClean.setTextColor(Color.parseColor("#0D86FF"));
                    setChecked(junkPresenter.isEnabled());
                    junkNeedClean = false;
                    // The event is sent only when reporting is on and the banner was not just
                    // clicked; otherwise nothing is sent and a pending junkClicked is cleared, so
                    // the next refresh reports again.
                    if (!junkClicked && fromjunkClean) {
                        StatisticsAgent.onEvent("homePageShow", new String[]{"functionItem", "junkCleaning", "functionStatus", "finishcleaning"});
                        AppLog.i("VALUE_JUNKCLEANING", "changeBannerColorStrategy   -->!junkCleanClick && needStatic");
                    } else {
                        if (junkClicked) {
                            junkClicked = false;
                        }
                    }
                } else {
                    tvCleanDesc.setText("清理手机垃圾，提升运行速度");

                    ivClean.setImageResource(R.drawable.iv_need_clean);
                    tvClean.setBackgroundResource(R.drawable.bt_clear_yellow);
                    tvClean.setTextColor(Color.parseColor("#F99A10"));
                    setBackgroundStyle(1);
                    junkNeedClean = true;
                    if (fromjunkClean) {
                        StatisticsAgent.onEvent("homePageShow", new String[]{"functionItem", "junkCleaning", "functionStatus", "cleanable"});
                        AppLog.i("VALUE_JUNKCLEANING", "changeBannerColorStrategy   -->needStatic2");

                    }
                }

            } else {
                tvCleanDesc.setText("手机存在大量垃圾，建议立即清理");

                ivClean.setImageResource(R.drawable.iv_need_clean);
                tvClean.setBackgroundResource(R.drawable.bt_clear_red);
                tvClean.setTextColor(Color.parseColor("#FF5959"));
                setBackgroundStyle(2);
                junkNeedClean = true;
                if (fromjunkClean) {
                    StatisticsAgent.onEvent("homePageShow", new String[]{"functionItem", "junkCleaning", "functionStatus", "cleanable"});
                    AppLog.i("VALUE_JUNKCLEANING", "changeBannerColorStrategy   -->needStatic3");

                }
            }
        } else {
            tvCleanDesc.setText("手机存在大量垃圾，建议立即清理");
            ivClean.setImageResource(R.drawable.iv_need_clean);
            tvClean.setBackgroundResource(R.drawable.bt_clear_red);
            tvClean.setTextColor(Color.parseColor("#F99A10"));
            setBackgroundStyle(2);

            junkNeedClean = true;
            if (fromjunkClean) {
                StatisticsAgent.onEvent("homePageShow", new String[]{"functionItem", "junkCleaning", "functionStatus", "cleanable"});
                AppLog.i("VALUE_JUNKCLEANING", "changeBannerColorStrategy   -->needStatic4");
            }
        }
    }

    @Override
    public void setSwitchOn(boolean fromSuperPower) {
        // Needs at least four tiles because it reads positions 0, 1, 2 and 3 directly; with fewer
        // it returns before touching anything. Position 0 is updated only when it holds id 1002,
        // position 1 only for 1001, position 2 only for 1003, and position 3 whatever its id.
        // fromSuperPower decides whether most homePageShow events are sent; the cleanable video
        // events are sent either way.
        if (functionBeans.size() < 4) {
            return;

        }


        long accelerationTime = c.r();
        long currentTimeMillis = System.currentTimeMillis();
        // A stored value of 0, or one more than 20 minutes (1,200,000 ms) older than now, puts the
        // memory tile in its red state.
        if (currentTimeMillis - accelerationTime > 1000 * 60 * 20 || accelerationTime == 0) {
            if (functionAdapter == null) {

            } else {
                FunctionBean bean = functionBeans.get(0);

                if (1002 == bean.getFunctionId()) {
                    long availableMemory = MemoryUtil.getAvailableMemory();
                    long totalMemory = MemoryUtil.getTotalMemory();

                    // Memory use is (total - available) / total as a percentage, rounded by
                    // NumberFormat with no fraction digits; for example 3,000 used of 4,000 gives
                    // 75. The value never exceeds 100, so no grouping separator appears before
                    // parseInt reads it.
                    NumberFormat nf = NumberFormat.getInstance();
                    nf.setMaximumFractionDigits(0);
                    String format = nf.format(((float) (totalMemory - availableMemory) / (float) totalMemory) * 100f);
                    int percent = Integer.parseInt(format);
                    bean.setDesc("内存占用" + percent + "%，点击加速");
                    bean.setIfRed(true);
                    bean.setIcon(R.drawable.icon_phone_acceleration_red);
                    memoryNeedClean = true;
                    if (fromSuperPower) {
                        StatisticsAgent.onEvent("homePageShow", new String[]{"functionItem", "myPhoneSpeeding", "functionStatus", "cleanable"});
                    }
                }
            }
        } else {
            if (functionAdapter == null) {

            } else {
                FunctionBean bean = functionBeans.get(0);

                if (1002 == bean.getFunctionId()) {
                    bean.setDesc("已优化内存");
                    bean.setIfRed(false);
                    bean.setIcon(R.drawable.icon_phone_acceleration);
                    memoryNeedClean = false;
                    if (fromSuperPower) {
                        StatisticsAgent.onEvent("homePageShow", new String[]{"functionItem", "myPhoneSpeeding", "functionStatus", "finishcleaning"});
                    }
                }
            }
        }

        String[] temperature = permissionPresenter.loadTemperature();
        String s = temperature[0];
        // An empty first temperature entry falls back to "28"; any other text has to be a whole
        // number or parseInt throws.
        String degree = TextUtils.isEmpty(s) ? "28" : s;
        int temp = Integer.parseInt(degree);
        // Same 20-minute rule as the memory tile, applied to the value from c.s(), decides whether
        // the cooling tile at position 2 is red.
        if (System.currentTimeMillis() - c.s() > 1000 * 60 * 20 || c.s() == 0) {
            if (functionAdapter == null) {

            } else {
                FunctionBean bean = functionBeans.get(2);
                if (1003 == bean.getFunctionId()) {
                    bean.setDesc("温度过高，点击降温");
                    bean.setIfRed(true);
                    bean.setIcon(R.drawable.icon_phone_cooling_red);
                    coolingNeedClean = true;
                    if (fromSuperPower) {
                        StatisticsAgent.onEvent("homePageShow", new String[]{"functionItem", "myPhoneCoolDown", "functionStatus", "cleanable"});
                    }
                }
            }
        } else {
            if (functionAdapter == null) {

            } else {
                FunctionBean bean = functionBeans.get(2);
                if (1003 == bean.getFunctionId()) {
                    bean.setDesc("缓解手机发热");
                    bean.setIfRed(false);
                    bean.setIcon(R.drawable.icon_phone_cooling);
                    coolingNeedClean = false;
                    if (fromSuperPower) {
                        StatisticsAgent.onEvent("homePageShow", new String[]{"functionItem", "myPhoneCoolDown", "functionStatus", "finishcleaning"});
                    }
                }
            }
        }


        // The 1001 tile at position 1 is red whenever c.u() is false; only its colour and icon
        // change, its description is left as it was.
        if (!c.u()) {
            if (functionAdapter == null) {

            } else {
                FunctionBean bean = functionBeans.get(1);

                if (1001 == bean.getFunctionId()) {
                    bean.setIfRed(true);
                    bean.setIcon(R.drawable.home_icon_wechat_red);
                    if (fromSuperPower) {
                        StatisticsAgent.onEvent("homePageShow", new String[]{"functionItem", "wechatCleaning", "functionStatus", "cleanable"});
                    }
                }
            }
        } else {
            if (functionAdapter == null) {

            } else {
                FunctionBean bean = functionBeans.get(1);
                if (1001 == bean.getFunctionId()) {
                    bean.setIfRed(false);
                    bean.setIcon(R.drawable.icon_wx_clean);
                    if (fromSuperPower) {
                        StatisticsAgent.onEvent("homePageShow", new String[]{"functionItem", "wechatCleaning", "functionStatus", "finishcleaning"});
                    }
                }
            }
        }


        // Position 3 is read without checking its id. c.G() of -1 gives a red tile with the
        // generic text; up to 10 MiB (10,485,760 bytes) gives the normal tile; above that the red
        // tile shows the size, for example 15 MiB formatted by ByteFormatUtil. Each comparison
        // calls c.G() again rather than reusing one value.
        FunctionBean bean = functionBeans.get(3);
        if (c.G() == -1) {
            bean.setIcon(R.drawable.home_icon_shortvideo_red);
            bean.setIfRed(true);
            bean.setDesc("清理视频缓存垃圾");
            StatisticsAgent.onEvent("homePageShow", new String[]{"functionItem", "vidCleaning", "functionStatus", "cleanable"});
        } else if (c.G() <= 10 * 1024 * 1024) {
            bean.setIcon(R.drawable.home_icon_shortvideo_blue);
            bean.setIfRed(false);
            bean.setDesc("清理视频缓存垃圾");
            if (fromSuperPower) {
                StatisticsAgent.onEvent("homePageShow", new String[]{"functionItem", "vidCleaning", "functionStatus", "finishcleaning"});
            }
        } else if (c.G() > 10 * 1024 * 1024) {
            bean.setIcon(R.drawable.home_icon_shortvideo_red);
            bean.setIfRed(true);
            bean.setDesc(String.format("点击清理%s垃圾", ByteFormatUtil.formatSize(c.G())));
            StatisticsAgent.onEvent("homePageShow", new String[]{"functionItem", "vidCleaning", "functionStatus", "cleanable"});
        }


        // One full redraw after all four positions have been edited in place.
        if (functionAdapter != null) functionAdapter.notifyDataSetChanged();
    }

    @Override
    public void setLocked(boolean locked) {
        // Guarded because the presenter may report before the view is bound.
        if (ivRedDot != null) {
            if (locked) {
                ivRedDot.setVisibility(View.VISIBLE);
            } else {
                ivRedDot.setVisibility(View.GONE);
            }
        }
    }

    public void detachPresenters() {
        // On devices where any of the five f checks passes, the permission-entry icon shows when
        // d.b(...) is false or not every listed permission is granted, and each time it is shown a
        // pmsionEtrShow event is sent; on other devices it stays hidden.
        if (f.g() || f.b() || f.j() || f.i() || f.h()) {
            if (!d.b(getContext())) {
                ivAutoPermission.setVisibility(View.VISIBLE);
                StatisticsAgent.onEvent("pmsionEtrShow");
            } else if (!PermissionUtil.isAllPermissionsGranted()) {
                ivAutoPermission.setVisibility(View.VISIBLE);
                StatisticsAgent.onEvent("pmsionEtrShow");
            } else {
                ivAutoPermission.setVisibility(View.GONE);
            }
        } else {
            ivAutoPermission.setVisibility(View.GONE);
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Returns before touching views when there is no view yet. On becoming visible it hides
        // the floating menu, reports the tile states, refreshes the tiles, records homePage as the
        // current page for HomeWatcherReceiver, and replays the finish-clean animation when
        // fromCleanFlow is set; on becoming hidden it cancels the refresh task.
        if (getView() == null) return;
        if (isVisibleToUser) {
            FloatMenuManager.getInstance().setMenuVisible(false);
            StatisticsAgent.onEvent("homePageShow", new String[]{"functionItem", "appLock", "functionStatus", "finishcleaning"});
            StatisticsAgent.onEvent("homePageShow", new String[]{"functionItem", "appManage", "functionStatus", "finishcleaning"});
            StatisticsAgent.onEvent("homePageShow", new String[]{"functionItem", "memoryAnalysis", "functionStatus", "finishcleaning"});
            AppLog.i("qqqqq", "setUserVisibleHint");
            if (junkNeedClean) {
                StatisticsAgent.onEvent("homePageShow", new String[]{"functionItem",
                        "junkCleaning", "functionStatus", "cleanable"});
                AppLog.i("VALUE_JUNKCLEANING", "setUserVisibleHint   -->needCleanJunk");

            } else {
                StatisticsAgent.onEvent("homePageShow", new String[]{"functionItem",
                        "junkCleaning", "functionStatus", "finishcleaning"});
                AppLog.i("VALUE_JUNKCLEANING", "setUserVisibleHint   -->" +
                        " non needCleanJunk");

            }
            setSwitchOn(true);
            HomeWatcherReceiver.currentPage = "homePage";
            if (fromCleanFlow) {
                attachPresenters();
            }
        } else {
            cancelRefreshTask();
        }
        if (isVisibleToUser) {
            // The floating ball is shown again only if it is hidden and the float presenter is
            // active.
            if (!FloatBallManager.getInstance().isBallVisible() && floatPresenter.isActive()) {
                FloatBallManager.getInstance().onHidden(true);
            }
        }
        if (isVisibleToUser) {
            functionPresenter.shouldShowFloat();
        }

        if (isVisibleToUser) {
            detachPresenters();
        }
        if (isVisibleToUser) {

            // shouldShowAdOnReturn is cleared before the ad call, so one tile click leads to at
            // most one fullscreen ad request.
            if (fullscreenAdPresenter != null && shouldShowAdOnReturn) {
                shouldShowAdOnReturn = false;
                fullscreenAdPresenter.loadAndShow(getActivity(), null);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShowPermissionGuideEvent event) {
        // On the listed devices, when the date from c.y() is not today and c.z() is at least 2,
        // the guide dialog is requested; showPermissionGuideDialog then applies its own once-a-day
        // and two-times limits.
        if (f.h() || f.j() || f.i()) {
            String date = c.y();
            String now = DateUtils2.formatNow("yyyy-MM-dd");
            AppLog.d("getTimesOfCleanUse", String.valueOf(c.z()));
            if (!now.equals(date)) {
                if (c.z() >= 2) {
                    showPermissionGuideDialog();
                }
            }
        }
    }

    private void showPermissionGuideDialog() {
        // Skips when the dialog is already visible, when it was already shown today, or when it
        // has been shown twice.
        if (permissionGuideDialog != null && permissionGuideDialog.isVisible()) {
            return;
        }
        String guideShownTime = c.A();
        String nowTime = DateUtils2.formatNow("yyyy-MM-dd");
        int showCount = c.B();
        if (nowTime.equals(guideShownTime)) {
            return;
        }
        if (showCount >= 2) {
            return;
        }
        permissionEntrance = "PermitPopup";

        // The date and the incremented count are written before show(), so a count of 1 becomes 2
        // and blocks every later call.
        c.d(nowTime);
        c.c(showCount + 1);

        permissionGuideDialog = PermissionGuideDialog.newInstance();
        // Not cancelable, so the dialog closes only through its own buttons; guideShown then turns
        // on the permission checks in onResume.
        permissionGuideDialog.setCancelable(false);
        FragmentManager fragmentManager = getFragmentManager();
        permissionGuideDialog.show(fragmentManager, "permissionGuideDialog");
        VdsAgent.showDialogFragment(permissionGuideDialog, fragmentManager, "permissionGuideDialog");
        guideShown = true;
    }

    private boolean tryOpenWallpaperOrFloatDialog() {
        boolean foundConfig = false;

        // Only on Android Q and later. The config stored under key 138 is fetched as ik.b_2.a_2;
        // when it exists and its a() returns 1 the method returns true and opens either the
        // wallpaper preview, when b() is 0, or the forced floating-window dialog. On older
        // versions, or without that config, it opens nothing and returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            android.support.v7.recyclerview.extensions.ListAdapter.ik.b_2.a_2 config =
                    (android.support.v7.recyclerview.extensions.ListAdapter.ik.b_2.a_2)
                            android.support.v7.recyclerview.extensions.ListAdapter.fm.b_2.a()
                                    .a(138, android.support.v7.recyclerview.extensions.ListAdapter.ik.b_2.class);
            if (config != null && config.a() == 1) {
                foundConfig = true;
                if (config.b() == 0) {
                    Intent intent = new Intent(getContext(), WallpaperPreviewActivity.class);
                    // SINGLE_TOP lets a repeated call reuse a preview already on top instead of
                    // stacking a second one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("force", true);
                    startActivity(intent);
                } else {
                    FloatPermissionDialogActivity.startForced(getContext());
                }
            }
        }
        return foundConfig;
    }

    /**
     * No thread mode is given, so EventBus delivers it on the posting thread. If d.b(...) is false
     * it tries the config-driven dialog and falls back to WallpaperGuideDialogActivity when that
     * returns false; otherwise, on the listed devices and while c.N() is false, it opens the
     * permission list and then calls c.M().
     */
    @Subscribe
    public void onFirstFunFinishEvent(FirstFunFinishEvent firstFunFinishEvent) {
        if (!d.b(getContext())) {
            boolean b = tryOpenWallpaperOrFloatDialog();
            if (!b) {
                WallpaperGuideDialogActivity.start(getContext());
            }
        } else if (!c.N() &&
                (f.g() || f.j() || f.i()
                        || f.h() || f.b())) {
            PermissionUtil.startPermissionList(getActivity(), "firstBackfromRPage", "");
            c.M();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Resumes the bottom ad, hides the floating menu and shows the ball when the float
        // presenter is active, before any analytics or permission checks.
        if (adPresenter != null) {
            adPresenter.onResume();
        }
        FloatMenuManager.getInstance().setMenuVisible(false);
        if (floatPresenter.isActive()) {
            FloatBallManager.getInstance().onHidden(true);
        }
        // Returning from the app manager or storage settings re-reports every tile state and
        // refreshes the tiles, then clears both flags so this runs once per return.
        if (returnedFromStorageSettings || returnedFromAppManager) {
            returnedFromStorageSettings = false;
            returnedFromAppManager = false;
            StatisticsAgent.onEvent("homePageShow", new String[]{"functionItem", "appLock", "functionStatus", "finishcleaning"});
            StatisticsAgent.onEvent("homePageShow", new String[]{"functionItem", "appManage", "functionStatus", "finishcleaning"});
            StatisticsAgent.onEvent("homePageShow", new String[]{"functionItem", "memoryAnalysis", "functionStatus", "finishcleaning"});
            if (junkNeedClean) {
                StatisticsAgent.onEvent("homePageShow", new String[]{"functionItem",
                        "junkCleaning", "functionStatus", "cleanable"});
                AppLog.i("VALUE_JUNKCLEANING", "onResume   -->needCleanJunk");

            } else {
                StatisticsAgent.onEvent("homePageShow", new String[]{"functionItem",
                        "junkCleaning", "functionStatus", "finishcleaning"});
                AppLog.i("VALUE_JUNKCLEANING", "onResume   -->non needCleanJunk");
            }
            setSwitchOn(true);
        }
        // Reports only the junk banner state and clears the flag; no tile refresh happens on this
        // path.
        if (returnedFromSettings) {
            if (junkNeedClean) {
                StatisticsAgent.onEvent("homePageShow", new String[]{"functionItem",
                        "junkCleaning", "functionStatus", "cleanable"});
                AppLog.i("VALUE_JUNKCLEANING", "onResume   -->needCleanJunk");

            } else {
                StatisticsAgent.onEvent("homePageShow", new String[]{"functionItem",
                        "junkCleaning", "functionStatus", "finishcleaning"});
                AppLog.i("VALUE_JUNKCLEANING", "onResume   -->non needCleanJunk");

            }
            returnedFromSettings = false;
        }
        // Cancels the guide toast left by showPermissionGuideToast once this page is back in
        // front.
        if (sToast != null) {
            sToast.cancel();
        }
        if (guideShown) {
            // While the guide dialog is still visible the method returns here, which also skips
            // the float-ball check and shouldShowFloat at the end.
            if (permissionGuideDialog != null && permissionGuideDialog.isVisible()) {
                return;
            }
            AppLog.i("qqq", "onResume");
            // On f.i() devices the two integer states are compared with 1. Both 1 gives retain
            // type 999; only backgroundState 1 sends permissionGot, records today through c.f when
            // c.D() is empty, then offers type 100; only lockScreenState 1 records through c.e
            // when c.C() is empty and offers type 32; neither records both dates and offers
            // nothing. Every dialog here still needs both static flags true.
            if (f.i()) {
                int lockScreenState = PermissionUtils.getLockScreenState(getActivity());
                int backgroundState = PermissionUtils.getBackgroundState(getActivity());
                if (lockScreenState == 1 && backgroundState == 1) {
                    if (canShowRetainPopup && canShowPopupNow) {
                        showAfterPermissionDialog(999);
                        StatisticsAgent.onEvent("permissionRetainPopupShow", new String[]{"permissionItem", "background_show|lock_screen", "phoneBrand", Build.MANUFACTURER.toLowerCase()});

                    }

                } else if (backgroundState == 1) {
                    StatisticsAgent.onEvent("permissionGot", new String[]{"permissionguideEntrance", permissionEntrance, "permissionItem", "lock_screen", "phoneBrand", Build.MANUFACTURER.toLowerCase()});
                    if (TextUtils.isEmpty(c.D())) {
                        c.f(DateUtils2.formatNow("yyyy-MM-dd"));
                    }
                    if (canShowRetainPopup && canShowPopupNow) {
                        StatisticsAgent.onEvent("permissionRetainPopupShow", new String[]{"permissionItem", "后台弹出", "phoneBrand", Build.MANUFACTURER.toLowerCase()});
                        showAfterPermissionDialog(100);

                    }
                } else if (lockScreenState == 1) {
                    StatisticsAgent.onEvent("permissionGot", new String[]{"permissionguideEntrance", permissionEntrance, "permissionItem", "后台弹出", "phoneBrand", Build.MANUFACTURER.toLowerCase()});
                    if (TextUtils.isEmpty(c.C())) {
                        c.e(DateUtils2.formatNow("yyyy-MM-dd"));
                    }
                    if (canShowRetainPopup && canShowPopupNow) {
                        StatisticsAgent.onEvent("permissionRetainPopupShow", new String[]{"permissionItem", "lock_screen", "phoneBrand", Build.MANUFACTURER.toLowerCase()});
                        showAfterPermissionDialog(32);

                    }

                } else {
                    StatisticsAgent.onEvent("permissionGot", new String[]{"permissionguideEntrance", permissionEntrance, "permissionItem", "background_show|lock_screen", "phoneBrand", Build.MANUFACTURER.toLowerCase()});
                    if (TextUtils.isEmpty(c.D())) {
                        c.f(DateUtils2.formatNow("yyyy-MM-dd"));
                    }
                    if (TextUtils.isEmpty(c.C())) {
                        c.e(DateUtils2.formatNow("yyyy-MM-dd"));
                    }

                }
            } else if (f.j()) {
                // f.j() devices get the confirmation dialog instead, whose cancel button leads to
                // the type -1 retain dialog.
                if (canShowRetainPopup && canShowPopupNow) {
                    showIfOpenPermissionDialog();

                }
            } else if (f.h()) {

                // f.h() devices use granted booleans: neither granted offers 999; background
                // missing records the c.D() date and offers 100; lock screen missing records the
                // c.C() date and offers 32; both granted records both dates and offers nothing.
                boolean backgroundGranted = PermissionUtils.isBackgroundGranted(getActivity());
                boolean lockScreenGranted = PermissionUtils.isLockScreenGranted(getActivity());

                if ((!backgroundGranted) && (!lockScreenGranted)) {
                    if (canShowRetainPopup && canShowPopupNow) {
                        StatisticsAgent.onEvent("permissionRetainPopupShow", new String[]{"permissionItem", "background_show|lock_screen", "phoneBrand", Build.MANUFACTURER.toLowerCase()});
                        showAfterPermissionDialog(999);

                    }
                } else if (!backgroundGranted) {
                    StatisticsAgent.onEvent("permissionGot", new String[]{"permissionguideEntrance", permissionEntrance, "permissionItem", "lock_screen", "phoneBrand", Build.MANUFACTURER.toLowerCase()});
                    if (TextUtils.isEmpty(c.D())) {
                        c.f(DateUtils2.formatNow("yyyy-MM-dd"));
                    }

                    if (canShowRetainPopup && canShowPopupNow) {
                        StatisticsAgent.onEvent("permissionRetainPopupShow", new String[]{"permissionItem", "background_show", "phoneBrand", Build.MANUFACTURER.toLowerCase()});
                        showAfterPermissionDialog(100);

                    }

                } else if (!lockScreenGranted) {
                    StatisticsAgent.onEvent("permissionGot", new String[]{"permissionguideEntrance", permissionEntrance, "permissionItem", "background_show", "phoneBrand", Build.MANUFACTURER.toLowerCase()});
                    if (TextUtils.isEmpty(c.C())) {
                        c.e(DateUtils2.formatNow("yyyy-MM-dd"));
                    }

                    if (canShowRetainPopup && canShowPopupNow) {
                        StatisticsAgent.onEvent("permissionRetainPopupShow", new String[]{"permissionItem", "lock_screen", "phoneBrand", Build.MANUFACTURER.toLowerCase()});
                        showAfterPermissionDialog(32);
                    }
                } else {
                    StatisticsAgent.onEvent("permissionGot", new String[]{"permissionguideEntrance", permissionEntrance, "permissionItem", "background_show|lock_screen", "phoneBrand", Build.MANUFACTURER.toLowerCase()});
                    if (TextUtils.isEmpty(c.D())) {
                        c.f(DateUtils2.formatNow("yyyy-MM-dd"));
                    }
                    if (TextUtils.isEmpty(c.C())) {
                        c.e(DateUtils2.formatNow("yyyy-MM-dd"));
                    }
                }
            }

        }
        // Shows the floating ball when it is hidden and the float presenter is active, then reruns
        // the float check.
        if (!FloatBallManager.getInstance().isBallVisible() && floatPresenter.isActive()) {
            FloatBallManager.getInstance().onHidden(true);
        }
        functionPresenter.shouldShowFloat();
    }

    private void showIfOpenPermissionDialog() {
        // Shows nothing while this dialog or the retain dialog is visible, so the two never stack.
        if (ifOpenPermissionDialog != null && ifOpenPermissionDialog.isVisible()) {
            return;
        }
        if (afterPermissionDialog != null && afterPermissionDialog.isVisible()) {
            return;
        }
        StatisticsAgent.onEvent("permissionCheckPopupShow", new String[]{"permissionItem", "后台运行", "phoneBrand", Build.MANUFACTURER.toLowerCase()});
        ifOpenPermissionDialog = IfOpenPermissionDialog.markShown();
        ifOpenPermissionDialog.setCallback(new IfOpenPermissionDialog.PermissionDialogCallback() {
            @Override
            public void onCancel() {
                // Either button clears canShowRetainPopup; cancel chains straight into the retain
                // dialog with type -1, because showAfterPermissionDialog checks only its own
                // visibility, not the flag.
                canShowRetainPopup = false;
                StatisticsAgent.onEvent("permissionRetainPopupShow", new String[]{"permissionItem", "后台运行", "phoneBrand", Build.MANUFACTURER.toLowerCase()});
                showAfterPermissionDialog(-1);
                StatisticsAgent.onEvent("permissionCheckPopupClickNo", new String[]{"permissionItem", "后台运行", "phoneBrand", Build.MANUFACTURER.toLowerCase()});

            }

            @Override
            public void onConfirm() {
                canShowRetainPopup = false;
                StatisticsAgent.onEvent("permissionGot", new String[]{"permissionguideEntrance", permissionEntrance, "permissionItem", "后台运行", "phoneBrand", Build.MANUFACTURER.toLowerCase()});
                StatisticsAgent.onEvent("permissionCheckPopupClickYes", new String[]{"permissionItem", "后台运行", "phoneBrand", Build.MANUFACTURER.toLowerCase()});

            }
        });

        // Not cancelable, so the dialog can only close through a button, which is where
        // canShowRetainPopup gets cleared.
        ifOpenPermissionDialog.setCancelable(false);
        FragmentManager fragmentManager = getFragmentManager();
        ifOpenPermissionDialog.show(fragmentManager, "ifOpenPermissionDialog");
        VdsAgent.showDialogFragment(ifOpenPermissionDialog, fragmentManager, "ifOpenPermissionDialog");
    }

    private void showAfterPermissionDialog(int permissionType) {
        // Type codes match the labels in this method's own switches: -1 background_run, 100
        // background_show, 32 lock_screen, 999 both. Only one retain dialog is shown at a time.
        if (afterPermissionDialog != null && afterPermissionDialog.isVisible()) {
            return;
        }
        // Setting the entrance here makes later permissionGot events from onResume report
        // permissionRetainPage.
        permissionEntrance = "permissionRetainPage";
        afterPermissionDialog = AfterPermissionCheckDialogFragment.markShown();
        afterPermissionDialog.markShownById(permissionType);

        afterPermissionDialog.setListener(new AfterPermissionCheckDialogFragment.PermissionDialogListener() {
            @Override
            public void onCancel() {
                // Any answer clears canShowRetainPopup so onResume stops offering retain dialogs.
                canShowRetainPopup = false;
                switch (permissionType) {
                    case -1:
                        StatisticsAgent.onEvent("permissionRetainPopupClickNo", new String[]{"permissionItem", "background_run", "phoneBrand", Build.MANUFACTURER.toLowerCase()});
                        break;
                    case 100:
                        StatisticsAgent.onEvent("permissionRetainPopupClickNo", new String[]{"permissionItem", "background_show", "phoneBrand", Build.MANUFACTURER.toLowerCase()});
                        break;
                    case 32:
                        StatisticsAgent.onEvent("permissionRetainPopupClickNo", new String[]{"permissionItem", "lock_screen", "phoneBrand", Build.MANUFACTURER.toLowerCase()});

                        break;
                    case 999:
                        StatisticsAgent.onEvent("permissionRetainPopupClickNo", new String[]{"permissionItem", "background_show|lock_screen", "phoneBrand", Build.MANUFACTURER.toLowerCase()});

                        break;
                }

            }

            @Override
            public void onConfirm() {
                canShowRetainPopup = false;

                switch (permissionType) {
                    case -1:
                        StatisticsAgent.onEvent("systemAppManagerShow", new String[]{"permissionguideEntrance", "permissionRetainPage", "permissionItem", "background_run", "phoneBrand", Build.MANUFACTURER.toLowerCase()});

                        StatisticsAgent.onEvent("permissionRetainPopupClickYes", new String[]{"permissionItem", "background_run", "phoneBrand", Build.MANUFACTURER.toLowerCase()});
                        break;
                    case 100:
                        StatisticsAgent.onEvent("systemAppManagerShow", new String[]{"permissionguideEntrance", "permissionRetainPage", "permissionItem", "background_show", "phoneBrand", Build.MANUFACTURER.toLowerCase()});
                        StatisticsAgent.onEvent("permissionRetainPopupClickYes", new String[]{"permissionItem", "background_show", "phoneBrand", Build.MANUFACTURER.toLowerCase()});
                        break;
                    case 32:
                        StatisticsAgent.onEvent("systemAppManagerShow", new String[]{"permissionguideEntrance", "permissionRetainPage", "permissionItem", "lock_screen", "phoneBrand", Build.MANUFACTURER.toLowerCase()});

                        StatisticsAgent.onEvent("permissionRetainPopupClickYes", new String[]{"permissionItem", "lock_screen", "phoneBrand", Build.MANUFACTURER.toLowerCase()});

                        break;
                    case 999:
                        StatisticsAgent.onEvent("systemAppManagerShow", new String[]{"permissionguideEntrance", "permissionRetainPage", "permissionItem", "background_show|lock_screen", "phoneBrand", Build.MANUFACTURER.toLowerCase()});

                        StatisticsAgent.onEvent("permissionRetainPopupClickYes", new String[]{"permissionItem", "background_show|lock_screen", "phoneBrand", Build.MANUFACTURER.toLowerCase()});

                        break;
                }
                // Confirm opens the app settings page; on f.i() and f.h() devices a task posted
                // for 300 ms later then shows the guide toast or guide activity, while f.j() opens
                // the guide activity at once.
                if (f.i()) {
                    PermissionUtils.openAppSettings(getActivity());
                    ThreadPool.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (f.i()) {
                                showPermissionGuideToast(permissionType, "permissionRetainPage");
                            } else {
                                PermissionGuideActivity.start(getActivity(), "permissionRetainPage");
                            }
                        }
                    }, 300L);

                } else if (f.h()) {
                    PermissionUtils.openAppSettings(getActivity());
                    ThreadPool.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            PermissionGuideActivity.start(getActivity(), "permissionRetainPage");
                        }
                    }, 300L);
                } else if (f.j()) {
                    PermissionUtils.openAppSettings(getActivity());
                    PermissionGuideActivity.start(getActivity(), "permissionRetainPage");
                }

            }
        });

        // Not cancelable, for the same reason as the confirmation dialog: only a button answer
        // clears the retain flag.
        afterPermissionDialog.setCancelable(false);
        FragmentManager fragmentManager = getFragmentManager();
        afterPermissionDialog.show(fragmentManager, "afterPermissionCheckDialog");
        VdsAgent.showDialogFragment(afterPermissionDialog, fragmentManager, "afterPermissionCheckDialog");
    }

    /**
     * Static so onResume can cancel the toast that the static showPermissionGuideToast created;
     * only the newest toast is referenced.
     */
    private static Toast sToast;


    public static void showPermissionGuideToast(int permissionType, String entrance) {
        // Static and built from the application context, so it can run from the delayed task after
        // the user has gone to the settings page. Types 100 and 32 show the one-step panel with
        // different labels and the same animation; 999 shows the two-step panel; any other type,
        // such as -1, keeps the layout's inflated visibility and sends no event.
        View view = LayoutInflater.from(AppContext.getAppContext()).inflate(R.layout.permission_guide_activity, null);
        RelativeLayout rlOne = view.findViewById(R.id.rl_one_permission);
        RelativeLayout rlTwo = view.findViewById(R.id.rl_two_permission);
        LottieAnimationView lottieOne = view.findViewById(R.id.lottie_one);
        LottieAnimationView lottieTwo = view.findViewById(R.id.lottie_two);
        TextView tvPermissionName = view.findViewById(R.id.tv_permission_name);
        switch (permissionType) {
            case 100:
                rlOne.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(rlOne, View.VISIBLE);
                rlTwo.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(rlTwo, View.GONE);
                tvPermissionName.setText("后台弹出界面");
                lottieOne.setImageAssetsFolder("images_vivo");
                lottieOne.setAnimation("btn_vivo1.json");
                lottieOne.enableMergePathsForKitKatAndAbove(true);
                lottieOne.useHardwareAcceleration(true);
                lottieOne.playAnimation();
                StatisticsAgent.onEvent("guideAnimationShow", new String[]{"permissionguideEntrance", entrance, "permissionItem", "后台弹出", "phoneBrand", Build.MANUFACTURER.toLowerCase()});
                break;
            case 32:
                rlOne.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(rlOne, View.VISIBLE);
                rlTwo.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(rlTwo, View.GONE);
                tvPermissionName.setText("锁屏显示");
                lottieOne.setImageAssetsFolder("images_vivo");
                lottieOne.setAnimation("btn_vivo1.json");
                lottieOne.enableMergePathsForKitKatAndAbove(true);
                lottieOne.useHardwareAcceleration(true);
                lottieOne.playAnimation();
                StatisticsAgent.onEvent("guideAnimationShow", new String[]{"permissionguideEntrance", entrance, "permissionItem", "lock_screen", "phoneBrand", Build.MANUFACTURER.toLowerCase()});

                break;
            case 999:
                rlOne.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(rlOne, View.GONE);
                rlTwo.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(rlTwo, View.VISIBLE);
                lottieTwo.setImageAssetsFolder("images_vivo");
                lottieTwo.setAnimation("btn_vivo_2.json");
                lottieTwo.enableMergePathsForKitKatAndAbove(true);
                lottieTwo.useHardwareAcceleration(true);
                lottieTwo.playAnimation();
                StatisticsAgent.onEvent("guideAnimationShow", new String[]{"permissionguideEntrance", entrance, "permissionItem", "background_show|lock_screen", "phoneBrand", Build.MANUFACTURER.toLowerCase()});

                break;


        }
        // A custom-view toast spanning the bottom edge with LENGTH_LONG duration; the reference is
        // kept in sToast so a later onResume can cancel it.
        sToast = new Toast(AppContext.getAppContext());
        sToast.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, e.a(50f));
        sToast.setMargin(0, 0);
        sToast.setDuration(Toast.LENGTH_LONG);

        sToast.setView(view);
        Toast toast = sToast;
        toast.show();
        VdsAgent.showToast(toast);
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Stops everything that would otherwise touch views after release: the refresh task, the
        // banner animator and the guide animation, then unregisters the gift-box presenter and
        // clears the ad, all before the base class tears the view down.
        cancelRefreshTask();
        if (bgAnimator != null) bgAnimator.cancel();
        if (lottieGuide != null) lottieGuide.cancelAnimation();
        if (junkPresenter != null) {
            junkPresenter.unregister();
        }
        if (adPresenter != null) adPresenter.clearAd();
        super.onDestroyView();
    }

    private void cancelRefreshTask() {
        // Removes any pending run of refreshTask from ThreadPool; called when the page is hidden
        // and when its view is destroyed.
        ThreadPool.removeCallbacks(refreshTask);
    }

    /**
     * Empty body used as the initial value of refreshTask.
     */
    private static void noop() {
    }

    @Override
    public void setTitleState(boolean empty, String title) {

    }

    @OnClick(R.id.iv_settings)
    public void jumpToSettingsPage() {
        // The result of shouldShowFloat is passed to the settings page, so opening settings also
        // runs that check again.
        openFragment(SettingsPageFragment.newInstance(functionPresenter.shouldShowFloat()));
        MainPageFragment.fromSpeedFlow = false;
        MainPageFragment.fromCleanFlow = false;
        StatisticsAgent.onEvent("settingIconClick");

    }

    @Override
    public void setChecked(boolean checked) {
        // Null-guarded because presenters may call this before the view is bound; each time the
        // box is shown an h5adiconshow event is sent.
        if (mGiftBoxView != null) {
            int visibility = checked ? View.VISIBLE : View.GONE;
            mGiftBoxView.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(mGiftBoxView, visibility);
            if (checked) StatisticsAgent.onEvent("h5adiconshow");
        }
    }

    /**
     * Bound by ButterKnife from the layout and null before binding, which is why several callbacks
     * check them first.
     */
    @BindView(R.id.rl_container)
    ScrollView rlContainer;

    @BindView(R.id.iv_clean)
    ImageView ivClean;
    @BindView(R.id.lottie_guide)
    LottieAnimationView lottieGuide;
    @BindView(R.id.iv_auto_permission)
    ImageView ivAutoPermission;
    @BindView(R.id.recycler_function)
    RecyclerView recyclerFunction;

    @BindView(R.id.rl_top)
    RelativeLayout rlTop;

    @BindView(R.id.iv_red_dot)
    ImageView ivRedDot;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.tv_clean_desc)
    TextView tvCleanDesc;
    @BindView(R.id.tv_clean)
    TextView tvClean;
    @BindView(R.id.lottie_finish_clean)
    LottieAnimationView lottieFinishClean;
    @BindView(R.id.iv_ad_gift_box)
    View mGiftBoxView;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showInit(ShowInitEvent event) {
        // Clears needRefreshOnInit and hands the view stored by initViews to onViewEmpty.
        needRefreshOnInit = false;
        onViewEmpty(rootView);
    }

    /**
     * Sticky, so an event posted before this fragment registered is still delivered; removing it
     * after use makes it count only once. The accept flag becomes the on argument of
     * setSwitchPair, with analytics off.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void afterWritePermission(IsAcceptWritePermission event) {
        setSwitchPair(event.isAccept(), false);
        if (event != null) EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toFunction(CodeEvent event) {
        // Lets other components open one of four feature pages by code: 0 acceleration, 1 junk
        // cleaning, 2 cooling, 3 the 1001 cleaning page. Other codes are ignored, and unlike tile
        // clicks the flow flags are left unchanged.
        switch (event.code) {
            case 0:
                openFragment(PhoneAccelerationFragment.newInstance());
                break;
            case 1:
                openFragment(GarbageCleaningFragment.attachPresenters());
                break;
            case 2:
                openFragment(PhoneCoolingFragment.newInstance());
                break;
            case 3:
                openFragment(WXCleanerFragment.newInstance());
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showFloat(IsAppBackEvent event) {
        // Does nothing when the float presenter is inactive or the top activity name contains the
        // settings package. Otherwise it shows the ball and continues only when c.F() is true,
        // calling c.d(false) straight away, then turns the memory tile at position 0 red unless
        // the adapter already draws it red.
        String topActivity = functionPresenter.getTopActivity();
        if (!floatPresenter.isActive() || topActivity.contains("com.android.settings")) {
            return;
        }
        FloatBallManager.getInstance().onHidden(true);
        if (!c.F()) return;
        c.d(false);
        if (functionAdapter == null || functionAdapter.isRedAt(0)) return;
        FunctionBean bean = functionBeans.get(0);
        if (1002 == bean.getFunctionId()) {
            bean.setDesc("内存占用高");
            bean.setIfRed(true);
            bean.setIcon(R.drawable.icon_phone_acceleration_red);
            memoryNeedClean = true;
            functionAdapter.notifyItemChanged(0);
        }
        if (FloatBallManager.getInstance().isBallVisible()) {
            // The stored value is 1,200,000 + 60,000 ms, that is 21 minutes, before now, which is
            // past the 20-minute window this class uses for tile states; the ball then shows its
            // low-memory look.
            c.g(System.currentTimeMillis() - 1200000L - 60000L);
            FloatBallManager.getInstance().showLowMemoryState();
        }
    }


    public void onViewEmpty(View view) {
    }


    @Override
    public void showFiles(List<AppFileItem> list) {
        // Sums item sizes into videoCacheSize; a null or empty list counts as 0 but still marks
        // the video side as reported.
        videoCacheSize = 0;
        if (list != null && list.size() != 0) {
            for (AppFileItem item : list) {
                videoCacheSize += item.getSize();
            }
        }
        videoCacheLoaded = true;
        notifyCacheLoaded();
        AppLog.d("videoCacheCallBack: ", String.valueOf(list));
    }

    @Override
    public void showSelectedFiles(List<AppFileItem> list) {
        // Same for the selected garbage files, summed into garbageSize.
        garbageSize = 0;
        if (list != null && list.size() != 0) {
            for (AppFileItem appFileItem : list) {
                garbageSize += appFileItem.getSize();
            }
        }
        garbageLoaded = true;
        notifyCacheLoaded();
        AppLog.d("garbageCallBack: ", String.valueOf(list));
    }

    // Stores the combined size once both the video cache and the garbage scan have reported.
    private void notifyCacheLoaded() {
        // Waits until both sides have reported. The loaded flags are not cleared afterwards, so
        // every later report from either side stores a new total at once, pairing a fresh size
        // with the other side's last one. Example: 2,500,000.7 bytes of garbage plus 3,000,000 of
        // video stores 5,500,000, since the cast drops the fraction. setSwitchOn(false) then
        // refreshes the tiles while sending only the cleanable video event.
        if (!videoCacheLoaded || !garbageLoaded) {
            return;
        } else {
            c.i((long) (garbageSize + videoCacheSize));
            setSwitchOn(false);
        }
    }

    /**
     * Any event of this type reruns the permission-entry icon check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(android.support.v7.recyclerview.extensions.ListAdapter.am.b_2 event) {
        detachPresenters();
    }

    @Override
    public void setFileProgress(String filePath, double progress) {

    }
}
