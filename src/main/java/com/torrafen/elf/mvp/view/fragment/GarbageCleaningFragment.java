/*
 * Scans storage and installed apps for junk in background tasks and shows the findings as a
 * category tree under an animated size counter and banner; on a click it deletes the selected
 * paths and plays a cleaning animation before handing over to a finish fragment. initViews chooses
 * between a direct cleaning run, an early finish, a permission prompt or a scan; for a scan it
 * builds the tree and calls showScanningView. initData then starts two pool tasks and, through
 * CleanCallback, the native junk scan with an 8 s fallback timer. Each finished scan part posts a
 * handler message that sets one of six done flags, and checkAllScansDone acts only once all six
 * flags are set and the size animation has ended. The category nodes are written from pool and
 * callback threads and read on the main thread, so initData must follow initViews, which creates
 * treeRoot and treeView.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog;
import android.support.v7.recyclerview.extensions.ListAdapter.fx.e;
import android.support.v7.recyclerview.extensions.ListAdapter.iw.c;
import io.reactivex.functions.Consumer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvono.util.AppFileItem;
import com.lorvono.util.AppJunkCategorySets;
import com.lorvono.util.AppJunkItem;
import com.lorvono.util.AppJunkPackageSets;
import com.lorvono.util.ByteFormatUtil;
import com.lorvono.util.CleanerManager;
import com.lorvono.util.ICallback;
import com.lorvono.util.NativeUtil;
import com.growingio.android.sdk.utils.ThreadUtils;
import com.zentetec.common.AppContext;
import com.zentetec.common.util.DelayedTask;
import com.zentetec.common.utils.thread.ThreadPool;
import com.zentetec.statistics.StatisticsAgent;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.torrafen.elf.R;
import com.torrafen.elf.base.BaseMvpActivity;
import com.torrafen.elf.base.BaseMvpFragment;
import com.torrafen.elf.base.BasePresenter;
import com.torrafen.elf.bean.AppTreeBean;
import com.torrafen.elf.bean.event.GarbageSelectEvent;
import com.torrafen.elf.bean.event.IsAcceptWritePermission;
import com.torrafen.elf.bean.event.SizeNameEvent;
import com.torrafen.elf.mvp.contract.IFullscreenAdProviderContract;
import com.torrafen.elf.mvp.contract.ScanContract;
import com.torrafen.elf.mvp.presenter.AdPresenterManager;
import com.torrafen.elf.mvp.presenter.CacheScanPresenter;
import com.torrafen.elf.mvp.presenter.FullscreenAdProviderPresenter;
import com.torrafen.elf.mvp.presenter.SwitchPresenter;
import com.torrafen.elf.mvp.view.adapter.NodeTypeAdapter;
import com.torrafen.elf.mvp.view.floatmenu.FloatBallManager;
import com.torrafen.elf.receiver.HomeWatcherReceiver;
import com.torrafen.elf.utils.AppListUtils;
import com.torrafen.elf.utils.DateUtils2;
import com.torrafen.elf.utils.FileDeleter;
import com.torrafen.elf.utils.PermissionUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import me.texy.treeview.TreeNode;
import me.texy.treeview.TreeView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the view for two contracts: onResult receives scan progress for each path, and the ad
 * callbacks onAdFailed and onAdLoaded2 take no action.
 */
