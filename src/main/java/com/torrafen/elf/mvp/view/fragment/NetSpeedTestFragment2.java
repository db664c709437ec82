/*
 * Runs a download-based speed test on a dashboard. Tapping the dial, or a connectivity broadcast,
 * starts a download through DownloadManager2. Its progress callbacks measure bytes over windows of
 * at least 1100 ms and turn each window into bytes per second. updateSpeed then writes that as
 * text and animates the needle to it. A run ends after more than maxSamples windows, on completion
 * or error, or when the receiver sees a network change; stopTest resets the shared sampling fields
 * and the testing flag, and a countdown puts the idle prompt back 10 s after a result.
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
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog;
import android.support.v7.recyclerview.extensions.ListAdapter.iq.DownloadCallback;
import android.support.v7.recyclerview.extensions.ListAdapter.iw.c;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.zentetec.statistics.StatisticsAgent;
import com.torrafen.elf.R;
import com.torrafen.elf.base.BaseMvpFragment;
import com.torrafen.elf.base.BasePresenter;
import com.torrafen.elf.http.download.httpdownload.DownloadManager2;
import com.torrafen.elf.http.download.httpdownload.DownloadTask2;
import com.torrafen.elf.utils.ToastUtils;
import com.torrafen.elf.wifi.WifiBean;

import java.io.File;
import java.util.List;

/**
 * Description: wifi首页一些功能
 */
