/*
 * Shows the details of one Wi-Fi network passed in as a WifiBean, and lets the user connect to it
 * or open the system settings to forget it. initData builds the info rows and picks the button
 * mode from the bean's state. onClick hands off to connectSaved, which re-enables a saved
 * configuration, connects an open network with an empty password, or asks for a password through
 * WifiConnectDialog. A connect attempt sets connecting and arms a 15-second timer. The broadcast
 * receiver, registered in initViews and unregistered in onDestroyView, ends the attempt on success
 * or on an authentication error and then refreshes the screen through initData.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.gyf.immersionbar.ImmersionBar;
import com.zentetec.statistics.StatisticsAgent;
import com.torrafen.elf.R;
import com.torrafen.elf.base.BaseMvpFragment;
import com.torrafen.elf.base.BasePresenter;
import com.torrafen.elf.utils.ToastUtils;
import com.torrafen.elf.wifi.WifiBean;
import com.torrafen.elf.wifi.WifiSupportManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Screen holding one network's working bean, the connect state and the pending timeout for the
 * current attempt.
 */
public class WifiDetailFragment extends BaseMvpFragment {

    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;
    @BindView(R.id.tv_button)
    TextView mTvButton;

    /**
     * A working copy made from the argument bean on the first initData. The receiver and
     * onActivityResult change its state, speed and IP, so the bean in the arguments is never
     * modified.
     */
    private WifiBean wifiBean;
    /**
     *   1 未连接 立即连接
     *   2 已连接 忘记连接
     */
    private int connectState;

    private WifiBroadcastReceiver wifiReceiver;
    private WifiConnectDialog connectDialog;

    /**
     * True from the moment a connect request is sent until success, an authentication error or the
     * timeout. The timer callback and the authentication-error branch act only while it is set, so
     * broadcasts unrelated to this screen's attempt are ignored.
     */
    private boolean connecting;

    /**
     * Stores the bean under "key_bean" as a Serializable; getWifiBeanArgument reads it back under
     * the same key.
     */
    public static WifiDetailFragment newInstance(WifiBean bean) {
        WifiDetailFragment fragment = new WifiDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_bean", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void w_() {
        ImmersionBar.with(this).init();
    }

