/*
 * Runs a phone cooling screen in two stages: a scan, then a cooling animation that leads to a
 * result page. initViews either goes straight to the result page when the last cool-down is under
 * 20 minutes old, or builds a tree of installed apps, starts the scan animations and listens for
 * taps. The scan line repeats until loadInstalledApps ends it after a delay, and its end listener
 * fills the progress bar and starts a pulsing loop. A tap after the scan runs
 * playCoolingAnimation, whose Lottie end stores the cool-down time and shows the result fragment
 * through the ad presenter. The cooling and destroyed flags gate taps, back presses and late
 * callbacks.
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
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import com.jakewharton.rxbinding2.view.RxView;
import io.reactivex.functions.Consumer;
import android.support.v7.recyclerview.extensions.ListAdapter.fx.e;
import android.support.v7.recyclerview.extensions.ListAdapter.store.CleanRecordStore;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.gyf.immersionbar.ImmersionBar;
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
import com.torrafen.elf.mvp.contract.ErrorView;
import com.torrafen.elf.mvp.contract.IFullscreenAdProviderContract;
import com.torrafen.elf.mvp.presenter.AdPresenterManager;
import com.torrafen.elf.mvp.presenter.FullscreenAdProviderPresenter;
import com.torrafen.elf.mvp.presenter.SwitchPresenter;
import com.torrafen.elf.mvp.presenter.TemperaturePresenter;
import com.torrafen.elf.mvp.view.adapter.CoolingAdapter;
import com.torrafen.elf.mvp.view.floatmenu.FloatBallManager;
import com.torrafen.elf.receiver.HomeWatcherReceiver;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import me.texy.treeview.TreeNode;
import me.texy.treeview.TreeView;

public class PhoneCoolingFragment extends BaseMvpFragment implements IFullscreenAdProviderContract.View2, ErrorView{
    Unbinder unbinder3;
    private TemperaturePresenter scanPresenter;
    private SwitchPresenter monitorPresenter;
    private AnimatorSet animatorSet;//文字动画
    private ObjectAnimator backgroundAnimator;//背景动画
    private ObjectAnimator scanLineAnimator;//扫描线动画
    private ObjectAnimator lottieAnimator;//Lottie动画
    private ValueAnimator progressAnimator;//进度条动画
    private FullscreenAdProviderPresenter adPresenter;
    /**
     * Set true when the cooling animation starts and false in showResultPage; while true, taps are
     * ignored and back presses are swallowed.
     */
    private boolean cooling;//动画正在执行
    /**
     * Set in onDestroyView and by a back press; playCoolingAnimation, showResultPage and the
     * Lottie end listener check it before doing anything.
     */
    private boolean destroyed;//页面已经销毁，异步回调不再执行
    /**
     * Filled by initData; only the first entry is read, and it must parse as an integer.
     */
    private String[] temperatures;
    /**
     * Taken from the functionEntrance argument and passed on to the result fragment.
     */
    private String entrance;
    /**
     * Static, so it is fetched once when the class is loaded and shared by every instance;
     * loadInstalledApps queries it.
     */
    private static PackageManager packageManager = AppContext.get().getPackageManager();
    @BindView(R.id.rl_all_layout)RelativeLayout rlAllLayout;//元布局容器
    @BindView(R.id.rl_permission_layout)RelativeLayout rlPermissionLayout;//权限授予布局
    @BindView(R.id.start_cooling_lootie)LottieAnimationView initLottie;//中间降温动画
    @BindView(R.id.rl_bg) RelativeLayout rlBg;//背景
    @BindView(R.id.iv_scan_phone) ImageView ivScanPhone;//手机
    @BindView(R.id.iv_scan_line) ImageView ivScanLine;//扫描线
    @BindView(R.id.rl_phone_cooling_layout)RelativeLayout rlPhoneCoolingLayout;
    @BindView(R.id.tv_desc)TextView tvDesc;//扫描提示语
    @BindView(R.id.clean_progress)ProgressBar mCleanProgress;//进度条
    @BindView(R.id.tv_phone_cooling)TextView mTvPhoneCooling;//进度条上的字
    @BindView(R.id.rl_container)RelativeLayout rlContainer;
    @BindView(R.id.rl_phone_cooling)RelativeLayout rlPhoneCooling;
    private View rootView;
    private FolderTreeBean rootNode;
    private TreeNode treeView;
    private TreeView treeViewAdapter;
    /**
     * The tap subscription on the cooling button; disposed in onDestroyView.
     */
    private Disposable disposable;
    public static PhoneCoolingFragment newInstance() {
        return new PhoneCoolingFragment();
    }
    public static PhoneCoolingFragment newInstanceWithEntrance(String from) {
        PhoneCoolingFragment fragment = new PhoneCoolingFragment();
        Bundle bundle = new Bundle();
        // The key must match the one readArguments reads.
        bundle.putString("functionEntrance", from);
        fragment.setArguments(bundle);
        return fragment;
    }
    //创建presenter
    @Override
    protected void createPresenters(List<BasePresenter> presenters) {
        // Each presenter goes into the list the base class passes in; scanPresenter is used in
        // initData and monitorPresenter in the float ball checks.
        scanPresenter = new TemperaturePresenter(getActivity());
        presenters.add(scanPresenter);
        monitorPresenter = new SwitchPresenter(getContext());
        presenters.add(monitorPresenter);
        // The number and the two strings are passed to the manager as given; this presenter starts
        // loading when the Lottie starts and is asked to show before the result page.
        adPresenter = AdPresenterManager.getInstance().getOrCreateFullscreenPresenter(
                2097152L,
                "resultpageinterstitial",
                "coolDownResultPage");
        presenters.add(adPresenter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);//隐藏浮标
        // All three conditions must hold; onResume runs the same check, so the ball is handled
        // both when the page becomes visible and when it resumes.
        if (isVisibleToUser && FloatBallManager.getInstance().isBallVisible() && monitorPresenter.isActive()) {
            FloatBallManager.getInstance().onHidden(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (FloatBallManager.getInstance().isBallVisible() && monitorPresenter.isActive()) {
            FloatBallManager.getInstance().onHidden(false);
        }
    }

    //统计扫描动画页展示
    @Override
    protected void initData() {
        // The reading picks the cooling animation (under or over 35 degrees).
        temperatures = scanPresenter.loadTemperature();
        StatisticsAgent.onEvent("coolDownScanningMotionPageShow");
    }
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Falls back to "unknown" when the key is missing; with no arguments at all, as from
            // newInstance, entrance stays null.
            entrance = bundle.getString("functionEntrance", "unknown");
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_phone_cooling_layout;
    }
    @Override
    public void w_() {
        ImmersionBar.with(this).c(true).a();
    }
    @Override
    protected void initViews(View view) {
        readArguments();
        // 20分钟内已降温过，直接展示结果页
        if (System.currentTimeMillis() - CleanRecordStore.getLastCoolDownTime() < 1200000L){
            showResultPage(true);
        }else {
            rootView = view;
            rlPermissionLayout.setVisibility(View.GONE);
            //加载已安装应用列表
            initTreeView();
            // Starts the scan line, whose start listener starts the progress bar, and schedules
            // loadInstalledApps one second later.
            startAnimations();
            // throttleFirst drops further taps within one second of an accepted one.
            disposable = RxView.clicks(rlPhoneCooling).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    if (cooling) {
                        return;
                    }
                    // A running scan line means the scan is not done, so the tap only shows a
                    // toast; once loadInstalledApps ends the line, the next tap starts cooling.
                    if(scanLineAnimator!=null) {
                        if (!scanLineAnimator.isRunning()) {
                            startCoolDown();
                            cooling = true;
                            StatisticsAgent.onEvent("coolDowncoolDownButtonClick");
                        } else {
                            Toast toast = Toast.makeText(getActivity(), "正在扫描...", Toast.LENGTH_SHORT);
                            toast.show();

                        }
                    }
                }
            });
        }
    }

    //启动扫描动画
    private void startAnimations() {
        //启动背景颜色渐变动画
        backgroundAnimator = ObjectAnimator.ofInt(rlBg, "backgroundColor",
                0xFF2277FF, 0xFFF99A10, 0xFFF31616);
        backgroundAnimator.setDuration(2000);
        backgroundAnimator.setEvaluator(new ArgbEvaluator());
        backgroundAnimator.start();
        //启动扫描线动画
        scanLineAnimator = ObjectAnimator.ofFloat(ivScanLine, "translationY",
                0, e.a(96), 0);
        scanLineAnimator.setDuration(2000);
        scanLineAnimator.setRepeatCount(1);
        // With an infinite repeat count the line runs until end() in loadInstalledApps or cancel()
        // in onDestroyView.
        scanLineAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        scanLineAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // 开始动画时的处理
                rlBg.setBackgroundColor(Color.parseColor("#2277FF"));
                // The start callback fires once, when start() is called, so the 5 second progress
                // bar begins with the scan.
                startProgressAnimation();
            }

            @Override
            public void onAnimationEnd(Animator animation) { // 动画结束时的处理
                // Reached when loadInstalledApps calls end(); the bar is set to its full 1000
                // because progress updates stop short of it.
                if (progressAnimator != null) {
                    progressAnimator.cancel();
                    mCleanProgress.setProgress(1000);
                }
                mTvPhoneCooling.setBackground(getResources().getDrawable(R.drawable.shape_progressbar_progress));
                PropertyValuesHolder scaleX2 = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.07f);
                PropertyValuesHolder scaleY2 = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.07f);
                ObjectAnimator scaleUpAnimator = ObjectAnimator.ofPropertyValuesHolder(mTvPhoneCooling, scaleX2, scaleY2);
                scaleUpAnimator.setDuration(300);

                PropertyValuesHolder scaleX3 = PropertyValuesHolder.ofFloat("scaleX", 1.07f, 1f);
                PropertyValuesHolder scaleY3 = PropertyValuesHolder.ofFloat("scaleY", 1.07f, 1f);
                ObjectAnimator scaleDownAnimator = ObjectAnimator.ofPropertyValuesHolder(mTvPhoneCooling, scaleX3, scaleY3);
                scaleDownAnimator.setDuration(300);

                // Plays a 300 ms grow to 107% and a 300 ms shrink, then restarts itself from its
                // own end listener, so the pulse loops until onDestroyView removes that listener
                // and cancels it.
                animatorSet = new AnimatorSet();
                animatorSet.play(scaleUpAnimator).before(scaleDownAnimator);
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animatorSet.start();
                    }
                });
                animatorSet.start();
            }
        });
        scanLineAnimator.start();
        // Runs on the thread pool one second after the scan starts.
        ThreadPool.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadInstalledApps();
            }
        }, 1000);
    }
    // 进度动画方法
    private void startProgressAnimation(){
        // Counts 0 to 1000 linearly over 5000 ms, 200 units a second; the final 1000 comes from
        // the scan line's end listener.
        progressAnimator = ValueAnimator.ofInt(0, 1000);
        progressAnimator.setDuration(5000);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addUpdateListener(animation -> {
            onProgressUpdate(animation);
        });
        progressAnimator.start();
    }
    // 更新进度条进度
    private void onProgressUpdate(ValueAnimator animation) {
        int progress = (int) animation.getAnimatedValue();
        // Values of 990 and above, reached after 4950 ms, are not shown, so the bar waits just
        // under full until the scan ends and sets 1000.
        if(progress < 990){
            mCleanProgress.setProgress(progress);
        }
    }
    private void playCoolingAnimation() {//播放降温动画
        // Skipped once the view is destroyed or the page was left by a back press.
        if (!destroyed) {
            cooling = true;
            final int headHeight = e.c() - 24;
            // Loads the result-page ad with headHeight and headHeight minus 12, where headHeight
            // is e.c() minus 24.
            AdPresenterManager.getCleanResultPresenter("coolDown").loadAd(getActivity(),headHeight,headHeight-12);
            rlContainer.setVisibility(View.GONE);
            initLottie.bringToFront();
            initLottie.setVisibility(View.VISIBLE);
            // With no reading the 35-and-over asset is used; a first entry that is not an integer
            // throws NumberFormatException.
            if (temperatures == null || Integer.parseInt(temperatures[0])>=35) {
                initLottie.setImageAssetsFolder("temperature_down");
                initLottie.setAnimation("temperature_down_with_bg.json");
            }else{
                initLottie.setImageAssetsFolder("temperature_down_less35");
                initLottie.setAnimation("temperature_down_with_bg_less35.json");
            }
            initLottie.useHardwareAcceleration(true);
            initLottie.enableMergePathsForKitKatAndAbove(true);
            StatisticsAgent.onEvent("coolDownCoolDownMotionPageShow");
            // Clearing first keeps listeners from piling up if this method runs again on the same
            // view.
            initLottie.removeAllAnimatorListeners();
            initLottie.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The interstitial begins loading as soon as the cooling animation plays,
                    // ahead of showResultPage.
                    adPresenter.loadAd(getActivity());
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!destroyed) {
                        initLottie.setVisibility(View.GONE);
                        rlAllLayout.setBackgroundColor(Color.parseColor("#2277FF"));
                        // This timestamp is what initViews compares against the 20-minute limit.
                        CleanRecordStore.setLastCoolDownTime(System.currentTimeMillis());
                        showResultPage(false);//动画结束后展示结果页
                    }
                }
            });

            // Slides the Lottie view's y from e.b() to 0 in 500 ms; the Lottie plays only when the
            // slide ends, so the order is slide, play, then result page.
            lottieAnimator = ObjectAnimator.ofFloat(initLottie,"y",e.b(),0);
            lottieAnimator.setDuration(500);
            lottieAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    rlAllLayout.setBackgroundColor(Color.parseColor("#FF5A5A"));
                    rlPhoneCoolingLayout.setVisibility(View.GONE);
                    rlContainer.setVisibility(View.GONE);
                    initLottie.playAnimation();
                }
            });
            lottieAnimator.start();
            // Static field on the receiver, set to this page's name.
            HomeWatcherReceiver.currentPage = "coolDonwMotionPage";
        }
    }
    public void initTreeView() {
        // Root of the tree; loadInstalledApps adds apps beneath it as level-1 nodes.
        rootNode = new FolderTreeBean("正在运行的应用", 0);
        rootNode.b(false);
        rootNode.a(true);
        rootNode.title = "正在运行的应用";
        rootNode.level = 1;
        treeView = FolderTreeBean.a();
        // The tree view fills rlContainer, which playCoolingAnimation later hides.
        treeViewAdapter = new TreeView(treeView, getActivity(), new CoolingAdapter());
        View containerView = treeViewAdapter.getView();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        containerView.setLayoutParams(layoutParams);
        rlContainer.addView(containerView);
        if (treeView != null) {
            treeView.a(rootNode);
            treeView.a(true);
            treeViewAdapter.c();
        }

    }
    /**
     * Adds every non-system installed package except the app itself as a level-1 child with its
     * label and icon. index counts the matches for the finish delay.
     */
    public void loadInstalledApps() {
        int index = 0;
        // Runs on the thread pool; flags 0 asks for no extra package data.
        List<PackageInfo> packInfos = packageManager.getInstalledPackages(0);
        for (int i = 0; i < packInfos.size(); i++) {
            PackageInfo packInfo = packInfos.get(i);
            // Keeps packages whose FLAG_SYSTEM bit is clear and that are not this app.
            if ((packInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0 & !AppContext.getContext().getPackageName().equals(packInfo.packageName)) {
                FolderTreeBean fileTree = new FolderTreeBean(packInfo.applicationInfo
                        .loadLabel(packageManager).toString(), 1);
                // The label is loaded a second time for path, so title and path hold the same
                // text.
                fileTree.path = packInfo.applicationInfo.loadLabel(packageManager).toString();
                // 获得应用程序图标
                if (packInfo != null) {
                    fileTree.icon = packInfo.applicationInfo.loadIcon(packageManager);
                }
                // 如果非空添加到TreeViewAdapter适配器
                if (treeViewAdapter != null && rootNode != null) {
                    treeViewAdapter.a(fileTree);
                    treeView.a(fileTree);
                    treeView.a(true);
                }
                index++;
            }
        }
        StatisticsAgent.onEvent("coolDownScanningResultPageShow");
        // Ends the scan line after index * 100 ms plus a random 0 to 1499 ms; with 12 apps that
        // lands between 1200 and 2699 ms.
        ThreadPool.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The running check makes this do nothing if onDestroyView already cancelled the
                // line.
                if (scanLineAnimator!=null && scanLineAnimator.isRunning()){
                    scanLineAnimator.end();
                    tvDesc.setText("扫描完成");
                }
            }
        }, index * 100 + (long)(Math.random()*1500));
    }


    /**
     * fromNotification is true only from the recent cool-down branch in initViews and false from
     * the Lottie end.
     */
    public void showResultPage(final boolean fromNotification) {
        if (!destroyed) {
            // Clearing cooling lets back presses leave the page again.
            cooling = false;
            final FragmentActivity activity = getActivity();
            // Only a BaseMvpActivity host can swap fragments; any other host gets no result page.
            if (activity instanceof BaseMvpActivity) {
                DelayedTask task = new DelayedTask(1) {
                    @Override
                    public void run() {
                        ((BaseMvpActivity) activity).showFragment(
                            PhoneCoolingFragment.this,
                            FinishCleanFragment2.newInstanceWithEntrance("手机正在降温", "coolDown",fromNotification, entrance, isFirstShow()));
                    }
                };
                // The recent path skips the interstitial and swaps at once; the normal path hands
                // the swap to loadAndShow.
                if (fromNotification){
                    task.execute();
                }else{
                    adPresenter.loadAndShow(activity, task);
                }
            }
        }
    }
    private void startCoolDown() {
        playCoolingAnimation();
    }

    @Override
    public void onDestroyView() {
        // Set first so callbacks still queued see the page as gone.
        destroyed = true;
        if (initLottie != null && initLottie.isAnimating()) {
            initLottie.cancelAnimation();
        }
        if (animatorSet != null) {
            // cancel also reports an end to the listeners, which would restart the pulse loop, so
            // they are removed first.
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }
        if (scanLineAnimator != null){
            // Same reason: its end listener would build and start a new pulse set after the one
            // above was cleared.
            scanLineAnimator.removeAllListeners();
            scanLineAnimator.cancel();
        }
        // The scan line's end listener was removed above, so it does not cancel the progress
        // bar; that is done here, before the bar is unbound.
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        if (lottieAnimator != null){
            lottieAnimator.removeAllUpdateListeners();
            lottieAnimator.removeAllListeners();
            lottieAnimator.cancel();
        }
        // Runs after the animators are stopped, since their listeners read the views that unbind
        // sets to null.
        if (unbinder3 != null) {
            unbinder3.unbind();//释放掉本页面涉及的butterknife变量
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public boolean interceptBackPressed() {
        // A back press during cooling is swallowed; otherwise the page is marked destroyed and
        // left. Both cases return true.
        if (cooling) {
            return true;
        }
        destroyed = true;
        popBackOrFinish();
        return true;
    }
    @Override
    public void onAdLoaded2(String url) {
    }
    @Override
    public void onAdFailed(String s) {
        // A failed ad only flags the install ad to show later, and only when its switch is on.
        if (CleanRecordStore.isInstallAdSwitchOn()) {
            InstallAdConfig.getInstance().setPendingShow(true);
        }
    }
    @Override
    protected void initListeners(View view) {

    }
}
