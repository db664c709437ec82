/*
 * Runs a chat-cleaning screen. After a storage-permission check it plays a timed progress
 * animation toward scanTargetValue and asks cleanPresenter for two scans. Each animation frame
 * queues a staggered path message for ScanHandler, which updates the scanning text and the
 * progress bar. The presenter callbacks setProgress, setStep and setOffset add to totalJunkSize,
 * and setProgress also adds an amount scaled from scanTargetValue rather than from a measured
 * size. onScanStepDone counts the animation end and the three callbacks, and the fourth call
 * switches the screen to its finished state, where a clean tap opens the next page chosen by the
 * selected size.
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
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.recyclerview.extensions.ListAdapter.iw.c;
import android.support.v7.recyclerview.extensions.ListAdapter.iy.e;
import io.reactivex.functions.Consumer;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.zentetec.common.utils.thread.ThreadPool;
import com.torrafen.elf.R;
import com.torrafen.elf.base.BaseMvpActivity;
import com.torrafen.elf.base.BaseMvpFragment;
import com.torrafen.elf.base.BasePresenter;
import com.torrafen.elf.bean.event.ValueEvent;
import com.torrafen.elf.mvp.contract.IFullscreenAdProviderContract;
import com.torrafen.elf.mvp.contract.HeaderView;
import com.torrafen.elf.mvp.contract.ProgressContract;
import com.torrafen.elf.mvp.presenter.FullscreenAdProviderPresenter;
import com.torrafen.elf.mvp.presenter.SwitchPresenter;
import com.torrafen.elf.mvp.presenter.WechatCleanPresenter;
import com.torrafen.elf.mvp.view.floatmenu.FloatBallManager;
import com.torrafen.elf.receiver.HomeWatcherReceiver;
import com.torrafen.elf.utils.PermissionUtils;
import com.torrafen.elf.widget.SpreadItem;

import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.lorvono.util.ByteFormatUtil;
import com.zentetec.statistics.StatisticsAgent;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 微信垃圾清理界面
 */
public class WXCleanerFragment extends BaseMvpFragment implements View.OnClickListener, IFullscreenAdProviderContract.View2, HeaderView, ProgressContract.View2, SpreadItem.ChosenListener {

    /**
     * Filled by one for each ScanHandler message up to 95, and set to 100 only when all steps
     * finish; clicks on it also start cleaning.
     */
    @BindView(R.id.clean_progress)
    ProgressBar cleanProgress;
    /**
     * All three rows report chosen-size changes to onChosenSizeChanged, which keeps selectedSize
     * up to date.
     */
    @BindView(R.id.view_safe_junk)
    SpreadItem mViewSafeJunk;
    @BindView(R.id.view_useless_cache)
    SpreadItem mViewUselessCache;
    @BindView(R.id.view_chat_images)
    SpreadItem mViewChatImages;
    @BindView(R.id.img_close2)
    ImageView imgClose2;
    @BindView(R.id.tv_read_and_write)
    TextView mTvRW;
    @BindView(R.id.tv_use_situation)
    TextView mTvUserSituation;
    @BindView(R.id.tv_scan)
    TextView mTvScan;
    @BindView(R.id.tv_all_total_size)
    TextView mTvAllTotalSize;
    @BindView(R.id.tv_all_unit)
    TextView mTvAllUnit;
    @BindView(R.id.bg)
    ConstraintLayout mTopBg;
    @BindView(R.id.tv_chosen_size)
    TextView mTvSelectedSize;
    @BindView(R.id.rl_btn)
    RelativeLayout rlBtn;
    @BindView(R.id.tv_clean)
    TextView tvClean;
    @BindView(R.id.rl_permission_layout)
    RelativeLayout rlPermissionLayout;
    @BindView(R.id.tv_wx_clean_tips)
    TextView tvWxCleanTips;
    private SwitchPresenter floatMenuPresenter;
    private WechatCleanPresenter cleanPresenter;
    private FullscreenAdProviderPresenter fullscreenAdPresenter;
    /**
     * Created in createPresenters as a ScanHandler; the no-argument Handler constructor binds it
     * to the looper of the thread that runs that method.
     */
    private Handler uiHandler;
    /**
     * True only when initViews did not redirect to the finish page; initData does nothing while it
     * is false.
     */
    private boolean scanStarted;
    //junk文件大小
    private double junkSize;
    /**
     * Headline total once the steps report; while scanning, ScanHandler writes scanningSize into
     * the same views instead.
     */
    private double totalJunkSize = 0;
    /**
     * Running sum of the size deltas from onChosenSizeChanged; the displayed selected total also
     * adds e.a().g().
     */
    private double selectedSize = 0;
    //微信图片缓存清理标记
    private int wxImageJunkFound = 0;
    // junk、useless扫描结果的延迟处理时间
    private long junkCallbackDelay = 1000;
    /**
     * Needs four calls (animation end plus setProgress, setStep and setOffset) before the scan
     * counts as finished and onClearClicked proceeds.
     */
    private int finishedScanCount = 0;
    private int scanProgress = 0;
    //使用Handler动态更新数量
    private double scanningSize = 0;
    //所有任务是否完成
    private boolean scanFinished = false;
    /**
     * Once set, back presses are swallowed and further progress-bar clicks are ignored.
     */
    private boolean cleanClicked;
    private Disposable clearTimerDisposable;
    private RxPermissions rxPermissions;
    private Disposable permissionDisposable;
    private String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Each setProgressFor call bumps this, so the nth message is delayed n * messageDelayBase ms
     * (the 20th by 1000 ms); it is never reset.
     */
    private int messageCount = 0;
    private long messageDelayBase = 50;
    /**
     * Set on back exit and in onDestroy; delayed runnables and handler messages check it so they
     * skip view work afterwards.
     */
    private boolean exited = false;
    /**
     * Upper end of the progress animation and the multiplier in setProgress; it stays 0 unless
     * initData's granted branch assigns it.
     */
    private float scanTargetValue;
    /**
     * Each color flag lets its animator start at most once, although updateBackgroundColor runs on
     * every animation frame.
     */
    private boolean yellowBgShown;
    private ObjectAnimator yellowBgAnimator;
    private boolean redBgShown;
    private ObjectAnimator redBgAnimator;
    private AnimatorSet pulseAnimatorSet;
    private ValueAnimator progressAnimator;

