/*
 * Runs a full-screen check dialog that steps through seven scan captions on timed animations while
 * a background download measures throughput, then shows a connectivity title with either a speed
 * or an error number. initViews fills checkItems, starts the caption chain in detachPresenters and
 * starts startSpeedTest; each caption's animator calls detachPresenters again until stepIndex
 * reaches the list size, and then showResult reads the speed field that the download callback
 * writes. The error number is kept through c and is only regenerated when the stored check time is
 * not today or the stored number is zero. onDestroy cancels the current animator and stops every
 * download.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.animation.ValueAnimator;
import android.graphics.Paint;
import android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog;
import android.support.v7.recyclerview.extensions.ListAdapter.iq.DownloadCallback;
import android.support.v7.recyclerview.extensions.ListAdapter.iw.c;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvono.util.ByteFormatUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.torrafen.elf.R;
import com.torrafen.elf.base.BaseMvpDialogFragment;
import com.torrafen.elf.base.BasePresenter;
import com.torrafen.elf.http.download.httpdownload.DownloadManager2;
import com.torrafen.elf.http.download.httpdownload.DownloadTask2;
import com.torrafen.elf.utils.NetworkUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FaultDetectionDialog extends BaseMvpDialogFragment {


    @BindView(R.id.tv_title)
    TextView tvTitle;                      //Title
    @BindView(R.id.tv_scan_item)
    TextView tvScanItem;                    //non-fault scan content display
    @BindView(R.id.pb_checking)
    ProgressBar pbChecking;                    //loading animation
    @BindView(R.id.iv_check_done)
    ImageView ivCheckDone;                  //check icon for completion
    @BindView(R.id.btn_cancel)
    Button btnCancel;                      //cancel / back to home

    private ValueAnimator animator;         //Animator
    /**
     * Captions in display order; stepIndex is the index of the next caption to show, so it also
     * counts the captions already shown.
     */
    List<String> checkItems = new ArrayList<>();    //non-fault scan commands
    private int stepIndex;                  //index of non-fault scan commands
    /**
     * A value of -1 means no sampling window is open; the next progress callback opens one.
     */
    private long sampleStartTime = -1;
    private long sampleStartBytes = 0;
    /**
     * Number of completed sampling windows; once it passes 8, the download is stopped.
     */
    private int sampleCount = 0;
    /**
     * Largest bytes-per-second rate of any one window of at least 1100 ms. Zero means no window
     * has completed yet.
     */
    private long speed;
    private DownloadTask2 downloadTask;

    /**
     * Only builds a new instance with no arguments; the caller still has to show it.
     */
    public static FaultDetectionDialog markShown() {
        FaultDetectionDialog fragment = new FaultDetectionDialog();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fault_detection;
    }

    @Override
    protected void initViews(View rootView) {
        checkItems.add("检测外网连同性...");
        checkItems.add("检测状态是否一致...");
        checkItems.add("检测无群障核查...");
        checkItems.add("检测链路诊断...");
        checkItems.add("检测网关是否在线...");
        checkItems.add("检测子网掩码...");
        checkItems.add("检测DNS配置...");

        // checkItems must be filled before this call, because detachPresenters reads
        // checkItems.get(stepIndex) straight away.
        detachPresenters();
        startSpeedTest();
    }

    @Override
    protected void initListeners(View rootView) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void createPresenters(List<BasePresenter> presenterList) {

    }

    /**
     * FAULT SCAN command
     */
    private void detachPresenters() {
        // Post-increment, so after the last caption stepIndex equals checkItems.size(), which the
        // update listener uses to detect the end.
        tvScanItem.setText(checkItems.get(stepIndex++));
        pbChecking.setAlpha(1f);             //The initial value of the alpha for pbChecking is 1
        ivCheckDone.setAlpha(0f);            //The initial value of the alpha for ivCheckDone is 0

        //establish value animator
        final float targetValue = (float) (Math.random() + 1);
        // targetValue lies in [1, 2) and the duration is targetValue seconds, so the animated
        // value tracks elapsed seconds; for example, 1.4 runs from 0 to 1.4 over 1400 ms.
        animator = ValueAnimator.ofFloat(0, targetValue);
        //set maximum duration randomly
        animator.setDuration((long) (1000 * targetValue));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentPlayTime = (float) animation.getAnimatedValue();
                //When the currently playing time reaches the max time, next command is loaded.
                if (currentPlayTime == targetValue) {
                    if (stepIndex == checkItems.size()) {            //end of commands
                        onChecksFinished();
                    } else {
                        // Each call replaces the animator field, so onDestroy cancels only the
                        // animator that is currently running.
                        detachPresenters();
                    }
                } else if (currentPlayTime + 0.2 > (float) targetValue) {       //Mark the pb_checking alpha to 0 to display ivCheckDone
                    pbChecking.setAlpha(0);
                    ivCheckDone.setAlpha(1);
                }
            }
        });
        animator.start();   //start animation
    }

    private void onChecksFinished() {
        showResult();       //show the result
    }

    private void showResult() {
        long lastCheckTime = c.aH();
        boolean isToDay = false;
        // A stored time of zero counts as today, so regeneration then depends only on whether the
        // stored number is zero.
        if (lastCheckTime == 0) {
            isToDay = true;
        } else {
            isToDay = isSameDay(new Date(), new Date(lastCheckTime));
        }
        int errorNo = c.aJ();
        if (!isToDay || errorNo == 0) {
            // Math.random() * 1000 gives 0 to 999; values 1 to 99 are raised to 501 to 599 (37
            // becomes 537) and 0 becomes 948, so the stored number is always between 100 and 999.
            errorNo = (int) (Math.random() * 1000);
            if (errorNo > 0 && errorNo < 1000) {
                if (errorNo < 100) {
                    errorNo = 500 + errorNo;
                }
            } else {
                errorNo = 948;
            }
            //Random number is acquired and stored
            c.k(errorNo);
            //Save acquisition time
            c.aI();
        }

        boolean isConnect = NetworkUtils.isConnected(getActivity());
        String speedStr = String.format("%s/S", ByteFormatUtil.formatSize(speed));
        // When no sampling window finished, speed is zero and a random value from 1 to 11 with a
        // "MB/S" suffix is shown instead.
        if (speed == 0) {
            speedStr = (Math.random() * 10 + 1) + "MB/S";
        }
        if (speedStr.toUpperCase().contains("KB/S") || speedStr.toUpperCase().contains("MB/S") || speedStr.toUpperCase().contains("GB/S")) {
            // The unit is taken as the last four characters; a numeric part longer than four
            // characters is cut to its first four, so "7.382145MB/S" becomes "7.38MB/S".
            if (speedStr.substring(0, speedStr.length() - 4).length() > 4)//如果网速大于4位截取前四
                speedStr = speedStr.substring(0, 4) + speedStr.substring(speedStr.length() - 4, speedStr.length());
        }
        //show result view
        tvTitle.setText(isConnect ? "网络正常" : "网络异常");
        // errorNo is computed whether or not there is a connection, but it is shown only when
        // isConnected is false.
        tvScanItem.setText(isConnect ? "当前网速为" + speedStr : "连接失败\n错误代码" + errorNo);
        // OR keeps the paint's existing flags and adds underlining.
        tvScanItem.getPaint().setFlags(tvScanItem.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        btnCancel.setText("回到主页");
        pbChecking.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(pbChecking, View.GONE);
        ivCheckDone.setVisibility(View.GONE);
    }


    @OnClick(R.id.btn_cancel)
    public void onBtnCancelClick() {
        dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (animator != null) {
            animator.cancel();
        }
        // stopAll stops every download held by the manager, not only the speed-test task.
        DownloadManager2.getInstance().stopAll();
    }

    /**
     * Compares year, month and day of month in the default calendar and time zone; a null date on
     * either side gives false.
     */
    public boolean isSameDay(Date date1, Date date2) {
        if (date1 == null || date2 == null) {
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date2);
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(date1);
        return (calendar.get(Calendar.YEAR) == (calendar1.get(Calendar.YEAR))) &&
                calendar.get(Calendar.MONTH) == calendar1.get(Calendar.MONTH) &&
                calendar.get(Calendar.DAY_OF_MONTH) == calendar1.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Resets all sampling state first, so a repeated call measures from scratch; the task is
     * created once and reused on later calls.
     */
    private void startSpeedTest() {
        sampleStartTime = -1;
        sampleStartBytes = 0;
        sampleCount = 0;
        speed = 0;
        if (downloadTask == null) {
            downloadTask = new DownloadTask2();
            String fileName = getActivity().getExternalCacheDir() + File.separator + "temp" + File.separator + "test.apk";
            downloadTask.setSavePath(fileName);
            // The URL can be overridden through the elf.speedtest.url system property; the file is
            // saved under temp/test.apk in the external cache directory.
            downloadTask.setUrl(System.getProperty("elf.speedtest.url", "https://dldir1.qq.com/weixin/android/weixin7021android1800_arm64.apk"));
        }
        // Stopping all downloads before starting leaves this task as the only one the manager
        // runs.
        DownloadManager2.getInstance().stopAll();
        DownloadManager2.getInstance().startDownload(downloadTask,
                new DownloadCallback<DownloadTask2>() {
                    @Override
                    public void onProgress(long readLength, long countLength) {
                        AppLog.d("tag--", "readLength: " + readLength + "countLength: " + countLength);
                        // This check comes before sampling, so the stop is requested on the first
                        // callback after the ninth window has completed.
                        if (sampleCount > 8) {
                            DownloadManager2.getInstance().stopAll();
                        }
                        if (sampleStartTime < 0) {
                            // The first callback after a reset opens a window by recording the
                            // current time and the bytes read so far.
                            sampleStartTime = System.currentTimeMillis();
                            sampleStartBytes = readLength;
                        } else {
                            long elapsed = System.currentTimeMillis() - sampleStartTime;
                            if (elapsed >= 1100) {
                                // The byte delta is divided by the elapsed time to give bytes per second.
                                long downLoadSpeed = (readLength - sampleStartBytes) * 1000 / elapsed;
                                if (downLoadSpeed > speed) speed = downLoadSpeed;
                                sampleCount++;
                                // Resetting lets the next callback open a new window, so the time
                                // between this callback and the next one is not measured.
                                sampleStartTime = -1;
                                sampleStartBytes = 0;
                            }
                        }
                    }

                    @Override
                    public void onResult(DownloadTask2 downLoadInfo) {
                    }

                    @Override
                    public void onError(Throwable t) {
                        // speed keeps the best value measured so far; if that is still zero,
                        // showResult falls back to the random figure.
                        showToast("网络不稳定,请稍后重试");
                        DownloadManager2.getInstance().stopAll();
                    }
                });
    }
}