    @BindView(R.id.rl_title_top)
    RelativeLayout mRlTitleTop;
    @BindView(R.id.status_bar_view)
    View mStatusBarView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_network_detail;
    }

    @Override
    protected void createPresenters(List<BasePresenter> presenters) {

    }

    @Override
    protected void initViews(View view) {
        // The receiver is registered each time the view is built and is paired with the unregister
        // in onDestroyView.
        mTvTitle.setText("网络详情");
        wifiReceiver=new WifiBroadcastReceiver();
        IntentFilter filter=new IntentFilter();
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
    //监听用户是否输入密码正确
        filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        getActivity().registerReceiver(wifiReceiver,filter);
        StatisticsAgent.onEvent("wifidetailPage",new String[]{"connect","true"});

    }

    @Override
    protected void initData() {
        // initData runs again after every state change, from the receiver and from
        // onActivityResult; clearing first keeps the rows from being added twice.
        mLlContainer.removeAllViews();
        // The copy is made only once, so later refreshes keep the states the receiver has written
        // rather than resetting them to the argument values.
        if (wifiBean == null) {
            WifiBean wifiBeanTmp = getWifiBeanArgument();
            wifiBean = new WifiBean();
            wifiBean.setWifiName(wifiBeanTmp.getWifiName());
            wifiBean.setLevel(wifiBeanTmp.getLevel());
            wifiBean.setLevelValue(wifiBeanTmp.getLevelValue());
            wifiBean.setState(wifiBeanTmp.getState());
            wifiBean.setCapabilities(wifiBeanTmp.getCapabilities());
            wifiBean.setLinkSpeed(wifiBeanTmp.getLinkSpeed());
            wifiBean.setIdAddress(wifiBeanTmp.getIdAddress());
        }
        addInfoRow("WiFi名称", wifiBean.getWifiName());
        // Adds 100 to the stored level value, so a levelValue of -55 is shown as "45%".
        addInfoRow("信号强度", (wifiBean.getLevelValue() + 100) + "%");
        // Empty capabilities give an empty value, which addInfoRow drops, so the encryption row is
        // left out.
        addInfoRow("加密方式", TextUtils.isEmpty(wifiBean.getCapabilities())
                ? "" : WifiSupportManager.getEncryptionName(wifiBean.getCapabilities()));
        addInfoRow("最大连接速度", wifiBean.getLinkSpeed());
        addInfoRow("分配的IP地址", wifiBean.getIdAddress());
        // Only the exact state "未连接" selects connect mode; any other state puts the button in
        // forget mode.
        if (wifiBean.getState().equals("未连接")) {
            connectState = 1;
            mTvButton.setText("立即连接");
        } else {
            connectState = 2;
            mTvButton.setText("忘记WiFi");
        }

    }

    private void addInfoRow(String key, String value) {
        // Empty or null values produce no row. After a forget, the cleared speed and IP make those
        // two rows disappear.
        if (TextUtils.isEmpty(value)) {
            return;
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_network_info, mLlContainer, false);
        TextView tvKey = view.findViewById(R.id.tv_key);
        TextView tvValue = view.findViewById(R.id.tv_value);
        tvKey.setText(key);
        tvValue.setText(value);
        mLlContainer.addView(view);
    }



    @Override
    protected void initListeners(View view) {

    }

    @OnClick({R.id.iv_back, R.id.tv_button})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // connectState 1 starts a connect; any other value opens the system Wi-Fi settings with
        // request code 100, which onActivityResult then checks.
        switch (v.getId()) {
            case R.id.tv_button:
                if (connectState == 1) {
                    StatisticsAgent.onEvent("wifidetailConnClick");
                    connectSaved();
                } else {
                    // 忘记wifi
                    startActivityForResult(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS), 100);
                    StatisticsAgent.onEvent("wifidetailForgetClick");
                }
                break;
            case R.id.iv_back:
                popBackOrFinish();
                StatisticsAgent.onEvent("wifidetailBackClick");
                break;
        }
    }

    private void connectSaved() {
        // Open networks skip the saved-configuration lookup and go straight to connectWithPassword
        // with an empty password.
        if (WifiSupportManager.getWifiCipher(wifiBean.getCapabilities())
                == WifiSupportManager.WifiCipherType.WIFICIPHER_NOPASS) {
            connectWithPassword(wifiBean.getWifiName(), "");
        } else {
            WifiConfiguration savedConfig = WifiSupportManager.getSavedConfiguration(getActivity(), wifiBean.getWifiName());
            if (savedConfig != null) {
                // 有已保存wifi密码信息
                // 先关闭已连接wifi
                WifiInfo connectInfo=  WifiSupportManager.getConnectedWifiInfo(getActivity());
                if (connectInfo != null) { //已连接wifi
                    // The current network is disabled first so the device moves off it.
                    WifiSupportManager.getWifiManager(getActivity()).disableNetwork(connectInfo.getNetworkId());
                }
                // Passing true to enableNetwork asks the system to disable the other networks and
                // connect to the saved one.
                WifiSupportManager.getWifiManager(getActivity()).enableNetwork(savedConfig.networkId, true);
                // Unlike connectWithPassword, this path leaves the button enabled while
                // connecting.
                mTvButton.setText("正在连接...");
                connecting=true;
                startConnectTimeout();
            } else {
                // 未保存wifi密码信息
                showConnectDialog();
            }
        }
    }

    @Override
    public void onActivityResult( int requestCode, int resultCode,  Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 100 is the request code used when the button opened the system Wi-Fi settings.
            case 100:
                android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.d("wsLog","系统wifi返回");
                WifiConfiguration savedConfig = WifiSupportManager.getSavedConfiguration(getActivity(), wifiBean.getWifiName());
                // If no saved configuration is left for this name on return, the user forgot the
                // network. Clearing the speed and IP removes those rows, and initData switches the
                // button back to connect mode.
                if (savedConfig == null) {
                    // 忘记连接
                    wifiBean.setState("未连接");
                    wifiBean.setLinkSpeed("");
                    wifiBean.setIdAddress("");
                    initData();
                }
                break;
        }
    }


    private void showConnectDialog() {
        if (wifiBean == null) {
            return;
        }
        // Keeps a second dialog from stacking on a visible one, since both a timeout retry and an
        // authentication error can call this again.
        if (connectDialog != null && connectDialog.isVisible()) {
            return;
        }
        connectDialog = WifiConnectDialog.newInstance(wifiBean);
        connectDialog.setConnectListener(new WifiConnectDialog.ConnectListener() {
            @Override
            public void onConnect(String name, String pwd) {
                // The entered password goes through connectWithPassword, which builds the
                // configuration from the bean's capabilities.
                connectWithPassword(name, pwd);
            }
        });
        FragmentManager fragmentManager = getFragmentManager();
        String tag = WifiConnectDialog.class.getName();
        connectDialog.show(fragmentManager, tag);
        VdsAgent.showDialogFragment(connectDialog, fragmentManager, tag);
    }

    /**
     * Returns null when the fragment has no arguments.
     */
    private WifiBean getWifiBeanArgument() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            WifiBean wifiBean = (WifiBean) bundle.getSerializable("key_bean");
            return wifiBean;
        }
        return null;
    }

    @SuppressLint("CheckResult")
    public void connectWithPassword(String name, String password) {
        // With Wi-Fi off, this only turns Wi-Fi on and returns without setting connecting or
        // arming a timer, so the user has to tap again.
        if(!WifiSupportManager.isWifiEnabled(getContext())){
            ToastUtils.showToast("请先打开WiFi");
            WifiSupportManager.openWifi(getContext());
            return;
        }
        WifiConfiguration config = WifiSupportManager.createWifiConfig(name, password,
                WifiSupportManager.getWifiCipher(wifiBean.getCapabilities()));
        // After the network is added, the button stays disabled until success, the timeout or an
        // authentication error turns it back on.
        WifiSupportManager.addNetwork(config, getContext());
        mTvButton.setEnabled(false);
        mTvButton.setText("正在连接...");
        connecting = true;
        // 超时检测，15s未连接成功则重试
        startConnectTimeout();
    }

    private Disposable timeoutDisposable;

    private void startConnectTimeout() {
        // The result is delivered on the main thread because the callback changes the button and
        // shows toasts.
        timeoutDisposable = Observable.timer(15L, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object tick) throws Exception {
                        // Skipped when the receiver already ended the attempt. Otherwise the retry
                        // goes through connectSaved, which arms another timeout for a saved
                        // network, and through connectWithPassword for an open one.
                        if (connecting) {
                            mTvButton.setEnabled(true);
                            mTvButton.setText("立即连接");
                            ToastUtils.showToast("连接超时，请重试");
                            connecting = false;
                            // 统计
                            StatisticsAgent.onEvent("wifiConnPopupResult", new String[]{"success", "false"});
                            //重试
                            connectSaved();
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registerReceiver in initViews. Cancelling the timer here keeps its
        // callback from touching the views after they are gone.
        getActivity().unregisterReceiver(wifiReceiver);
        cancelConnectTimeout();
    }

    private void cancelConnectTimeout() {
        // Null until the first password or saved-network connect, and already disposed after an
        // earlier cancel.
        if (timeoutDisposable != null && !timeoutDisposable.isDisposed()) {
            timeoutDisposable.dispose();
        }
    }



    /**
     * Watches supplicant and network state broadcasts while the view exists, and closes out the
     * attempt that connecting tracks.
     */
    public class WifiBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive( Context context,  Intent intent) {
            VdsAgent.onBroadcastReceiver(this, context, intent);
            switch (intent.getAction()){
                case WifiManager.SUPPLICANT_STATE_CHANGED_ACTION:
                    //监听wifi密码错误认证
                    int i = intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, -1);
                    android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.d("wsLog","连接错误，错误码："+i);
                    // An authentication error during this screen's attempt reopens the password
                    // dialog, cancels the timer and clears connecting, so the timeout does not
                    // retry as well.
                    if(i==WifiManager.ERROR_AUTHENTICATING&&connecting){
                        mTvButton.setEnabled(true);
                        mTvButton.setText("立即连接");
                        ToastUtils.showToast("密码错误，请重试");
                        showConnectDialog();
                        cancelConnectTimeout();
                        connecting = false;
                        // 统计
                        StatisticsAgent.onEvent("wifiConnPopupResult", new String[]{"success", "false"});

                    }
                    break;
                case WifiManager.NETWORK_STATE_CHANGED_ACTION:
              //      Wifi连接状态变化=================================
                    NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                    if (NetworkInfo.State.DISCONNECTED==networkInfo.getState()) {
                        android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.d("wsLog","wifi没连上");
                        //Wifi没连接上==========================================
                    } else if (NetworkInfo.State.CONNECTED == networkInfo.getState()) {
                        android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.d("wsLog","连上了");
                        //Wifi已连接上，则调用获取当前连接wifi相关信息方法===================================

                        WifiInfo wifiInfo=WifiSupportManager.getConnectedWifiInfo(getContext());
                        WifiInfo wifiInfo1=WifiSupportManager.getConnectedWifiInfo(getContext());
                        // The SSID arrives in quotes, for example "\"Home\"", and becomes Home
                        // before it is compared with the bean's name.
                        String connectingName = wifiInfo.getSSID().replace("\"", "");
                        if (!TextUtils.isEmpty(connectingName)) {

                            // When a different network comes up, this one is marked not connected
                            // and its speed and IP are cleared.
                            if (connectingName.equals(wifiBean.getWifiName())) {
                                //=============获取到的SSID和点击时传入的一致
                               //== 更新bean==================================
                                if (!TextUtils.equals("已连接",wifiBean.getState())) {
                                    ToastUtils.showToast("连接成功");
                                }
                                // initData later sees a state other than "未连接" and switches the
                                // button to forget mode.
                                wifiBean.setState("已连接");
                                wifiBean.setIdAddress(WifiSupportManager.formatIpAddress(wifiInfo.getIpAddress()));
                                wifiBean.setLinkSpeed(WifiSupportManager.getLinkSpeed(wifiInfo));
                                mTvButton.setEnabled(true);
                                cancelConnectTimeout();
                                connecting=false;
                                // 统计
                                StatisticsAgent.onEvent("wifiConnPopupResult",new String[]{"success","true"});

                            } else {
                                //未连接=================================
                                wifiBean.setState("未连接");
                                wifiBean.setLinkSpeed("");
                                wifiBean.setIdAddress("");

                            }
                            //刷新数据
                            initData();
                        }

                    } else if (NetworkInfo.State.CONNECTING == networkInfo.getState()) {
                        //Wifi正在连接=====================================
                        android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.d("wsLog","正在连接");
                    }
                    break;
                default:
                    break;

            }

        }
    }
}