    public static WXCleanerFragment newInstance() {
        return new WXCleanerFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wx_cleaner;
    }

    @Override
    protected void createPresenters(List<BasePresenter> presenters) {
        // Presenters must exist before initData calls cleanPresenter, and uiHandler must exist
        // before the first setProgressFor call.
        presenters.add(cleanPresenter = new WechatCleanPresenter(getActivity()));
        presenters.add(floatMenuPresenter = new SwitchPresenter(getContext()));
        fullscreenAdPresenter = new FullscreenAdProviderPresenter(this, 16777216L,
                "permitRejectinterstitial", null);
        presenters.add(fullscreenAdPresenter);
        uiHandler = new ScanHandler();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both becoming visible and resuming hide the float ball, but only when it is showing and
        // floatMenuPresenter is active.
        if (isVisibleToUser && FloatBallManager.getInstance().isBallVisible() && floatMenuPresenter.isActive()) {
            FloatBallManager.getInstance().onHidden(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (FloatBallManager.getInstance().isBallVisible() && floatMenuPresenter.isActive()) {
            FloatBallManager.getInstance().onHidden(false);
        }
    }

    @Override
    protected void initData() {
        // Granted permission sets up the target and starts the animation and both scans; otherwise
        // the permission layout is shown and the read/write hint replaces the usage text.
        if (scanStarted) {
            //判断读写存储权限
            boolean hasStoragePermission = hasStoragePermission();
            if (hasStoragePermission) {
                rlPermissionLayout.setVisibility(View.GONE);
                StatisticsAgent.onEvent("wechatScanningPageShow");
                HomeWatcherReceiver.currentPage = "wechatScanningPage";
                // The target comes from c.ag(); if that is 0, a random 53..898 is generated
                // (nextInt(846) gives 0..845, plus 53) and passed to c.b, with the current time
                // passed to c.d.
                scanTargetValue = c.ag();
                if (scanTargetValue == 0) {
                    Random r = new Random();
                    scanTargetValue = r.nextInt(846) + 53;
                    c.b(scanTargetValue);
                    c.d(System.currentTimeMillis());
                }
                long lastScanOnShowTime = c.n();
                // Seconds since the value from c.n(). Past 3 s the target grows by ln(seconds)*10,
                // raised to at least 100. For 60 s, 10*ln 60 is about 41 and becomes 100; for
                // 30000 s it is about 103. It only exceeds 100 after about 22000 s.
                long intervalTime = (System.currentTimeMillis() - lastScanOnShowTime)/1000;
                if (intervalTime > 3 ) {
                    // 距离上次记录超过3秒，在原垃圾值基础上增加
                    float addValue = (float) (Math.log(intervalTime) * 10);
                    if (addValue <= 100) {
                        addValue = 100;
                    }
                    scanTargetValue += addValue;
                }
                // The animation starts alongside the scans, so its end counts as one of the four
                // steps next to the three callbacks.
                startProgressAnimation();
                cleanPresenter.scanJunk();
                cleanPresenter.scanWxImageSize();
                detachPresenters();
            } else {
                ImmersionBar.a(this).e(true).c(true).a();
                rlPermissionLayout.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) imgClose2.getLayoutParams();
                lp.topMargin = ImmersionBar.d(getActivity());
                imgClose2.setLayoutParams(lp);
                StatisticsAgent.onEvent("permissionPageShow", new String[]{"functionItem", "wechatCleaning"});
                mTvRW.setVisibility(View.VISIBLE);
                mTvUserSituation.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initViews(View rootView) {
        // If the time from c.J() is under 20 minutes (1,200,000 ms) ago, the finish page replaces
        // this one and scanStarted stays false, so initData skips scanning.
        long lastCleanTime = c.J();
        if (System.currentTimeMillis() - lastCleanTime < 20 * 60 * 1000) { // 已清理过垃圾
            FinishCleanFragment2 fragment = FinishCleanFragment2.newInstance("微信垃圾已清理", "wxClean", true);
            openFragment(fragment);
            return;
        }
        scanStarted = true;
        mViewSafeJunk.setChosenListener(this);
        mViewUselessCache.setChosenListener(this);
        mViewChatImages.setChosenListener(this);
        // The chat-images row also takes clicks, but onClick only acts after setOffset has
        // reported a positive size.
        mViewChatImages.setOnClickListener(this);
        cleanProgress.setProgress(0);
        updateTotalSizeText();
        updateTotalUnitText();
        e.a().c();
        updateSelectedSizeText();

        // 点击进度条同样触发清理
        clearTimerDisposable = com.jakewharton.rxbinding2.view.RxView.clicks(cleanProgress)
                .throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (cleanClicked) return;
                onClearClicked();
            }
        });
    }

    @Override
    protected void initListeners(View rootView) {

    }

    @OnClick(R.id.promission_open)
    public void onPermissionRequest(View view) {
        // RxPermissions is created on the first tap and reused for later taps.
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        // Granted runs the same start sequence as initData. Refused loads and shows the
        // full-screen ad, and an error only shows a toast. onDestroy disposes the subscription.
        permissionDisposable = rxPermissions.request(permissions)
        .subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    rlPermissionLayout.setVisibility(View.GONE);
                    ImmersionBar.a(getActivity()).e(true).c(false).a();
                    startProgressAnimation();
                    cleanPresenter.scanJunk();
                    cleanPresenter.scanWxImageSize();
                    detachPresenters();
                    StatisticsAgent.onEvent("sysPermissionResult", new String[]{"functionItem", "wechatCleaning",
                            "permissionResult", "allow", "permissionItem", "storage"});
                } else { // 未获取到权限
                    StatisticsAgent.onEvent("sysPermissionResult", new String[]{"functionItem", "wechatCleaning",
                            "permissionResult", "reject", "permissionItem", "storage"});
                    fullscreenAdPresenter.loadAndShow(getActivity(), null);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                showToast(getString(R.string.toast_grant_permission_failed));
            }
        });
        // Logged as soon as the request is issued, before any result arrives.
        StatisticsAgent.onEvent("sysPermissionPageShow", new String[]{"functionItem", "wechatCleaning"});
    }

    private boolean hasStoragePermission() {
        return PermissionUtils.hasStoragePermission(getContext());
    }

    private void detachPresenters() {
    }

    private void updateTotalSizeText() {
        if (mTvAllTotalSize != null) {
            mTvAllTotalSize.setText(ByteFormatUtil.formatSizeValue(totalJunkSize));
        }
    }

    private void updateTotalUnitText() {
        if (mTvAllUnit != null) {
            mTvAllUnit.setText(ByteFormatUtil.formatSizeUnit(totalJunkSize));
        }
    }

    private void updateSelectedSizeText() {
        // Same sum that onClearClicked uses to choose its next page, so the label and the action
        // agree.
        double totalSelectedSize = selectedSize + e.a().g();
        if (mTvSelectedSize != null)
            mTvSelectedSize.setText(String.format(getContext().getString(R.string.has_chosen_xxx_size),
                    ByteFormatUtil.formatSize(totalSelectedSize)));
        if (tvClean != null)
            tvClean.setText(String.format(getContext().getString(R.string.clear_junk_fle_xxx_size), ByteFormatUtil.formatSize(totalSelectedSize)));
    }

    /**
     * 单步结束
     */
    private void onScanStepDone() {
        // The fourth call sets the safe-junk row to junkSize, hides the scan text, fills the bar
        // to 100, sets the final background and shows the pulsing clean button. Any later call
        // reruns this block and starts a new pulse set.
        finishedScanCount++;
        if (finishedScanCount >= 4) {
            scanFinished = true;
            //扫描结束后更新junk总数
            if (mViewSafeJunk != null) {
                mViewSafeJunk.setSize(junkSize);
            }
            if (mTvScan != null) {
                mTvScan.setVisibility(View.GONE);
                tvWxCleanTips.setVisibility(View.VISIBLE);
                scanProgress = 100;
                cleanProgress.setProgress(scanProgress);
            }
            //设置背景为红色
            mTopBg.setBackgroundColor(Color.parseColor("#F31616"));
            //显示清理按钮
            tvClean.setVisibility(View.VISIBLE);
            tvClean.setBackground(getResources().getDrawable(R.drawable.shape_progressbar_progress));

            // 放大的动画
            PropertyValuesHolder scaleXBig = PropertyValuesHolder.ofFloat("scaleX", 1f,
                    1.07f);
            PropertyValuesHolder scaleYBig = PropertyValuesHolder.ofFloat("scaleY", 1f,
                    1.07f);
            final ObjectAnimator objectAnimator1 = ObjectAnimator.ofPropertyValuesHolder
                    (tvClean, scaleXBig, scaleYBig);
            objectAnimator1.setDuration(300);

            // 缩小的动画
            PropertyValuesHolder scaleXSmall = PropertyValuesHolder.ofFloat("scaleX", 1.07f,
                    1f);
            PropertyValuesHolder scaleYSmall = PropertyValuesHolder.ofFloat("scaleY", 1.07f,
                    1f);
            final ObjectAnimator objectAnimator2 = ObjectAnimator.ofPropertyValuesHolder
                    (tvClean, scaleXSmall, scaleYSmall);
            objectAnimator2.setDuration(300);

            // Scales up, then back down, 300 ms each. The end listener restarts the set, so it
            // keeps pulsing until onDestroy removes the listener and cancels it.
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
    }

    private void startProgressAnimation() {
        // Counts from 0 to scanTargetValue, truncated to int, over 4.5 s with easing. Each frame
        // updates the background and queues a scan message, and the end refreshes the totals and
        // counts one step.
        progressAnimator = ValueAnimator.ofInt(0, (int) scanTargetValue);
        progressAnimator.setDuration(4500);
        progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        progressAnimator.addUpdateListener(animation -> onProgressUpdate(animation));
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                updateTotalSizeText();
                updateTotalUnitText();
                onScanStepDone();
            }
        });
        progressAnimator.start();
    }

    private void onProgressUpdate(ValueAnimator anim) {
        int percentage = (int) anim.getAnimatedValue();
        updateBackgroundColor(percentage);
        android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.d("wsLog", String.valueOf(percentage));
        // Each frame queues an entry made of a fixed prefix plus the hash of the current value,
        // with a fixed size of 1,000,000. The scanning total grows by that amount per frame, not
        // by any measured file.
        int scanFileLength = 1000000;
        String scanPath = "/sdcard/weixin/cache/" + String.valueOf(percentage).hashCode();
        setProgressFor(scanPath, scanFileLength);
    }

    /**
     * 背景颜色动画
     */
    public void updateBackgroundColor(long progress) {
        // Thresholds scale with the target. For a target of 200, values up to 60 change nothing,
        // 61..140 start the first animator, and above 140 cancel it and start the second.
        if (Float.parseFloat(String.valueOf(progress)) > scanTargetValue * 0.3f && Float.parseFloat(String.valueOf(progress)) <= scanTargetValue * 0.7f ) {
            if (yellowBgShown) return;
            yellowBgShown = true;
            // ArgbEvaluator interpolates the color channels separately, not the raw int values of
            // mTopBg's backgroundColor.
            yellowBgAnimator = ObjectAnimator.ofInt(mTopBg, "backgroundColor", -15890689, -419312);
            yellowBgAnimator.setDuration(1000);
            yellowBgAnimator.setEvaluator(new ArgbEvaluator());
            yellowBgAnimator.start();
        } else if (Float.parseFloat(String.valueOf(progress)) > scanTargetValue * 0.7f) {
            if (redBgShown) return;
            redBgShown = true;
            // Cancelling the first animator stops it from still writing the color while the second
            // one runs.
            if (yellowBgAnimator != null) yellowBgAnimator.cancel();
            redBgAnimator = ObjectAnimator.ofInt(mTopBg, "backgroundColor", -419312, -846314);
            redBgAnimator.setDuration(2000);
            redBgAnimator.setEvaluator(new ArgbEvaluator());
            redBgAnimator.start();
        }
    }

    @Override
    public void onAdLoaded2(String tag) {
    }

    @Override
    public void setProgress(double setProgress) {
        android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.d("wxfragment setJunkFileInfo", String.valueOf(setProgress));
        final double size = setProgress;
        // Checked before posting and again inside the runnable, because the fragment may exit
        // during the 1000 ms junkCallbackDelay.
        if (exited) return;
        ThreadPool.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (exited) return;
                // With a target of 200 and a size of 5,000,000, junkSize is 205,000,000 and is
                // added to the total. With a target of 0, only the size is added.
                junkSize = scanTargetValue*1000*1000 + size;
                totalJunkSize += scanTargetValue > 0 ? junkSize : size;
                updateTotalSizeText();
                updateTotalUnitText();
                onScanStepDone();
            }
        }, junkCallbackDelay);
    }

    @Override
    public void setStep(double setStep) {
        android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.d("wxfragment setUselessCacheInfo", String.valueOf(setStep));

        final double size = setStep;
        if (exited) return;
        ThreadPool.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (exited) return;
                // The row shows the size as given, but a zero or negative size adds nothing to the
                // total.
                mViewUselessCache.setSize(size);
                totalJunkSize += size > 0 ? size : 0;
                updateTotalSizeText();
                updateTotalUnitText();
                onScanStepDone();
            }
        }, junkCallbackDelay);
    }

    @Override
    public void setOffset(double setOffset) {
        android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.d("wxfragment setWXImageJunkInfo", String.valueOf(setOffset));
        // Unlike the other two callbacks, this one applies at once without a delay; a positive
        // size enables the image page in onClick.
        if (exited) return;
        final double size = setOffset;
        if (mViewChatImages != null)
            mViewChatImages.setSize(size);
        if (size > 0) {
            wxImageJunkFound = 1;
        }
        totalJunkSize += size > 0 ? size : 0;
        updateTotalSizeText();
        updateTotalUnitText();
        onScanStepDone();
    }

    @Override
    public void setProgressFor(String junkPath, double junkSize) {
        // Dropped after exit or after the scan finishes, so late animation frames leave the final
        // numbers alone.
        if (exited || scanFinished) return;
        Message message = Message.obtain();
        message.obj = new JunkItem(junkPath, junkSize);
        messageCount++;
        uiHandler.sendMessageDelayed(message, messageCount * messageDelayBase);
    }

    @Override
    public void onChosenSizeChanged(View chosenView, double size) {
        switch (chosenView.getId()) {
            case R.id.view_safe_junk:
                android.support.v7.recyclerview.extensions.ListAdapter.iy.a_2.c().a(size > 0);
                break;
            case R.id.view_useless_cache:
                android.support.v7.recyclerview.extensions.ListAdapter.iy.a_2.c().b(size > 0);
                break;
        }
        selectedSize += size;
        updateSelectedSizeText();
    }

    @Override
    public void onClick(View view) {
        // Without a positive size from setOffset, the click on the chat-images row does nothing.
        if (wxImageJunkFound == 1) {
            StatisticsAgent.onEvent("wechatPictureDetailsClick");
            openFragment(WXImagesFragment.attachPresenters());
        }
    }

    @OnClick(R.id.clean_progress)
    public void onClearClicked() {
        // Refused until all four steps finish. A positive selected total opens the clean animation
        // with that size; zero or less opens the nothing-to-clean finish page.
        if (finishedScanCount < 4) return;
        cleanClicked = true;
        c.j(System.currentTimeMillis());
        double totalCleanedSize = selectedSize + e.a().g();
        if (totalCleanedSize > 0) {
            CleanAnimationFragment animationFragment = CleanAnimationFragment.newInstance("entrance_wx_clean", totalCleanedSize);
            openFragment(animationFragment);
        } else {
            FinishCleanFragment2 fragment = FinishCleanFragment2.newInstance(getString(R.string.unnecessary_to_clean_wx), "wxClean", true);
            openFragment(fragment);
        }
        c.b(true);
        StatisticsAgent.onEvent("wechatCleaningButtonClick");
    }

    @OnClick(R.id.iv_back)
    public void onBackClick(View view) {
        interceptBackPressed();
    }

    @Override
    public boolean interceptBackPressed() {
        // Always consumes the back press. While cleaning it does nothing; otherwise it logs, marks
        // the fragment exited and pops to the root.
        if (cleanClicked) {
            return true;
        }
        exitWithStats();
        return true;
    }

    private void exitWithStats() {
        StatisticsAgent.onEvent("backButtonClickPage", new String[]{"pageEntrance", HomeWatcherReceiver.currentPage});
        // exited is set before popping so that queued runnables and handler messages stop touching
        // views.
        exited = true;
        popToRoot();
    }

    @OnClick(R.id.img_close2)
    public void onPermissionCloseClicked(View view) {
        getActivity().onBackPressed();
    }

    public void openFragment(BaseMvpFragment targetFragment) {
        FragmentActivity activity = getActivity();
        // Navigation happens only when the host is a BaseMvpActivity; otherwise the call does
        // nothing.
        if (activity instanceof BaseMvpActivity) {
            ((BaseMvpActivity) activity).showFragment(this, targetFragment);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshWXImagesJunkInfo(ValueEvent event) {
        // A value of 0 refreshes the chat-images row from e.a().g() and the selected text. A value
        // of 1 leaves the page after 300 ms unless it has already exited. Other values are
        // ignored.
        if (event.getValue() == 0) {
            mViewChatImages.refreshSize(e.a().g());
            updateSelectedSizeText();
        } else if (event.getValue() == 1) {
            ThreadPool.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (!exited) {
                        onBackClick(null);
                    }
                }
            }, 300);
        }
    }

    @Override
    public void onDestroy() {
        // Listeners are removed before cancel because cancel delivers onAnimationEnd, which would
        // otherwise count a scan step or restart the pulse on a destroyed fragment.
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.removeAllListeners();
            progressAnimator.cancel();
        }
        if (pulseAnimatorSet != null) {
            pulseAnimatorSet.removeAllListeners();
            pulseAnimatorSet.cancel();
        }
        super.onDestroy();
        // Pending ThreadPool runnables and ScanHandler messages check this flag and skip their
        // view updates.
        exited = true;
        if (clearTimerDisposable != null && !clearTimerDisposable.isDisposed()) {
            clearTimerDisposable.dispose();
        }
        if (permissionDisposable != null && !permissionDisposable.isDisposed()) {
            permissionDisposable.dispose();
        }
    }

    @Override
    public void onAdFailed(String tag) {
    }

    /**
     * Carries a display path and a byte size from setProgressFor to ScanHandler through
     * Message.obj.
     */
    class JunkItem {
        public String name;
        public double size;

        public JunkItem(String name, double size) {
            this.name = name;
            this.size = size;
        }
    }

    /**
     * Adds each message's size to scanningSize, shows the path and the running total, and advances
     * the bar by one, capped at 95 so that only onScanStepDone sets 100. After 30 messages the bar
     * reads 30 and the total is 30,000,000 bytes, as formatted by ByteFormatUtil.
     */
    class ScanHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (exited || scanFinished) return;
            JunkItem item = (JunkItem) msg.obj;
            String name = item.name;
            double size = item.size;
            scanningSize += size;
            mTvScan.setText(String.format("正在扫描：%s", name));
            mTvAllTotalSize.setText(ByteFormatUtil.formatSizeValue(scanningSize));
            mTvAllUnit.setText(ByteFormatUtil.formatSizeUnit(scanningSize));
            if (scanProgress < 95) {
                scanProgress++;
                cleanProgress.setProgress(scanProgress);
            }
        }
    }

}
