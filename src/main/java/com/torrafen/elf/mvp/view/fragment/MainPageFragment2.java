/*
 * Runs a home page with four parts: a storage card, a row of feature entries that can carry
 * description hints, a three-step masked walkthrough for first runs, and a permission reminder
 * icon. The storage card shows either a count-up junk figure behind a scan animation or free and
 * total storage. initData and setUserVisibleHint choose between the walkthrough and startScan,
 * which compares stored times against a 20-minute window to pick the storage state and the hints.
 * Entry taps, GO_FUNCTION_ID arguments and EventBus events open feature pages through
 * showFragment, which queues a fullscreen ad for the next visible callback outside a guide. The
 * figures shown are drawn at random when none is stored and grow with elapsed time, and the first
 * five entries share one static highlight slot that outlives a single view.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.recyclerview.extensions.ListAdapter.fx.e;
import android.support.v7.recyclerview.extensions.ListAdapter.il.b_2;
import android.support.v7.recyclerview.extensions.ListAdapter.iw.c;
import android.support.v7.recyclerview.extensions.ListAdapter.ja.d;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvono.util.AppFileItem;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.immersionbar.ImmersionBar;
import com.zentetec.common.AppContext;
import com.zentetec.common.utils.thread.ThreadPool;
import com.zentetec.statistics.StatisticsAgent;
import com.torrafen.elf.R;
import com.torrafen.elf.base.BaseMvpActivity;
import com.torrafen.elf.base.BaseMvpFragment;
import com.torrafen.elf.base.BasePresenter;
import com.torrafen.elf.bean.event.CodeEvent;
import com.torrafen.elf.bean.event.ShowInitEvent;
import com.torrafen.elf.bean.event.IsAcceptWritePermission;
import com.torrafen.elf.bean.event.IsAppBackEvent;
import com.torrafen.elf.bean.event.ShowPermissionGuideEvent;
import com.torrafen.elf.bean.event.ValueOnlyEvent;
import com.torrafen.elf.mvp.contract.ErrorView;
import com.torrafen.elf.mvp.contract.FileListContract;
import com.torrafen.elf.mvp.contract.IAdProviderContract;
import com.torrafen.elf.mvp.contract.IFullscreenAdProviderContract;
import com.torrafen.elf.mvp.contract.SwitchContract;
import com.torrafen.elf.mvp.contract.ToggleContract;
import com.torrafen.elf.mvp.presenter.AdPresenterManager;
import com.torrafen.elf.mvp.presenter.FloatMenuPresenter;
import com.torrafen.elf.mvp.presenter.FullscreenAdProviderPresenter;
import com.torrafen.elf.mvp.presenter.SwitchPresenter;
import com.torrafen.elf.mvp.view.activity.AppManagerActivity;
import com.torrafen.elf.mvp.view.floatmenu.FloatBallManager;
import com.torrafen.elf.utils.PermissionUtils;
import com.torrafen.elf.utils.PreferenceHelper;
import com.torrafen.elf.utils.ScreenUtils;
import com.torrafen.elf.utils.StorageInfo;
import com.torrafen.elf.widget.HomeMarqueeView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class MainPageFragment2 extends BaseMvpFragment implements
        IAdProviderContract.View2,
        IFullscreenAdProviderContract.View2, SwitchContract.View2, ToggleContract.View2, ErrorView, FileListContract.View2 {

    /**
     * 存储空间
     */
    @BindView(R.id.mScanValueView)
    View mInScanValueView;
    /**
     * Container for the storage-blue state; showStorageBlueState shows it and looks up its own
     * tv_value and tv_bottom_tips children, while the scan animation path hides it.
     */
    @BindView(R.id.mValueView)
    View mInBlueView;
    @BindView(R.id.tv_value)
    TextView mScanTvValue;
    @BindView(R.id.tv_unit)
    TextView mScanTvUnit;

    /**
     * Permission reminder icon; updateAutoPermissionTip decides its visibility and
     * startRotateAnimation wobbles it while any counted permission is missing.
     */
    @BindView(R.id.iv_auto_permission)
    ImageView ivAutoPermission;
    /**
     * Tooltip next to the reminder icon, hidden again 3000 ms after updateAutoPermissionTip shows
     * it.
     */
    @BindView(R.id.iv_auto_permission_tips)
    ImageView ivAutoPermissionTips;
    /**
     * 存储扫描滚动
     */
    @BindView(R.id.lottie_storage_scan)
    LottieAnimationView lottieStorageScan;
    @BindView(R.id.lottie_storage_scroll)
    LottieAnimationView lottieStorageScroll;
    /**
     * Plays once per junk scan; its animator listener starts and stops the count-up and the
     * presenter polling, and it is also the click target for onCleanClick.
     */
    @BindView(R.id.lv_scan_line)
    LottieAnimationView lottieScanLine;
    /**
     * Filled with two inflated pages when the scan line ends, and emptied, stopped and hidden
     * again by showStorageBlueState.
     */
    @BindView(R.id.mHomeMarqueeView)
    HomeMarqueeView mHomeMarqueeView;

    /**
     * 新用户体验的动画 Views
     */
    @BindView(R.id.bg_overlay)
    View bgOverLayGuide;
    /**
     * Home deep-clean entry; the deep-clean guide step makes it INVISIBLE so the guide copy sits
     * in its place, and hideGuides and showSpeedupGuideView make it visible again.
     */
    @BindView(R.id.deep_clean)
    LinearLayout containerDeepClean;
    @BindView(R.id.iv_arrow_deep_clean)
    ImageView ivArrowGuideDeepClean;
    @BindView(R.id.iv_desc_deep_clean)
    ImageView ivDescGuideDeepClean;
    @BindView(R.id.container_deep_clean_guide)
    View containerDeepCleanGuide;
    @BindView(R.id.lottie_deep_clean_guide)
    LottieAnimationView lottieDeepCleanGuide;
    @BindView(R.id.tv_desc_deep_clean_guide)
    TextView tvDescDeepCleanGuide;
    /**
     * Home speedup entry; made INVISIBLE during the speedup guide step and restored by the
     * deep-clean step and by hideGuides.
     */
    @BindView(R.id.speedUp)
    LinearLayout containerSpeedup;
    @BindView(R.id.iv_arrow_speedup)
    ImageView ivArrowGuideSpeedup;
    @BindView(R.id.iv_desc_speedup)
    ImageView ivDescGuideSpeedup;
    @BindView(R.id.lv_speedup)
    LottieAnimationView lottieSpeedupGuide;
    @BindView(R.id.tv_desc_speedup)
    TextView tvDescSpeedupGuide;
    @BindView(R.id.container_speedup_guide)
    View containerSpeedupGuide;
    /**
     * Tap target of the junk guide step (onGuideCleanClick); its top constraint is moved under the
     * looping scroll animation once the one-shot scan animation finishes.
     */
    @BindView(R.id.iv_arrow_storage)
    ImageView ivArrowGuideStorage;
    @BindView(R.id.iv_desc_storage)
    ImageView ivDescGuideStorage;
    @BindView(R.id.lottie_storage_scan_guide)
    LottieAnimationView lottieStorageScanGuide;
    @BindView(R.id.lottie_storage_scroll_guide)
    LottieAnimationView lottieStorageScrollGuide;
    @BindView(R.id.iv_close_guide)
    ImageView ivCloseGuide;
    /**
     * Receives the scanning progress text pushed through setTitleState while the presenter polls.
     */
    @BindView(R.id.tv_bottom_tips)
    TextView mTvBottomTips;
    /**
     * Its dimensionRatio is chosen once, after the first layout pass, by the listener set up in
     * initViews.
     */
    @BindView(R.id.bg_storage)
    View mBgStorage;
    @BindView(R.id.rootView)
    ConstraintLayout rootLayout;
    /**
     * 功能图标
     */
    @BindView(R.id.iv_deep_clean)
    ImageView ivDeepClean;
    /**
     * Shown in place of ivDeepClean while the deep-clean hint is active, and the click target for
     * onDeepCleanClick.
     */
    @BindView(R.id.lv_deep_clean)
    LottieAnimationView lottieDeepClean;
    @BindView(R.id.iv_speedup)
    ImageView ivSpeedup;
    /**
     * Shown in place of ivSpeedup while the speedup hint is active.
     */
    @BindView(R.id.lv_speedup_speedup)
    LottieAnimationView lottieSpeedup;
    @BindView(R.id.iv_wx_clean)
    ImageView ivWxClean;
    @BindView(R.id.iv_video_clean)
    ImageView ivVideoClean;
    @BindView(R.id.iv_cool)
    ImageView ivCool;
    @BindView(R.id.iv_app)
    ImageView ivApp;
    /**
     * 功能说明
     */
    @BindView(R.id.tv_deep_clean)
    TextView tvDescDeepClean;
    @BindView(R.id.tv_wx_clean)
    TextView tvDescWxClean;
    @BindView(R.id.tv_video_clean)
    TextView tvDescVideoClean;
    @BindView(R.id.tv_speedup)
    TextView tvDescSpeedup;
    @BindView(R.id.tv_cool)
    TextView tvDescCool;
    @BindView(R.id.tv_app)
    TextView tvDescApp;

    /**
     * Count-up animator for the junk figure; it is created only once per fragment instance, so its
     * 0-to-junkSize range is fixed by the startJunkScanAnimation call that builds it.
     */
    private ValueAnimator countAnimator;
    /**
     * Static, so the last computed junk figure is shared across instances and survives view
     * recreation; it is reloaded from c.aj() on every startJunkScanAnimation that gets past its
     * guard.
     */
    private static float junkSize;
    /**
     * Static; reloaded from c.af() each time startScan claims the deep-clean slot, with the
     * elapsed-time bump added on top.
     */
    private static float deepCleanSize;
    /**
     * Built lazily by startRotateAnimation and reused; cancelled whenever the reminder icon is
     * hidden and in onDestroyView.
     */
    private Animation permissionAnimation;
    /**
     * Taken from c.ae() in initData and forced to false once the page is hidden; it feeds the
     * ifFirst value of the permission-entry events and of the regular home-page report.
     */
    private boolean isFirstIn;
    /**
     * Set by reportHomePageShow and cleared after any entry click, so only the first click after a
     * report is logged as "firstin".
     */
    private boolean isFirstEnter;
    /**
     * Holds the FloatMenuPresenter, which runs scan polling and supplies shouldShowFloat;
     * floatMenuPresenter below holds the SwitchPresenter, so these field names do not follow their
     * types.
     */
    private FloatMenuPresenter homePresenter;
    private FullscreenAdProviderPresenter fullscreenAdPresenter;
    /**
     * SwitchPresenter whose isActive() decides whether FloatBallManager.onHidden is called on
     * visibility changes and on App manager launches.
     */
    private SwitchPresenter floatMenuPresenter;
    /**
     * Set in initData; setUserVisibleHint ignores calls made before it, because guideConfig and
     * the first-run state are only settled there.
     */
    private boolean isViewReady;
    /**
     * Guard for showStorageBlueState; startJunkScanAnimation clears it, so the two storage states
     * alternate instead of reapplying themselves.
     */
    private boolean isBlueScanning;
    /**
     * Loaded in initData only when storage permission is granted; while it is null the guide steps
     * use the default ids 1009, 1002 and 1010.
     */
    private b_2.a_2 guideConfig;
    /**
     * Function id of the step the mask currently shows; the arrow handlers only act when it
     * matches their own id, and closeGuide resets it to -1.
     */
    private int guideFunctionId = -1;

    /**
     * 新手引导中最后一次点击的功能入口
     */
    private int lastGuideClickId = -1;

    /**
     * 新手引导步骤：0 垃圾清理入口，1 加速入口，2 深度清理入口，-1 未显示
     */
    private int guideIndex = -1;
    /**
     * Asset paths set by showJunkGuideView; the scroll pair is read later by the scan-guide end
     * listener.
     */
    private String storageScanFolder;
    private String storageScanJson;
    private String storageScrollFolder;
    private String storageScrollJson;
    private float valueStep;
    private float currentValue;
    /**
     * 打开功能页后，回到首页时需要出广告
     */
    private boolean isAdPending = false;
    /**
     * 是否是从App管理返回首页 true:需要出广告
     */
    private boolean isReturnFromApp = false;

    /**
     * 当前在功能列表中显示提示的功能 id，-1 表示没有
     */
    private static int lastFunctionId = -1;
    /**
     * 是否正在显示垃圾扫描结果
     */
    private static boolean isJunkScanned;
    /**
     * Set when a first-run guide shown as a full page returns without the mask starting; in
     * startScan it holds back the deep-clean hint for that pass while the junk scan state is on,
     * and is then cleared.
     */
    private boolean isDeepCleanSkipped;
    /**
     * 是否显示新手引导中
     */
    private boolean isGuideShowing;
    /**
     * 是否已经显示过新手引导
     */
    private boolean isGuideInitiated;

    /**
     * Registers the three presenters in the list handed in by the base class; the fullscreen
     * presenter comes from AdPresenterManager under the key "home" and is the one later asked to
     * loadAndShow.
     */
    @Override
    protected void createPresenters(List<BasePresenter> presenters) {
        homePresenter = new FloatMenuPresenter(getActivity());
        presenters.add(homePresenter);
        floatMenuPresenter = new SwitchPresenter(getContext());
        presenters.add(floatMenuPresenter);
        fullscreenAdPresenter = AdPresenterManager.getAppHomeFullscreenPresenter("home");
        presenters.add(fullscreenAdPresenter);
    }

    /**
     * Reapplies the status-bar setup through ImmersionBar; setUserVisibleHint calls this again
     * each time the page turns visible.
     */
    @Override
    public void w_() {
        ImmersionBar.with(this).e(R.id.status_bar_view).c(true).a();
    }

    @Override
    protected void initViews(View view) {
        // Guarded because initViews runs for each new view while onDestroyView unregisters, and
        // EventBus throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        //字体
        Typeface mtypeface = Typeface.createFromAsset(
                AppContext.getContext().getAssets(),
                "fonts/dincondbold.otf");
        // Only the main value text gets this font here; the marquee page built in the scan-line
        // end listener loads the same asset again for its own value.
        mScanTvValue.setTypeface(mtypeface);
        //动态设置背景比例
        mBgStorage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the ratio is computed once, on the first layout pass, and later
                // relayouts do not retrigger it.
                mBgStorage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int[] screenParams = ScreenUtils.getScreenSize(getActivity());
                int width = screenParams[0];//宽
                int height = screenParams[1];//高
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBgStorage.getLayoutParams();
                //剩余高度
                int emptyHeight = height - width;
                // emptyHeight is what remains below a square of screen width. Example: a 1080 by
                // 1920 screen leaves 840; if 840 minus e.a(68) is below e.a(230) the card takes
                // the flatter 1:0.85 ratio, otherwise 1:0.95.
                if (emptyHeight - e.a(68.0F) < e.a(230.0F)) {//空间不足时缩小比例
                    layoutParams.dimensionRatio = "1:0.85";
                } else {
                    layoutParams.dimensionRatio = "1:0.95";
                }
                mBgStorage.setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_page2;
    }

    @Override
    protected void initListeners(View view) {

    }

    @Override
    protected void initData() {
        // The one place that reads the first-run value; setUserVisibleHint later sets the field to
        // false once the page is hidden.
        isFirstIn = c.ae();
        isViewReady = true;
        // On a first show nothing is scanned here; the guide, or a later visibility callback,
        // decides when startScan runs.
        if (isFirstShow()) {
            // Without storage permission the guide is the full acceleration page instead of the
            // mask, so isGuideInitiated stays false and setUserVisibleHint takes over when that
            // page returns.
            if (!PermissionUtils.hasStoragePermission(getContext())) {
                isGuideShowing = true;
                showFragment(PhoneAccelerationFragment.newInstanceWithEntrance("AutoSpeeding"));
            } else {
                guideConfig = (b_2.a_2) android.support.v7.recyclerview.extensions.ListAdapter.fm.b_2.a()
                        .a(163, b_2.class);

                // A missing config means the default three-step mask, starting at the junk step.
                if (guideConfig == null) {
                    isGuideShowing = true;
                    showJunkGuide();
                } else if (guideConfig.a()) {
                    isGuideShowing = true;
                    showFragment(PhoneAccelerationFragment.newInstanceWithEntrance("AutoSpeeding"));
                } else if (guideConfig.b() == 1) {
                    isGuideShowing = true;
                    showJunkGuide();
                }
            }
        } else {
            // Returning users get the regular home state at once; after that, any GO_FUNCTION_ID
            // argument opens its feature.
            startScan();
            reportHomePageShow(isFirstIn);
            updateAutoPermissionTip();

            Bundle arguments = getArguments();
            if (arguments != null) {
                int goFunctionId = arguments.getInt("GO_FUNCTION_ID", -1);
                // The same three ids as onFloatBallFunClickEvent; any other value, including the
                // -1 default, opens nothing.
                switch (goFunctionId) {
                    case 1009:
                        onCleanClick();
                        break;
                    case 1002:
                        onAccelerationClick();
                        break;
                    case 1010:
                        onDeepCleanClick();
                        break;
                }
            }
        }
    }

    /**
     * Chooses the storage card state and then the entry hints. The first five hints share the
     * static lastFunctionId and the local isHintShown, checked in the order speedup, deep clean,
     * cool, video, wx clean; the app hint is decided on its own.
     */
    private void startScan() {
        android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.e("test", "=====> startScan");
        long storageScanTime = c.k();
        if (storageScanTime > 0) {
            storageScanJson = null;
        }
        // Example: with c.k() 25 minutes in the past the difference is 1500000 ms, beyond the
        // 1200000 ms window, so the scan animation replays; 5 minutes in the past shows the blue
        // storage state instead.
        long timeDiffJunk = System.currentTimeMillis() - storageScanTime;
        /**
         * 从未执行过存储空间扫描显示扫描动画
         */
        if (storageScanTime == 0) {
            startJunkScanAnimation();
        } else if (timeDiffJunk < 1200000L) {
            /**
             * 不到20min显示存储空间蓝色界面
             */
            showStorageBlueState();
        } else {
            /**
             * 超过20min重新显示扫描动画
             */
            startJunkScanAnimation();
        }

        /**
         * 处理功能列表的提示：距离上次使用超过20分钟时显示
         */
        boolean isFullScan = c.al();
        // Once a block claims the highlight it sets isHintShown, and each later block that tests
        // !isHintShown falls into its else branch, resetting its icon and releasing any claim it
        // held.
        boolean isHintShown;
        // The speedup hint comes first: it needs c.al() false, the slot free or already holding
        // 1002, and at least 20 minutes since c.r().
        if (!isFullScan && (lastFunctionId == -1 || lastFunctionId == 1002) &&
                System.currentTimeMillis() - c.r() >= 1200000L) {
            tvDescSpeedup.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvDescSpeedup, View.VISIBLE);
            ivSpeedup.setVisibility(View.GONE);
            ivSpeedup.setImageResource(R.drawable.ic_fun_speedup_red);
            // Checked so that a hint already on screen keeps playing instead of restarting on each
            // visit.
            if (lottieSpeedup.getVisibility() != View.VISIBLE) {
                lottieSpeedup.setVisibility(View.VISIBLE);
                lottieSpeedup.playAnimation();
            }

            // Text is built only when the slot is newly claimed; while lastFunctionId already
            // holds 1002 the earlier text stays, including the text written by
            // showSpeedupGuideView.
            if (lastFunctionId == -1) {
                int memPercent = c.ai();
                // A zero means no percentage is stored yet, so one in 50 to 82 is drawn and passed
                // to c.f, and later visits read it back instead of drawing again.
                if (memPercent == 0) {
                    memPercent = new Random().nextInt(33) + 50;
                    c.f(memPercent);
                }
                String memText = getString(R.string.mem_desc, memPercent);
                SpannableString memSpan = new SpannableString(memText);
                // The spans assume the formatted text starts with the number: for 75, descLen is
                // 2, the first three characters are bold and the rest are drawn at the e.b(12.0F)
                // size.
                int descLen = String.valueOf(memPercent).length();
                memSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, descLen + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                memSpan.setSpan(new AbsoluteSizeSpan((int) e.b(12.0F)), descLen + 1,
                        memText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvDescSpeedup.setText(memSpan);
                lastFunctionId = 1002;
            }
            isHintShown = true;
        } else {
            // Failing the condition resets the entry to its plain icon and gives up the slot if
            // this hint held it.
            tvDescSpeedup.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(tvDescSpeedup, View.INVISIBLE);
            lottieSpeedup.cancelAnimation();
            lottieSpeedup.setVisibility(View.GONE);
            ivSpeedup.setVisibility(View.VISIBLE);
            ivSpeedup.setImageResource(R.drawable.ic_fun_speedup_blue);

            if (lastFunctionId == 1002) {
                lastFunctionId = -1;
            }
            isHintShown = false;
        }

        // Deep clean is considered only if speedup did not claim; the isDeepCleanSkipped test
        // holds it back when a skipped guide has just returned and isJunkScanned is set.
        if (!isFullScan && !isHintShown && (!isDeepCleanSkipped || !isJunkScanned)
                && (lastFunctionId == -1 || lastFunctionId == 1010)
                && System.currentTimeMillis() - c.q() >= 1200000L) {
            tvDescDeepClean.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvDescDeepClean, View.VISIBLE);
            ivDeepClean.setVisibility(View.GONE);
            ivDeepClean.setImageResource(R.drawable.ic_fun_deep_clean_red);
            if (lottieDeepClean.getVisibility() != View.VISIBLE) {
                lottieDeepClean.setVisibility(View.VISIBLE);
                lottieDeepClean.playAnimation();
            }

            if (lastFunctionId == -1) {
                deepCleanSize = c.af();
                // lastDeepCleanTime is read before the branch below may store a new time, so on
                // the pass that draws a fresh size the elapsed time is measured from the earlier
                // stored value.
                long lastDeepCleanTime = c.m();
                // Fresh sizes fall in 94 to 898 and are passed to c.a together with the current
                // time through c.c.
                if (deepCleanSize == 0) {
                    deepCleanSize = new Random().nextInt(805) + 94;
                    c.a(deepCleanSize);
                    c.c(System.currentTimeMillis());
                }
                // The displayed size grows by at least 100, since ln(seconds) times 10 only passes
                // 100 from about 22027 seconds on. Example: one hour gives about 81.9, so 100 is
                // added; one day gives about 113.7. Gaps of 3 seconds or less add nothing, and the
                // bump is not passed back to c.a.
                long deepCleanTimeDiff = System.currentTimeMillis() - lastDeepCleanTime;
                long diffSeconds = deepCleanTimeDiff / 1000;
                if (diffSeconds > 3) {
                    float cleanNum;
                    float diff = (float) (Math.log(diffSeconds) * 10);
                    if (diff <= 100) {
                        cleanNum = 100;
                    } else {
                        cleanNum = diff;
                    }
                    deepCleanSize += cleanNum;
                }
                String cleanDesc;
                // Sizes are in MB; above 1000 they are shown in GB with one decimal. Example: 1234
                // gives "1.2GB", 456 gives "456MB", and exactly 1000 stays "1000MB".
                if (deepCleanSize > 1000) {
                    cleanDesc = new DecimalFormat("#.#GB").format(deepCleanSize / 1000);
                } else {
                    cleanDesc = new DecimalFormat("#MB").format(deepCleanSize);
                }

                String cleanText = getString(R.string.fun_desc_deep_clean, cleanDesc);
                SpannableString cleanSpan = new SpannableString(cleanText);
                // Here the formatted size itself must open the resource text; only its characters
                // are bold, and the rest use the smaller e.b(12.0F) size.
                int descLen = cleanDesc.length();
                cleanSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, descLen,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                cleanSpan.setSpan(new AbsoluteSizeSpan((int) e.b(12.0F)), descLen,
                        cleanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvDescDeepClean.setText(cleanSpan);
                lastFunctionId = 1010;
            }
            isHintShown = true;
        } else {
            // Cleared whenever the deep-clean hint is not shown, so the flag holds the hint back
            // for at most one pass.
            isDeepCleanSkipped = false;
            tvDescDeepClean.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(tvDescDeepClean, View.INVISIBLE);
            ivDeepClean.setVisibility(View.VISIBLE);
            lottieDeepClean.cancelAnimation();
            lottieDeepClean.setVisibility(View.GONE);
            ivDeepClean.setImageResource(R.drawable.ic_fun_deep_clean_blue);

            if (lastFunctionId == 1010) {
                lastFunctionId = -1;
            }
        }

        // Cool hint, third in priority, gated on 20 minutes since c.s().
        if (!isFullScan && !isHintShown && (lastFunctionId == -1 || lastFunctionId == 1003)
                && System.currentTimeMillis() - c.s() >= 1200000L) {
            ivCool.setImageResource(R.drawable.ic_fun_cool_red);
            tvDescCool.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvDescCool, View.VISIBLE);
            // The degree figure is redrawn on every pass as 4 or 5; prePartLen is 1 + 3 = 4, so
            // the first five characters of the formatted text are bold.
            int temp = new Random().nextInt(2) + 4;
            int prePartLen = String.valueOf(temp).length() + 3;
            String tempText = getString(R.string.fun_desc_cool, temp);
            SpannableString tempSpan = new SpannableString(tempText);
            tempSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, prePartLen + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tempSpan.setSpan(new AbsoluteSizeSpan((int) e.b(12.0F)), prePartLen + 1,
                    tempText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvDescCool.setText(tempSpan);

            // Unlike the speedup and deep-clean hints, this text is rebuilt and the slot reclaimed
            // even when it already holds 1003.
            lastFunctionId = 1003;
            isHintShown = true;
        } else {
            tvDescCool.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(tvDescCool, View.INVISIBLE);
            ivCool.setImageResource(R.drawable.ic_fun_cool_blue);
            if (lastFunctionId == 1003) {
                lastFunctionId = -1;
            }
        }

        // Video hint; because of the inner check, a slot already holding 1008 leaves the views as
        // they were, and isHintShown then stays false for the block below.
        if (!isFullScan && !isHintShown && (lastFunctionId == -1 || lastFunctionId == 1008)
                && System.currentTimeMillis() - c.L() >= 1200000L) {
            if (lastFunctionId == -1) {
                tvDescVideoClean.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvDescVideoClean, View.VISIBLE);
                ivVideoClean.setImageResource(R.drawable.ic_fun_video_clean_red);
                float videoCleanSize = c.ah();
                if (videoCleanSize == 0) {
                    // Fresh sizes fall in 101 to 898 and are passed to c.c with the time through
                    // c.e; growth and MB/GB formatting follow the deep-clean rules.
                    videoCleanSize = new Random().nextInt(798) + 101;
                    c.c(videoCleanSize);
                    c.e(System.currentTimeMillis());
                }
                long lastVideoTime = c.o();
                long videoCleanTimeDiff = System.currentTimeMillis() - lastVideoTime;
                long diffSeconds = videoCleanTimeDiff / 1000;
                if (diffSeconds > 3) {
                    float cleanNum;
                    float diff = (float) (Math.log(diffSeconds) * 10);
                    if (diff <= 100) {
                        cleanNum = 100;
                    } else {
                        cleanNum = diff;
                    }
                    videoCleanSize += cleanNum;
                }
                String cleanDesc;
                if (videoCleanSize > 1000) {
                    cleanDesc = new DecimalFormat("#.#GB").format(videoCleanSize / 1000);
                } else {
                    cleanDesc = new DecimalFormat("#MB").format(videoCleanSize);
                }

                // The video and wx texts reuse the deep-clean description resource.
                String cleanText = getString(R.string.fun_desc_deep_clean, cleanDesc);
                SpannableString cleanSpan = new SpannableString(cleanText);
                int descLen = cleanDesc.length();
                cleanSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, descLen,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                cleanSpan.setSpan(new AbsoluteSizeSpan((int) e.b(12.0F)), descLen,
                        cleanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvDescVideoClean.setText(cleanSpan);

                lastFunctionId = 1008;
                isHintShown = true;
            }
        } else {
            tvDescVideoClean.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(tvDescVideoClean, View.INVISIBLE);
            ivVideoClean.setImageResource(R.drawable.ic_fun_video_clean_blue);

            if (lastFunctionId == 1008) {
                lastFunctionId = -1;
            }
        }

        // Wx clean hint, last of the five; same shape as the video block, with fresh sizes of 53
        // to 898 passed to c.b and the time to c.d.
        if (!isFullScan && !isHintShown && (lastFunctionId == -1 || lastFunctionId == 1001)
                && System.currentTimeMillis() - c.J() >= 1200000L) {
            if (lastFunctionId == -1) {
                ivWxClean.setImageResource(R.drawable.ic_fun_wx_clean_red);
                tvDescWxClean.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvDescWxClean, View.VISIBLE);
                float wxCleanSize = c.ag();
                if (wxCleanSize == 0) {
                    wxCleanSize = new Random().nextInt(846) + 53;
                    c.b(wxCleanSize);
                    c.d(System.currentTimeMillis());
                }
                long lastWxTime = c.n();
                long wxCleanTimeDiff = System.currentTimeMillis() - lastWxTime;
                long diffSeconds = wxCleanTimeDiff / 1000;
                if (diffSeconds > 3) {
                    float cleanNum;
                    float diff = (float) (Math.log(diffSeconds) * 10);
                    if (diff <= 100) {
                        cleanNum = 100;
                    } else {
                        cleanNum = diff;
                    }
                    wxCleanSize += cleanNum;
                }
                String cleanDesc;
                if (wxCleanSize > 1000) {
                    cleanDesc = new DecimalFormat("#.#GB").format(wxCleanSize / 1000);
                } else {
                    cleanDesc = new DecimalFormat("#MB").format(wxCleanSize);
                }

                String cleanText = getString(R.string.fun_desc_deep_clean, cleanDesc);
                SpannableString cleanSpan = new SpannableString(cleanText);
                int descLen = cleanDesc.length();
                cleanSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, descLen,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                cleanSpan.setSpan(new AbsoluteSizeSpan((int) e.b(12.0F)), descLen,
                        cleanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvDescWxClean.setText(cleanSpan);
                lastFunctionId = 1001;
            }
        } else {
            tvDescWxClean.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(tvDescWxClean, View.INVISIBLE);
            ivWxClean.setImageResource(R.drawable.ic_fun_wx_clean_blue);

            if (lastFunctionId == 1001) {
                lastFunctionId = -1;
            }
        }

        // The app hint ignores c.al() and isHintShown; it only needs the slot free or holding 1005
        // and usage-stats access, and its text appears when the software scan reports back.
        if ((lastFunctionId == -1 || lastFunctionId == 1005) &&
                hasUsageStatsPermission()) {
            final android.support.v7.recyclerview.extensions.ListAdapter.clean.SoftwareScanner scanner =
                    android.support.v7.recyclerview.extensions.ListAdapter.clean.SoftwareScanner.getInstance(AppContext.getContext());
            scanner.scan(new android.support.v7.recyclerview.extensions.ListAdapter.clean.SoftwareScanner.ScanCallback() {
                @Override
                public void onScanFinished() {
                    // The result is posted to the UI thread and dropped if the fragment's view is
                    // gone by then, since the scan can finish after the page was destroyed.
                    ThreadPool.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (getView() == null) {
                                return;
                            }
                            int appCount = scanner.countUnusedApps();
                            String appText = getString(R.string.fun_desc_app, appCount);
                            tvDescApp.setText(appText);
                            tvDescApp.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(tvDescApp, View.VISIBLE);
                        }
                    });
                }
            });
        } else {
            tvDescApp.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(tvDescApp, View.INVISIBLE);
        }

        c.e(false);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private boolean hasUsageStatsPermission() {
        AppOpsManager appOps = (AppOpsManager) getActivity().getSystemService(Context.APP_OPS_SERVICE);
        int mode = 0;
        // The usage-stats op is checked from LOLLIPOP on. On older releases mode stays 0, which
        // equals AppOpsManager.MODE_ALLOWED, so the method returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                    android.os.Process.myUid(), AppContext.getPackageName());
        }
        return (mode == AppOpsManager.MODE_ALLOWED);
    }

    /**
     * Starts the junk scan presentation: computes the figure, plays the looping background and the
     * one-shot scan line, and lets the scan-line listener run the count-up and build the marquee.
     */
    private void startJunkScanAnimation() {
        // isJunkScanned is static and only cleared by showStorageBlueState and onDestroyView, so
        // repeat calls while the scan result is on screen do nothing.
        if (isJunkScanned) {
            return;
        }
        // Both values are read before a fresh size may be stored below, as in the deep-clean hint.
        junkSize = c.aj();
        long lastJunkTime = c.l();

        if (mInBlueView.getVisibility() == View.VISIBLE) {
            mInBlueView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mInBlueView, View.GONE);
        }

        // Unlike the hint blocks this treats any value up to 0 as missing; a fresh figure is 53 to
        // 898 MB.
        if (junkSize <= 0) {
            junkSize = new Random().nextInt(846) + 53;
            c.d(junkSize);
            c.b(System.currentTimeMillis());
        }
        // Same growth rule as the hints. Example: a two-hour gap gives ln(7200) times 10, about
        // 88.8, so 100 MB is added.
        long junkTimeDiff = System.currentTimeMillis() - lastJunkTime;
        long diffSeconds = junkTimeDiff / 1000;
        if (diffSeconds > 3) {
            float cleanNum;
            float diff = (float) (Math.log(diffSeconds) * 10);
            if (diff <= 100) {
                cleanNum = 100;
            } else {
                cleanNum = diff;
            }
            junkSize += cleanNum;
        }
        // Setting both flags here lets the next showStorageBlueState call through its guard.
        isJunkScanned = true;
        isBlueScanning = false;

        // Because it is built only once, later passes replay the range fixed here even if junkSize
        // has changed since.
        if (countAnimator == null) {
            countAnimator = ValueAnimator.ofFloat(0f, junkSize);
            countAnimator.setDuration(3500);
            countAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            countAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Example: at 1530 the card reads 1.5 GB; at 812.4 it reads 812 MB.
                    float animatedValue = (float) animation.getAnimatedValue();
                    if (animatedValue < 1000) {
                        String text = String.format(Locale.getDefault(), "%.0f", animatedValue);
                        mScanTvValue.setText(text);
                        mScanTvUnit.setText("MB");
                    } else {
                        String text = String.format(Locale.getDefault(), "%.1f", (animatedValue / 1000));
                        mScanTvValue.setText(text);
                        mScanTvUnit.setText("GB");
                    }
                }
            });
        }
        //播放背景的动画
        lottieStorageScan.setImageAssetsFolder("home_breathe");
        lottieStorageScan.setAnimation("home_breathe.json");
        lottieStorageScan.enableMergePathsForKitKatAndAbove(true);
        // Only the background loops; the scan line below is not set to loop, so its end event
        // fires and finishes the scan.
        lottieStorageScan.loop(true);
        lottieStorageScan.useHardwareAcceleration(true);
        lottieStorageScan.playAnimation();
        //播放扫描动画线

        lottieScanLine.setVisibility(View.VISIBLE);
        mInBlueView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mInBlueView, View.GONE);
        lottieScanLine.setImageAssetsFolder("home_scan_line");
        lottieScanLine.setAnimation("home_scan_line.json");
        lottieScanLine.enableMergePathsForKitKatAndAbove(true);
        lottieScanLine.useHardwareAcceleration(true);
        // A new listener is added on each call; onAnimationEnd removes all listeners so they do
        // not pile up across scans.
        lottieScanLine.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.d("wsLog", "onAnimationStart");
                valueStep = junkSize / 40;
                currentValue = 0;
                mInScanValueView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mInScanValueView, View.VISIBLE);
                // Polling runs only while the scan line plays and is stopped in onAnimationEnd.
                // setTitleState shows its progress text meanwhile.
                homePresenter.startPolling(true);
                // The count-up runs 3500 ms on its own clock and is cancelled when the scan line
                // ends, leaving whatever value it had reached on screen.
                countAnimator.start();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.d("wsLog", "onAnimationEnd");
                // Stops the polling started above, then swaps the scan line for a two-page marquee
                // whose first page repeats the final figure.
                lottieScanLine.cancelAnimation();
                lottieScanLine.removeAllAnimatorListeners();
                homePresenter.startPolling(false);
                countAnimator.cancel();
                lottieScanLine.setVisibility(View.GONE);
                mHomeMarqueeView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mHomeMarqueeView, View.VISIBLE);
                // Pages are inflated without a parent; the marquee receives them through setViews.
                View page1 = LayoutInflater.from(getActivity()).inflate(R.layout.home_scroll_page1, null);
                View page2 = LayoutInflater.from(getActivity()).inflate(R.layout.home_scroll_page2, null);
                TextView tvValue = (TextView) page1.findViewById(R.id.tv_value);
                TextView tvUnit = (TextView) page1.findViewById(R.id.tv_unit);
                //字体
                Typeface mtypeface = Typeface.createFromAsset(
                        AppContext.getContext().getAssets(),
                        "fonts/dincondbold.otf");
                tvValue.setTypeface(mtypeface);
                // Formatted with the same MB/GB rule as the count-up, so the marquee shows the
                // animation's target value.
                if (junkSize < 1000) {
                    tvValue.setText(String.format(Locale.getDefault(), "%.0f", junkSize));
                    tvUnit.setText("MB");
                } else {
                    tvValue.setText(String.format(Locale.getDefault(), "%.1f", (junkSize / 1000)));
                    tvUnit.setText("GB");
                }

                List<View> viewList = new ArrayList<>();
                viewList.add(page1);
                viewList.add(page2);
                mHomeMarqueeView.setViews(viewList);
            }
        });
        lottieScanLine.playAnimation();
    }

    /**
     * Shows the storage card as free and total space instead of a junk figure.
     */
    private void showStorageBlueState() {
        // Guard against rebuilding the state; startJunkScanAnimation clears it.
        if (isBlueScanning) {
            return;
        }
        isBlueScanning = true;
        // Clearing isJunkScanned lets the next stale visit replay the scan; c.d receives 0 here
        // where startJunkScanAnimation passes a newly drawn figure.
        isJunkScanned = false;
        c.d(0.0F);
        // Tears down the marquee left by the last scan so it stops flipping behind the blue card.
        if (mHomeMarqueeView.getVisibility() == View.VISIBLE) {
            mHomeMarqueeView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mHomeMarqueeView, View.GONE);
            mHomeMarqueeView.stopFlipping();
            mHomeMarqueeView.removeAllViews();
            mHomeMarqueeView.clearAnimation();
        }
        lottieStorageScan.setImageAssetsFolder("lottie_storage_blue/images");
        lottieStorageScan.setAnimation("lottie_storage_blue/bluebg.json");
        lottieStorageScan.enableMergePathsForKitKatAndAbove(true);
        lottieStorageScan.loop(true);
        lottieStorageScan.useHardwareAcceleration(true);
        lottieStorageScan.playAnimation();

        //显示blue View
        mInBlueView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mInBlueView, View.VISIBLE);
        TextView tvValue = (TextView) mInBlueView.findViewById(R.id.tv_value);
        TextView bottomText = (TextView) mInBlueView.findViewById(R.id.tv_bottom_tips);

        // Byte counts are divided by 1024 three times and formatted with at most one decimal.
        // Example: 13421772800 available bytes show as "12.5" and 68719476736 total bytes as "64".
        long availSD = StorageInfo.getAvailableStorageSize();
        long totalSpace = StorageInfo.getTotalStorageSize();
        DecimalFormat decimalFormat = new DecimalFormat("#.#");
        String bottomTip = getString(R.string.storage_desc, decimalFormat.format(availSD / 1024.0f / 1024.0f / 1024.0f), decimalFormat.format(totalSpace / 1024.0f / 1024.0f / 1024.0f));
        // In this state the value area holds fixed text rather than a number.
        tvValue.setText("点击清理");
        bottomText.setText(bottomTip);

    }

    /**
     * 显示新用户体验(垃圾清理入口)
     */
    private void showJunkGuide() {
        // The config's c(), d() and e() supply the function ids for steps 0, 1 and 2; -1 skips a
        // step, so a config with all three at -1 goes straight to closeGuide(true).
        int junkFunctionId = (guideConfig == null) ? 1009 : guideConfig.c();
        if (junkFunctionId == -1) {
            showAccelerationGuide();
        } else {
            // Cleared on each step so the arrow of the new step accepts exactly one tap.
            lastGuideClickId = -1;
            guideIndex = 0;
            showFragmentGuide(junkFunctionId);
        }
    }

    /**
     * 显示新用户体验(加速入口)
     */
    private void showAccelerationGuide() {
        int accFunctionId = (guideConfig == null) ? 1002 : guideConfig.d();
        if (accFunctionId == -1) {
            showDeepCleanGuide();
        } else {
            lastGuideClickId = -1;
            guideIndex = 1;
            showFragmentGuide(accFunctionId);
        }
    }

    /**
     * 显示新用户体验(深度清理入口)
     */
    private void showDeepCleanGuide() {
        int deepCleanFunctionId = (guideConfig == null) ? 1010 : guideConfig.e();
        if (deepCleanFunctionId == -1) {
            closeGuide(true);
        } else {
            lastGuideClickId = -1;
            guideIndex = 2;
            showFragmentGuide(deepCleanFunctionId);
        }
    }

    /**
     * The mask follows the id, not the step: a config returning 1002 for step 0 shows the speedup
     * mask as step 0. An id other than 1009, 1002 or 1010 shows no mask view but still logs a
     * "DeepClean" event.
     */
    private void showFragmentGuide(int functionId) {
        guideFunctionId = functionId;
        isGuideInitiated = true;
        isGuideShowing = true;
        String functionItem = "DeepClean";
        switch (functionId) {
            case 1009:
                functionItem = "junkCleaning";
                showJunkGuideView();
                break;
            case 1002:
                functionItem = "myPhoneSpeeding";
                showSpeedupGuideView();
                break;
            case 1010:
                functionItem = "DeepClean";
                showDeepCleanGuideView();
                break;
        }
        // The index is reported one-based, so step 0 is logged as "1".
        StatisticsAgent.onEvent("NewGuideShow", new String[]{"index", String.valueOf(guideIndex + 1),
                "guideItem", "Masking", "functionItem", functionItem, "storagePermission",
                String.valueOf(PermissionUtils.hasStoragePermission(getActivity()))});
    }

    /**
     * Junk step: hides the other two steps' views, shows the overlay and close button, and plays
     * the scan animation once before a looping scroll animation.
     */
    private void showJunkGuideView() {
        containerSpeedupGuide.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(containerSpeedupGuide, View.GONE);
        ivArrowGuideSpeedup.setVisibility(View.GONE);
        ivDescGuideStorage.setVisibility(View.GONE);

        containerDeepCleanGuide.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(containerDeepCleanGuide, View.GONE);
        ivArrowGuideDeepClean.setVisibility(View.GONE);
        ivDescGuideDeepClean.setVisibility(View.GONE);

        ivCloseGuide.setVisibility(View.VISIBLE);
        bgOverLayGuide.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(bgOverLayGuide, View.VISIBLE);
        ivArrowGuideStorage.setVisibility(View.VISIBLE);
        ivDescGuideStorage.setVisibility(View.VISIBLE);
        lottieStorageScanGuide.setVisibility(View.VISIBLE);
        storageScanFolder = "lottie_storage_scan_1.8/images";
        storageScanJson = "lottie_storage_scan_1.8/1.8.json";
        storageScrollFolder = "lottie_storage_scroll_1.8/images";
        storageScrollJson = "lottie_storage_scroll_1.8/xunhuan.json";
        lottieStorageScanGuide.setImageAssetsFolder(storageScanFolder);
        lottieStorageScanGuide.setAnimation(storageScanJson);
        // The one-shot listener starts the looping scroll animation when the scan finishes, and
        // the scroll listener hides the scan view only once the scroll has started, so one of them
        // stays on screen throughout.
        lottieStorageScanGuide.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Each listener removes itself as soon as it fires, so replaying either animation
                // does not rerun this chain.
                lottieStorageScanGuide.removeAllAnimatorListeners();
                lottieStorageScrollGuide.setVisibility(View.VISIBLE);
                lottieStorageScrollGuide.setImageAssetsFolder(storageScrollFolder);
                lottieStorageScrollGuide.setAnimation(storageScrollJson);
                lottieStorageScrollGuide.setRepeatCount(ValueAnimator.INFINITE);
                lottieStorageScrollGuide.setRepeatMode(ValueAnimator.RESTART);
                lottieStorageScrollGuide.addAnimatorListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        lottieStorageScrollGuide.removeAllAnimatorListeners();
                        lottieStorageScanGuide.setVisibility(View.GONE);
                    }
                });
                lottieStorageScrollGuide.playAnimation();
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)
                        ivArrowGuideStorage.getLayoutParams();
                // Re-anchors the arrow under the scroll animation, which takes over from the
                // hidden scan view.
                layoutParams.topToBottom = R.id.lottie_storage_scroll_guide;
                ivArrowGuideStorage.setLayoutParams(layoutParams);
            }
        });
        lottieStorageScanGuide.playAnimation();
    }

    /**
     * Speedup step: hides every junk-step and deep-clean-step view, stops their animations and
     * shows the speedup mask over the hidden entry.
     */
    private void showSpeedupGuideView() {
        ivCloseGuide.setVisibility(View.VISIBLE);
        bgOverLayGuide.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(bgOverLayGuide, View.VISIBLE);
        // INVISIBLE rather than GONE keeps the entry's space in the layout while its guide copy is
        // shown.
        containerSpeedup.setVisibility(View.INVISIBLE);
        VdsAgent.onSetViewVisibility(containerSpeedup, View.INVISIBLE);
        containerDeepClean.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(containerDeepClean, View.VISIBLE);
        containerDeepCleanGuide.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(containerDeepCleanGuide, View.GONE);
        ivArrowGuideDeepClean.setVisibility(View.GONE);
        ivDescGuideDeepClean.setVisibility(View.GONE);

        lottieStorageScanGuide.setVisibility(View.GONE);
        lottieStorageScrollGuide.setVisibility(View.GONE);
        ivArrowGuideStorage.setVisibility(View.GONE);
        ivDescGuideStorage.setVisibility(View.GONE);
        storageScanJson = null;

        if (lottieStorageScanGuide.isAnimating()) {
            lottieStorageScanGuide.cancelAnimation();
        }
        if (lottieStorageScrollGuide.isAnimating()) {
            lottieStorageScrollGuide.cancelAnimation();
        }
        if (lottieDeepCleanGuide.isAnimating()) {
            lottieDeepCleanGuide.cancelAnimation();
        }

        containerSpeedupGuide.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(containerSpeedupGuide, View.VISIBLE);
        ivArrowGuideSpeedup.setVisibility(View.VISIBLE);
        ivDescGuideSpeedup.setVisibility(View.VISIBLE);
        lottieSpeedupGuide.playAnimation();
        tvDescSpeedupGuide.setTextColor(getResources().getColor(R.color.fun_desc_color_red));
        // A new 70 to 89 figure is drawn on every call and passed to c.f, the same call startScan
        // uses to keep its generated percentage.
        int memPercent = new Random().nextInt(20) + 70;
        c.f(memPercent);
        String memText = getString(R.string.mem_desc, memPercent);
        SpannableString memSpan = new SpannableString(memText);
        int descLen = String.valueOf(memPercent).length();
        memSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, descLen + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        memSpan.setSpan(new AbsoluteSizeSpan((int) e.b(12.0F)), descLen + 1,
                memText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDescSpeedupGuide.setText(memSpan);
        // Also writes the home hint text and claims the slot with 1002, so when startScan later
        // shows the speedup hint it keeps this text instead of building its own.
        tvDescSpeedup.setText(memSpan);
        lastFunctionId = 1002;
    }

    /**
     * Deep-clean step: mirrors the speedup step with the two entries' roles swapped.
     */
    private void showDeepCleanGuideView() {
        ivCloseGuide.setVisibility(View.VISIBLE);
        bgOverLayGuide.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(bgOverLayGuide, View.VISIBLE);
        containerSpeedup.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(containerSpeedup, View.VISIBLE);
        containerSpeedupGuide.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(containerSpeedupGuide, View.GONE);
        ivArrowGuideSpeedup.setVisibility(View.GONE);
        ivDescGuideSpeedup.setVisibility(View.GONE);
        containerDeepClean.setVisibility(View.INVISIBLE);
        VdsAgent.onSetViewVisibility(containerDeepClean, View.INVISIBLE);

        lottieStorageScanGuide.setVisibility(View.GONE);
        lottieStorageScrollGuide.setVisibility(View.GONE);
        ivArrowGuideStorage.setVisibility(View.GONE);
        ivDescGuideStorage.setVisibility(View.GONE);
        storageScanJson = null;

        if (lottieStorageScanGuide.isAnimating()) {
            lottieStorageScanGuide.cancelAnimation();
        }
        if (lottieStorageScrollGuide.isAnimating()) {
            lottieStorageScrollGuide.cancelAnimation();
        }
        if (lottieSpeedupGuide.isAnimating()) {
            lottieSpeedupGuide.cancelAnimation();
        }

        containerDeepCleanGuide.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(containerDeepCleanGuide, View.VISIBLE);
        ivArrowGuideDeepClean.setVisibility(View.VISIBLE);
        ivDescGuideDeepClean.setVisibility(View.VISIBLE);
        lottieDeepCleanGuide.playAnimation();

        // Always 1000 to 1799, passed to c.a like the deep-clean hint's fresh size. Example: 1000
        // formats as "1000MB" because the GB branch needs more than 1000, while 1456 formats as
        // "1.5GB".
        float cleanSize = new Random().nextInt(800) + 1000;
        c.a(cleanSize);
        String cleanDesc;
        if (cleanSize > 1000) {
            cleanDesc = new DecimalFormat("#.#GB").format(cleanSize / 1000);
        } else {
            cleanDesc = new DecimalFormat("#MB").format(cleanSize);
        }

        String cleanText = getString(R.string.fun_desc_deep_clean, cleanDesc);
        SpannableString cleanSpan = new SpannableString(cleanText);
        int descLen = cleanDesc.length();
        cleanSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, descLen,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        cleanSpan.setSpan(new AbsoluteSizeSpan((int) e.b(12.0F)), descLen,
                cleanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDescDeepCleanGuide.setText(cleanSpan);
        // Shares the span with the home hint and claims the slot with 1010, as the speedup step
        // does with 1002.
        tvDescDeepClean.setText(cleanSpan);
        lastFunctionId = 1010;
    }

    /**
     * Returns the page to its normal layout: every guide view hidden, both entries visible, guide
     * animations stopped, then the home-page report (marked first-in) and the permission reminder
     * refreshed.
     */
    private void hideGuides() {
        ivCloseGuide.setVisibility(View.GONE);
        bgOverLayGuide.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(bgOverLayGuide, View.GONE);
        containerSpeedupGuide.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(containerSpeedupGuide, View.GONE);
        ivArrowGuideSpeedup.setVisibility(View.GONE);
        ivDescGuideSpeedup.setVisibility(View.GONE);
        containerDeepCleanGuide.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(containerDeepCleanGuide, View.GONE);
        ivArrowGuideDeepClean.setVisibility(View.GONE);
        ivDescGuideDeepClean.setVisibility(View.GONE);

        lottieStorageScanGuide.setVisibility(View.GONE);
        lottieStorageScrollGuide.setVisibility(View.GONE);
        ivArrowGuideStorage.setVisibility(View.GONE);
        ivDescGuideStorage.setVisibility(View.GONE);

        containerSpeedup.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(containerSpeedup, View.VISIBLE);
        containerDeepClean.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(containerDeepClean, View.VISIBLE);

        if (lottieStorageScanGuide.isAnimating()) {
            lottieStorageScanGuide.cancelAnimation();
        }
        if (lottieStorageScrollGuide.isAnimating()) {
            lottieStorageScrollGuide.cancelAnimation();
        }
        if (lottieSpeedupGuide.isAnimating()) {
            lottieSpeedupGuide.cancelAnimation();
        }
        if (lottieDeepClean.isAnimating()) {
            lottieDeepClean.cancelAnimation();
        }

        // Runs before closeGuide's startScan, so the statuses reported reflect the hint views as
        // the guide left them.
        reportHomePageShow(true);
        updateAutoPermissionTip();
    }

    /**
     * Sends one homePageShow event per entry. The junk status comes from isJunkScanned; each other
     * status is whether that entry's description view is VISIBLE at the moment of the call.
     */
    private void reportHomePageShow(boolean isFirstInfo) {
        // Also sets isFirstEnter, so the next entry click logs the same first-in value.
        isFirstEnter = isFirstInfo;
        String ifFirstStatus = isFirstInfo ? "firstin" : "UnFirstin";
        StatisticsAgent.onEvent("homePageShow", new String[]{"ifFirst", ifFirstStatus, "functionItem", "junkCleaning",
                "functionStatus", isJunkScanned ? "cleanable" : "finishcleaning"});
        StatisticsAgent.onEvent("homePageShow", new String[]{"ifFirst", ifFirstStatus, "functionItem", "wechatCleaning",
                "functionStatus", tvDescWxClean.getVisibility() == View.VISIBLE ? "cleanable" : "finishcleaning"});
        StatisticsAgent.onEvent("homePageShow", new String[]{"ifFirst", ifFirstStatus, "functionItem", "myPhoneSpeeding",
                "functionStatus", tvDescSpeedup.getVisibility() == View.VISIBLE ? "cleanable" : "finishcleaning"});
        StatisticsAgent.onEvent("homePageShow", new String[]{"ifFirst", ifFirstStatus, "functionItem", "myPhoneCoolDown",
                "functionStatus", tvDescCool.getVisibility() == View.VISIBLE ? "cleanable" : "finishcleaning"});
        StatisticsAgent.onEvent("homePageShow", new String[]{"ifFirst", ifFirstStatus, "functionItem", "appManage",
                "functionStatus", tvDescApp.getVisibility() == View.VISIBLE ? "cleanable" : "finishcleaning"});
        StatisticsAgent.onEvent("homePageShow", new String[]{"ifFirst", ifFirstStatus, "functionItem", "vidCleaning",
                "functionStatus", tvDescVideoClean.getVisibility() == View.VISIBLE ? "cleanable" : "finishcleaning"});
        StatisticsAgent.onEvent("homePageShow", new String[]{"ifFirst", ifFirstStatus, "functionItem", "DeepClean",
                "functionStatus", tvDescDeepClean.getVisibility() == View.VISIBLE ? "cleanable" : "finishcleaning"});
    }

    @OnClick(R.id.iv_auto_permission)
    public void onAutoPermissionClick() {
        // showFragment also marks an ad as pending for when the page is visible again.
        showFragment(PermissionHelpFragment.newInstance());
        StatisticsAgent.onEvent("pmsionEtrClick", new String[]{"ifFirst", isFirstIn ? "firstin" : "UnFirstin"});
    }

    @OnClick(R.id.iv_settings)
    public void jumpToSettingsPage() {
        // Passes the FloatMenuPresenter's shouldShowFloat() to the settings page.
        showFragment(SettingsPageFragment.newInstance(homePresenter.shouldShowFloat()));
        StatisticsAgent.onSimpleEvent("settingIconClick");
    }

    @OnClick(R.id.iv_close_guide)
    public void onGuideCloseClick() {
        // Reached from the close button and from interceptBackPressed; isGuideShowing is cleared
        // before closeGuide(true) builds the regular home state.
        isGuideShowing = false;
        String functionItem = "DeepClean";
        switch (guideFunctionId) {
            case 1009:
                functionItem = "junkCleaning";
                break;
            case 1002:
                functionItem = "myPhoneSpeeding";
                break;
            case 1010:
                functionItem = "DeepClean";
                break;
        }
        StatisticsAgent.onEvent("NewGuideClose", new String[]{"index", String.valueOf(guideIndex + 1), "guideItem",
                "Masking", "functionItem", functionItem, "storagePermission", String
                        .valueOf(PermissionUtils.hasStoragePermission(getActivity()))});
        closeGuide(true);
    }

    @Override
    public boolean interceptBackPressed() {
        // While a guide is up, back closes it instead of leaving the page.
        if (isGuideShowing) {
            onGuideCloseClick();
            return true;
        } else {
            return super.interceptBackPressed();
        }
    }

    /**
     * isGuideShowing is not cleared here: onGuideCloseClick clears it, and setUserVisibleHint
     * clears it when it finds guideIndex back at -1. With isRestore true, startScan rebuilds the
     * regular home state.
     */
    public void closeGuide(boolean isRestore) {
        hideGuides();
        guideFunctionId = -1;
        guideIndex = -1;
        if (isRestore) {
            startScan();
        }
    }

    @OnClick(R.id.iv_arrow_storage)
    public void onGuideCleanClick() {
        // Acts only on the current step's arrow and only once per step, so a double tap cannot
        // open two pages.
        if (lastGuideClickId == 1009 || guideFunctionId != 1009) {
            return;
        }
        lastGuideClickId = 1009;
        jumpToGuideTarget();
    }

    @OnClick(R.id.iv_arrow_speedup)
    public void onGuideAccelerationClick() {
        // Same once-per-step rule as onGuideCleanClick, for the speedup arrow.
        if (lastGuideClickId == 1002 || guideFunctionId != 1002) {
            return;
        }

        lastGuideClickId = 1002;
        jumpToGuideTarget();
    }

    @OnClick(R.id.iv_arrow_deep_clean)
    public void onGuideDeepCleanClick() {
        // Same once-per-step rule, for the deep-clean arrow.
        if (lastGuideClickId == 1010 || guideFunctionId != 1010) {
            return;
        }

        lastGuideClickId = 1010;
        jumpToGuideTarget();
    }

    /**
     * Opens the target with the "HomePageGuide" entrance. showFragment marks an ad as pending, but
     * setUserVisibleHint only shows it once isGuideShowing is false, so no ad appears between
     * guide steps.
     */
    private void jumpToGuideTarget() {
        String functionItem = "DeepClean";
        switch (guideFunctionId) {
            case 1009:
                functionItem = "junkCleaning";
                showFragment(GarbageCleaningFragment.newInstanceWithEntrance("HomePageGuide", false, 0L));
                break;
            case 1002:
                functionItem = "myPhoneSpeeding";
                showFragment(PhoneAccelerationFragment.newInstanceWithEntrance("HomePageGuide"));
                break;
            case 1010:
                functionItem = "DeepClean";
                showFragment(DeepCleanFragment.newInstance(true, "HomePageGuide"));
                break;
        }
        StatisticsAgent.onEvent("NewGuideBtn", new String[]{"index", String.valueOf(guideIndex + 1), "guideItem",
                "Masking", "functionItem", functionItem, "storagePermission", String
                        .valueOf(PermissionUtils.hasStoragePermission(getActivity()))});
    }

    /**
     * 进入下一步新手引导
     */
    private void restoreGuide() {
        if (lottieStorageScanGuide.isAnimating()) {
            lottieStorageScanGuide.cancelAnimation();
        }
        if (lottieStorageScrollGuide.isAnimating()) {
            lottieStorageScrollGuide.cancelAnimation();
        }
        if (lottieSpeedup.isAnimating()) {
            lottieSpeedup.cancelAnimation();
        }
        if (lottieDeepClean.isAnimating()) {
            lottieDeepClean.cancelAnimation();
        }

        // Advances one step from guideIndex: after step 0 comes step 1, after 1 comes 2, after 2
        // the guide closes; any other index does nothing.
        switch (guideIndex) {
            case 0:
                showAccelerationGuide();
                break;
            case 1:
                showDeepCleanGuide();
                break;
            case 2:
                closeGuide(true);
                break;

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Calls arriving before initData are ignored, since guideConfig and the first-run branch
        // are not settled yet.
        if (!isViewReady) {
            return;
        }

        // An ad queued by showFragment is shown on the first visible callback outside a guide;
        // isAdPending is cleared first so it shows once.
        if (isVisibleToUser && !isGuideShowing && fullscreenAdPresenter != null && isAdPending) {
            isAdPending = false;
            fullscreenAdPresenter.loadAndShow(getActivity(), null);
        }

        if (isVisibleToUser) {
            w_();
            if (isGuideShowing) {
                // A mask guide has run: guideIndex -1 means it was closed while the page was away,
                // so the regular state is built; otherwise the next step is shown.
                if (isGuideInitiated) {
                    if (guideIndex == -1) {
                        isGuideShowing = false;
                        startScan();
                        updateAutoPermissionTip();
                    } else {
                        restoreGuide();
                    }
                } else {
                    // The guide was the full acceleration page from initData. If storage
                    // permission is now granted and the config has b() == 1, the mask starts now;
                    // otherwise the guide ends, the deep-clean hint is held back for this pass,
                    // and the page reports itself.
                    if (PermissionUtils.hasStoragePermission(getContext()) &&
                            guideConfig != null && guideConfig.b() == 1) {
                        isGuideShowing = true;
                        showJunkGuide();
                    } else {
                        isGuideShowing = false;
                        isDeepCleanSkipped = true;
                        startScan();
                        updateAutoPermissionTip();
                        reportHomePageShow(isFirstShow());
                    }
                }
            } else {
                startScan();
                reportHomePageShow(isFirstIn);
                updateAutoPermissionTip();
            }
        } else {
            // Hiding ends the first-run state for this instance; c.ad() is called on every hide.
            isFirstIn = false;
            c.ad();
        }

        // onHidden(true) is called whenever the page becomes visible while the SwitchPresenter is
        // active; onAppClick makes the call with false before leaving.
        if (isVisibleToUser && floatMenuPresenter.isActive()) {
            FloatBallManager.getInstance().onHidden(true);
        }
    }

    @Override
    public ViewGroup getAdContainer() {
        return null;
    }

    @OnClick(R.id.lv_scan_line)
    public void onCleanClick() {
        // The scan-line animation is the junk entry's tap target; its status is "cleanable"
        // exactly while isJunkScanned holds.
        c.V();
        showFragment(GarbageCleaningFragment.newInstanceWithEntrance("HomePageBtn", false, 0L));
        StatisticsAgent.onEvent("homePageClick", new String[]{"ifFirst", isFirstEnter ? "firstin" : "UnFirstin", "functionItem"
                , "junkCleaning", "functionStatus", isJunkScanned ? "cleanable" : "finishcleaning"});
        // After the first entry click, later clicks log "UnFirstin" until reportHomePageShow runs
        // again.
        isFirstEnter = false;
    }

    @OnClick(R.id.iv_speedup)
    public void onAccelerationClick() {
        showFragment(PhoneAccelerationFragment.newInstanceWithEntrance("HomePageBtn"));
        StatisticsAgent.onEvent("homePageClick", new String[]{"ifFirst", isFirstEnter ? "firstin" : "UnFirstin", "functionItem",
                "myPhoneSpeeding", "functionStatus", tvDescSpeedup.getVisibility() == View.VISIBLE ?
                        "cleanable" : "finishcleaning"});
        isFirstEnter = false;
    }

    @OnClick(R.id.lv_deep_clean)
    public void onDeepCleanClick() {
        showFragment(DeepCleanFragment.newInstance(false, "HomePageBtn"));
        StatisticsAgent.onEvent("homePageClick", new String[]{"ifFirst", isFirstEnter ? "firstin" : "UnFirstin", "functionItem"
                , "DeepClean", "functionStatus", tvDescDeepClean.getVisibility() == View.VISIBLE ? "cleanable"
                        : "finishcleaning"});
        isFirstEnter = false;
    }

    @OnClick(R.id.iv_wx_clean)
    public void onWXClick() {
        showFragment(WXCleanerFragment.newInstance());
        StatisticsAgent.onEvent("homePageClick", new String[]{"ifFirst", isFirstEnter ? "firstin" : "UnFirstin", "functionItem"
                , "wechatCleaning", "functionStatus", tvDescWxClean.getVisibility() == View.VISIBLE ?
                        "cleanable" : "finishcleaning"});
        isFirstEnter = false;
    }

    @OnClick(R.id.iv_video_clean)
    public void onVideoCleanClick() {
        showFragment(VideoCleanFragment.newInstance());
        StatisticsAgent.onEvent("homePageClick", new String[]{"ifFirst", isFirstEnter ? "firstin" : "UnFirstin", "functionItem"
                , "vidCleaning", "functionStatus", tvDescVideoClean.getVisibility() == View.VISIBLE ?
                        "cleanable" : "finishcleaning"});
        isFirstEnter = false;
    }

    @OnClick(R.id.iv_cool)
    public void onCoolClick() {
        showFragment(PhoneCoolingFragment.newInstance());
        StatisticsAgent.onEvent("homePageClick", new String[]{"ifFirst", isFirstEnter ? "firstin" : "UnFirstin", "functionItem"
                , "myPhoneCoolDown", "functionStatus", tvDescCool.getVisibility() == View.VISIBLE ?
                        "cleanable" : "finishcleaning"});
        isFirstEnter = false;
    }

    @OnClick(R.id.iv_app)
    public void onAppClick() {
        // Opens an activity rather than a fragment, so showFragment's pending flag is not set;
        // isReturnFromApp makes onResume show the ad instead.
        isReturnFromApp = true;
        if (FloatBallManager.getInstance().isBallVisible() && floatMenuPresenter.isActive()) {
            FloatBallManager.getInstance().onHidden(false);
        }
        startActivity(new Intent(getActivity(), AppManagerActivity.class));
        StatisticsAgent.onEvent("homePageClick", new String[]{"ifFirst", isFirstEnter ? "firstin" : "UnFirstin", "functionItem",
                "appManage", "functionStatus", tvDescApp.getVisibility() == View.VISIBLE ? "cleanable" :
                        "finishcleaning"});
        isFirstEnter = false;
    }

    public void showFragment(BaseMvpFragment fragment) {
        // Each feature page opened from here marks an ad as pending; the flag is set even when the
        // host is not a BaseMvpActivity and nothing opens.
        isAdPending = true;
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseMvpActivity) {
            ((BaseMvpActivity) activity).showFragment(this, fragment);
        }
    }


    @Override
    public void setChecked(boolean isPermission) {

    }

    @Override
    public void setLocked(boolean status) {

    }

    @Override
    public void setTitleState(boolean status, String reason) {
        // Called back while polling runs: true shows the scan value area and writes a fixed label
        // followed by reason into mTvBottomTips, false hides the area.
        if (status) {
            if (mInScanValueView.getVisibility() == View.GONE) {
                mInScanValueView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mInScanValueView, View.VISIBLE);
            }
            mTvBottomTips.setText(String.format("正在扫描：%s", reason));
        } else {
            mInScanValueView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mInScanValueView, View.GONE);
        }
    }

    @Override
    public void setSwitchOn(boolean status) {

    }

    @Override
    public void setAdState(boolean isSuccess, boolean status) {

    }

    @Override
    public void setSwitchPair(boolean isSuccess, boolean status) {

    }

    @Override
    public void onAdLoaded2(String error) {

    }

    @Override
    public void onAdFailed(String error) {

    }

    @Override
    public void setFileProgress(String key, double value) {

    }

    @Override
    public int[] getKey() {
        return new int[]{85, 0, 36, 0, 22};
    }

    /**
     * Sticky, so a permission result posted before registration is still delivered; removing the
     * sticky event afterwards stops it being delivered again on the next register.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void afterWritePermission(IsAcceptWritePermission isAcceptWritePermission) {
        setSwitchPair(isAcceptWritePermission.isAccept(), false);
        if (isAcceptWritePermission != null) {
            EventBus.getDefault().removeStickyEvent(isAcceptWritePermission);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toFunction(CodeEvent event) {
        // Maps codes 0 to 3 to the acceleration, junk, cooling and wx pages with the "SetUp"
        // entrance; other codes are ignored.
        switch (event.code) {
            case 0:
                showFragment(PhoneAccelerationFragment.newInstanceWithEntrance("SetUp"));
                break;
            case 1:
                showFragment(GarbageCleaningFragment.newInstanceWithEntrance("SetUp", false, 0L));
                break;
            case 2:
                showFragment(PhoneCoolingFragment.newInstance());
                break;
            case 3:
                showFragment(WXCleanerFragment.newInstance());
                break;
        }
    }

    @Override
    public void showFiles(List<AppFileItem> appFiles) {

    }

    @Override
    public void showSelectedFiles(List<AppFileItem> source) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(android.support.v7.recyclerview.extensions.ListAdapter.am.b_2 event) {
        refreshPage();
    }

    public void refreshPage() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFloatBallFunClickEvent(ValueOnlyEvent event) {
        // Float-ball taps use the same ids as the GO_FUNCTION_ID argument and go through the
        // normal click handlers, so they are logged as home-page clicks too.
        switch (event.value) {
            case 1009:
                onCleanClick();
                break;
            case 1002:
                onAccelerationClick();
                break;
            case 1010:
                onDeepCleanClick();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showInit(ShowInitEvent event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShowPermissionGuideEvent floatBallState) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showFloat(IsAppBackEvent isShowFloatBall) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the ad once after returning from AppManagerActivity; the flag is cleared first so
        // later resumes do not repeat it.
        if (fullscreenAdPresenter != null && isReturnFromApp) {
            isReturnFromApp = false;
            fullscreenAdPresenter.loadAndShow(getActivity(), null);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 更新授权提醒
     */
    private void updateAutoPermissionTip() {
        // Counts missing permissions: storage, the d.b(getContext()) check and
        // PermissionUtils.hasExtraPermission, one each.
        int permissionCount = 0;
        /**
         * 文件读写权限
         */
        if (!PermissionUtils.hasStoragePermission(getActivity())) {
            permissionCount++;
        }
        if (!d.b(getContext())) {
            permissionCount++;
        }
        if (!PermissionUtils.hasExtraPermission(getActivity())) {
            permissionCount++;
        }
        boolean isAutoSpeedGuide = guideConfig != null && guideConfig.a();
        // The preference defaults to true, so with no stored value and guideConfig.a() true the
        // reminder stays hidden.
        boolean firstClickGarbageClean = PreferenceHelper.getDefault()
                .getBoolean("isHomeGarbageCleanClickFirst", true);
        /**
         * 自动加速引导并且清理页面没有点击过时不显示授权提醒
         */
        if (isAutoSpeedGuide && firstClickGarbageClean) {
            if (permissionAnimation != null) {
                permissionAnimation.cancel();
            }
            ivAutoPermission.setVisibility(View.GONE);
            ivAutoPermissionTips.setVisibility(View.GONE);
        } else {
            // With nothing missing, the icon and tooltip are hidden and any wobble is stopped.
            if (permissionCount == 0) {
                if (permissionAnimation != null) {
                    permissionAnimation.cancel();
                }
                ivAutoPermission.setVisibility(View.GONE);
                ivAutoPermissionTips.setVisibility(View.GONE);
            } else {
                ivAutoPermission.setVisibility(View.VISIBLE);
                ivAutoPermissionTips.setVisibility(View.VISIBLE);
                // The tooltip hides itself after 3000 ms; the null check covers views that are no
                // longer bound by then.
                ThreadPool.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (ivAutoPermissionTips != null) {
                            ivAutoPermissionTips.setVisibility(View.GONE);
                        }
                    }
                }, 3 * 1000);
                // The icon wobbles for as long as it is visible; the animation is cancelled when a
                // later call hides it.
                startRotateAnimation(ivAutoPermission);
                StatisticsAgent.onEvent("pmsionEtrShow", new String[]{"ifFirst", isFirstIn ? "firstin" : "UnFirstin"});
            }
        }
    }

    /**
     * Reuses the animation once built. The rotation runs 0 to 20 degrees around the icon's centre
     * through CycleInterpolator(3f), so it swings between -20 and 20 degrees three times per 1000
     * ms run, repeating forever after a 1000 ms start offset.
     */
    public void startRotateAnimation(ImageView image) {
        if (permissionAnimation != null) {
            image.startAnimation(permissionAnimation);
        } else {
            permissionAnimation = new RotateAnimation(0, 20,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            permissionAnimation.setInterpolator(new CycleInterpolator(3f));
            permissionAnimation.setRepeatCount(-1);
            permissionAnimation.setDuration(1000);
            permissionAnimation.setStartOffset(1000);
            image.startAnimation(permissionAnimation);
        }
    }

    /**
     * Stops every animation the fragment started, so none keeps running against a destroyed view;
     * countAnimator and the scan line also lose their listeners.
     */
    @Override
    public void onDestroyView() {
        if (permissionAnimation != null) {
            permissionAnimation.cancel();
        }
        if (lottieScanLine != null) {
            lottieScanLine.cancelAnimation();
            lottieScanLine.removeAllAnimatorListeners();
        }
        if (countAnimator != null) {
            countAnimator.cancel();
            countAnimator.removeAllListeners();
        }
        if (lottieStorageScanGuide != null) {
            lottieStorageScanGuide.cancelAnimation();
        }
        if (lottieStorageScrollGuide != null) {
            lottieStorageScrollGuide.cancelAnimation();
        }
        if (lottieStorageScan != null) {
            lottieStorageScan.cancelAnimation();
        }
        if (lottieStorageScroll != null) {
            lottieStorageScroll.cancelAnimation();
        }

        if (lottieSpeedup != null) {
            lottieSpeedup.cancelAnimation();
        }
        if (lottieSpeedupGuide != null) {
            lottieSpeedupGuide.cancelAnimation();
        }
        if (lottieDeepClean != null) {
            lottieDeepClean.cancelAnimation();
        }
        if (lottieDeepCleanGuide != null) {
            lottieDeepCleanGuide.cancelAnimation();
        }
        // The static flag is reset here so the next view of this page runs the scan animation
        // again instead of skipping it.
        isJunkScanned = false;

        // Paired with the guarded register in initViews.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Override
    public int getAdType() {
        // Returns a layout resource id as the ad type.
        return R.layout.ad_layout_page_bottom;
    }

    @Override
    public void hideAd() {

    }
}
