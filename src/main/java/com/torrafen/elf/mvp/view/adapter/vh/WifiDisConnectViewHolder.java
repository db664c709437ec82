/*
 * Handles the row shown when Wi-Fi is off. bind only stores the bean, and clicks wired through
 * WifiDisConnectViewHolder_ViewBinding either open the settings page or ask WifiSupportManager to
 * turn Wi-Fi on.
 */
package com.torrafen.elf.mvp.view.adapter.vh;

import android.view.View;

import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torrafen.elf.R;
import com.torrafen.elf.mvp.view.fragment.SettingsPageFragment;
import com.torrafen.elf.wifi.WifiBean;
import com.torrafen.elf.wifi.WifiSupportManager;

public class WifiDisConnectViewHolder extends BaseViewHolder<WifiBean> {

    protected WifiDisConnectViewHolder() {
        super(null, null);
    }

    @Override
    public void bind(WifiBean bean) {
        this.bean = bean;
    }

    @OnClick({R.id.iv_setting, R.id.tv_open_wifi})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch(view.getId()) {
            case R.id.iv_setting:
                // The settings page is shown only when an activity is present; without one, the
                // click does nothing.
                if (activity != null) {
                    activity.showFragment(fragment, SettingsPageFragment.newInstance(true));
                }
                break;
            case R.id.tv_open_wifi:
                WifiSupportManager.openWifi(fragment.getContext());
                break;
        }
    }
}
