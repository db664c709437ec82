/*
 * Runs the phone speed-up screen in three stages: a choice of path, a timed scan, and a rocket
 * animation that leads to a finish page. initViews reads the entrance argument and some stored
 * values, then goes straight to the rocket, straight to the finish page, or builds the scan tree.
 * initData, or a true agree event, runs a banner colour animation and a percentage count, while
 * loadInstalledApps fills the tree with installed non-system apps. A throttled click on the bottom
 * bar starts the rocket, and when it ends navigateToFinish shows FinishCleanFragment2, after the
 * fullscreen ad presenter when asked. isBoosting blocks clicks and back presses during the rocket,
 * isDestroyed stops late callbacks, and canScan must be true before initData or loadInstalledApps
 * do anything.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentActivity;
import android.support.v7.recyclerview.extensions.ListAdapter.fx.e;
import android.support.v7.recyclerview.extensions.ListAdapter.iw.c;
import io.reactivex.functions.Consumer;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.zentetec.common.AppContext;
import com.zentetec.common.ad.scene.install.InstallAdConfig;
import com.zentetec.common.util.DelayedTask;
import com.zentetec.common.utils.thread.ThreadPool;
import com.zentetec.statistics.StatisticsAgent;
import com.torrafen.elf.R;
import com.torrafen.elf.base.BaseMvpActivity;
import com.torrafen.elf.base.BaseMvpFragment;
import com.torrafen.elf.base.BasePresenter;
import com.torrafen.elf.bean.FolderTreeBean;
import com.torrafen.elf.bean.event.BooleanEvent;
import com.torrafen.elf.mvp.contract.EmptyView;
import com.torrafen.elf.mvp.contract.IFullscreenAdProviderContract;
import com.torrafen.elf.mvp.presenter.AdPresenterManager;
import com.torrafen.elf.mvp.presenter.FullscreenAdProviderPresenter;
import com.torrafen.elf.mvp.presenter.SwitchPresenter;
import com.torrafen.elf.mvp.view.adapter.CoolingAdapter;
import com.torrafen.elf.mvp.view.floatmenu.FloatBallManager;
import com.torrafen.elf.receiver.HomeWatcherReceiver;
import com.torrafen.elf.utils.PreferenceHelper;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import me.texy.treeview.TreeNode;
import me.texy.treeview.TreeView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * des:手机加速Fragment
 */
public class PhoneAccelerationFragment extends BaseMvpFragment implements IFullscreenAdProviderContract.View2, EmptyView {

    public static final String TAG = "PhoneAccelerationFragment";
    @BindView(R.id.lottie_rocket)
    LottieAnimationView lottieRocket;
    @BindView(R.id.lottie_help)
    LottieAnimationView lottieHelp;

    @BindView(R.id.tv_phone_cooling)
    TextView tvPhoneCooling;

    @BindView(R.id.status_bar_view)
    View statusBarView;
    private ObjectAnimator bannerAnimator;
    private ValueAnimator progressAnimator;
    private FullscreenAdProviderPresenter adPresenter;
    /**
     * Set to 0 whenever the scan view is set up in initViews, and back to -1 when the rocket
     * animation ends.
     */
    private int scanState = -1;
    private AnimatorSet pulseAnimatorSet;
    private View treeView;
    /**
     * True from the moment the rocket starts until its end callback runs; while true, back presses
     * are swallowed and bottom-bar clicks are ignored.
     */
    private boolean isBoosting;
    private ValueAnimator updateAnimator;
    /**
     * Static, so it is read once when the class loads and shared by every instance;
     * loadInstalledApps uses it for the package list, labels and icons.
     */
    private static PackageManager packageManager = AppContext.getContext().getPackageManager();
    private SwitchPresenter scanPresenter;
    private TreeView treeViewManager;
    private TreeNode treeRoot;
    private FolderTreeBean runningAppsItem;
    /**
     * The end value of the percentage count, from 50 to 82, chosen in setupScanView; it is also
     * the divisor in onProgressUpdate.
     */
    private int targetPercent;
    /**
     * Set in initViews or onUserAgreeEvent; while false, initData and loadInstalledApps return at
     * once.
     */
    private boolean canScan;
    private View fragmentView;
    private Disposable scanDisposable;
    /**
     * Set by onDestroyView and interceptBackPressed; navigateToFinish, onProgressUpdate and
     * loadInstalledApps check it, so callbacks still in flight do nothing.
     */
    private boolean isDestroyed;
    @BindView(R.id.rl_banner)
    RelativeLayout rlBanner;

    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;