public class GarbageCleaningFragment extends BaseMvpFragment implements IFullscreenAdProviderContract.View2, ScanContract.View2 {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.phone_accelerate)
    TextView phoneAccelerate;
    @BindView(R.id.promission_open)
    TextView promissionOpen;
    @BindView(R.id.rl_permission_layout)
    RelativeLayout rlPermissionLayout;
    @BindView(R.id.tv_read_and_write)
    TextView tvReadAndWrite;
    @BindView(R.id.linear_more)
    LinearLayout linearMore;
    @BindView(R.id.tv_need_promission)
    TextView tvNeedPromission;
    @BindView(R.id.img_close2)
    ImageView imgClose2;
    @BindView(R.id.lottie_collect_garbage)
    LottieAnimationView lottieCollectGarbage;
    @BindView(R.id.tv_cleaning_tips)
    TextView tvCleanTips;
    @BindView(R.id.tv_clean_a)
    TextView tvCleanA;
    @BindView(R.id.tv_clean_b)
    TextView tvCleanB;
    @BindView(R.id.tv_use_situation)
    TextView tvUseSituation;
    @BindView(R.id.turn_down_temperature)
    TextView turnDownTemperature;
    @BindView(R.id.phone_software)
    TextView phoneSoftware;
    @BindView(R.id.tv_cleaned_tips)
    TextView tvCleanedTips;
    @BindView(R.id.iv_clean_done)
    ImageView ivCleanDone;
    @BindView(R.id.fl_ad_container)
    FrameLayout flAdContainer;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.rl_title_top)
    RelativeLayout rlTitleTop;
    @BindView(R.id.tv_recommend_clean)
    TextView mTvRecommendClean;


    private RxPermissions rxPermissions;

    private View rootView;
    @BindView(R.id.img_key)
    ImageView imgKey;


    @BindView(R.id.tv_scan)
    TextView tvScan;
    @BindView(R.id.iv_bin)
    ImageView ivBin;
    @BindView(R.id.tv_garbage_size)
    TextView tvGarbageSize;
    @BindView(R.id.tv_clean)
    TextView tvClean;
    @BindView(R.id.tv_size_unit)
    TextView tvSizeUnit;
    @BindView(R.id.rl_banner)
    RelativeLayout rlBanner;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    /**
     * initViews sets this to true when storage permission is missing and to false once the tree is
     * built; while it is true, initData returns before any scanning starts.
     */
    private boolean scanBlocked = false;
    private FullscreenAdProviderPresenter fullscreenAdPresenter;
    //清理进度条
    @BindView(R.id.clean_progress)
    ProgressBar cleanProgress;
    /**
     * Read from c.aj() in initViews. It is the end value of the size count animation and the base
     * for the 30% and 70% banner color thresholds, and initData may raise it before splitting it
     * over the memory entries.
     */
    private float maxGarbageSize;
    /**
     * Read from c.l() in initViews; initData measures the gap since this value to decide how much
     * to add to maxGarbageSize.
     */
    private long scanStartTime;
    /**
     * onResult adds 2 for each scanned path; the bar stops following this value past 90, and
     * checkAllScansDone jumps it to 100.
     */
    private int progressValue = 0;

    //-1 未处于清理界面    0：扫描动画中  1：待清理
    private int cleanState = -1;
    private CacheScanPresenter cleanPresenter;
    @BindView(R.id.container)
    RelativeLayout container;
    private TreeNode treeRoot;
    private TreeView treeView;
    private View treeViewContainer;
    /**
     * The six category nodes come from cleanPresenter in the second initData task. The first task
     * and CleanCallback add children to them only when they are non-null, so entries found before
     * that assignment are not added.
     */
    private AppTreeBean cacheNode;//缓存垃圾
    private AppTreeBean adNode;//广告垃圾
    private AppTreeBean uninstalledNode;//卸载残留
    private AppTreeBean memoryNode, apkNode, bigFileNode;
    /**
     * Created lazily in the second initData task; cancelTimer cancels it and clears the field.
     */
    private Timer timer;
    /**
     * initViews reads this only on Lollipop and later, so on earlier versions it stays false and
     * initData returns early. After a grant, requestStoragePermission reruns initViews, which
     * reads it again.
     */
    private boolean hasStoragePermission;//应用是否存在读写权限
    private boolean permissionRequested;
    @BindView(R.id.rl_help)
    RelativeLayout rlHelp;
    private SwitchPresenter floatMenuPresenter;

    /**
     * A single instance is shared by the native scan and the 8 s fallback timer, so both feed
     * results into the same nodes.
     */
    private CleanCallback scanCallback;

    /**
     * Static, taken once from the application context when the class loads and shared by every
     * instance; the memory loop uses it for labels and icons.
     */
    private static PackageManager packageManager = AppContext.getContext().getPackageManager();
    /**
     * Handler messages 4 to 9 set these six flags, and nothing clears them. Once all are true,
     * every later message reruns the completion block of checkAllScansDone; a rescan, for example,
     * sends messages 7 and 8 directly and again from result2.
     */
    private boolean cacheScanDone;
    private boolean adScanDone;
    private boolean uninstallScanDone;
    private boolean apkScanDone;
    private boolean bigFileScanDone;
    private boolean memoryScanDone;
    /**
     * Set when the size count animation ends. It is the seventh condition of checkAllScansDone, so
     * the tree and clean button stay locked until the 4500 ms count has played out, even if every
     * scan finishes earlier.
     */
    private boolean animationEnded;
    /**
     * Holds the throttled click subscription on rlBottom, which onDestroyView disposes.
     */
    private Disposable clickDisposable;


    private boolean isUserVisible;
    /**
     * Set on a pool thread 800 ms after checkAllScansDone; until then the clean button only shows
     * a scanning toast.
     */
    private boolean scanFinished;
    /**
     * Set at the start of startClean; it blocks further clean clicks and makes
     * interceptBackPressed swallow the back key.
     */
    private boolean cleanStarted;
    private Disposable permissionDisposable;
    /**
     * Taken from the arguments and sent with the statistics events and to the finish fragment; it
     * is null for instances made by attachPresenters.
     */
    private String functionEntrance;
    /**
     * Set from c.U() when the scan view is built; the statistics report it as firstin or
     * UnFirstin.
     */
    private boolean firstIn;
    private ValueAnimator tipsAnimator;

    /**
     * The Handler binds to the looper of the thread that constructs the fragment, and background
     * tasks post to it by message code. Code 0 starts the size count; codes 4 to 9 mark the cache,
     * ad, uninstall residue, APK, big file and memory scans as done.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Each found entry posts one message 0, so the rest are dropped while a count
                    // runs. A message that arrives after a count has ended starts a fresh count
                    // from 0, which ends and sets the flag again.
                    if (sizeAnimator != null && sizeAnimator.isRunning()) {
                        return;
                    }
                    // ofInt takes the truncated size: for example, 350.7 counts from 0 to 350 over
                    // 4500 ms on an accelerate-decelerate curve. Each frame also feeds
                    // updateBannerColor.
                    sizeAnimator = ValueAnimator.ofInt(0, (int) maxGarbageSize);
                    sizeAnimator.setDuration(4500l);
                    sizeAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                    sizeAnimator.addUpdateListener(animation -> {
                        int animatedValue = (int) animation.getAnimatedValue();
                        tvGarbageSize.setText(String.valueOf(animatedValue));
                        // The unit stays MB while counting; checkAllScansDone replaces both number
                        // and unit with the formatted total.
                        tvSizeUnit.setText("MB");
                        updateBannerColor(animatedValue);// banner color update
                    });
                    sizeAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            animationEnded = true;
                            checkAllScansDone();
                        }
                    });
                    sizeAnimator.start();
                    break;
                // Each done case sets its flag even after destruction, but runs the completion
                // check only while the fragment is alive.
                case 4:
                    cacheScanDone = true;
                    if (!destroyed) {
                        checkAllScansDone();
                    }
                    break;
                case 5:
                    adScanDone = true;
                    if (!destroyed) {
                        checkAllScansDone();
                    }
                    break;
                case 6:
                    uninstallScanDone = true;
                    if (!destroyed) {
                        checkAllScansDone();
                    }
                    break;
                case 7:
                    apkScanDone = true;
                    if (!destroyed) {
                        checkAllScansDone();
                    }
                    break;
                case 8:
                    bigFileScanDone = true;
                    if (!destroyed) {
                        checkAllScansDone();
                    }
                    break;
                case 9:
                    memoryScanDone = true;
                    if (!destroyed) {
                        checkAllScansDone();
                    }
                    break;

            }

        }
    };

    /**
     * Each banner transition runs at most once per instance, however many frames cross its
     * threshold.
     */
    private boolean bannerColor1Shown = false;
    private boolean bannerColor2Shown = false;
    /**
     * Set by onDestroyView and interceptBackPressed; once it is true, the handler, the count
     * animator and gotoFinishPage skip their UI work.
     */
    private boolean destroyed = false;

    private AnimatorSet pulseAnimatorSet;
    /**
     * Running total shown in the header and on the clean button. checkAllScansDone recomputes it,
     * select events adjust it, and the cleaning count animates it down to 0. For
     * newInstanceWithEntrance with isFromOutside, it comes from the arguments.
     */
    private long garbageTotal = 0;

    /**
     * An empty bundle, rather than none, keeps the getArguments() calls in initViews from
     * throwing. isFromOutside then reads false, so the normal scan path runs, and functionEntrance
     * stays null.
     */
    public static GarbageCleaningFragment attachPresenters() {
        GarbageCleaningFragment garbageCleaningFragment = new GarbageCleaningFragment();
        // initViews reads its arguments; none set means a scan from the home page.
        garbageCleaningFragment.setArguments(new Bundle());
        return garbageCleaningFragment;
    }


    /**
     * With isFromOutside true, initViews skips scanning and goes straight to the cleaning
     * animation, using garbageSize as the total. With false, only functionEntrance is used by the
     * scan path.
     */
    public static GarbageCleaningFragment newInstanceWithEntrance(String functionEntrance, boolean isFromOutside, long garbageSize) {
        GarbageCleaningFragment garbageCleaningFragment = new GarbageCleaningFragment();
        Bundle bundle = new Bundle();
        bundle.putString("functionEntrance", functionEntrance);
        bundle.putBoolean("isFromOutside", isFromOutside);
        bundle.putLong("garbageSize", garbageSize);
        garbageCleaningFragment.setArguments(bundle);
        return garbageCleaningFragment;
    }

    /**
     * Called on the main thread by handler messages and by the end of the size count. It waits for
     * the six done flags and animationEnded, then fixes the total, enables the bottom button,
     * fills the bar, stops the polling started in initViews and starts an endless pulse on the
     * clean button.
     */
    private void checkAllScansDone() {
        if (!destroyed && cacheScanDone && apkScanDone && adScanDone && uninstallScanDone && bigFileScanDone && memoryScanDone && animationEnded) {
            checkCount++;
            AppLog.i("garbageclean", "checkalldata:  " + checkCount);
            // Only four categories enter the total; the APK and big-file nodes are left out,
            // matching the four nodes attached to treeRoot. For example, uninstalled 20,000,000,
            // cache 5,000,000, ad 1,000,000 and memory 300,000,000 give 326,000,000, which
            // formatSize turns into the button text.
            garbageTotal = uninstalledNode.size + cacheNode.size + adNode.size + memoryNode.size;
            //everything is done now
            cleanState = 1;
            rlBottom.setEnabled(true);
            uninstalledNode.selected = false;
            uninstalledNode.b(true);
            adNode.selected = false;
            adNode.b(true);
            memoryNode.selected = false;
            memoryNode.b(true);
            bigFileNode.selected = false;
            bigFileNode.b(true);
            apkNode.selected = false;
            apkNode.b(true);
            cacheNode.selected = false;
            cacheNode.b(true);
            // Reverses the treeView.a(false) call made when initViews built the tree.
            treeView.a(true);
            treeView.f();
            treeView.c();
            tvClean.setVisibility(View.VISIBLE);
            tvClean.setText(String.format("清理%s", ByteFormatUtil.formatSize(garbageTotal)));
            tvGarbageSize.setText(ByteFormatUtil.formatNumber(garbageTotal));
            tvSizeUnit.setText(ByteFormatUtil.formatUnit(garbageTotal));
            progressValue = 100;
            cleanProgress.setProgress(progressValue);
            // Pairs with startPolling(true) in initViews.
            cleanPresenter.startPolling(false);
            AppLog.i("expanall", "1");
            treeView.b();
            // scanFinished is written on a pool thread 800 ms later, so clicks in that window
            // still get the scanning toast.
            ThreadPool.executeDelayed(new Runnable() {
                @Override
                public void run() {
                    scanFinished = true;
                }
            }, 800);
            tvClean.setBackground(getResources().getDrawable(R.drawable.shape_progressbar_progress));
            PropertyValuesHolder propertyValuesHolder1 = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.07f);
            PropertyValuesHolder propertyValuesHolder2 = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.07f);
            ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(tvClean, propertyValuesHolder1, propertyValuesHolder2);
            objectAnimator.setDuration(300);
            PropertyValuesHolder propertyValuesHolder3 = PropertyValuesHolder.ofFloat("scaleX", 1.07f, 1f);
            PropertyValuesHolder propertyValuesHolder4 = PropertyValuesHolder.ofFloat("scaleY", 1.07f, 1f);
            ObjectAnimator objectAnimator1 = ObjectAnimator.ofPropertyValuesHolder(tvClean, propertyValuesHolder3, propertyValuesHolder4);
            objectAnimator1.setDuration(300);

            // The two 300 ms halves scale the button up to 1.07 and back. Restarting from the end
            // listener repeats this 600 ms pulse until onDestroyView removes that listener.
            pulseAnimatorSet = new AnimatorSet();
            pulseAnimatorSet.play(objectAnimator).before(objectAnimator1);

            pulseAnimatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    pulseAnimatorSet.start(); //重复动画


                }
            });
            pulseAnimatorSet.start();
        }
    }

    /**
     * Counts runs of the completion block for the log; it keeps growing as later messages rerun
     * that block.
     */
    private int checkCount;

    @Override
    protected void createPresenters(List<BasePresenter> presenters) {
        cleanPresenter = new CacheScanPresenter(getActivity());
        presenters.add(cleanPresenter);
        floatMenuPresenter = new SwitchPresenter(getContext());
        presenters.add(floatMenuPresenter);
        fullscreenAdPresenter = new FullscreenAdProviderPresenter(this, 16777216L, "permitRejectinterstitial", null);
        presenters.add(fullscreenAdPresenter);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUserVisible = isVisibleToUser;
        if (isVisibleToUser) {
            if (FloatBallManager.getInstance().isBallVisible() && floatMenuPresenter.isActive()) {
                FloatBallManager.getInstance().onHidden(false);
            }
        }
    }

    @Override
    protected void initData() {
        AppLog.d("scan callback: ", "init data start");
        if (scanBlocked) {
            return;
        }
        if (!hasStoragePermission) {
            return;
        }
        StatisticsAgent.onEvent("cleaningScanningPageShow", new String[]{"ifFirst", firstIn ? "firstin" : "UnFirstin", "functionEntrance", functionEntrance});

        scanCallback = new CleanCallback();
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                AppLog.d("timeyyy:", "GARBAGE_CACHE_FILE start");
                // onAppListUpdated posts message 4 on every update; the flag only has to become
                // true, so repeats just rerun the check.
                AppListUtils.scanAppCache(AppContext.getContext(), new AppListUtils.AppListCallback() {
                    @Override
                    public void onAppListUpdated(List<AppListUtils.AppListItem> appList, int count) {
                        handler.sendEmptyMessage(4);
                    }

                    @Override
                    public void onAppListLoaded(List<AppListUtils.AppListItem> appList) {
                        // A null or empty list sends message 4 and returns here.
                        if (appList == null || appList.size() == 0) {
                            handler.sendEmptyMessage(4);
                            return;
                        }
                        // For example, an app with cacheSize 4,000,000 becomes a level 1 entry,
                        // titled with its app name or, when that is empty, its package name. It
                        // also raises cacheNode.size by 4,000,000.
                        for (AppListUtils.AppListItem appListItem : appList) {
                            // Skips apps with no cache and the app itself.
                            if (appListItem.cacheSize > 0 && !AppContext.getContext().getPackageName().equals(appListItem.packageName)) {
                                AppTreeBean nodeInfo1 = new AppTreeBean(appListItem.packageName, 1);
                                nodeInfo1.selected = false;//reset to false
                                if (!TextUtils.isEmpty(appListItem.appName)) {
                                    nodeInfo1.title = appListItem.appName; //app name
                                } else {
                                    nodeInfo1.title = appListItem.packageName;
                                }
                                nodeInfo1.level = 1;
                                nodeInfo1.totalSize = appListItem.cacheSize;
                                nodeInfo1.icon = appListItem.icon;

                                if (cacheNode != null) {
                                    cacheNode.size += appListItem.cacheSize;
                                    cacheNode.a(nodeInfo1); //add to cacheNode
                                    sendGarbageSizeMessage(appListItem.packageName, appListItem.cacheSize);
                                }
                            }
                        }
                        handler.sendEmptyMessage(4);
                        AppLog.d("timeyyy:", "GARBAGE_CACHE_FILE end");

                    }
                });


                AppLog.d("timeyyy:", "GARBAGE_MEMORY_FILE start");
                // Flag 0 requests no extra package details.
                List<PackageInfo> appInstalledList = packageManager.getInstalledPackages(0);
                List<PackageInfo> mList = new ArrayList<>();
                for (int i = 0; i < appInstalledList.size(); i++) {
                    PackageInfo pi = appInstalledList.get(i);

                    // Keeps only packages without FLAG_SYSTEM, excluding the app itself, as
                    // candidates for the memory entries.
                    boolean flag = (pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0;
                    if (!AppContext.getContext().getPackageName().equals(pi.packageName) & flag) {
                        mList.add(pi);
                    }
                }

                // time is the gap since scanStartTime divided by 1000. When maxGarbageSize is
                // positive and time exceeds 3, the larger of 10·ln(time) and 100 is added;
                // 10·ln(time) passes 100 only once time exceeds about 22,026. With maxGarbageSize
                // 200 and time 40, 100 is added, and 300 spread over 30 apps gives an average of
                // 10.
                float averageGarbage = 0;
                if (maxGarbageSize > 0) {
                    long currentTime = System.currentTimeMillis();
                    long time = (currentTime - scanStartTime) / 1000;
                    if (time > 3) {
                        float randomGarbageSize = (float) (Math.log(time) * 10);
                        if (randomGarbageSize <= 100) {
                            randomGarbageSize = 100;
                        }
                        maxGarbageSize = maxGarbageSize + randomGarbageSize;
                    }
                    if (mList.size() != 0)
                        averageGarbage = maxGarbageSize / mList.size();
                }
                Random random1 = new Random();
                for (int i = 0; i < mList.size(); i++) {
                    PackageInfo info = mList.get(i);
                    try {
                        int value;
                        long size;
                        // With no average, each entry gets 10 to 19. Otherwise even positions
                        // truncate the average plus 0 to 4, and odd positions truncate the average
                        // alone, because nextInt(1) can only return 0. With an average of 10,
                        // entries alternate between 10–14 and 10.
                        if (averageGarbage == 0) {
                            value = random1.nextInt(10) + 10;
                        } else {
                            if (i % 2 == 0) {
                                value = (int) (random1.nextInt(5) + averageGarbage);
                            } else {
                                value = (int) (averageGarbage - random1.nextInt(1));
                            }
                            if (value < 0) {
                                value = random1.nextInt(10) + 10;
                            }
                        }
                        // The long literal keeps the product in long arithmetic: a value of 12
                        // becomes 12,000,000, which is added to memoryNode.size and posted as a
                        // found size.
                        size = value * 1000L * 1000;
                        AppTreeBean nodeInfo2 = new AppTreeBean(info.applicationInfo.loadLabel(packageManager).toString(), 1);
                        nodeInfo2.level = 6;
                        nodeInfo2.title = info.applicationInfo.loadLabel(packageManager).toString(); //app name
                        nodeInfo2.totalSize = size;
                        if (info != null) {
                            nodeInfo2.icon = info.applicationInfo.loadIcon(packageManager);
                        }
                        if (memoryNode != null) {
                            memoryNode.a(nodeInfo2);
                            memoryNode.size += size;
                            sendGarbageSizeMessage(info.packageName, size);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Set here on the pool thread and again by message 9, which is what triggers the
                // completion check.
                memoryScanDone = true;
                handler.sendEmptyMessage(9);
                AppLog.d("timeyyy:", "GARBAGE_MEMORY_FILE end");
            }
        });

        // Only the cache, ad, uninstall residue and memory nodes are attached to treeRoot. The APK
        // and big-file nodes stay outside the tree, yet they still gate completion through
        // messages 7 and 8. The tree refresh is posted to the UI thread because this task runs on
        // a pool thread.
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                cacheNode = cleanPresenter.getSummary();
                adNode = cleanPresenter.getDetails();
                uninstalledNode = cleanPresenter.getHistory();
                bigFileNode = cleanPresenter.getImages();
                apkNode = cleanPresenter.getLogs();
                memoryNode = cleanPresenter.getTemporary();
                if (treeRoot != null) {
                    treeRoot.a(cacheNode);
                    treeRoot.a(adNode);
                    treeRoot.a(uninstalledNode);
                    treeRoot.a(memoryNode);

                }
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (treeView != null) {
                            treeView.c();
                        }
                    }
                });


                AppLog.d("timeyyy:", "nativeGetJunkInfo start");
                // On a first scan, the engine reports through CleanCallback. On a rescan, the
                // cached junk list is passed in for sizing, and messages 7 and 8 are posted at
                // once rather than left to result2.
                if (CleanerManager.getInstance().isFirstScan()) {
                    AppLog.d("wLog", "first scan junk");
                    NativeUtil.nativeGetJunkInfo(scanCallback, System.currentTimeMillis());
                } else {
                    AppLog.d("wLog", "rescan junk");
                    NativeUtil.nativeScanFileSize(CleanerManager.getInstance().getJunkList(), scanCallback, System.currentTimeMillis());
                    sendScanDoneMessages();
                }

                //清理引擎n秒内未返回完成，客户端置完成
                if (timer == null) {
                    timer = new Timer();
                }
                // After 8 s, unless the engine's result2 has cancelled it, feeds the cached junk
                // list and a null file list into the callback, which sends messages 5 to 8.
                // cancelTimer then drops the timer, so the fallback fires at most once per timer.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        DelayedTask task = new DelayedTask(1) {
                            @Override
                            public void run() {
                                scanCallback.result(CleanerManager.getInstance().getJunkList());
                                scanCallback.result2(null);
                            }
                        };
                        task.start();
                        cancelTimer();
                    }
                }, 8 * 1000L);
            }
        });

    }

    /**
     * Clearing the field matters: a cancelled Timer throws IllegalStateException on schedule, and
     * initData creates a new one only when the field is null. result2, the fallback task and
     * onDestroyView all call this, possibly on different threads.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Marks the APK and big-file scans as done.
     */
    private void sendScanDoneMessages() {
        handler.sendEmptyMessage(7);
        handler.sendEmptyMessage(8);
    }

    // Notifies the handler that garbage was found, which starts the size animation
    private void sendGarbageSizeMessage(String path, double size) {
        Bundle bundle = new Bundle();
        bundle.putString("msg", path);
        bundle.putDouble("size", size);
        // Message.obtain takes a message from the shared pool rather than allocating one for each
        // found entry.
        Message message = Message.obtain();
        message.setData(bundle);
        message.what = 0;
        handler.sendMessage(message);
    }


    /**
     * Tracks the cleaning lottie animation through its start and end listeners; in state 1 the
     * back button returns at once while this is true.
     */
    private boolean lottieRunning;
    /**
     * Created by handler message 0; onDestroyView cancels it and drops its listeners.
     */
    private ValueAnimator sizeAnimator;

    /**
     * Receives the native scan results and the fallback timer's calls on whichever thread makes
     * them. It turns junk items into tree entries and posts done messages 5 to 8 to the handler.
     */
    class CleanCallback implements ICallback {
        @Override
        public void result(List<AppJunkPackageSets> list) {
            AppLog.i("wLog", "receive list from jni");
            if (CleanerManager.getInstance().isFirstScan()) {
                CleanerManager.getInstance().setJunkList(list);
                CleanerManager.getInstance().saveJunkCache();
            }
            // A destroyed host activity returns without sending messages 5 and 6; a null list
            // sends them with no entries.
            if (list != null) {
                AppLog.i("wLog", "list size: " + list.size());

                if (getActivity() == null) return; //避免异步处理回调时宿主Activity已被销毁而导致crash
                AppLog.d("timeyyy:", "GARBAGE_AD_FILE GARBAGE_UNINSTALL_FILE  start");
                PackageManager pm = getActivity().getPackageManager();
                for (AppJunkPackageSets sets : list) {
                    for (AppJunkCategorySets categorySets : sets.getItems()) {
                        List<AppJunkItem> items = categorySets.getItems();
                        for (AppJunkItem item : items) {
                            AppLog.i("xxxwLog", "package: " + item.getPackageName() + ", path: " + item.getPath() + ", isAd: " + item.getIsAd() + "size: " + item.getSize());
                            //===================================广告残留===================================
                            if (item.getIsAd() > 0 && item.getSize() > 0) {
                                EventBus.getDefault().post(new SizeNameEvent((long) item.getSize(), item.getPackageName()));
                                // An app name of "None" is replaced by the package name for both
                                // the entry key and its title.
                                AppTreeBean nodeInfo2 = new AppTreeBean("None".equals(item.getAppName()) ? item.getPackageName() : item.getAppName(), 1);
                                nodeInfo2.title = "None".equals(item.getAppName()) ? item.getPackageName() : item.getAppName();
                                nodeInfo2.totalSize = (long) item.getSize();
                                nodeInfo2.level = 2;
                                nodeInfo2.path = item.getPath();
                                if (adNode != null) {
                                    adNode.size += item.getSize();
                                    adNode.a(nodeInfo2);
                                    sendGarbageSizeMessage(item.getPath(), item.getSize());
                                }
                            }
                            //==================================卸载残留====================================
                            if (sets.getInstalledStatus() == 2 && item.getSize() > 0) {
                                AppLog.i("wLog", "getInstalledStatus package: " + sets.getPackageName());
                                EventBus.getDefault().post(new SizeNameEvent((long) item.getSize(), item.getPackageName()));
                                AppTreeBean nodeInfo2 = new AppTreeBean("None".equals(item.getAppName()) ? item.getPackageName() : item.getAppName(), 1);
                                nodeInfo2.level = 3;
                                nodeInfo2.title = "None".equals(item.getAppName()) ? item.getPackageName() : item.getAppName();
                                nodeInfo2.totalSize = (long) item.getSize();
                                nodeInfo2.path = item.getPath();
                                if (uninstalledNode != null) {
                                    uninstalledNode.size += item.getSize();
                                    uninstalledNode.a(nodeInfo2);
                                    sendGarbageSizeMessage(item.getPath(), item.getSize());
                                }
                            }
                        }
                    }
                }
                handler.sendEmptyMessage(5);
                handler.sendEmptyMessage(6);
                AppLog.d("timeyyy:", "GARBAGE_AD_FILE GARBAGE_UNINSTALL_FILE  end");
            } else {
                handler.sendEmptyMessage(5);
                handler.sendEmptyMessage(6);
            }
        }

        @Override
        public void scan(String name, double size, float percent) {

        }

        @Override
        public void result(double accSize) {
            AppLog.i("wLog", "receive reslut from jni");
            result(CleanerManager.getInstance().getJunkList());
        }

        @Override
        public void onInit(int size) {


        }

        @Override
        public void result2(final List<AppFileItem> list) {
            // The engine has reported; the 8 s fallback would add the same junk a second time.
            cancelTimer();
            if (list != null) {
                AppLog.d("timeyyy:", "GARBAGE_APK_FILE GARBAGE_BIG_FILE  start");
                ThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        List<String> pathList = new ArrayList<>(); // filter
                        List<AppFileItem> finalList = new ArrayList<>();
                        for (AppFileItem item : list) {
                            if (!pathList.contains(item.getPath())) {
                                finalList.add(item);
                                pathList.add(item.getPath());
                            }
                        }
                        CleanerManager.getInstance().setFileItems(finalList);
                    }
                });
            }
            handler.sendEmptyMessage(7);
            handler.sendEmptyMessage(8);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GarbageSelectEvent event) {
        if (event.getLevel() == 0) {
            List<TreeNode> list = treeView.g();
            if (list == null) {
                return;
            }
            garbageTotal = 0;
            for (TreeNode node : list) {
                AppTreeBean nodeInfo = (AppTreeBean) node;
                if (nodeInfo.b() == 1) {
                    garbageTotal += nodeInfo.totalSize;
                }
            }
        } else {
            if (event.isSelected()) {
                garbageTotal += event.getSize();
            } else {
                garbageTotal -= event.getSize();
            }
        }
        tvGarbageSize.setText(ByteFormatUtil.formatNumber(garbageTotal));
        tvSizeUnit.setText(ByteFormatUtil.formatUnit(garbageTotal));
        tvClean.setText(String.format("清理%s", ByteFormatUtil.formatSize(garbageTotal)));
    }


    @Override
    protected void initListeners(View view) {

    }

    @Override
    protected void initViews(View rootView) {
        if (getArguments().getBoolean("isFromOutside")) {
            garbageTotal = getArguments().getLong("garbageSize");
            tvTitle.setText("垃圾清理");
            detachPresenters();
            return;
        }

        // 20 * 1000 * 60 is 1,200,000 on the millisecond scale of System.currentTimeMillis().
        if (System.currentTimeMillis() - c.k() < 20 * 1000 * 60) {
            gotoFinishPage(true);
            return;
        }

        maxGarbageSize = c.aj();
        scanStartTime = c.l();

        Bundle bundle = getArguments();
        if (bundle != null) {
            functionEntrance = bundle.getString("functionEntrance");
        }
        this.rootView = rootView;
        tvTitle.setText("垃圾清理");
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
        layoutParams.leftMargin = e.a(18f);
        tvTitle.setLayoutParams(layoutParams);
        ivBack.setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            hasStoragePermission = PermissionUtils.hasStoragePermission(getContext());
            if (!hasStoragePermission) {
                StatisticsAgent.onEvent("permissionPageShow", new String[]{"functionItem", "junkCleaning"});
                rlPermissionLayout.setVisibility(View.VISIBLE);


                imgClose2.setVisibility(View.GONE);
                tvReadAndWrite.setVisibility(View.VISIBLE);
                rlBanner.setBackgroundColor(AppContext.getContext().getResources().getColor(R.color.color_FFFFFF));

                // Keeps initData from scanning until the grant path reruns initViews.
                scanBlocked = true;
            } else {
                firstIn = c.U();
                rlPermissionLayout.setVisibility(View.GONE);
                // Started here; checkAllScansDone stops it once all scans are done.
                cleanPresenter.startPolling(true);
                treeRoot = AppTreeBean.a();
                treeView = new TreeView(treeRoot, getActivity(), new NodeTypeAdapter());
                treeViewContainer = treeView.a();

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                treeViewContainer.setLayoutParams(params);
                // The tree view fills the container. It stays locked by treeView.a(false), and the
                // bottom button stays disabled, until checkAllScansDone.
                container.addView(treeViewContainer);
                treeView.a(false);
                rlBottom.setEnabled(false);
                c.k();
                scanBlocked = false;


                showScanningView();
            }
        }


        // throttleFirst passes the first tap in each 1 s window and drops the rest. After that, a
        // started clean ignores taps, and an unfinished scan shows a toast instead of cleaning.
        clickDisposable = com.jakewharton.rxbinding2.view.RxView.clicks(rlBottom)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (cleanStarted) {
                            return;
                        }
                        if (!scanFinished) {
                            Toast.makeText(getActivity(), "正在扫描...", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        startClean();
                        StatisticsAgent.onEvent("cleaningButtonClick", new String[]{"ifFirst",
                                firstIn ? "firstin" : "UnFirstin", "functionEntrance", functionEntrance});
                    }
                });
    }


    @OnClick({R.id.iv_back, R.id.promission_open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.promission_open:
                StatisticsAgent.onEvent("permissionGivenButtonClick", new String[]{"functionItem", "junkCleaning", "permissionItem", "storage"});
                // The request starts only when access is missing, while the system-dialog event is
                // logged either way.
                if (!hasStoragePermission) {
                    requestStoragePermission(false);
                }
                //系统权限申请弹窗时机
                StatisticsAgent.onEvent("sysPermissionPageShow", new String[]{"functionItem", "junkCleaning"});
                break;
            case R.id.img_close2:
                StatisticsAgent.onEvent("permissionPageCloseButtonClick", new String[]{"functionItem", "junkCleaning"});
                popBackOrFinish();
                break;
            case R.id.iv_back:
                if (rlPermissionLayout.getVisibility() == View.VISIBLE) {
                    AppLog.i("aaaaa1a", "cccccccc");
                    StatisticsAgent.onEvent("permissionPageCloseButtonClick", new String[]{"functionItem", "junkCleaning"});
                }
                StatisticsAgent.onEvent("backButtonClickPage", new String[]{"pageEntrance", HomeWatcherReceiver.currentPage});
                AppLog.i("ivBack", "1");

                if (cleanState != 0) {
                    if (cleanState == 1) {
                        if (lottieRunning) {
                            return;
                        }
                    } else {
                        popBackOrFinish();
                    }
                }

                break;
        }

    }

    /**
     * Sets cleanStarted first, so the click handler and back key ignore further input. The
     * selection is copied before a pool task deletes the paths of entries whose b() is 1 and whose
     * level is not 5. Deletion runs alongside the cleaning animation that detachPresenters starts,
     * and the finish page does not wait for it.
     */
    private void startClean() {
        cleanStarted = true;
        if (treeView != null) {
            List<TreeNode> garbageList = treeView.e();
            List<TreeNode> selectGarbageList = treeView.h(); //获取选中的垃圾
            // The clean time and date are saved only when every entry from e() is selected, judged
            // by equal list sizes; a partial clean leaves them unchanged.
            if (garbageList != null && selectGarbageList != null && (garbageList.size() == selectGarbageList.size())) {
                c.a(System.currentTimeMillis()); // 保存已清理垃圾的时间
                c.b(DateUtils2.formatCurrentDate("yyyy-MM-dd")); // 保存清除垃圾时的具体日期
            }

            if (selectGarbageList != null) {
                final List<TreeNode> deleteList = new ArrayList<>();
                deleteList.addAll(selectGarbageList);
                ThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        for (TreeNode alltreeDeleteData : deleteList) {
                            AppTreeBean treeBean = (AppTreeBean) alltreeDeleteData;
                            if (treeBean.b() == 1 && treeBean.level != 5) {
                                FileDeleter.delete(treeBean.path);
                            }
                        }
                    }
                });
            }

        }
        detachPresenters();
    }

    /**
     * Colors the status bar strip and the title bar together.
     */
    public void setBannerColor(int mBannerPaletteColor) {
        statusBarView.setBackgroundColor(mBannerPaletteColor);
        rlTitleTop.setBackgroundColor(mBannerPaletteColor);
    }

    /**
     * Requests write access, with results delivered on the main thread. A grant with
     * isDetailPermission opens the usage access settings and a guide activity on top of them. A
     * grant without it hides the prompt and reruns initViews and initData on the view stored
     * earlier; those calls now find the permission and build the scan. A refusal loads and shows
     * the fullscreen ad.
     */
    public void requestStoragePermission(boolean isDetailPermission) {
        permissionRequested = true;
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(getActivity());
        }

        permissionDisposable = rxPermissions
                .request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            if (isDetailPermission) {
                                startActivityForResult(new Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS),
                                        0);

                                Intent intent = new Intent(getActivity(), PermissionGuideActivity.class);
                                startActivity(intent);
                            } else {

                                rlBanner.setBackgroundColor(Color.parseColor("#FF0D86FF"));
                                rlPermissionLayout.setVisibility(View.GONE);
                                initViews(rootView);
                                initData();
                            }
                            StatisticsAgent.onEvent("sysPermissionResult", new String[]{"functionItem", "junkCleaning", "permissionResult", "allow", "permissionItem", "storage"});
                        } else {
                            StatisticsAgent.onEvent("sysPermissionResult", new String[]{"functionItem", "junkCleaning", "permissionResult", "reject", "permissionItem", "storage"});
                            fullscreenAdPresenter.loadAndShow(getActivity(), null);

                        }
                    }
                });

    }


    /**
     * Turns the screen into the cleaning run: it requests the result ad, hides the scan views,
     * stretches the banner to full height and counts garbageTotal down to 0 over 4000 ms while the
     * lottie animation plays. The end of the count, not of the lottie animation, cancels the
     * lottie and calls gotoFinishPage.
     */
    public void detachPresenters() {


        int sizeTree = (e.c() - 24);

        AdPresenterManager.getCleanResultPresenter("garbageClean").loadAd(getActivity(), sizeTree, sizeTree - 12);


        rlBottom.setVisibility(View.GONE);
        rlHelp.setVisibility(View.GONE);
        container.setVisibility(View.GONE);
        tvScan.setVisibility(View.GONE);
        ivBin.setVisibility(View.GONE);
        tvSizeUnit.setVisibility(View.GONE);
        tvGarbageSize.setVisibility(View.GONE);
        mTvRecommendClean.setVisibility(View.GONE);
        ViewGroup.LayoutParams layoutParams = rlBanner.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        rlBanner.setLayoutParams(layoutParams);
        tvCleanTips.setVisibility(View.VISIBLE);
        // The count is a float, so large totals are rounded: near 326,000,000, floats are spaced
        // 32 apart. With the default accelerate-decelerate curve, the text shows half the total at
        // 2000 ms.
        garbageCountAnimator = ValueAnimator.ofFloat((float) garbageTotal, 0);
        garbageCountAnimator.setDuration(4000l);
        garbageCountAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (!destroyed) {
                    float value = (float) garbageCountAnimator.getAnimatedValue();
                    tvCleanTips.setText("正在清理" + AppListUtils.formatSize((long) value));
                }
            }
        });
        garbageCountAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                lottieCollectGarbage.cancelAnimation();
                lottieRunning = false;
                gotoFinishPage(false);
            }
        });
        garbageCountAnimator.start();


        rlBanner.setBackgroundColor(getResources().getColor(R.color.color_0D86FF));
        lottieCollectGarbage.setImageAssetsFolder("lottie_garbage_clean");
        lottieCollectGarbage.setAnimation("lottie_garbage_clean.json");
        lottieCollectGarbage.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                lottieRunning = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                lottieRunning = true;
            }
        });
        lottieCollectGarbage.playAnimation();

        // The back button's statistics event reports this page name.
        HomeWatcherReceiver.currentPage = "cleaningMotionPage";

    }


    /**
     * Does nothing after destruction or when the host is not a BaseMvpActivity. An empty result
     * shows a fixed text instead of the formatted total. A sticky IsAcceptWritePermission(true) is
     * posted before the host's showFragment receives this fragment and the new finish fragment.
     */
    public void gotoFinishPage(boolean emptyResult) {
        if (!destroyed) {
            FragmentActivity activity = getActivity();
            if (activity instanceof BaseMvpActivity) {
                String sizeStr = emptyResult ? "手机已清理干净" : ByteFormatUtil.formatSize(garbageTotal);
                EventBus.getDefault().postSticky(new IsAcceptWritePermission(true));
                ((BaseMvpActivity) activity).showFragment(this, FinishCleanFragment2.newInstanceWithEntrance(sizeStr, "garbageClean", emptyResult, functionEntrance, firstIn));
            }
        }
    }

    private ObjectAnimator bannerColorAnimatorFirst;
    private ObjectAnimator bannerColorAnimatorSecond;
    private ValueAnimator garbageCountAnimator;

    /**
     * Enters state 0, restores the progress bar and sizes the banner to 324/780 of e.b() plus
     * g.d(activity). For a sum of 2340, that is 2340 × 324 / 780 = 972; multiplying first means
     * the integer division loses less. The bar colors go transparent, and the scan texts and bin
     * icon show.
     */
    public void showScanningView() {
        cleanState = 0;
        AppLog.i("scanStatus", "showScanningView===>" + cleanState);
        tvClean.setText("正在扫描");
        cleanProgress.setProgress(progressValue);
        ViewGroup.LayoutParams layoutParams = rlBanner.getLayoutParams();
        int bannerMaxHeight = ((e.b() + com.gyf.immersionbar.g.d(getActivity())) * 324) / 780;
        layoutParams.height = bannerMaxHeight;
        rlBanner.setLayoutParams(layoutParams);
        setBannerColor(AppContext.getContext().getResources().getColor(R.color.transparent));
        tvScan.setVisibility(View.VISIBLE);
        tvGarbageSize.setVisibility(View.VISIBLE);
        tvSizeUnit.setVisibility(View.VISIBLE);
        mTvRecommendClean.setVisibility(View.VISIBLE);
        ivBin.setVisibility(View.VISIBLE);
        HomeWatcherReceiver.currentPage = "cleaningScanningPage";

        StatisticsAgent.onEvent("cleaningMotionPageShow", new String[]{"ifFirst",
                firstIn ? "firstin" : "UnFirstin", "functionEntrance", functionEntrance});
    }

    /**
     * Called on each frame with the animated count, whose parameter name shadows the field. With
     * maxGarbageSize 300, values under 90 change nothing, a value such as 150 starts the blue to
     * orange fade once, and one such as 250 cancels that fade and starts orange to red once over
     * 2000 ms. A count that skips the middle band runs only the second fade.
     */
    public void updateBannerColor(int garbageTotal) {
        float value = Float.parseFloat(String.valueOf(garbageTotal));
        if (value < maxGarbageSize * 0.3f) {
            return;
        } else if (value < maxGarbageSize * 0.7f) { //blue to orange
            if (bannerColor1Shown) {
                return;
            }
            bannerColor1Shown = true;
            bannerColorAnimatorFirst = ObjectAnimator.ofInt(rlBanner, "backgroundColor", 0XFF0D86FF, 0XFFF99A10);
            bannerColorAnimatorFirst.setDuration(1000l);
            bannerColorAnimatorFirst.setEvaluator(new ArgbEvaluator());
            bannerColorAnimatorFirst.start();
        } else { // orange to red
            if (bannerColor2Shown) {
                return;
            }
            bannerColor2Shown = true;
            if (bannerColorAnimatorFirst != null) {
                bannerColorAnimatorFirst.cancel();
            }
            bannerColorAnimatorSecond = ObjectAnimator.ofInt(rlBanner, "backgroundColor", 0XFFF99A10, 0XFFF31616);
            bannerColorAnimatorSecond.setDuration(2000l);
            bannerColorAnimatorSecond.setEvaluator(new ArgbEvaluator());
            bannerColorAnimatorSecond.start();

        }
    }


    @Override
    public void onResult(boolean isScanning, String path) {
        if (isScanning) {
            tvScan.setText(String.format("正在扫描：%s", path));
            progressValue += 2;
            if (progressValue > 90) {
                return;
            }
            cleanProgress.setProgress(progressValue);
        } else {
            tvScan.setVisibility(View.GONE);
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_garbage_cleaning_layout;
    }


    @Override
    public void onResume() {
        super.onResume();

        if (FloatBallManager.getInstance().isBallVisible() && floatMenuPresenter.isActive()) {
            FloatBallManager.getInstance().onHidden(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        destroyed = true;
        handler.removeMessages(0);
        handler.removeCallbacksAndMessages(null);
        cancelTimer();
        if (permissionDisposable != null && !permissionDisposable.isDisposed()) {
            permissionDisposable.dispose();
        }
        if (pulseAnimatorSet != null) {
            // Removing the listeners before cancel stops the end callback that cancel fires from
            // restarting the pulse after destruction.
            pulseAnimatorSet.removeAllListeners();
            pulseAnimatorSet.cancel();
        }
        if (garbageCountAnimator != null) {
            garbageCountAnimator.cancel();
            garbageCountAnimator.removeAllListeners();
        }
        if (tipsAnimator != null) {
            tipsAnimator.cancel();
            tipsAnimator.removeAllListeners();
        }
        if (sizeAnimator != null) {
            sizeAnimator.cancel();
            sizeAnimator.removeAllListeners();
        }
        if (clickDisposable != null && !clickDisposable.isDisposed()) {
            clickDisposable.dispose();
        }
        super.onDestroyView();
    }


    @Override
    public boolean interceptBackPressed() {
        if (rlPermissionLayout == null) {
            return super.interceptBackPressed();
        }
        if (rlPermissionLayout.getVisibility() == View.VISIBLE) {
            StatisticsAgent.onEvent("permissionPageCloseButtonClick", new String[]{"functionItem", "junkCleaning"});
        }
        if (cleanStarted) {
            return true;
        }
        destroyed = true;
        popToRoot();
        return true;
    }

    @Override
    public void onAdFailed(String message) {

    }

    @Override
    public void onAdLoaded2(String message) {

    }
}
