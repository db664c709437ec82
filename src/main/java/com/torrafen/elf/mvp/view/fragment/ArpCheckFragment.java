/*
 * Runs a local network device scan for the network security screen. initViews either shows the
 * Wi-Fi-off layout and stops, or builds the device list, starts a LanScanTask, plays the shield
 * animation and preloads a fullscreen ad. The task reports through the ScanListener callbacks:
 * onDeviceFound appends each device and refreshes the highlighted count, and onProgress, once
 * progress reaches total, hands off to finishScan. finishScan shows the ad and then replaces this
 * screen with the result fragment, passing the collected devices. The back button and system back
 * share one rule that either pops to root with a FlagEvent or defers to the base class.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog;
import android.support.v7.recyclerview.extensions.ListAdapter.iw.c;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zentetec.common.AppContext;
import com.zentetec.common.ad.scene.install.InstallAdConfig;
import com.zentetec.common.util.DelayedTask;
import com.zentetec.statistics.StatisticsAgent;
import com.torrafen.elf.R;
import com.torrafen.elf.base.BaseMvpActivity;
import com.torrafen.elf.base.BaseMvpFragment;
import com.torrafen.elf.base.BasePresenter;
import com.torrafen.elf.bean.event.FlagEvent;
import com.torrafen.elf.mvp.contract.IFullscreenAdProviderContract;
import com.torrafen.elf.mvp.presenter.AdPresenterManager;
import com.torrafen.elf.mvp.presenter.FullscreenAdProviderPresenter;
import com.torrafen.elf.mvp.view.adapter.DeviceNameAdapter;
import com.torrafen.elf.wifi.WifiDeviceInfo;
import com.torrafen.elf.wifi.WifiSupportManager;
import com.torrafen.elf.wifi.LanScanTask;
import com.torrafen.elf.wifi.ScanListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ArpCheckFragment extends BaseMvpFragment implements IFullscreenAdProviderContract.View2, ScanListener {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.include_wifi_close_view)
    View mIncludeWifiCloseView;//没有打开WIFI的布局
    @BindView(R.id.tv_dev_number)
    TextView tvDevNumber;
    @BindView(R.id.rv_dev)
    RecyclerView rvDev;
    @BindView(R.id.lottie)
    LottieAnimationView mLottie;
    @BindView(R.id.rl_title_top)
    View rlTitleTop;
    @BindView(R.id.pb_scan)
    ProgressBar pbScan;

    /**
     * Backing list for the adapter, created in initViews; new devices arrive only through
     * deviceAdapter.addData.
     */
    private List<WifiDeviceInfo> deviceList;
    private DeviceNameAdapter deviceAdapter;
    private int highlightColor;// 有设备时高亮显示的颜色
    private int deviceCount; // 设备数量
    private LinearLayoutManager layoutManager;
    /**
     * Kept so onDestroyView can cancel it; stays null when Wi-Fi was off and no scan was started.
     */
    private LanScanTask scanTask;
    /**
     * Read from the "functionEntrance" argument. It decides back navigation, goes into the
     * statistics event and is passed to the result fragment. It stays null when no arguments were
     * set.
     */
    private String entrance;

    /**
     * Stores the entrance under "functionEntrance", the key that attachPresenters reads back.
     */
    public static ArpCheckFragment newInstance(String entrance) {
        ArpCheckFragment fragment = new ArpCheckFragment();
        Bundle bundle = new Bundle();
        bundle.putString("functionEntrance", entrance);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Reads the entrance from the arguments and falls back to "unknown" when the key is absent. It
     * is called first in initViews, so the statistics and navigation below already see it.
     */
    private void attachPresenters() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            entrance = arguments.getString("functionEntrance", "unknown");
        }
    }


    @Override
    protected void initData() {
    }

    @Override
    protected void initViews(View view) {
        attachPresenters();
        mTvTitle.setText(getResources().getString(R.string.network_security));
        statusBarView.setBackgroundResource(R.drawable.bg_common_title_layout_vertical);
        rlTitleTop.setBackgroundResource(0);
        // With Wi-Fi off, only the prompt layout is shown and the method returns early. The list,
        // adapter, scan task, animation and ad load are then never set up.
        if (!WifiSupportManager.isWifiEnabled(AppContext.getContext())) {
            showToast("请打开wifi,并连接后重试");
            this.mIncludeWifiCloseView.setVisibility(View.VISIBLE);
            // Paired with each setVisibility in this file so the GrowingIO agent sees the change.
            VdsAgent.onSetViewVisibility((View) this.mIncludeWifiCloseView, View.VISIBLE);
            ((TextView)(this.mIncludeWifiCloseView.findViewById(R.id.tv_msg))).setText("连接免费WiFi，请先打开WLAN");
            return;
        }
        highlightColor = Color.parseColor("#FFF23E");
        deviceList = new ArrayList<>();
        deviceAdapter = new DeviceNameAdapter(R.layout.item_dev_info, deviceList);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvDev.setLayoutManager(layoutManager);
        deviceAdapter.bindToRecyclerView(rvDev);
        SpannableString spannableString = new SpannableString("网络安全检测中");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(highlightColor);
        // Colours characters 4 up to 7 (end exclusive) of the seven-character text, which are its
        // last three characters, 检测中.
        spannableString.setSpan(colorSpan, 4, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDevNumber.setText(spannableString);
        scanTask = new LanScanTask(getContext(), this);
        // SERIAL_EXECUTOR runs this task one at a time behind any other task queued there in the
        // process. Results come back through the ScanListener methods below.
        scanTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);

        mLottie.setImageAssetsFolder("dunpai");
        mLottie.setAnimation("dunpai.json");
        mLottie.enableMergePathsForKitKatAndAbove(true);
        mLottie.loop(true);
        mLottie.useHardwareAcceleration(true);
        mLottie.playAnimation();
        showToast("安全查杀需要较长时间，请耐心等候");

        // ifFirst uses isFirstShow to tell the first showing of this fragment apart from later
        // ones.
        StatisticsAgent.onEvent("wifiSafePageShow", "ifFirst", isFirstShow() ? "firstin" : "UnFirstin", "functionEntrance", entrance);
        // Starts loading the fullscreen ad while the scan runs; finishScan later calls loadAndShow
        // on the same presenter.
        adPresenter.loadAd(getActivity());

    }

    /**
     * Assigned in createPresenters from the AdPresenterManager singleton rather than constructed
     * here.
     */
    private FullscreenAdProviderPresenter adPresenter;

    @Override
    protected void initListeners(View view) {
        view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Back goes through popBackOrFinish, which pops to root for HomePopup and for a
                // first-shown ResultPage entry.
                popBackOrFinish();
            }
        });
        // Turns Wi-Fi on and then leaves through the same back rule; no scan is started from this
        // click.
        view.findViewById(R.id.tv_open_wifi).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                WifiSupportManager.openWifi(ArpCheckFragment.this.getActivity());
                popBackOrFinish();
            }
        });
    }

    @Override
    protected void createPresenters(List<BasePresenter> presenters) {
        adPresenter = AdPresenterManager.getInstance().getOrCreateFullscreenPresenter(64L, "resultpageinterstitial", "netsafe");
        presenters.add(adPresenter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_arp_check;
    }

    @Override
    public void onDestroyView() {
        // Only a pending or running task is cancelled, with interruption allowed; a finished task
        // is left as it is.
        if (null != scanTask && (scanTask.getStatus() == AsyncTask.Status.RUNNING || scanTask.getStatus() == AsyncTask.Status.PENDING)) {
            scanTask.cancel(true);
            scanTask = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onProgress(int progress, int total) {
        AppLog.e("test", "===> progress: " + progress + ", total: " + total);
        // Completion is detected when progress reaches total. finishScan(false) then puts the ad
        // in front of the result page.
        if (progress >= total) {
            c.g(deviceCount);
            finishScan(false);
        }
    }

    @Override
    public void onError(int code, String msg) {
        // Errors are only logged. The screen keeps waiting for progress to reach total.
        AppLog.e("test", "===> error code: " + code + ", msg: " + msg);
    }

    @Override
    public void onDeviceFound(WifiDeviceInfo wifiDeviceInfo) {
        // The scan task can still report after the fragment has left its activity. A callback with
        // no context is dropped before getString is used.
        if (isDetached() || getContext() == null) {
            return;
        }
        AppLog.e("test", "===> find WifiDeviceInfo: " + wifiDeviceInfo.toString());
        deviceCount++;
        // Formats the arp_dev_number resource with the running count; the resource supplies the
        // text around the number.
        String string = getString(R.string.arp_dev_number, deviceCount);
        SpannableString spannableString = new SpannableString(string);
        String tempS = String.valueOf(deviceCount);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(highlightColor);
        // The span covers the first occurrence of the count text. For deviceCount 12, tempS is
        // "12" and last = bit + 2.
        int bit = string.indexOf(tempS);
        int last = bit + tempS.length();
        spannableString.setSpan(colorSpan, bit, last, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDevNumber.setText(spannableString);
        deviceAdapter.addData(wifiDeviceInfo);
        // Posted to the list's message queue, so the scroll runs after this callback returns, when
        // the new item is already in the adapter.
        rvDev.post(() -> detachPresenters());
    }

    /**
     * 滚动列表
     */
    private void detachPresenters() {
        // rvDev is nulled when the bindings are cleared, so a scroll posted just before the view
        // is destroyed does nothing.
        if (null == rvDev) {
            return;
        }
        // With three devices, position is 2, the last row.
        int position = deviceAdapter.getItemCount() - 1;
        rvDev.smoothScrollToPosition(position);
    }

    /**
     * When now is true the result task runs at once; when false it goes to loadAndShow, so the
     * result page follows the ad. The hand-off happens only when the host is a BaseMvpActivity,
     * but the progress bar is hidden in every case.
     */
    private void finishScan(boolean now) {
        final FragmentActivity currentActivity = getActivity();
        if (currentActivity instanceof BaseMvpActivity) {
            DelayedTask task = new DelayedTask(1) {
                // The result fragment gets the count, the adapter data and the first-show flag as
                // they stand when the task runs.
                @Override
                public void run() {
                    ((BaseMvpActivity) currentActivity).showFragment(ArpCheckFragment.this, FinishCleanFragment2.newInstanceForDevices("安全检测", "type_net_safe", entrance, now, deviceCount, deviceAdapter.getData(), isFirstShow()));
                }
            };
            if (now) {
                task.execute();
            } else {
                adPresenter.loadAndShow(currentActivity, task);
            }
        }
        ProgressBar pbScan = this.pbScan;
        pbScan.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility((View) pbScan, View.GONE);
    }

    @Override
    public void onAdLoaded2(String sceneId) {
    }

    @Override
    public void onAdFailed(String sceneId) {
        if (c.aA()) {
            InstallAdConfig.getInstance().setEnabled(true);
        }
    }

    @Override
    public void popBackOrFinish() {
        // HomePopup always pops to root and posts FlagEvent(false). ResultPage does the same on
        // first show only, with FlagEvent(true). Any other entrance uses the base behaviour.
        boolean isHome = TextUtils.equals("HomePopup",entrance);
        if (isHome || (isFirstShow() && TextUtils.equals("ResultPage",entrance))) {
            EventBus.getDefault().post(new FlagEvent(!isHome));
            popToRoot();
        } else {
            super.popBackOrFinish();
        }
    }

    @Override
    public boolean interceptBackPressed() {
        boolean isHome = TextUtils.equals("HomePopup",entrance);
        // Keep the same rule as popBackOrFinish. Returning true consumes the back press.
        if (isHome || (isFirstShow() && TextUtils.equals("ResultPage",entrance))) {
            EventBus.getDefault().post(new FlagEvent(!isHome));
            popToRoot();
            return true;
        } else {
            return super.interceptBackPressed();
        }
    }
}