public class NetSpeedTestFragment2 extends BaseMvpFragment {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.fab1)
    View fab1;
    @BindView(R.id.fab2)
    View fab2;
    @BindView(R.id.fab3)
    View fab3;
    @BindView(R.id.fab4)
    View fab4;
    @BindView(R.id.iv_setting)
    View iv_setting;

    @BindView(R.id.iv_bg_needle)
    ImageView mIvBgNeedle;

    @BindView(R.id.iv_bg_dashboard)
    View iv_bg_dashboard;

    @BindView(R.id.tv_speed_show)
    TextView mTvSpeedShow;


    @BindView(R.id.tv_speed_show_unit)
    TextView mTvSpeedShowUnit;

    @BindView(R.id.tv_status_progress)
    TextView mTvStatusProgress;

    /**
     * A run stops once sampleCount exceeds this, so with 10 it is the eleventh completed window
     * that ends it.
     */
    private int maxSamples = 10;

    /**
     * Start time of the open sampling window in ms, or -1 when no window is open, in which case
     * the next progress callback opens one.
     */
    private long sampleStartTime = -1;
    /**
     * Cumulative readLength at the start of the window; a later readLength minus this value gives
     * the bytes of the window.
     */
    private long sampleStartBytes = 0;
    private int sampleCount = 0;

    /**
     * The bundle key must match the one initViews reads back into entrance.
     */
    public static NetSpeedTestFragment2 newInstance(String functionEntrance) {
        NetSpeedTestFragment2 fragment = new NetSpeedTestFragment2();
        Bundle bundle = new Bundle();
        bundle.putString("functionEntrance", functionEntrance);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void w_() {
        ImmersionBar.with(this).c(true).a();
    }

    /**
     * Elastic ease-out for the needle. 2^(-10t)·sin((t − period/4)·2π/period) + 1 gives 0 at t =
     * 0, peaks at 1.25 at t = 0.2 and ends near 1.001 at t = 1, so the needle swings past its
     * target and settles back.
     */
    public class ElasticOutInterpolator implements Interpolator {
        private final float period;

        public ElasticOutInterpolator() {
            this.period = 0.4f;
        }

        @Override
        public float getInterpolation(float input) {
            return (float) (Math.pow(2, -10 * input) * Math.sin((input - period / 4) * (2 * Math.PI) / period) + 1);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_net_speed_test_layout2;
    }

    private String entrance;

    /**
     * Restores the entrance argument and puts the dial into its idle state: prompt text, needle at
     * 0 and zero speed text. It then reports a page-show event tagged with whether this is the
     * first showing.
     */
    @Override
    protected void initViews(View view) {
        if (getArguments() != null) {
            this.entrance = getArguments().getString("functionEntrance");
        }
        mTvStatusProgress.setText("点击测速");
        resetNeedle();

        StatisticsAgent.onEvent("wifiSpeedTestPageShow",
                new String[]{"ifFirst", isFirstShow() ? "firstin" : "UnFirstin"});
    }

    @Override
    protected void createPresenters(List<BasePresenter> presenters) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners(View view) {
        // These casts require the parent fragment to be a WifiHomeFragment.
        iv_setting.setOnClickListener(v -> ((WifiHomeFragment) getParentFragment()).navigateTo(SettingsPageFragment.newInstance(true)));
        iv_bg_dashboard.setOnClickListener(v -> startSpeedTest());
        fab1.setOnClickListener(v -> {
            // Each dialog is shown on the activity's fragment manager under a fixed tag.
            FaultDetectionDialog dialog = FaultDetectionDialog.markShown();
            FragmentManager fm = getActivity().getSupportFragmentManager();
            dialog.show(fm, "FaultDetectionDialog");
        });
        fab2.setOnClickListener(v -> {
            MonitorDetectionDialog dialog = MonitorDetectionDialog.markShown();
            FragmentManager fm = getActivity().getSupportFragmentManager();
            dialog.show(fm, "MonitorDetectionDialog");
        });
        fab3.setOnClickListener(v -> ((WifiHomeFragment)
                getParentFragment()).detachPresenters());
        fab4.setOnClickListener(v -> {
            SafetyGuideDialog dialog = SafetyGuideDialog.newInstance();
            FragmentManager fm = getActivity().getSupportFragmentManager();
            dialog.show(fm, "SafetyGuideDialog");
        });
    }

    /**
     * Ends a run. It cancels a running needle animation and drops its listeners so no later frame
     * moves the needle, shows the idle prompt, stops all downloads, and clears the window, the
     * sample count and the testing flag so the next startSpeedTest begins fresh. The needle angle
     * and speed text stay as they are; callers that want a zeroed dial call resetNeedle
     * afterwards.
     */
    private void stopTest() {
        if (needleAnimator != null && needleAnimator.isRunning()) {
            needleAnimator.cancel();
            needleAnimator.removeAllListeners();
        }
        mTvStatusProgress.setText("点击测速");
        // 取消
        DownloadManager2.getInstance().stopAll();
        sampleStartTime = -1;
        sampleStartBytes = 0;
        sampleCount = 0;
        testing = false;
    }

    /**
     * Zeroes both the rotation of the view and currentAngle, so the next animation starts from 0
     * rather than the old angle. It then shows zero speed through updateSpeed.
     */
    private void resetNeedle() {
        mIvBgNeedle.setRotation(0);
        currentAngle = 0;
        updateSpeed(0);
    }

    /**
     * Sets only the title; detachPresenters and showWifiNotConnected both show the not-connected
     * text.
     */
    public void attachPresenters() {
        mTvTitle.setText("正在使用移动网络");
    }

    public void detachPresenters() {
        mTvTitle.setText("当前WiFi未连接");
    }

    public void showWifiNotConnected() {
        mTvTitle.setText("当前WiFi未连接");
    }

    public void showConnectedWifi(WifiBean connectedWifiBean) {
        mTvTitle.setText("WiFi已连接：" + connectedWifiBean.getWifiName());
    }

    private CountDownTimer timeoutTimer = null;

    /**
     * Restarts a 10 s countdown whose only effect, when it finishes, is to put the status back to
     * the idle prompt; the one-second ticks do nothing. Cancelling first keeps at most one
     * countdown alive.
     */
    private void startTimeout() {
        cancelTimeout();
        timeoutTimer = new
                CountDownTimer(10 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        mTvStatusProgress.setText("点击测速");
                    }
                }.start();
    }

    /**
     * Does nothing when no countdown exists, and nulls the field so a later call sees none
     * pending.
     */
    private void cancelTimeout() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
    }

    /**
     * Starts false and is set only by the broadcast receiver, so startSpeedTest refuses to run
     * until a connectivity broadcast or a Wi‑Fi CONNECTED state arrives.
     */
    private boolean connected;
    /**
     * Prevents overlapping runs; it is set in startSpeedTest and cleared only by stopTest.
     */
    private boolean testing = false;

    /**
     * Starts a run only when connected and idle; otherwise it shows a toast and returns. The test
     * file is saved to temp/test.apk under the external cache dir. It is fetched from the URL in
     * the system property elf.speedtest.url, or from the built-in default.
     */
    public void startSpeedTest() {
        if (!connected) {
            ToastUtils.showToast("网络不稳定,请稍后重试");
            return;
        }
        if (testing) {
            ToastUtils.showToast("正在测速中");
            return;
        }
        mTvStatusProgress.setText("正在测速");
        DownloadTask2 task = new DownloadTask2();
        task.setSavePath(getActivity().getExternalCacheDir() + File.separator + "temp" + File.separator + "test.apk");
        task.setUrl(System.getProperty("elf.speedtest.url", "https://dldir1.qq.com/weixin/android/weixin7021android1800_arm64.apk"));
        testing = true;
        // Without this, a countdown pending from the previous result would replace the in-progress
        // status with the idle prompt partway through the run.
        cancelTimeout();
        // Zeroes the needle and currentAngle so the animation for the first window starts from 0.
        resetNeedle();
        // The three overrides below handle failure, progress and completion. Progress drives all
        // the sampling; completion ends the run.
        DownloadManager2.getInstance().startDownload(task, new DownloadCallback<DownloadTask2>() {
            @Override
            public void onError(Throwable e) {
                // A failed run shows a toast, is stopped and has its dial zeroed, so no stale
                // reading remains.
                showToast("网络不稳定,请稍后重试");
                AppLog.d("HttpDownManager", " ----error " + e.getMessage());
                stopTest();
                resetNeedle();
            }

            @Override
            public void onProgress(long readLength, long countLength) {
                AppLog.d("wsLog", "readLength: " + readLength + "countLength: " + countLength);
                // Each progress callback keeps the needle at the last applied angle.
                mIvBgNeedle.setRotation(currentAngle);

                // Stays 0 unless this callback closes a window; the stop branch below reuses it.
                long speed = 0;
                // current speed
                if (sampleStartTime < 0) {
                    // first sample
                    sampleStartTime = System.currentTimeMillis();
                    // readLength is cumulative, so the byte count of the window is later taken as
                    // a difference from this value.
                    sampleStartBytes = readLength;
                } else if (System.currentTimeMillis() - sampleStartTime >= 1100) {
                    // A window closes after at least 1100 ms. Its bytes are divided by the
                    // elapsed time: 3,000,000 bytes over 1,500 ms gives 2,000,000 B/s.
                    long downloaded = readLength - sampleStartBytes;

                    // max
                    if (downloaded > maxSpeed) {
                        // maxSpeed keeps the largest byte count of a single window, taken before
                        // dividing by the window's duration.
                        maxSpeed = downloaded;
                    }

                    // current = avg
                    speed = downloaded * 1000 / (System.currentTimeMillis() - sampleStartTime);

                    // update text view, needle
                    updateSpeed(speed);

                    // sample ++
                    sampleCount++;

                    // prepare next sample
                    sampleStartTime = -1;
                    // With sampleStartTime back at -1, the next callback opens a new window from
                    // its own readLength.
                    sampleStartBytes = 0;
                }


                // sampleCount can pass maxSamples only in a callback that has just closed a
                // window, because stopTest sets it back to 0, so speed here is the value of that
                // window. stopTest cancels the animation just started, so updateSpeed starts it
                // again toward the same reading. The countdown later returns the status to the
                // idle prompt.
                if (sampleCount > maxSamples) {
                    stopTest();
                    updateSpeed(speed);
                    startTimeout();
                    mTvStatusProgress.setText("当前速度");
                }

            }

            @Override
            public void onResult(DownloadTask2 result) {
                stopTest();
                startTimeout();
                mTvStatusProgress.setText("当前速度");
            }
        });
    }

    /**
     * End angle of the next needle animation, written by computeNeedleAngle.
     */
    private float targetAngle;

    /**
     * Last angle applied to the needle, updated on every animation frame, so a new animation
     * starts from where the needle actually is.
     */
    private float currentAngle;

    /**
     * Shows the text for speed, then moves the needle. A speed of 0 sets the rotation straight to
     * 0 without touching currentAngle. Any other value animates over 1100 ms on the elastic curve,
     * from currentAngle to the computed target. Each call builds a new animator and stores it in
     * needleAnimator so stopTest can cancel it.
     */
    private void updateSpeed(long speed) {
        showSpeedText(speed);
        if (speed == 0) {
            mIvBgNeedle.setRotation(0);
        } else {
            computeNeedleAngle(speed);
            needleAnimator = ValueAnimator.ofFloat(currentAngle, targetAngle);
            needleAnimator.setDuration(1100);
            needleAnimator.setInterpolator(new ElasticOutInterpolator());
            needleAnimator.addUpdateListener(animation -> applyNeedleAngle(animation));
            needleAnimator.start();
        }


    }

    private void applyNeedleAngle(ValueAnimator animation) {
        float rotateAngle = (float) animation.getAnimatedValue();
        AppLog.d("wsLog", "rotateAngle: " + rotateAngle);
        currentAngle = rotateAngle;
        mIvBgNeedle.setRotation(rotateAngle);
    }

    /**
     * Clamps speed to 0..100 MiB/s and shows four characters. Above 1 MiB/s it shows MiB/s:
     * 2,000,000 B/s is 1.907… and shows 1.90 M/s. Otherwise it shows KiB/s: 500,000 B/s is 488.28…
     * and shows 488 K/s. Exactly 1,048,576 B/s stays in the KiB branch and shows 1024 K/s.
     */
    private void showSpeedText(long speed) {
        String speedStr = "0.0";
        String speedUnit = "K/s";
        speed = speed < 0 ? 0 : speed;
        speed = speed > SPEED_STEPS[10] ? SPEED_STEPS[10] : speed;
        if (speed > 1024 * 1024) {
            speedStr = speed / (1024.0 * 1024.0) + "";
            // Padding with zeros makes the string at least four characters long, so the substring
            // always applies: 1.5 becomes 1.50.
            speedStr = (speedStr + "00000").length() >= 4 ? (speedStr + "00000").substring(0, 4) : speedStr;
            speedUnit = "M/s";
        } else {
            speedStr = speed / 1024.0 + "";
            speedStr = (speedStr + "00000").length() >= 4 ? (speedStr + "00000").substring(0, 4) : speedStr;
            // The character at index 3 is a point only for three-digit values such as 488., which
            // this turns into 488.
            if (TextUtils.equals(".", (speedStr.substring(3)))) {
                speedStr = speedStr.replace(".", "");
            }
        }
        speedStr = String.format("%s", speedStr);
        mTvSpeedShow.setText(speedStr);
        mTvSpeedShowUnit.setText(speedUnit);
    }

    /**
     * Maps speed onto 240 degrees in ten 24-degree bands between consecutive SPEED_STEPS, linear
     * within each band. The arithmetic is done in long, so each band's share is cut to whole
     * degrees: 3 MiB/s lies between 2 and 5 MiB/s and gives 96 + 24·1,048,576 / 3,145,728 = 104.
     * Above 100 MiB/s the top band keeps extending, so 140 MiB/s gives 216 + 24·80/40 = 264. A
     * speed of 0 or less matches no branch and leaves targetAngle unchanged.
     */
    private void computeNeedleAngle(long speed) {
        // 最大角度240
        if (speed > SPEED_STEPS[9]) {
            targetAngle = (long) 216 + 24 * (speed - SPEED_STEPS[9]) / (SPEED_STEPS[10] - SPEED_STEPS[9]);
        } else if (speed > SPEED_STEPS[8]) {
            targetAngle = (long)192 + 24 * (speed - SPEED_STEPS[8]) / (SPEED_STEPS[9] - SPEED_STEPS[8]);
        } else if (speed > SPEED_STEPS[7]) {
            targetAngle = (long)168 + 24 * (speed - SPEED_STEPS[7]) / (SPEED_STEPS[8] - SPEED_STEPS[7]);
        } else if (speed > SPEED_STEPS[6]) {
            targetAngle = (long)144 + 24 * (speed - SPEED_STEPS[6]) / (SPEED_STEPS[7] - SPEED_STEPS[6]);
        } else if (speed > SPEED_STEPS[5]) {
            targetAngle = (long)120 + 24 * (speed - SPEED_STEPS[5]) / (SPEED_STEPS[6] - SPEED_STEPS[5]);
        } else if (speed > SPEED_STEPS[4]) {
            targetAngle = (long)96 + 24 * (speed - SPEED_STEPS[4]) / (SPEED_STEPS[5] - SPEED_STEPS[4]);
        } else if (speed > SPEED_STEPS[3]) {
            targetAngle = (long)72 + 24 * (speed - SPEED_STEPS[3]) / (SPEED_STEPS[4] - SPEED_STEPS[3]);
        } else if (speed > SPEED_STEPS[2]) {
            targetAngle = (long)48 + 24 * (speed - SPEED_STEPS[2]) / (SPEED_STEPS[3] - SPEED_STEPS[2]);
        } else if (speed > SPEED_STEPS[1]) {
            targetAngle = (long)24 + 24 * (speed - SPEED_STEPS[1]) / (SPEED_STEPS[2] - SPEED_STEPS[1]);
        } else if (speed > SPEED_STEPS[0]) {
            targetAngle = (long)0 + 24 * (speed - SPEED_STEPS[0]) / (SPEED_STEPS[1] - SPEED_STEPS[0]);
        }
    }

    private long maxSpeed;
    /**
     * speed steps
     * bytes/s
     * 0 0.25M/s 0.5M/s 1M/s 2M/s 5M/s 10M/s 20M/s 40M/s 60M/s 100M/s
     */
    private static final int[] SPEED_STEPS =
            {
                    0,
                    0x1 << 18,
                    0x1 << 19,
                    0x1 << 20,
                    0x1 << 21,
                    5 << 20,
                    10 << 20,
                    20 << 20,
                    40 << 20,
                    60 << 20,
                    100 << 20};



    /**
     * The most recent needle animation; stopTest cancels it only while it is running.
     */
    private ValueAnimator needleAnimator;

    /**
     * Network configuration changes and a Wi‑Fi CONNECTING state stop the run and zero the dial.
     * An available active network, or a Wi‑Fi CONNECTED state, sets connected and schedules an
     * automatic test. An unavailable network clears connected and asks the user to connect. Wi‑Fi
     * DISCONNECTED is ignored, and the Wi‑Fi state and signal-strength actions that the filter
     * also lets through match no case.
     */
    public class WifiBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "android.net.wifi.CONFIGURED_NETWORKS_CHANGE":
                case "android.net.wifi.LINK_CONFIGURATION_CHANGED":
                    showToast("网络改变，停止测速");
                    stopTest();
                    resetNeedle();
                    break;
                case ConnectivityManager.CONNECTIVITY_ACTION:
                    // Needs the fragment to be attached, since it goes through getActivity().
                    ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(getActivity().CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    if (networkInfo != null && networkInfo.isAvailable()) {
                        connected = true;
                        scheduleAutoTest();
                    } else {
                        connected = false;
                        showToast("网络改变，停止测速");
                        stopTest();
                        resetNeedle();
                        mTvStatusProgress.setText("测速请先连接网络");
                    }
                    break;
                case WifiManager.NETWORK_STATE_CHANGED_ACTION:
                    NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                    if (NetworkInfo.State.DISCONNECTED == info.getState()) {
                        // ignore
                    } else if (NetworkInfo.State.CONNECTED == info.getState()) {
                        connected = true;
                        scheduleAutoTest();
                    } else if (NetworkInfo.State.CONNECTING == info.getState()) {
                        showToast("网络改变，停止测速");
                        stopTest();
                        resetNeedle();
                    }
                    break;
            }
        }
    }


    private WifiBroadcastReceiver wifiReceiver;


    /**
     * Registers the receiver on the activity each time the view is created; the unregister call in
     * onDestroyView must stay paired with this.
     */
    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        wifiReceiver = new WifiBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction("android.net.wifi.CONFIGURED_NETWORKS_CHANGE");
        filter.addAction("android.net.wifi.LINK_CONFIGURATION_CHANGED");
        getActivity().registerReceiver(wifiReceiver, filter);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * Posts an automatic test 2 s later on the fragment's view, only when c.W() is true and the
     * fragment is visible. Each qualifying broadcast posts another run, and a run that lands while
     * a test is active only shows the busy toast.
     */
    public void scheduleAutoTest() {
        if (c.W() && isVisible()) {
            getView().postDelayed(autoTestRunnable, 2000);
        }
    }

    /**
     * Held in a field so onDestroyView can remove exactly this instance from the view's queue.
     */
    private final Runnable autoTestRunnable = () -> runAutoTest();

    private void runAutoTest() {
        startSpeedTest();
    }

    /**
     * Unregisters the receiver and drops any pending automatic run before stopping the test, so
     * neither a broadcast nor a delayed runnable can start another test after this point.
     */
    @Override
    public void onDestroyView() {
        getActivity().unregisterReceiver(wifiReceiver);
        getView().removeCallbacks(autoTestRunnable);
        stopTest();
        cancelTimeout();
        // Last: the base class unbinds the views that stopTest() still writes to.
        super.onDestroyView();
    }
}
