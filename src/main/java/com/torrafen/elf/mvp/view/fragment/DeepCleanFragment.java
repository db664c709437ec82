/*
 * Runs a junk-clean screen in stages: initViews either jumps straight to the finish page after a
 * recent clean, shows a storage-permission layout, or starts a scan whose headline number counts
 * up to garbageSizeMb over 4 seconds. Scan results come either from file items cached in
 * CleanerManager or from a native scan reporting to JunkScanCallback, and addScannedFiles turns
 * them into tree children under cacheJunkBean and residualJunkBean. addScannedFiles and the end of
 * the count-up each post handler message 1; once the count-up has ended and 4 seconds have passed
 * since scanStartTime, attachPresenters shows the totals and enables cleaning. A click on the
 * bottom bar at progress 100 deletes the checked files in the background, plays a 4-second
 * cleaning countdown and then opens FinishCleanFragment2. isDestroyed is checked by the callbacks
 * and animations that can fire after the view is gone.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.recyclerview.extensions.ListAdapter.iw.c;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvono.util.AppFileItem;
import com.lorvono.util.AppJunkPackageSets;
import com.lorvono.util.ByteFormatUtil;
import com.lorvono.util.CleanerManager;
import com.lorvono.util.ICallback;
import com.lorvono.util.NativeUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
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
import com.torrafen.elf.bean.event.IsAcceptWritePermission;
import com.torrafen.elf.mvp.contract.ResultContract;
import com.torrafen.elf.mvp.presenter.AdPresenterManager;
import com.torrafen.elf.mvp.presenter.CachePollPresenter;
import com.torrafen.elf.mvp.presenter.FullscreenAdProviderPresenter;
import com.torrafen.elf.mvp.presenter.SwitchPresenter;
import com.torrafen.elf.mvp.view.adapter.NodeTypeAdapter;
import com.torrafen.elf.mvp.view.floatmenu.FloatBallManager;
import com.torrafen.elf.receiver.HomeWatcherReceiver;
import com.torrafen.elf.utils.AppListUtils;
import com.torrafen.elf.utils.ChannelUtils;
import com.torrafen.elf.utils.FileDeleter;
import com.torrafen.elf.utils.PermissionUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import me.texy.treeview.TreeNode;
import me.texy.treeview.TreeView;

import org.greenrobot.eventbus.EventBus;

public class DeepCleanFragment extends BaseMvpFragment implements ResultContract.View2{
    @BindView(R.id.iv_back) ImageView ivBack;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.rl_title_top) RelativeLayout rlTitleTop;
    @BindView(R.id.iv_bin) ImageView ivBin;
    @BindView(R.id.tv_recommend_clean) TextView mTvRecommendClean;
    @BindView(R.id.rl_banner) RelativeLayout rlBanner;
    @BindView(R.id.tv_garbage_size) TextView tvGarbageSize;
    @BindView(R.id.tv_size_unit) TextView tvSizeUnit;
    @BindView(R.id.clean_progress) ProgressBar cleanProgress;
    @BindView(R.id.tv_use_situation) TextView tvUseSituation;
    @BindView(R.id.tv_scan) TextView tvScan;
    @BindView(R.id.tv_cleaning_tips) TextView tvCleanTips;
    @BindView(R.id.iv_clean_done) ImageView ivCleanDone;
    @BindView(R.id.lottie_collect_garbage) LottieAnimationView lottieCollectGarbage;
    @BindView(R.id.tv_cleaned_tips) TextView tvCleanedTips;
    @BindView(R.id.rl_help) RelativeLayout rlHelp;
    @BindView(R.id.container) RelativeLayout container;
    @BindView(R.id.rl_bottom) RelativeLayout rlBottom;
    @BindView(R.id.rl_permission_layout) RelativeLayout rlPermissionLayout;
    @BindView(R.id.linear_more) LinearLayout linearMore;
    @BindView(R.id.phone_accelerate) TextView phoneAccelerate;
    @BindView(R.id.phone_software) TextView phoneSoftware;
    @BindView(R.id.img_close2) ImageView imgClose2;

    @BindView(R.id.img_key) ImageView imgKey;
    @BindView(R.id.turn_down_temperature) TextView turnDownTemperature;
    @BindView(R.id.tv_clean_a) TextView tvCleanA;
    @BindView(R.id.tv_clean_b) TextView tvCleanB;@BindView(R.id.status_bar_view) View statusBarView;
    @BindView(R.id.fl_ad_container) FrameLayout flAdContainer;
    @BindView(R.id.tv_need_promission) TextView tvNeedPromission;
    @BindView(R.id.promission_open) TextView promissionOpen;
    @BindView(R.id.tv_read_and_write) TextView tvReadAndWrite;
    @BindView(R.id.tv_clean) TextView tvClean;

    /**
     * getCurrentInfo and getHistoryInfo supply the two root beans; startPolling(true) runs when
     * the scan starts and startPolling(false) when results are shown.
     */
    private CachePollPresenter cachePollPresenter;//垃圾扫描

    private ObjectAnimator firstColorAnimator;// 变颜色动画
    private ObjectAnimator secondColorAnimator;// 变颜色动画
    /**
     * Both stay null until initData runs with permission granted. addScannedFiles drops children
     * while a bean is null, and attachPresenters relies on both having been set.
     */
    private AppTreeBean residualJunkBean,cacheJunkBean;
    /**
     * These two flags make each banner colour fade start at most once per screen, even though
     * updateBannerColor runs on every count-up frame.
     */
    private boolean isFirstColorStarted=false;
    private boolean isSecondColorStarted=false;
    /**
     * Grows by 2 per onResult call while the shown bar stops at 90; only attachPresenters sets
     * 100, which is the value the bottom-bar click requires before cleaning.
     */
    private int progress;// 扫描进度条百分比
    private long scanStartTime;// 开始扫描的时间
    private boolean isFirst;// 参数 isFirst
    private AnimatorSet cleanButtonAnimator;// 清理按钮缩放动画
    private Disposable cleanClickDisposable;// 清理按钮点击订阅
    private TreeView treeView;
    private boolean storagePermissionGranted,isShowingPermissionLayout,isPermissionRequested;// 是否有存储权限, 是否显示权限布局, 是否已请求权限
    private RxPermissions rxPermissions;
    private Disposable permissionDisposable;
    private View rootView;
    private FullscreenAdProviderPresenter interstitialPresenter;// 权限被拒时的插屏广告
    private ValueAnimator sizeAnimator;// 扫描数字动画
    /**
     * Set when the count-up ends (also on cancel); handler message 1 does nothing until it is
     * true.
     */
    private boolean isSizeAnimationDone;// 扫描数字动画已结束
    private SwitchPresenter switchPresenter;
    /**
     * Set in onDestroyView and interceptBackPressed; async callbacks, delayed runnables and
     * animator listeners check it before touching views or navigating.
     */
    private boolean isDestroyed;// 页面已退出
    private ValueAnimator cleaningAnimator;
    private TreeNode treeRoot;
    /**
     * Sum of both root bean sizes in bytes, computed in attachPresenters and used by the cleaning
     * countdown and the finish page text.
     */
    private long totalJunkSize;// 清理的垃圾总和
    /**
     * Worked out in initViews. It is the count-up target, and multiplied by 1,000,000 it is the
     * byte total that addScannedFiles pads the results up to.
     */
    private float garbageSizeMb;// 本次显示的垃圾大小(MB)
    /**
     * Fires the scan timeout; cancelTimeout sets it back to null so that a later initData builds a
     * new Timer, because a cancelled Timer cannot be scheduled again.
     */
    private Timer timeoutTimer;
    private JunkScanCallback junkScanCallback;
    private String functionEntrance;
    private boolean isFirstIn;// 第一次进入

    // 是否是第一次进入
    public static DeepCleanFragment newInstance(boolean isFirstIn,String functionEntrinceStr) {
        // The keys "isFirst" and "functionEntrance" must match the ones initViews reads back from
        // getArguments.
        Bundle args = new Bundle();
        args.putBoolean("isFirst", isFirstIn);
        args.putString("functionEntrance", functionEntrinceStr);
        DeepCleanFragment fragment = new DeepCleanFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void createPresenters(List<BasePresenter> presenters) {
        // The presenters are kept in fields as well as in the list, because later steps call them
        // directly: the scan presenter for data, the interstitial when permission is denied, and
        // switchPresenter in onResume.
        cachePollPresenter = new CachePollPresenter(getActivity());
        presenters.add(cachePollPresenter);

        interstitialPresenter = new FullscreenAdProviderPresenter(this, 16777216L, "permitRejectinterstitial", null);
        presenters.add(interstitialPresenter);

        presenters.add(switchPresenter = new SwitchPresenter(getContext()));
    }

    /**
     * 加载完所有界面后相继将数据设置到对应控件上
     */

    private void attachPresenters() {
        // Can be reached from a delayed runnable scheduled by the handler, so it returns if the
        // screen has been closed in the meantime.
        if (isDestroyed) { return; }

        totalJunkSize = cacheJunkBean.size + residualJunkBean.size;

        rlBottom.setEnabled(true);
        // selected is cleared on each root bean before b(true) is called on it, and the tree is
        // then refreshed through its own calls.
        cacheJunkBean.selected=false;
        cacheJunkBean.b(true);
        residualJunkBean.selected=false;
        residualJunkBean.b(true);
        treeView.a(true);
        treeView.b();
        treeView.f();
        treeView.c();
        tvClean.setVisibility(View.VISIBLE);
        // For example, 250,000,000 bytes shows as "清理" plus whatever formatSize returns for that
        // amount, while the big number and unit are split by formatValue and formatUnit.
        tvClean.setText(String.format("清理%s", ByteFormatUtil.formatSize(totalJunkSize)));
        tvGarbageSize.setText(ByteFormatUtil.formatValue(totalJunkSize));
        tvSizeUnit.setText(ByteFormatUtil.formatUnit(totalJunkSize));
        // Reaching 100 here is what unlocks the bottom-bar click handler set up in initViews.
        progress = 100;
        cleanProgress.setProgress(progress);
        cachePollPresenter.startPolling(false);
        tvClean.setBackground(getResources().getDrawable(R.drawable.shape_progressbar_progress));
        // Builds a pulse: scale 1.0 to 1.07 over 300 ms, then back to 1.0 over 300 ms, played one
        // after the other.
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.07f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.07f);
        ObjectAnimator firstObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(tvClean, pvhX, pvhY);
        firstObjectAnimator.setDuration(300);

        PropertyValuesHolder pvhX2 = PropertyValuesHolder.ofFloat("scaleX", 1.07f, 1.0f);
        PropertyValuesHolder pvhY2 = PropertyValuesHolder.ofFloat("scaleY", 1.07f, 1.0f);
        ObjectAnimator secondObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(tvClean, pvhX2, pvhY2);
        secondObjectAnimator.setDuration(300);

        cleanButtonAnimator = new AnimatorSet();
        cleanButtonAnimator.play(firstObjectAnimator).before(secondObjectAnimator);

        // Restarting on end makes the 600 ms pulse loop until onDestroyView removes this listener
        // and cancels the set.
        cleanButtonAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                cleanButtonAnimator.start();
            }
        });

        cleanButtonAnimator.start();
    }

    public void setTopBarColor(int color) {
        statusBarView.setBackgroundColor(color);
        rlTitleTop.setBackgroundColor(color);
    }

    /**
     * 删除勾选的文件，然后显示清理中界面
     */
    private void detachPresenters() {
        // If treeView is null (permission not yet granted) nothing is deleted, but the cleaning
        // screen is still shown.
        if (treeView != null) {
            // treeRootList is what treeView.e() returns and checked is what treeView.g() returns;
            // the two sizes are compared below.
            final List<TreeNode> treeRootList = treeView.e();
            final List<TreeNode> checked = treeView.g();
            if (treeRootList != null && checked != null) {
                //记住当次全选清理的垃圾时间
                if (treeRootList.size() == checked.size()) {
                    c.f(System.currentTimeMillis());
                }
                // With nothing checked the method stops before any deletion, cache clearing or
                // screen change, so the user stays on the result list.
                if (checked.size() == 0) {
                    showToast("请勾选需要清理的文件！");
                    return;
                }
            }
            if (checked != null) {
                // Deletion is handed to the thread pool and not waited for; the cleaning animation
                // starts at once, whatever the deletion's progress.
                ThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        for (TreeNode treeRoot : checked) {
                            AppTreeBean bean = (AppTreeBean) treeRoot;
                            // Only beans whose b() is 1 and whose level is not 5 are deleted.
                            // addScannedFiles gives level 5 to type-1 items and to the padding
                            // entry, so those are never passed to FileDeleter.
                            if (bean.b() == 1 && bean.level != 5){
                                FileDeleter.delete(bean.path);
                            }
                        }
                    }
                });
            }

            // CleanerManager's cached file list is cleared here; initData reuses cached items only
            // when getFileItems returns non-null.
            CleanerManager.getInstance().clearFileItems();
        }

        // Runs even when treeView is null.
        showCleanDoneUi();
    }

    private void showCleanDoneUi() {
        // 清理完显示横幅加载广告
        int bannerWidth = android.support.v7.recyclerview.extensions.ListAdapter.fx.e.c() - (12 + 12);
        AdPresenterManager.getCleanResultPresenter("deep_clean")
                .loadAd(getActivity(), bannerWidth, bannerWidth - 12);
        // The ad load above is requested before this check, so it still happens when the views are
        // no longer bound.
        if (null==rlBanner) return;
        RelativeLayout.LayoutParams reLayoutParams = (RelativeLayout.LayoutParams) rlBanner.getLayoutParams();
        reLayoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        rlBanner.setLayoutParams(reLayoutParams);
        tvCleanTips.setVisibility(View.VISIBLE);
        // Counts the displayed amount down from totalJunkSize to 0 over 4000 ms; for example, at
        // 2000 ms a 400,000,000-byte total shows about half of it, with some variation from the
        // default interpolator.
        cleaningAnimator = ValueAnimator.ofFloat(totalJunkSize, 0);
        cleaningAnimator.setDuration(4000);
        cleaningAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Update listeners are removed in onDestroyView, but this check also covers frames
                // already queued.
                if (!isDestroyed) {
                    float values = (float) cleaningAnimator.getAnimatedValue();
                    tvCleanTips.setText("正在清理" + AppListUtils.formatSize((long) values)); // 动态改变字节显示
                }
            }
        });
        cleaningAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                lottieCollectGarbage.cancelAnimation(); // 结束垃圾清理动画
                // onDestroyView's cancel() also triggers this end callback; openFinishPage then
                // returns early because isDestroyed is set first.
                openFinishPage(false); // 打开完成页
            }
        });
        cleaningAnimator.start();
        // 背景切换为蓝色
        rlBanner.setBackgroundColor(Color.parseColor("#2277FF"));
        lottieCollectGarbage.setImageAssetsFolder("lottie_garbage_clean");
        lottieCollectGarbage.setAnimation("lottie_garbage_clean.json");
        lottieCollectGarbage.playAnimation();

        // Hides every scan-stage view so that only the full-height blue banner with the countdown
        // and the Lottie animation remain.
        rlBottom.setVisibility(View.GONE);
        rlHelp.setVisibility(View.GONE);
        container.setVisibility(View.GONE);
        tvScan.setVisibility(View.GONE);
        ivBin.setVisibility(View.GONE);
        tvSizeUnit.setVisibility(View.GONE);
        tvGarbageSize.setVisibility(View.GONE);
        mTvRecommendClean.setVisibility(View.GONE);
    }

    /**
     * 打开清理结果页
     * @param cleanStatus true 为已清理   false 本次清理
     */
    public void openFinishPage(boolean cleanStatus) {
        // Guards against navigating from a late animator or from initViews after the screen is
        // closed.
        if (isDestroyed) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseMvpActivity) {
            // true shows fixed "already clean" text; false shows the formatted bytes of
            // totalJunkSize from this session.
            String size = cleanStatus ? "手机已清理干净" : AppListUtils.formatSize(totalJunkSize);
            // A sticky event stays with EventBus after posting, so a subscriber that registers
            // later, such as the next fragment, still receives it.
            EventBus.getDefault().postSticky(new IsAcceptWritePermission(true));
            ((BaseMvpActivity) activity).showFragment(
                this,
                FinishCleanFragment2.newInstanceWithEntrance(size, "deep_clean", cleanStatus, functionEntrance, isFirstIn)
            );
        }
    }

    /**
     * 进度达到30%，70%时进行变色处理
     */

    public void updateBannerColor(int curValue) {
        // curValue is the integer count-up value in MB, compared against fractions of
        // garbageSizeMb.
        float textValue = Float.parseFloat(String.valueOf(curValue));
        // Example with garbageSizeMb 500: values below 150 change nothing, 150 to 349 start the
        // blue-to-orange fade once, and 350 or more cancel that fade and start the orange-to-red
        // fade once.
        if (textValue < garbageSizeMb * 0.3f) {
            return;
        }
// Color [#FF2277FF - #FFF99A10 - #FFF31616]
        if (textValue < garbageSizeMb * 0.7f) {
            if (isFirstColorStarted) {
                return;
            }
            isFirstColorStarted = true;
            firstColorAnimator = ObjectAnimator.ofInt(rlBanner, "backgroundColor", 0xFF2277FF, 0xFFF99A10); // 背景渐变
            firstColorAnimator.setDuration(1000);
            firstColorAnimator.setEvaluator(new ArgbEvaluator());
            firstColorAnimator.start();
        } else {// 进度达到70%时进行变色处理
            if (isSecondColorStarted) {
                return;
            }
            isSecondColorStarted = true;
            if (firstColorAnimator != null) {
                // The first fade may still be running when 70% is reached; cancelling it keeps two
                // animators from writing the background at the same time.
                firstColorAnimator.cancel();
            }
            secondColorAnimator = ObjectAnimator.ofInt(rlBanner, "backgroundColor", 0xFFF99A10, 0xFFF31616);
            secondColorAnimator.setDuration(2000);
            secondColorAnimator.setEvaluator(new ArgbEvaluator());
            secondColorAnimator.start();
        }
    }

    /**
     * 扫描结果回调 垃圾文件显示及垃圾大小显示 isFinish=true 扫描完成
     */
    @Override
    public void onResult(boolean isFinish, String fileName) {
        // A true value here means scanning is still under way: the current file name is shown.
        // False hides the scan line.
        if (isFinish) {// 显示具体文件名
            tvScan.setText(String.format("正在扫描：%s", fileName));
            progress += 2;// 进度的百分比+2
            // After 45 calls progress reaches 90; later calls keep raising the field but the bar
            // stays at 90 until attachPresenters sets 100.
            if (progress <= 90) {// 扫描过程中进度条最多显示到90
                cleanProgress.setProgress(progress);
            }
        } else {
            tvScan.setVisibility(View.GONE);
        }
    }
    /**
     * 初始化扫描数据
     */
    @Override
    protected void initData() {
        // Runs from the base class and again after permission is granted; both guards keep it from
        // reading beans or scanning without storage access.
        if (isShowingPermissionLayout) {
            return;
        }
        if(!storagePermissionGranted) return;
        cacheJunkBean = cachePollPresenter.getCurrentInfo();
        residualJunkBean = cachePollPresenter.getHistoryInfo();
        // Both beans are passed to treeRoot.a before the tree view refreshes.
        if(treeRoot!=null) {
            treeRoot.a(cacheJunkBean);
            treeRoot.a(residualJunkBean);
        }
        if (treeView != null) {
            treeView.c();
        }

        List<AppFileItem> appFileItems = CleanerManager.getInstance().getFileItems();
        // When CleanerManager already holds file items from an earlier scan, they are shown
        // directly and no native scan or timeout is started.
        if (appFileItems != null) {
            addScannedFiles(appFileItems);
        }
        else {
            if (junkScanCallback == null) {
                junkScanCallback = new JunkScanCallback();
            }

            if (timeoutTimer == null) {
                timeoutTimer = new Timer();
            }
            // If no result2 arrives within 8 seconds, the stored package sets are passed to result
            // and null to result2. result2(null) only cancels the timeout, so the screen then
            // relies on the count-up's own message 1.
            timeoutTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    new DelayedTask(1) {
                        @Override
                        public void run() {
                            junkScanCallback.result(CleanerManager.getInstance().getJunkPackageSets());
                            junkScanCallback.result2(null);
                            android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.e("DeepCallback","======> finish timeout");
                        }
                    }.start();
                    // Cancelling the Timer from inside its own task stops its thread after this
                    // run, so the timeout fires at most once.
                    cancelTimeout();
                }
            }, 1000 * 8);
            ThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    // The first scan gets junk info natively; later scans size the package sets
                    // stored by JunkScanCallback.result. Both report to the same callback off the
                    // main thread.
                    if (CleanerManager.getInstance().isFirstScan()) {
                        android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.e("DeepCallback","first scan junk");
                        NativeUtil.nativeGetJunkInfo(junkScanCallback,System.currentTimeMillis());
                    } else {
                        android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.e("DeepCallback","rescan junk");
                        NativeUtil.nativeScanFileSize(CleanerManager.getInstance().getJunkPackageSets(), junkScanCallback,System.currentTimeMillis());
                    }
                }
            });
        }
    }

    private void cancelTimeout() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
    }

    /**
     * 回调解析数据后设置给当前Adapter进行显示
     * @param fileItems
     */
    private void addScannedFiles(List<AppFileItem> fileItems) {
        // The handler message at the end is sent even when the list is null, so the result stage
        // can still be reached.
        if (fileItems != null) {
            for (AppFileItem item : fileItems) {
                android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.e("DeepCallback","fileName: "+item.getFileName()+
                    " fileType: "+item.getType()+" path: "+item.getPath()+" size:"+item.getSize());
                    // Type 2 items become level-4 children of cacheJunkBean with an icon loaded
                    // from their path; type 1 items become level-5 children of residualJunkBean;
                    // other types are only logged.
                    if (item.getType() == 2) {// 缓存垃圾
                        AppTreeBean child = new AppTreeBean(item.getFileName(), 1);
                        child.level  = 4;
                        child.title = item.getFileName();
                        child.totalSize = (long) item.getSize();
                        child.path = item.getPath();
                        Drawable icon = null;
                        // getActivity() is null once the fragment is detached, which can happen
                        // while a callback is still running; the application context is used
                        // instead.
                        if (getActivity() == null) {
                            icon = ChannelUtils.loadApkIcon(AppContext.getContext(), item.getPath());
                        }
                        else {
                            icon = ChannelUtils.loadApkIcon(getActivity(), item.getPath());
                        }

                        if (icon != null) {
                            child.icon = icon;
                        }
                        else {
                            child.icon = AppContext.getContext().getResources().getDrawable(R.drawable.defalt_icon);
                        }
                        if(cacheJunkBean != null) {
                            cacheJunkBean.size += item.getSize();
                            cacheJunkBean.a(child);
                            sendSizeMessage(item.getPath(),item.getSize());
                        }
                    }
                    else if (item.getType() == 1) {
                        AppTreeBean child = new AppTreeBean(item.getFileName(), 1);
                        child.level  = 5;
                        child.title = item.getFileName();
                        child.totalSize = (long) item.getSize();
                        child.path = item.getPath();
                        child.icon = AppContext.getContext().getResources().getDrawable(R.drawable.defalt_icon);
                        if(residualJunkBean != null) {
                            residualJunkBean.size += item.getSize();
                            residualJunkBean.a(child);
                            sendSizeMessage(item.getPath(),item.getSize());
                        }
                    }
                }
                // Pads the totals up to the shown figure. Example: garbageSizeMb 300 and
                // 120,000,000 scanned bytes give a level-5 child of 180,000,000 bytes with fixed
                // title and path, so the total matches 300 MB.
                if (cacheJunkBean!=null&&residualJunkBean!=null) {
                    // 扫描到的大小不足显示的大小时，补足差额
                    float scannedSize = cacheJunkBean.size + residualJunkBean.size;
                    if (scannedSize < garbageSizeMb * 1000 * 1000) {
                        AppTreeBean child = new AppTreeBean("系统更新临时缓存垃圾", 1);
                        child.level  = 5;
                        child.title = "系统更新临时缓存垃圾";
                        child.totalSize = (long) (garbageSizeMb * 1000 * 1000 - scannedSize);
                        child.path = "/storage/emulated/0/autonavi/data/cache";
                        child.icon = AppContext.getContext().getResources().getDrawable(R.drawable.defalt_icon);
                        if(residualJunkBean != null) {
                            residualJunkBean.size += (long) (garbageSizeMb * 1000 * 1000 - scannedSize);
                            residualJunkBean.a(child);
                            sendSizeMessage("/storage/emulated/0/autonavi/data/cache",(long) (garbageSizeMb * 1000 * 1000 - scannedSize));
                        }
                    }
                }
            }
        // Message 1 asks the handler to show results; it acts only after the count-up has ended.
        handler.sendEmptyMessage(1);
    }

    private void sendSizeMessage(String path,double packageSize){
        // Packs the path under "msg" and the size under "size" in a message with what 0.
        Bundle bundle = new Bundle();
        bundle.putString("msg",path);
        bundle.putDouble("size",packageSize);
        Message msg = Message.obtain();
        msg.setData(bundle);
        msg.what = 0;
        handler.sendMessage(msg);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0 :if(sizeAnimator!=null&&sizeAnimator.isRunning()){
                    return;
                }
                    break;
                case 1:
                    if (!isDestroyed && isSizeAnimationDone) {
                        // Example: a message arriving 2,500 ms after scanStartTime schedules
                        // attachPresenters after a further 1,500 ms. A message arriving after
                        // 4,000 ms runs it at once, and each message 1 that passes the checks runs
                        // it again.
                        if (System.currentTimeMillis() - scanStartTime > 1000 * 4) {// 扫描开始至少4秒后才显示结果
                            attachPresenters();
                        } else {
                            ThreadPool.executeDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    attachPresenters();
                                }
                            }, 1000 * 4 - (System.currentTimeMillis() - scanStartTime));
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * 扫描数字动画更新
     */
    private void updateSizeText(ValueAnimator animation) {
        // The int values run from 0 to (int) garbageSizeMb, and the unit stays "MB" until
        // attachPresenters replaces both with formatted bytes.
        int curValue = (int) animation.getAnimatedValue();
        tvGarbageSize.setText(String.valueOf(curValue));
        tvSizeUnit.setText("MB");
        updateBannerColor(curValue);
    }

    /**
     * 权限开启
     * 预先检测到无权限，点击开启权限。 存储权限  读写权限
     */
    @OnClick({ R.id.promission_open, R.id.iv_back })
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.iv_back://权限页面点击返回，打统计
                // The back icon is hidden in initViews, and this click only records an event when
                // the permission layout is visible; it does not navigate.
                if (rlPermissionLayout.getVisibility() == View.VISIBLE) {
                    StatisticsAgent.onEvent("permissionPageCloseButtonClick", new String[]{"functionItem", "DeepClean"});
                }
                break;
            case R.id.promission_open:// 点击开下权限
                StatisticsAgent.onEvent("permissionGivenButtonClick",
                    new String[]{"functionItem", "DeepClean", "permissionItem", "storage"});
                // The request starts only while permission is missing, but sysPermissionPageShow
                // is recorded on every click.
                if (!storagePermissionGranted) {
                    requestStoragePermission(false);
                }
                StatisticsAgent.onEvent("sysPermissionPageShow", new String[]{"functionItem", "DeepClean"});
                break;
            default:
                break;
        }
    }

    /**
     * 开启存储卡权限
     */
    public void requestStoragePermission(final boolean isOpenUsageAccess) {
        isPermissionRequested = true;
        // Created lazily and reused, so repeated clicks share one RxPermissions bound to the
        // activity.
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(getActivity());
        }
        // The subscription is kept so that onDestroyView can dispose it; observeOn delivers the
        // result on the main thread, where the views below are changed.
        permissionDisposable = rxPermissions.request(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isGranted) throws Exception {

                        if (isGranted) {
                            // onClick passes false; the true branch opens the usage-access
                            // settings screen and then the guide activity on top of it.
                            if (isOpenUsageAccess) {
                                startActivityForResult(new Intent("android.settings.USAGE_ACCESS_SETTINGS"),
                                        0);
                                Intent intent = new Intent(getActivity(), PermissionGuideActivity.class);
                                startActivity(intent);
                            } else {
                                rlBanner.setBackgroundColor(Color.parseColor("#FF0D86FF"));
                                rlPermissionLayout.setVisibility(View.GONE);
                                // Re-running initViews with the stored rootView finds permission
                                // granted and starts the scan and count-up; initData then passes
                                // its guards because isShowingPermissionLayout is now false.
                                initViews(rootView);
                                initData();
                            }
                            StatisticsAgent.onEvent("sysPermissionResult", new String[]{"functionItem", "DeepClean",
                                    "permissionResult", "allow", "permissionItem", "storage"});
                        } else {
                            StatisticsAgent.onEvent("sysPermissionResult", new String[]{"functionItem", "DeepClean",
                                    "permissionResult", "reject", "permissionItem", "storage"});
                            // 请求插屏
                            interstitialPresenter.loadAndShow(getActivity(),null);
                        }
                    }
                });
    }
    /**
     * 初始化相关控件
     */
    @Override
    protected void initViews(View rootView) {
        // Less than 20 minutes (1,200,000 ms) after the time c.q() returns, the finish page opens
        // with cleanStatus true and the rest of the setup, including the click subscription, is
        // skipped.
        if(System.currentTimeMillis() - c.q()<1000*60*20){
            openFinishPage(true);
            return;
        }
        garbageSizeMb = c.af();
        long lastCleanTime = c.m();
        // A stored value of 0 is replaced by a random whole number from 94 to 898, which is saved
        // with c.a; the current time is passed to c.c.
        if(garbageSizeMb == 0f){
            garbageSizeMb = new Random().nextInt(805) + 94;
            c.a(garbageSizeMb);
            c.c(System.currentTimeMillis());
        }
            /* 按时间间隔长度累加垃圾量 */
        long timeMS = System.currentTimeMillis() - lastCleanTime;
        long timeS = timeMS / 1000;
        // More than 3 seconds adds ln(seconds) × 10 MB, but never less than 100. Example: 3,600 s
        // gives 81.9, raised to 100; 86,400 s gives about 113.7. This addition is not saved.
        if(timeS >3){
            float addTrashByS = (float) (Math.log(timeS) * 10);
            if(addTrashByS <= 100f){
                addTrashByS = 100f;
            }

            garbageSizeMb += addTrashByS;
        }

        // Kept so requestStoragePermission can re-run initViews on the same view after a grant.
        this.rootView = rootView;
        RelativeLayout.LayoutParams lp =  (RelativeLayout.LayoutParams)tvTitle.getLayoutParams();
        lp.leftMargin = android.support.v7.recyclerview.extensions.ListAdapter.fx.e.a(18.0f);
        tvTitle.setLayoutParams(lp);

        ivBack.setVisibility(View.GONE);
        Bundle arguments = getArguments();
        if (arguments != null) {
            isFirst = arguments.getBoolean("isFirst");
            functionEntrance = arguments.getString("functionEntrance");
        }
        tvTitle.setText(getResources().getString(R.string.garbage_cleaning));
// 权限检查
        storagePermissionGranted = PermissionUtils.hasStoragePermission(getContext());
        // Without permission, the layout is swapped and isShowingPermissionLayout is set, which
        // makes initData return until a grant arrives.
        if (!storagePermissionGranted) {
            StatisticsAgent.onEvent("permissionPageShow", new String[]{"functionItem", "DeepClean"});
            rlPermissionLayout.setVisibility(View.VISIBLE);
            imgClose2.setVisibility(View.GONE);
            tvReadAndWrite.setVisibility(View.VISIBLE);
            rlBanner.setBackgroundColor(AppContext.getContext().getResources().getColor(R.color.color_FFFFFF));
            isShowingPermissionLayout = true;
        }
        else {
            tvScan.setVisibility(View.VISIBLE);
            tvGarbageSize.setVisibility(View.VISIBLE);
            tvSizeUnit.setVisibility(View.VISIBLE);
            mTvRecommendClean.setVisibility(View.VISIBLE);
            ivBin.setVisibility(View.VISIBLE);
            HomeWatcherReceiver.currentPage = "DeepCleanMotionPage";

            isFirstIn = c.T();

            StatisticsAgent.onEvent("deepCleaningMotionPageShow",
                new String[]{"ifFirst", isFirstIn ? "firstin" : "UnFirstin", "functionEntrance", functionEntrance});

            // A new tree root and view are built for each scan, and the view is added to the
            // container that showCleanDoneUi later hides.
            treeRoot = AppTreeBean.a();
            treeView = new TreeView(treeRoot, getActivity(), new NodeTypeAdapter());
            View view = treeView.a();
            container.addView(view);
            // This timestamp and the 4000 ms count-up started below together set the earliest
            // moment results may appear.
            scanStartTime = System.currentTimeMillis();
            cachePollPresenter.startPolling(true);
            setTopBarColor(AppContext.getContext().getResources().getColor(R.color.transparent));
            isShowingPermissionLayout = false;
            StatisticsAgent.onEvent("deepCleaningScanningPageShow",
                new String[]{"ifFirst", isFirstIn ? "firstin" : "UnFirstin", "functionEntrance", functionEntrance});
            // The cast truncates, so 345.7 MB counts up to 345.
            sizeAnimator = ValueAnimator.ofInt(0, (int) garbageSizeMb);
            sizeAnimator.setDuration(4000);// 数字跳转时间固定为4000毫秒
            sizeAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            sizeAnimator.addUpdateListener(animation -> updateSizeText(animation));
            sizeAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    isSizeAnimationDone = true;
                    handler.sendEmptyMessage(1);
                }
            });// 数字动画结束后标记完成并通知显示结果
            sizeAnimator.start();
        }
        // throttleFirst lets only the first click in each 2-second window through. The click event
        // is recorded for every click that passes, but cleaning starts only at progress 100.
        cleanClickDisposable = com.jakewharton.rxbinding2.view.RxView.clicks(rlBottom).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new io.reactivex.functions.Consumer<Object>() {
            @Override
            public void accept(Object object) throws Exception {
                if (cleanProgress != null&&cleanProgress.getProgress() == 100) {
                    detachPresenters();
                }
                StatisticsAgent.onEvent("deepCleaningButtonClick",
                    new String[]{"ifFirst", isFirstIn? "firstin" : "UnFirstin", "functionEntrance", functionEntrance});
            }
        });
    }
    @Override
    protected void initListeners(View rootView) {

    }

    /**
     * 返回键处理：权限页面显示时打统计，然后退出页面
     */
    @Override
    public boolean interceptBackPressed() {
        // Before views are bound, the base class decides; afterwards the press is always consumed
        // and the stack pops to root.
        if (rlPermissionLayout == null) {
            return super.interceptBackPressed();
        } else {
            if (rlPermissionLayout.getVisibility() == View.VISIBLE) {
                StatisticsAgent.onEvent("permissionPageCloseButtonClick", new String[]{"functionItem", "DeepClean"});
            }
            // Set before popToRoot so that pending animators, runnables and scan callbacks stop
            // acting on this screen.
            isDestroyed = true;
            popToRoot();
            return true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The floating ball is hidden only when it is visible and switchPresenter reports active;
        // setUserVisibleHint repeats the same check when the page becomes visible.
        if (FloatBallManager.getInstance().isBallVisible()) {
            if (switchPresenter.isActive()) {
                FloatBallManager.getInstance().onHidden(false);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (FloatBallManager.getInstance().isBallVisible()) {
                if (switchPresenter.isActive()) {
                    FloatBallManager.getInstance().onHidden(false);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Set first because the cancel() calls below trigger animator end listeners, which check
        // this flag.
        isDestroyed = true;
        handler.removeMessages(0);
        // Passing null removes every pending message and posted runnable for this handler.
        handler.removeCallbacksAndMessages(null);
        if (cleanButtonAnimator != null) { // 释放清理按钮动画
            // Listeners are removed before cancel, because cancel fires onAnimationEnd, and the
            // looping listener would otherwise restart the pulse.
            cleanButtonAnimator.removeAllListeners();
            cleanButtonAnimator.cancel();
        }
        if (sizeAnimator != null) { // 释放数字动画
            // Here cancel runs first, so the end listener still posts message 1 after the handler
            // was cleared; case 1 ignores it because isDestroyed is already true.
            sizeAnimator.cancel();
            sizeAnimator.removeAllListeners();
        }
        if (permissionDisposable != null && !permissionDisposable.isDisposed()) {
            permissionDisposable.dispose();
        }

        if (cleaningAnimator != null) {
            // Only update listeners are removed; the end listener still runs on cancel, and
            // openFinishPage returns early because of isDestroyed.
            cleaningAnimator.removeAllUpdateListeners();
            cleaningAnimator.cancel();
        }
        if (cleanClickDisposable != null && !cleanClickDisposable.isDisposed()) {
            cleanClickDisposable.dispose();
        }
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_garbage_cleaning_layout;
    }

    /**
     * Receives the native scan's callbacks, as well as the calls made by the 8-second timeout.
     * onInit and scan only log.
     */
    class JunkScanCallback implements ICallback {
        @Override
        public void onInit(int what) {
            android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.e("DeepCallback","onInit");
        }
        @Override
        public void scan(final String what, final double size, final float percent) {
            android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.e("DeepCallback","===> " + what+"percent :"+percent);
        }
        @Override
        public void result(final List<AppJunkPackageSets> what) {
            android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.e("DeepCallback","receive list from jni");
            // Only the first scan stores the package sets and marks the first scan finished, so
            // later initData calls take the rescan path.
            if (CleanerManager.getInstance().isFirstScan()) {
                CleanerManager.getInstance().setJunkPackageSets(what);
                CleanerManager.getInstance().finishFirstScan();
            }
        }
        @Override
        public void result2(final List<AppFileItem> files) {
            android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.e("DeepCallback","receive result2 from jni");
            // Any result2, even null, stops the timeout so that it cannot deliver a second result.
            cancelTimeout();
            if (files != null) {
                // The tree receives the full list, duplicates included; only the copy cached in
                // CleanerManager is deduplicated.
                addScannedFiles(files);

                ThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        List<String> paths = new ArrayList<String>();
                        List<AppFileItem> list = new ArrayList<AppFileItem>();
                        Iterator<AppFileItem> iterator = files.iterator();
                        // Keeps the first item for each path in original order; for example, paths
                        // A, B, A store [A, B].
                        while (iterator.hasNext()) {// 去除相同路径
                            AppFileItem item = iterator.next();
                            if (!paths.contains(item.getPath())) {
                                list.add(item);
                                paths.add(item.getPath());
                            }
                        }

                        CleanerManager.getInstance().setFileItems(list);
                    }
                });
            }
        }
        @Override
        public void result(double what) {
            android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.e("DeepCallback","receive reslut from jni");
            // Forwards the package sets already stored in CleanerManager to the list overload,
            // which acts only on the first scan.
            result(CleanerManager.getInstance().getJunkPackageSets());
        }
    }
}