    @BindView(R.id.tv_use_percent)
    TextView tvUsePercent;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;

    @BindView(R.id.rl_memory_info)
    RelativeLayout rlMemoryInfo;
    @BindView(R.id.clean_progress)
    ProgressBar mCleanProgress;
    @BindView(R.id.tv_scan_tips)
    TextView mTvScanTips;

    private String functionEntrance;
    /**
     * Either a random 1 to 17 on the quick-entrance path, or the number of apps counted by
     * loadInstalledApps; shown in the scan tips and passed to the finish page.
     */
    private int appCount;
    /**
     * Read from c.S() in setupScanView; every tracking event here turns it into "firstin" or
     * "UnFirstin".
     */
    private boolean isFirstIn;

    /**
     * description: 是否第一次使用加速
     */
    public static boolean firstUseSpeed = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_phone_acceleration_layout;
    }

    public static PhoneAccelerationFragment newInstance() {
        return new PhoneAccelerationFragment();
    }

    /**
     * The entrance is stored under "functionEntrance", which initViews reads back; the values
     * "instaClickIn" and "homeClickIn" skip the scan and go straight to the rocket.
     */
    public static PhoneAccelerationFragment newInstanceWithEntrance(String entrance) {
        PhoneAccelerationFragment fragment = new PhoneAccelerationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("functionEntrance", entrance);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void createPresenters(List<BasePresenter> presenters) {
        // The assignment inside add keeps scanPresenter, which setUserVisibleHint and onResume
        // check, and the list registers the presenter.
        presenters.add(scanPresenter = new SwitchPresenter(getContext()));
        // The fullscreen presenter comes from the shared manager; it loads when the rocket starts
        // and is handed the finish task in navigateToFinish.
        adPresenter = AdPresenterManager.getInstance().getOrCreateFullscreenPresenter(
                1048576L,
                "resultpageinterstitial", "speedingResultPage");
        presenters.add(adPresenter);
    }

    @Override
    protected void initListeners(View view) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment becomes visible while the float ball shows and scanPresenter is
        // active, onHidden(false) is called; onResume repeats the same check.
        if (isVisibleToUser && FloatBallManager.getInstance().isBallVisible()) {
            if (scanPresenter.isActive()) {
                FloatBallManager.getInstance().onHidden(false);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (FloatBallManager.getInstance().isBallVisible()) {
            if (scanPresenter.isActive()) {
                FloatBallManager.getInstance().onHidden(false);
            }
        }
    }


    @Override
    protected void initData() {
        // Returns early unless canScan is true, so the quick-entrance and recent-visit paths never
        // start the scan animations.
        if (!canScan) return;

        runningAppsItem = new FolderTreeBean("正在运行的应用", 0);
        runningAppsItem.title = "正在运行的应用";
        runningAppsItem.level = 1;
        runningAppsItem.setSelected(false);
        runningAppsItem.setExpanded(true);

        // The header is attached only when setupScanView has built the tree, which happens only
        // when c.j() is not empty.
        if (treeRoot != null) {
            treeRoot.a(runningAppsItem);
            treeRoot.a(true);
            treeViewManager.c();
        }

        // 4 * 1000 gives 4000 ms for both the banner colour animation and the percentage count.
        startProgressAnimation(targetPercent, 4 * 1000);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void initViews(View rootView) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            functionEntrance = arguments.getString("functionEntrance");
        }
        // Quick entrance: nextInt(17) + 1 gives 1 to 17 apps; the rocket plays with no scan view,
        // and canScan stays false.
        if (TextUtils.equals(functionEntrance, "instaClickIn") || TextUtils.equals("homeClickIn", functionEntrance)) {
            appCount = new Random().nextInt(17) + 1;
            startRocketAnimation(0);
            return;
        }
        // 20 * 60 * 1000 is 1,200,000 ms; for example, if c.r() returns a time 5 minutes ago,
        // 300,000 is below that, so the fragment goes straight to the finish page with withAd
        // true.
        if ((System.currentTimeMillis() - c.r()) < 20 * 60 * 1000) {
            navigateToFinish(true);
            return;
        }
        // The stored flag is read into the static field and then cleared, so only the first read
        // after install sees true.
        firstUseSpeed = PreferenceHelper.getDefault().getBoolean("sp_first_use_speed", true);
        if (firstUseSpeed) {
            PreferenceHelper.getDefault().put("sp_first_use_speed", false);
        }
        fragmentView = rootView;
        // Both branches build the scan view and set scanState to 0; they differ only in canScan,
        // which needs a non-empty c.j() when c.r() is 0 and is always true otherwise.
        if (c.r() == 0) {
            scanState = 0;
            setupScanView();
            canScan = !TextUtils.isEmpty(c.j());
        } else {
            canScan = true;
            scanState = 0;
            setupScanView();
        }

        // Throttled click on the bottom button starts the boost
        scanDisposable = com.jakewharton.rxbinding2.view.RxView.clicks(rlBottom).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe((Consumer<Object>) o -> {
                    // throttleFirst lets one click per second through; clicks during the rocket
                    // are dropped here.
                    if (isBoosting) {
                        return;
                    }
                    // While the 4-second banner animation runs, the scan is still going, so a
                    // toast is shown in place of starting the boost.
                    if (bannerAnimator != null && bannerAnimator.isRunning()) {
                        Toast.makeText(getActivity(), "正在扫描...", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    StatisticsAgent.track("speedingSpeedingButtonClick"
                            , "ifFirst", isFirstIn ? "firstin" : "UnFirstin"
                            , "functionEntrance", functionEntrance
                    );
                    startCleanAnimation();
                });
    }

    public void setStatusBarColor(@ColorInt int color) {
        statusBarView.setBackgroundColor(color);
    }

    public void setupScanView() {
        // With an empty c.j(), only the banner colour is set and no tree is built, so
        // loadInstalledApps has nowhere to add nodes.
        if (TextUtils.isEmpty(c.j())) {
            rlBanner.setBackgroundColor(Color.parseColor("#0D86FF"));
        } else {
            // The rocket and help animations are stopped first; this sets currentPage to the
            // result page, which the end of this branch overwrites.
            stopRocketAnimation();
            treeRoot = FolderTreeBean.a();
            treeViewManager = new TreeView(treeRoot, getActivity(), new CoolingAdapter());
            treeView = treeViewManager.a();
            rlContainer.addView(treeView);
            setStatusBarColor(getResources().getColor(R.color.transparent));

            // nextInt(33) + 50 gives 50 to 82, for example 17 + 50 = 67; the value goes to c.f,
            // and a nonzero c.ai() is reused in its place.
            int savedTarget = c.ai();
            if (savedTarget == 0) {
                targetPercent = new Random().nextInt(33) + 50;
                c.f(targetPercent);
            } else {
                targetPercent = savedTarget;
            }

            // The tree view has just been added to rlContainer, so rlMemoryInfo is moved to the
            // top of its parent's drawing order.
            rlMemoryInfo.bringToFront();
            isFirstIn = c.S();
            StatisticsAgent.track("speedingScanningMotionPageShow"
                    , "ifFirst", isFirstIn ? "firstin" : "UnFirstin"
                    , "functionEntrance", functionEntrance
            );
            c.H();
            HomeWatcherReceiver.currentPage = "speedingScanningMotionPage";
        }
    }

    public void stopRocketAnimation() {
        lottieRocket.cancelAnimation();
        lottieRocket.setVisibility(View.GONE);
        lottieHelp.cancelAnimation();
        lottieHelp.setVisibility(View.GONE);
        HomeWatcherReceiver.currentPage = "speedingScanningResultPage";
    }

    public void startRocketAnimation(int releasedMemory) {
        // Returns when the views are unbound; unbind sets rlBanner to null.
        if (rlBanner == null) return;
        // The two sizes passed to loadAd are e.c() minus 24 and minus 36.
        int scanOffset = e.c() - 24;
        //加载广告..
        AdPresenterManager.getCleanResultPresenter("speedup").loadAd(getActivity()
                , scanOffset, scanOffset - 12);
        lottieHelp.cancelAnimation();
        lottieHelp.setVisibility(View.GONE);

        // Hides the scan controls and the tree so that only the rocket shows.
        rlBottom.setVisibility(View.GONE);
        rlContainer.setVisibility(View.GONE);

        lottieRocket.setVisibility(View.VISIBLE);
        lottieRocket.useHardwareAcceleration(true);
        // Cancels any earlier run before the asset folder and JSON are swapped in and play starts.
        lottieRocket.cancelAnimation();
        lottieRocket.setImageAssetsFolder("phone_accelarate_anim");
        lottieRocket.setAnimation("phone_accelarate_anim.json");
        isBoosting = true;
        lottieRocket.playAnimation();
        lottieRocket.addAnimatorListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                // The fullscreen ad starts loading as the rocket starts, ahead of loadAndShow in
                // navigateToFinish.
                adPresenter.loadAd(getActivity());
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The null check covers the view being unbound; the end always leads to
                // navigateToFinish(false), which takes the ad path.
                if (lottieRocket != null) {
                    lottieRocket.cancelAnimation();
                    isBoosting = false;
                    scanState = -1;
                    navigateToFinish(false);
                }
            }
        });
        c.g(System.currentTimeMillis());
    }

    private void startCleanAnimation() {
        // isBoosting is also set again inside startRocketAnimation; the scan's targetPercent is
        // passed along.
        isBoosting = true;
        startRocketAnimation(targetPercent);
    }

    public void navigateToFinish(final boolean withAd) {
        // Skips when the view is destroyed or back was pressed, so no fragment switch happens
        // after leaving.
        if (isDestroyed) return;
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseMvpActivity) {
            // The task hands this fragment and a new FinishCleanFragment2 to the activity's
            // showFragment, then shows the float ball for 20 minutes (1,200,000 ms) if
            // FloatBallManager.isShown() is true.
            DelayedTask delayedTask = new DelayedTask(1) {
                @Override
                public void run() {
                    ((BaseMvpActivity) activity).showFragment(PhoneAccelerationFragment.this
                            , FinishCleanFragment2.newInstanceWithCount("手机已加速"
                                    , "speedup", withAd, functionEntrance
                                    , isFirstShow(), appCount)
                    );

                    if (FloatBallManager.isShown()) {
                        FloatBallManager.getInstance().showBall(20 * 60 * 1000);
                    }
                }
            };
            // With withAd true the task starts directly; otherwise the presenter gets the task
            // through loadAndShow.
            if (withAd) {
                delayedTask.start();
            } else {
                adPresenter.loadAndShow(activity, delayedTask);
            }

        }
    }

    public void startProgressAnimation(int targetPercent, long duration) {
        // A second call, from the agree event, stops the earlier banner without its end callback.
        if (bannerAnimator != null) {
            bannerAnimator.removeAllListeners();
            bannerAnimator.cancel();
        }
        // Targets above 50 add a third colour stop; for example, 67 gives three colours over the
        // duration, and 45 gives two.
        if (targetPercent <= 40) {
            bannerAnimator = ObjectAnimator.ofInt(rlBanner, "backgroundColor", new int[]{0xFF0D86FF, 0xFFF99A10});
        } else if (targetPercent <= 50) {
            bannerAnimator = ObjectAnimator.ofInt(rlBanner, "backgroundColor", new int[]{0xFF0D86FF, 0xFFF99A10});
        } else {
            bannerAnimator = ObjectAnimator.ofInt(rlBanner, "backgroundColor", new int[]{0xFF0D86FF, 0xFFF99A10, 0xFFF31616});
        }
        bannerAnimator.setDuration(duration);
        // ArgbEvaluator blends each channel between the packed colour ints, so the background
        // fades smoothly instead of stepping through raw integer values.
        bannerAnimator.setEvaluator(new ArgbEvaluator());
        bannerAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                StatisticsAgent.track("speedingScanningResultPageShow"
                        , "ifFirst", isFirstIn ? "firstin" : "UnFirstin"
                        , "functionEntrance", functionEntrance
                );
                // The end listener tracks the result page and calls c.I() only when the scan
                // banner finishes; listeners are removed before any cancel.
                c.I();
            }
        });
        bannerAnimator.start();

        // The app list loads 500 ms after the animations start.
        ThreadPool.postDelayed(() -> scheduleAppList(), 500);

        // Listeners are removed before cancel because cancel fires onAnimationEnd, which would
        // otherwise start the pulse from the old animator.
        if (progressAnimator != null) {
            progressAnimator.removeAllListeners();
            progressAnimator.cancel();
            progressAnimator.removeAllUpdateListeners();
            progressAnimator = null;
        }
        // Counts from 0 to the field this.targetPercent over the given duration, easing in and
        // out.
        progressAnimator = ValueAnimator.ofInt(0, this.targetPercent);
        progressAnimator.setDuration(duration);
        progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removes these listeners so the end handling runs once for this animator.
                progressAnimator.removeAllListeners();
                mTvScanTips.setVisibility(View.GONE);
                tvPhoneCooling.setVisibility(View.VISIBLE);
                tvPhoneCooling.setBackground(getResources().getDrawable(R.drawable.shape_progressbar_progress));
                PropertyValuesHolder scaleXPvh = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.07f);
                PropertyValuesHolder scaleYPvh = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.07f);
                final ObjectAnimator objectAnimator1 = ObjectAnimator.ofPropertyValuesHolder(tvPhoneCooling, scaleXPvh, scaleYPvh);
                objectAnimator1.setDuration(300);

                PropertyValuesHolder scaleXPvh2 = PropertyValuesHolder.ofFloat("scaleX", 1.07f, 1.0f);
                PropertyValuesHolder scaleYPvh2 = PropertyValuesHolder.ofFloat("scaleY", 1.07f, 1.0f);
                final ObjectAnimator objectAnimator2 = ObjectAnimator.ofPropertyValuesHolder(tvPhoneCooling, scaleXPvh2, scaleYPvh2);
                objectAnimator2.setDuration(300);

                // The pulse scales tvPhoneCooling up 7% in 300 ms and back in 300 ms; the end
                // listener restarts the set, so it loops until onDestroyView removes the listener
                // and cancels it.
                pulseAnimatorSet = new AnimatorSet();
                pulseAnimatorSet.play(objectAnimator1).before(objectAnimator2);
                pulseAnimatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        pulseAnimatorSet.start();
                    }
                });
                pulseAnimatorSet.start();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                mTvScanTips.setVisibility(View.VISIBLE);
                tvPhoneCooling.setVisibility(View.GONE);
            }
        });
        progressAnimator.addUpdateListener(this::onProgressUpdate);
        progressAnimator.start();
    }

    private void scheduleAppList() {
        loadInstalledApps();
    }

    private void onProgressUpdate(final ValueAnimator valueAnimator) {
        if (isDestroyed) return;
        int value = (int) progressAnimator.getAnimatedValue();
        // Turns the animated value into a share of the target; for example, a target of 67 and a
        // value of 33 gives ceil(49.25) = 50, and the final value 67 gives 100.
        int progress = (int) Math.ceil((double) value / targetPercent * 100.0);
        mCleanProgress.setProgress(progress);
        tvUsePercent.setText(String.valueOf(value));
        // appCount may still hold 0 or the random value until loadInstalledApps has run.
        mTvScanTips.setText(appCount + "个应用正在后台运行，手机内存已经被占用" + value + "%");
    }


    /**
     * Adds every installed non-system app (except this one) to the tree and counts them.
     */
    public void loadInstalledApps() {
        // Runs 500 ms after the scan starts and stops at once if scanning is off or the view is
        // gone.
        if (!canScan||isDestroyed){
            return;
        }
        List<PackageInfo> packages = packageManager.getInstalledPackages(0);
        // Reset before counting so a second scan does not add to the first count.
        appCount = 0;
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo packageInfo = packages.get(i);
            // Keeps packages whose FLAG_SYSTEM bit is clear, leaving out this app's own package.
            if (((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) & !AppContext.getContext().getPackageName().equals(packageInfo.packageName)) {
                FolderTreeBean folder = new FolderTreeBean(packageInfo.applicationInfo.loadLabel(packageManager).toString(), 1);
                folder.path = packageInfo.applicationInfo.loadLabel(packageManager).toString();
                if (packageInfo != null) {
                    folder.icon = packageInfo.applicationInfo.loadIcon(packageManager);
                }
                // Nodes are added only when both the tree and the header exist, but appCount still
                // counts every app that passes the filter; with no tree and 12 matching apps,
                // appCount is 12 and the tree stays empty.
                if (null != treeViewManager && runningAppsItem != null) {
                    treeViewManager.a(folder);
                    treeRoot.a(folder);
                    treeRoot.a(true);
                }
                appCount++;
            }
        }
        StatisticsAgent.track("coolDownScanningResultPageShow");
    }


    @Override
    public void onDestroyView() {
        // The flag is set first so animator updates and pending posts that arrive during teardown
        // return early.
        isDestroyed = true;
        // Each animator has its listeners removed before cancel, because cancel fires
        // onAnimationEnd; the pulse would restart and the rocket would navigate to the finish page
        // otherwise.
        if (pulseAnimatorSet != null) {
            pulseAnimatorSet.removeAllListeners();
            pulseAnimatorSet.cancel();
        }
        if (updateAnimator != null) {
            updateAnimator.removeAllUpdateListeners();
            updateAnimator.cancel();
        }

        if (lottieHelp != null) {
            lottieHelp.cancelAnimation();
            lottieHelp.removeAllAnimatorListeners();
        }
        if (lottieRocket != null) {
            lottieRocket.cancelAnimation();
            lottieRocket.removeAllAnimatorListeners();
        }

        if (bannerAnimator != null) {
            bannerAnimator.removeAllListeners();
            bannerAnimator.cancel();
        }

        if (progressAnimator != null) {
            progressAnimator.removeAllListeners();
            progressAnimator.cancel();
        }

        // Disposing stops the throttled click subscription from reaching this fragment after its
        // views are gone.
        if (scanDisposable != null && !scanDisposable.isDisposed()) {
            scanDisposable.dispose();
        }

        super.onDestroyView();
    }

    @Override
    public boolean interceptBackPressed() {
        // Always returns true, so the activity never handles back itself; during the rocket the
        // press is ignored, and otherwise pending callbacks are stopped and the stack pops to its
        // root.
        if (isBoosting) {
            return true;
        } else {
            isDestroyed = true;
            popToRoot();
            return true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserAgreeEvent(BooleanEvent event) {
        // On a true flag, setupScanView runs first so the tree and targetPercent exist, and
        // canScan is set before initData, which checks it.
        if (event.isFlag()) {
            setupScanView();
            canScan = true;
            initData();
        }
    }

    @Override
    public void onAdLoaded2(String source) {

    }

    @Override
    public void onAdFailed(String reason) {
        // A failed ad turns the install ad config on only when c.aA() is true.
        if (c.aA()) {
            InstallAdConfig.getInstance().setEnabled(true);
        }
    }
}
