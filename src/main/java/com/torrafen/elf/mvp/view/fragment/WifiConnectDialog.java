/*
 * Asks for a password for one network described by a WifiBean and hands the name and password to a
 * ConnectListener. The bean travels through the fragment arguments under "key_bean": newInstance
 * sets it and initViews reads it back, so it is still there if the fragment is re-created. Cancel
 * and connect clicks each log a StatisticsAgent event. Connect runs submit, which checks the
 * password before calling the listener and closing.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zentetec.statistics.StatisticsAgent;
import com.torrafen.elf.R;
import com.torrafen.elf.base.BaseDialogFragment;
import com.torrafen.elf.utils.ScreenUtils;
import com.torrafen.elf.utils.ToastUtils;
import com.torrafen.elf.wifi.WifiBean;

public class WifiConnectDialog extends BaseDialogFragment {

    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.tv_wifi_name)
    TextView mTvWifiName;

    private WifiBean wifiBean;
    /**
     * Set through setConnectListener. Without it, a valid submit does nothing and the dialog stays
     * open.
     */
    private ConnectListener listener;

    public static WifiConnectDialog newInstance(WifiBean bean) {
        WifiConnectDialog dialog = new WifiConnectDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_bean", bean);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Dividing before multiplying truncates: a 1080-pixel screen gives 216 * 4 = 864,
                // and 1083 also gives 864.
                int w = ScreenUtils.getScreenWidth(getContext()) / 5 * 4;
                int h = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setLayout(w, h);
            }
        }
    }

    @Override
    protected int getLayoutId() {return R.layout.dialog_wifi_connect;}

    @Override
    protected void initViews(View rootView) {
        getDialog().setCanceledOnTouchOutside(false);

        // Reads the bean back from the arguments. If the dialog was made without newInstance, the
        // bean is null, the name label keeps its layout text, and submit later returns early.
        wifiBean = markShown();
        if(wifiBean != null){
            mTvWifiName.setText(wifiBean.getWifiName());
        }

        //WiFi链接弹窗显示次数
        StatisticsAgent.onEvent("wifiConnPopupShow");
    }

    @Override
    protected void initListeners(View root) {
    }

    public void setConnectListener(ConnectListener connectListener) {
        this.listener = connectListener;
    }

    private WifiBean markShown() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            return (WifiBean) bundle.getSerializable("key_bean");
        }
        return null;
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_cancel, R.id.tv_connect})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismissAllowingStateLoss();
                // Events are logged whatever submit decides, so a connect click with a rejected
                // password still counts.
                StatisticsAgent.onEvent("wifiConnPopupCancel");
                break;
            case R.id.tv_connect:
                submit();
                StatisticsAgent.onEvent("wifiConnPopupConn");
                break;
        }
    }

    private void submit() {
        // Checks run in order: empty after trimming, then fewer than 8 characters (8 passes, 7
        // does not), then a missing bean, which returns with no message.
        if (TextUtils.isEmpty(getPassword())) {
            ToastUtils.showToast("请输入密码");
            return;
        }
        if (getPassword().length() < 8) {
            ToastUtils.showToast("请输入大于8位的密码");
            return;
        }
        if(wifiBean == null){
            return;
        }
        if (listener != null) {
            // The network name is passed as the first argument, and the dialog closes only after
            // the listener is called.
            listener.onConnect(wifiBean.getWifiName(), getPassword());
            dismissAllowingStateLoss();
        }
    }

    private String getPassword() {
        // Trimmed, so leading and trailing spaces do not count toward the 8-character minimum.
        return mEtPwd.getText().toString().trim();
    }

    public interface ConnectListener {
        void onConnect(String mac, String passWord);
    }
}
