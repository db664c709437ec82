/*
 * Runs a network speed test in three phases: a delay phase, a download phase measured from a real
 * file download, and an upload phase whose figures come from the peak download rate plus random
 * offsets. Each phase is shown on a needle dial and a speed label. initViews starts the delay
 * phase through netDelayPresenter. setLabel takes the delay text and starts a DownloadTask2, whose
 * progress callbacks sample throughput in 1.1-second windows; after nine windows an Rx interval
 * drives five upload updates, and the last one hands the result page to adPresenter. The testing
 * flag is true while no run is active; the button, the callbacks and attachPresenters share it,
 * and attachPresenters resets everything on a stop click, a download error or several network
 * broadcasts.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v7.recyclerview.extensions.ListAdapter.iw.c;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvono.util.ByteFormatUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.zentetec.common.ad.scene.install.InstallAdConfig;
import com.zentetec.common.util.DelayedTask;
import com.zentetec.common.utils.thread.ThreadPool;
import com.zentetec.statistics.StatisticsAgent;
import com.torrafen.elf.R;
import com.torrafen.elf.base.BaseMvpActivity;
import com.torrafen.elf.base.BaseMvpFragment;
import com.torrafen.elf.base.BasePresenter;
import com.torrafen.elf.http.download.httpdownload.DownloadManager2;
import com.torrafen.elf.http.download.httpdownload.DownloadTask2;
import com.torrafen.elf.mvp.contract.IFullscreenAdProviderContract;
import com.torrafen.elf.mvp.contract.TextContract;
import com.torrafen.elf.mvp.presenter.AdPresenterManager;
import com.torrafen.elf.mvp.presenter.FullscreenAdProviderPresenter;
import com.torrafen.elf.mvp.presenter.WifiPresenter;
import com.torrafen.elf.utils.SpeedFormatter;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class NetSpeedTestFragment extends BaseMvpFragment implements IFullscreenAdProviderContract.View2, TextContract.View2 {

    /**
     * Drives the delay phase: initViews and a restart click call its loadWifiName, and setLabel,
     * which receives the delay text, starts the download phase.
     */
    private WifiPresenter netDelayPresenter;

    /**
     * Comes from the shared AdPresenterManager rather than being built here, and is used twice:
     * loadAd in initViews, and loadAndShow after the upload phase, which receives the task that
     * opens the result page.
     */
    private FullscreenAdProviderPresenter adPresenter;

    @BindView(R.id.iv_bg_needle)
    ImageView mIvBgNeedle;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_speed_show)
    TextView mTvSpeedShow;

    @BindView(R.id.tv_test_speed)
    TextView mTvTestSpeed;

    @BindView(R.id.tv_status_progress)
    TextView mTvStatusProgress;

    @BindView(R.id.tv_net_delay)
    TextView mTvNetDelay;

    @BindView(R.id.tv_download_speed)
    TextView mTvDownLoadSpeed;

    @BindView(R.id.tv_upload_speed)
    TextView mTvUploadSpeed;

    @BindView(R.id.lottie_net_delay)
    LottieAnimationView mLottieNetDelay;

    @BindView(R.id.lottie_download_speed)
    LottieAnimationView mLottieDownloadSpeed;

    @BindView(R.id.lottie_upload_speed)
    LottieAnimationView mLottieUploadSpeed;

    /**
     * Start time in milliseconds of the open sampling window, or -1 when no window is open; the
     * next onProgress call then opens one.
     */
    private long sampleStartTime = -1;
    /**
     * Byte count reported when the current window opened; it is subtracted from a later readLength
     * to get the window's bytes.
     */
    private long sampleStartBytes = 0;
    /**
     * Number of windows closed in this run; once it exceeds 8 the download stops and the upload
     * phase starts, and onResult forces it to 9 to get there early.
     */
    private int sampleCount = 0;
    /**
     * Also the base of the upload figures: each upload tick starts from about a third of this
     * value.
     */
    private long maxSpeed;
    // 当前指针旋转角度
    private float currentAngle;
    // 表盘各档位对应的速度（字节/秒），每档对应24度
    private static final int[] speedSteps = new int[]{0, 0x40000, 0x80000, 0x100000, 0x200000, 0x500000, 0xA00000, 0x1400000, 0x2800000, 0x3C00000, 0x6400000};

    /**
     * Angle chosen by updateNeedleAngle for the latest speed; rotateNeedle animates currentAngle
     * towards it, and speeds of zero or below leave it unchanged.
     */
    private float targetAngle;

    /**
     * Subscription of the five-tick upload timer; attachPresenters and onDestroyView dispose it,
     * so no later tick touches the views after a stop.
     */
    private Disposable uploadDisposable;

    /**
     * True while no run is in progress: attachPresenters sets it and only a restart click clears
     * it. Callbacks that still arrive check it to drop the results of a stopped run, and its
     * initial false lets the first run start as soon as the page opens.
     */
    private boolean testing = false;

    /**
     * Only one animator is kept; rotateNeedle cancels the previous one before creating the next.
     */
    private ValueAnimator needleAnimator;
    /**
     * Throttled click subscription on the test button, disposed in onDestroyView.
     */
    private Disposable clickDisposable;

    /**
     * Non-null exactly while the receiver is registered: onResume sets it and onStop clears it.
     */
    private WifiBroadcastReceiver wifiReceiver;
    /**
     * Starts false and only the receiver sets it, so clicks are refused with a toast until a
     * connectivity or Wi-Fi broadcast reports a connection.
     */
    private boolean networkAvailable;

    /**
     * Read from the arguments and passed on to the result page.
     */
    private String entrance;

    /**
     * Stores the entrance under "functionEntrance", the key initViews reads back.
     */
    public static NetSpeedTestFragment newInstance(String functionEntrance) {
        NetSpeedTestFragment netSpeedTestFragment = new NetSpeedTestFragment();
        Bundle bundle = new Bundle();
        bundle.putString("functionEntrance", functionEntrance);
        netSpeedTestFragment.setArguments(bundle);
        return netSpeedTestFragment;
    }

    /**
     * Both presenters go into the list the base class passes in; the ad presenter is shared
     * through AdPresenterManager instead of being created per fragment.
     */
    @Override
    protected void createPresenters(List<BasePresenter> presenters) {
        netDelayPresenter = new WifiPresenter(getActivity());
        presenters.add(netDelayPresenter);
        adPresenter = AdPresenterManager.getInstance().getOrCreateFullscreenPresenter(16L, "resultpageinterstitial", "netspeedtest");
        presenters.add(adPresenter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_net_speed_test_layout;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void w_() {
        ImmersionBar.with(NetSpeedTestFragment.this).c(true).a();
    }

    /**
     * Opens the page already in the delay phase, with the needle at zero, the delay animation
     * playing and loadWifiName issued, so the first run needs no click.
     */
    @Override
    protected void initViews(View rootView) {
        if (getArguments() != null) {
            entrance = getArguments().getString("functionEntrance");
        }
        rotateNeedle(0);
        mTvTitle.setText(getResources().getString(R.string.network_speed_test));
        updateStatusIcons(0);
        mTvStatusProgress.setText("正在测试网络延迟...");
        netDelayPresenter.loadWifiName();
        adPresenter.loadAd(getActivity());
        // The page-show event is tagged "firstin" or "UnFirstin" according to isFirstShow.
        StatisticsAgent.onEvent("wifiSpeedTestPageShow", new String[]{"ifFirst", isFirstShow() ? "firstin" : "UnFirstin"});
    }

    @Override
    protected void initListeners(View rootView) {
        rootView.findViewById(R.id.iv_back).setOnClickListener(view -> popBackOrFinish());
        // throttleFirst lets one click per second through, so a double tap cannot stop and restart
        // a run in one go.
        clickDisposable = com.jakewharton.rxbinding2.view.RxView.clicks(mTvTestSpeed).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe((io.reactivex.functions.Consumer<Object>) ignored -> {
            // The check comes before both branches, so a stop click is also refused while the
            // network is marked down.
            if (!networkAvailable) {
                showToast("网络不可用");
                return;
            }
            // In the stopped state a click restarts from the delay phase; otherwise the click
            // stops the run through attachPresenters.
            if (testing) {
                // 当前已停止，重新开始测速，先测试网络延迟
                testing = false;
                mTvTestSpeed.setText("停止测速");
                updateStatusIcons(0);
                mTvStatusProgress.setText("正在测试网络延迟...");
                netDelayPresenter.loadWifiName();
            } else {
                attachPresenters();
            }
        });
    }

    /**
     * Switching phase cancels the other two animations, so only the active phase plays; status
     * values other than -1, 0, 1 and 2 change nothing.
     */
    private void updateStatusIcons(int status) {
        // -1: 全部显示文字; 0/1/2: 分别以动画显示延迟/下载/上传正在测试
        if (isDetached() || mTvNetDelay == null) {
            // Returns once the fragment is detached or before the views are bound, when the views
            // would be null.
            return;
        }
        switch (status) {
            case -1:
                // 准备状态, 都显示文字
                mTvNetDelay.setVisibility(View.VISIBLE);
                mLottieNetDelay.setVisibility(View.GONE);
                mTvDownLoadSpeed.setVisibility(View.VISIBLE);
                mLottieDownloadSpeed.setVisibility(View.GONE);
                mTvUploadSpeed.setVisibility(View.VISIBLE);
                mLottieUploadSpeed.setVisibility(View.GONE);
                mLottieNetDelay.cancelAnimation();
                mLottieDownloadSpeed.cancelAnimation();
                mLottieUploadSpeed.cancelAnimation();
                break;
            case 0:
                // 测试延迟阶段，延迟测试使用Lottie 下载和上传都使用文字显示
                mTvNetDelay.setVisibility(View.INVISIBLE);
                mLottieNetDelay.setVisibility(View.VISIBLE);
                mTvDownLoadSpeed.setVisibility(View.VISIBLE);
                mLottieDownloadSpeed.setVisibility(View.GONE);
                mTvUploadSpeed.setVisibility(View.VISIBLE);
                mLottieUploadSpeed.setVisibility(View.GONE);
                mLottieNetDelay.playAnimation();
                mLottieDownloadSpeed.cancelAnimation();
                mLottieUploadSpeed.cancelAnimation();

                break;
            case 1:
                // 测试下载
                mTvNetDelay.setVisibility(View.VISIBLE);
                mLottieNetDelay.setVisibility(View.GONE);
                mTvDownLoadSpeed.setVisibility(View.INVISIBLE);
                mLottieDownloadSpeed.setVisibility(View.VISIBLE);
                mTvUploadSpeed.setVisibility(View.VISIBLE);
                mLottieUploadSpeed.setVisibility(View.GONE);
                mLottieNetDelay.cancelAnimation();
                mLottieDownloadSpeed.playAnimation();
                mLottieUploadSpeed.cancelAnimation();
                break;
            case 2:
                // 测试上传
                mTvNetDelay.setVisibility(View.VISIBLE);
                mLottieNetDelay.setVisibility(View.GONE);
                mTvDownLoadSpeed.setVisibility(View.VISIBLE);
                mLottieDownloadSpeed.setVisibility(View.GONE);
                mTvUploadSpeed.setVisibility(View.INVISIBLE);
                mLottieUploadSpeed.setVisibility(View.VISIBLE);
                mLottieNetDelay.cancelAnimation();
                mLottieDownloadSpeed.cancelAnimation();
                mLottieUploadSpeed.playAnimation();
                break;
        }
    }

    /**
     * Stops a run and resets the page to idle: labels at "--", needle at zero, downloads stopped,
     * and testing set so late callbacks drop out. setLabel calls it again when a delay result
     * arrives after a stop.
     */
    private void attachPresenters() {
        updateStatusIcons(-1);
        testing = true;
        // Cancelling the animation and dropping its listener stops it from writing currentAngle
        // after the reset below.
        if (needleAnimator != null && needleAnimator.isRunning()) {
            needleAnimator.cancel();
            needleAnimator.removeAllListeners();
        }
        // Disposing the upload timer keeps later ticks from moving the needle or reaching the
        // result step.
        if (uploadDisposable != null && !uploadDisposable.isDisposed()) {
            uploadDisposable.dispose();
        }
        mTvStatusProgress.setText("已停止测速");
        mTvTestSpeed.setText("重新测速");
        // rotateNeedle(0) sets the rotation but not currentAngle, so both are reset here and the
        // next animation starts from zero.
        mIvBgNeedle.setRotation(0);
        currentAngle = 0;
        rotateNeedle(0);
        DownloadManager2.getInstance().stopAll();
        mTvNetDelay.setText("--ms");
        mTvDownLoadSpeed.setText("--/S");
        mTvUploadSpeed.setText("--/S");
    }

    /**
     * Ends the delay phase and starts the download phase; if a stop came in while the delay was
     * measured, testing is true and the stop routine runs again instead.
     */
    @Override
    public void setLabel(String delay) {
        if (testing) {
            // 测速已被停止
            attachPresenters();
            return;
        }
        // 延迟测试完毕，开始测试下载网速
        mTvNetDelay.setText(delay);
        // Sample state and maxSpeed are reset for each run.
        sampleStartTime = -1;
        sampleStartBytes = 0;
        sampleCount = 0;
        maxSpeed = 0;

        updateStatusIcons(1);
        mTvStatusProgress.setText("正在测试下载速度...");
        // The test file is saved to temp/test.apk under the external cache directory.
        DownloadTask2 downloadTask = new DownloadTask2();
        // 下载微信安装包来测试下载速度
        downloadTask.setSavePath(getActivity().getExternalCacheDir() + File.separator + "temp" + File.separator + "test.apk");
        // The system property elf.speedtest.url, when set, replaces the default download URL.
        downloadTask.setUrl(System.getProperty("elf.speedtest.url", "https://dldir1.qq.com/weixin/android/weixin7021android1800_arm64.apk"));
        DownloadManager2.getInstance().startDownload(downloadTask, new android.support.v7.recyclerview.extensions.ListAdapter.iq.DownloadCallback<DownloadTask2>() {
            @Override
            public void onResult(DownloadTask2 data) {
                // The file ended before nine windows closed: the upload phase starts now.
                sampleCount = 9;
                // Passing the final sizes through onProgress runs the same switch to the upload
                // phase as a ninth closed window.
                onProgress(data.getDownloadedSize(), data.getTotalSize());
            }

            @Override
            public void onError(Throwable throwable) {
                // Any download error stops the whole run, not only the download phase.
                showToast("网络不稳定,请稍后重试");
                attachPresenters();
            }

            @Override
            public void onProgress(long readLength, long countLength) {
                android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.d("wsLog", "readLength: " + readLength + "countLength: " + countLength);
                // Keeps the needle at the last applied angle.
                mIvBgNeedle.setRotation(currentAngle);
                // The check runs before this call's own sample. When the ninth window closes,
                // sampleCount reaches 9, and the switch happens on the next progress call.
                if (sampleCount > 8) {
                    // 停止下载
                    DownloadManager2.getInstance().stopAll();
                    updateStatusIcons(2);
                    mTvStatusProgress.setText("正在测试上传速度...");
                    // The download label shows the peak window rate, not the average over the
                    // whole download.
                    mTvDownLoadSpeed.setText(String.format("%s/S", ByteFormatUtil.formatSize(maxSpeed)));
                    Random random = new Random();
                    // Ticks 0 to 4 arrive one second apart, the first one immediately. take(5)
                    // then completes the stream, so each subscription makes five needle updates.
                    uploadDisposable = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                            .take(5)
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe((io.reactivex.functions.Consumer<Long>) aLong -> {
                                // 以最大下载速度的三分之一为基础（至少512K加上随机值），再加上随机波动
                                int i = random.nextInt(0x200);
                                int i1 = random.nextInt(0x100);
                                // Example: a maxSpeed of 6,000,000 gives a nextSpeed of 1,999,998,
                                // which is above the floor; the floor is at most 524,288 + 511 ×
                                // 1,024 = 1,047,552.
                                long nextSpeed = (long) (maxSpeed * 0.333333);
                                // The floor is 512 KiB plus i KiB, so a slow download still yields
                                // a value from 524,288 to 1,047,552.
                                nextSpeed = nextSpeed < 0x80000 + i * 0x400 ? 0x80000 + i * 0x400 : nextSpeed;
                                long needleSpeed;
                                // Even ticks (0, 2, 4) put the needle up to 512 KiB below
                                // nextSpeed and odd ticks up to 512 KiB above it. With a nextSpeed
                                // of 1,999,998, even ticks land from 1,475,711 to 1,999,998 and
                                // odd ticks up to 2,524,285.
                                if (aLong % 2 == 0) {
                                    if (nextSpeed < 0x80000) {
                                        needleSpeed = (long) (nextSpeed * 0.6);
                                    } else {
                                        needleSpeed = nextSpeed - random.nextInt(0x80000);
                                    }
                                } else {
                                    needleSpeed = nextSpeed + random.nextInt(0x80000);
                                }
                                rotateNeedle(needleSpeed);
                                // Tick 4 is the last tick that take(5) lets through, so the result is
                                // shown here.
                                if (aLong == 4) {
                                    // 此为最后一轮，测试结束
                                    updateStatusIcons(-1);
                                    // The upload label shows tick 4's nextSpeed, not the needle
                                    // value of that tick.
                                    String uploadValueString = SpeedFormatter.formatSpeed(nextSpeed);
                                    mTvUploadSpeed.setText(uploadValueString);
                                    mTvTestSpeed.setText("测速完成");
                                    // The page waits 800 ms after the last tick before moving to
                                    // the result page.
                                    ThreadPool.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // A stop after the last tick, or a missing activity,
                                            // cancels the move to the result page.
                                            if (testing || getActivity() == null) {
                                                // 测速已被停止，不再跳转结果页
                                                return;
                                            }
                                            c.au();
                                            // This task opens the result page with the entrance,
                                            // the first-show flag and maxSpeed; it is handed to
                                            // adPresenter.loadAndShow rather than being run here.
                                            DelayedTask task = new DelayedTask(1) {
                                                @Override
                                                public void run() {
                                                    ((BaseMvpActivity) NetSpeedTestFragment.this.getActivity()).showFragment(NetSpeedTestFragment.this,
                                                            FinishCleanFragment2.newInstanceForDownload("type_wifi_speed_test", false,
                                                                    entrance, NetSpeedTestFragment.this.isFirstShow(), maxSpeed));
                                                }
                                            };
                                            adPresenter.loadAndShow(NetSpeedTestFragment.this.getActivity(), task);
                                        }
                                    }, 800);
                                }
                            });
                }
                // 每隔1.1秒统计一次下载的字节数
                if (sampleStartTime < 0) {
                    // 开始新一轮统计
                    sampleStartTime = System.currentTimeMillis();
                    // The window opens at this call, so bytes that arrive between a window's
                    // closing call and the next call are not counted in any window.
                    sampleStartBytes = readLength;
                    return;
                }
                long elapsed = System.currentTimeMillis() - sampleStartTime;
                // A window closes on the first progress call at or after 1,100 ms, so real windows
                // can be longer and the rate divides by the actual elapsed time.
                if (elapsed >= 1100) {
                    // Example: 1,650,000 bytes over 1,100 ms gives 1,500,000 B/s; the integer
                    // division drops fractions.
                    long writeSize = readLength - sampleStartBytes;
                    // The window's bytes per second: 3,000,000 bytes over 2000 ms shows
                    // 1,500,000 B/s.
                    long speed = writeSize * 1000 / elapsed;
                    // maxSpeed keeps the largest rate of one window. It is reset in setLabel at
                    // the start of each run. It is the value shown in the download label and
                    // passed to the result page.
                    if (speed > maxSpeed) {
                        maxSpeed = speed;
                    }
                    // Each closed window moves both the needle and the large label to that
                    // window's rate.
                    rotateNeedle(speed);
                    sampleCount++;
                    // Clearing the start marks the window as closed, and the next call opens a new
                    // one.
                    sampleStartTime = -1;
                    sampleStartBytes = 0;
                }
            }
        });
    }

    /**
     * Updates the text first, then animates the needle. Zero is special: the needle snaps to 0
     * without animation and currentAngle keeps its old value, which is why attachPresenters resets
     * currentAngle itself.
     */
    private void rotateNeedle(long speed) {
        showSpeedValue(speed);
        if (speed == 0) {
            mIvBgNeedle.setRotation(0);
            return;
        }
        updateNeedleAngle(speed);
        if (needleAnimator != null) {
            needleAnimator.cancel();
        }
        // The animation starts from currentAngle, which the previous animator kept up to date, so
        // an interrupted swing continues from where the needle is.
        needleAnimator = ValueAnimator.ofFloat(currentAngle, targetAngle);
        // The duration matches a sampling window, so one swing roughly spans the gap between
        // samples.
        needleAnimator.setDuration(1100);
        needleAnimator.setInterpolator(new ElasticOutInterpolator());
        needleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float angle = (float) animation.getAnimatedValue();
                android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.d("wsLog", "rotateAngle: " + angle);
                // Writing currentAngle on each frame is what lets the next animation start from
                // this point.
                currentAngle = angle;
                mIvBgNeedle.setRotation(angle);
            }
        });
        needleAnimator.start();
    }

    /**
     * Shows a speed in bytes per second as at most four characters of number plus a unit, with the
     * unit in its own size span.
     */
    private void showSpeedValue(long value) {
        // The value is clamped to 0..104,857,600 (100 MiB), the last dial step.
        if (value < 0) {
            value = 0;
        } else if (value > 0x6400000) {
            value = 0x6400000;
        }
        String speed;
        String showString;
        // Above 1 MiB the speed is shown in M, otherwise in K; exactly 1,048,576 still takes the K
        // branch and shows "1024K/s".
        if (value > 0x100000) {
            // M单位 如3.05M/s
            speed = "" + value / 1048576.0;
            // Padding with zeros and then cutting to four characters gives a fixed width:
            // 3,200,000 B/s is 3.0517578125 M and shows "3.05M/s".
            speed += "00000";
            if (speed.length() >= 4) {
                speed = speed.substring(0, 4);
            }
            showString = speed + "M/s";
        } else {
            // K单位 如695K/s
            speed = "" + value / 1024.0;
            // In the K branch 0 becomes "0.000000" and is cut to "0.00K/s".
            speed += "00000";
            if (speed.length() >= 4) {
                speed = speed.substring(0, 4);
            }
            // A cut that ends in "." loses the dot: 711,680 B/s is 695.0 K, cut to "695." and
            // shown as "695K/s".
            if (TextUtils.equals(".", speed.substring(3))) {
                speed = speed.replace(".", "");
            }
            showString = speed + "K/s";
        }
        // The result equals showString; speed.length() marks where the digits end and the unit
        // begins for the span below.
        String testValueString = String.format("%s%s", speed, showString.substring(speed.length()));
        SpannableString spannableString = new SpannableString(testValueString);
        // The span covers the unit from the end of the digits to the end of the string.
        spannableString.setSpan(new AbsoluteSizeSpan((int) android.support.v7.recyclerview.extensions.ListAdapter.fx.e.b(9.0F)), speed.length(), testValueString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mTvSpeedShow.setText(spannableString);
    }

    /**
     * Maps a speed to ten 24° bands between the steps, from 0° to 240°, linear inside each band.
     * Example: 3,145,728 B/s lies in the band from 2 MiB to 5 MiB, where 24 × 1,048,576 /
     * 3,145,728 = 8, plus 96 gives 104°. Long arithmetic truncates to whole degrees, and speeds of
     * zero or below match no branch.
     */
    private void updateNeedleAngle(long speed) {
        // 下面转化分别为每一档指针旋转角度
        if (speed > speedSteps[9]) {
            // This branch also covers speeds above the last step with the same slope: 200 MiB
            // gives 24 × 140 / 40 = 84, plus 216, which is 300°.
            targetAngle = (24 * (speed - speedSteps[9])) / (speedSteps[10] - speedSteps[9]) + 216;
            return;
        }
        if (speed > speedSteps[8]) {
            targetAngle = (24 * (speed - speedSteps[8])) / (speedSteps[9] - speedSteps[8]) + 192;
            return;
        }
        if (speed > speedSteps[7]) {
            targetAngle = (24 * (speed - speedSteps[7])) / (speedSteps[8] - speedSteps[7]) + 168;
            return;
        }
        if (speed > speedSteps[6]) {
            targetAngle = (24 * (speed - speedSteps[6])) / (speedSteps[7] - speedSteps[6]) + 144;
            return;
        }
        if (speed > speedSteps[5]) {
            targetAngle = (24 * (speed - speedSteps[5])) / (speedSteps[6] - speedSteps[5]) + 120;
            return;
        }

        if (speed > speedSteps[4]) {
            targetAngle = (24 * (speed - speedSteps[4])) / (speedSteps[5] - speedSteps[4]) + 96;
            return;
        }
        if (speed > speedSteps[3]) {
            targetAngle = (24 * (speed - speedSteps[3])) / (speedSteps[4] - speedSteps[3]) + 72;
            return;
        }
        if (speed > speedSteps[2]) {
            targetAngle = (24 * (speed - speedSteps[2])) / (speedSteps[3] - speedSteps[2]) + 48;
            return;
        }
        if (speed > speedSteps[1]) {
            targetAngle = (24 * (speed - speedSteps[1])) / (speedSteps[2] - speedSteps[1]) + 24;
            return;
        }
        if (speed > speedSteps[0]) {
            targetAngle = (24 * (speed - speedSteps[0])) / (speedSteps[1] - speedSteps[0]) + 0;
            return;
        }
    }

    /**
     * Elastic ease-out with f(t) = 2^(-10t) · sin((t − p/4) · 2π / p) + 1, where the period p is
     * 0.4. f(0) = 0; the curve then overshoots and swings with shrinking amplitude. f(1) = 1 +
     * 2^-10 ≈ 1.001, so a swing from 0° to 104° ends near 104.1°.
     */
    public class ElasticOutInterpolator implements Interpolator {
        private final float period;

        public ElasticOutInterpolator() {
            period = 0.4F;
        }

        @Override
        public float getInterpolation(float input) {
            return (float) (Math.pow(2, -10 * input) * Math.sin((input - period / 4) * (2 * Math.PI) / period) + 1);
        }
    }

    @Override
    public void onAdLoaded2(String ecpm) {
    }

    @Override
    public void onAdFailed(String message) {
        // An ad failure changes no test state; it only touches InstallAdConfig when c.aA() returns
        // true.
        if (c.aA()) {
            InstallAdConfig.getInstance().setEnabled(true);
        }
    }

    /**
     * Stops the run on several network events and keeps networkAvailable current.
     * WIFI_STATE_CHANGED and RSSI_CHANGED are registered but match no case, so they do nothing.
     */
    public class WifiBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                // A missing or unavailable active network marks the network as down and stops the
                // run; any other result marks it as up.
                case ConnectivityManager.CONNECTIVITY_ACTION:
                    //网络连接发生变化
                    ConnectivityManager manager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = manager.getActiveNetworkInfo();
                    if (networkInfo == null || !networkInfo.isAvailable()) {
                        networkAvailable = false;
                        showToast("网络改变，停止测速");
                        attachPresenters();
                    } else {
                        networkAvailable = true;
                    }
                    break;
                case WifiManager.NETWORK_STATE_CHANGED_ACTION:
                    //wifi连接上与否
                    NetworkInfo info = (NetworkInfo) intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                    // DISCONNECTED changes nothing here, CONNECTED only marks the network as up,
                    // and CONNECTING stops the run.
                    if (NetworkInfo.State.DISCONNECTED == info.getState()) {
                    } else if (NetworkInfo.State.CONNECTED == info.getState()) {
                        networkAvailable = true;
                    } else if (NetworkInfo.State.CONNECTING == info.getState()) {
                        showToast("网络改变，停止测速");
                        attachPresenters();
                    }
                    break;
                // This case falls through to the next, so both configuration changes stop the run.
                case "android.net.wifi.CONFIGURED_NETWORKS_CHANGE":
                    //wifi改变了配置
                case "android.net.wifi.LINK_CONFIGURATION_CHANGED":
                    showToast("网络改变，停止测速");
                    attachPresenters();
                    break;
            }
        }
    }

    /**
     * The null check prevents a second registration; onStop clears the field, so the next onResume
     * registers again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (wifiReceiver != null) {
            return;
        }
        wifiReceiver = new WifiBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction("android.net.wifi.CONFIGURED_NETWORKS_CHANGE");
        intentFilter.addAction("android.net.wifi.LINK_CONFIGURATION_CHANGED");
        getActivity().registerReceiver(wifiReceiver, intentFilter);
    }

    @Override
    public void onStop() {
        // Unregistering here pairs with onResume, so no network broadcast is handled while the
        // page is stopped.
        super.onStop();
        if (wifiReceiver != null) {
            getActivity().unregisterReceiver(wifiReceiver);
            wifiReceiver = null;
        }
    }

    @Override
    public void onDestroyView() {
        // Disposes the click stream, the animator and the upload timer and stops the download
        // before super, so these callbacks end before the views are unbound.
        if (clickDisposable != null && !clickDisposable.isDisposed()) {
            clickDisposable.dispose();
        }
        if (needleAnimator != null) {
            needleAnimator.cancel();
            needleAnimator.removeAllListeners();
        }
        if (uploadDisposable != null && !uploadDisposable.isDisposed()) {
            uploadDisposable.dispose();
        }
        DownloadManager2.getInstance().stopAll();
        super.onDestroyView();
    }
}
