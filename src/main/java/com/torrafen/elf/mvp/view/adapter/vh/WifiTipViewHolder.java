/*
 * Banner row naming the setup step that blocks Wi-Fi scanning or connecting. checkSetupState tests
 * location permission, location service and Wi-Fi in that order and returns the code of the first
 * step that fails. setState stores that code and picks the message. The row's click listener reads
 * the stored code to either post an IntValueEvent or open Wi-Fi.
 */
package com.torrafen.elf.mvp.view.adapter.vh;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zentetec.common.AppContext;
import com.torrafen.elf.R;
import com.torrafen.elf.base.BaseMvpFragment;
import com.torrafen.elf.bean.event.IntValueEvent;
import com.torrafen.elf.utils.PermissionUtils;
import com.torrafen.elf.wifi.WifiSupportManager;

import org.greenrobot.eventbus.EventBus;

public class WifiTipViewHolder extends BaseViewHolder {

    private final TextView messageView;
    /**
     * Holds -1 until setState is called; clicks do nothing for -1 or 3.
     */
    private int state = -1;

    public WifiTipViewHolder(View rootView, BaseMvpFragment fragment) {
        super(rootView, fragment);
        messageView = (TextView) rootView.findViewById(R.id.tv_msg);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The code is read at click time, so a later setState changes the action without a
                // new listener; code 2 opens Wi-Fi through the fragment's context.
                switch (state) {
                    case 0:
                    case 1:
                        EventBus.getDefault().post(new IntValueEvent(state));
                        break;
                    case 2:
                        WifiSupportManager.openWifi(fragment.getContext());
                        break;
                }
            }
        });
    }

    /**
     * Codes other than 0 to 3, such as -1, keep the default text, which matches code 0.
     */
    public void setState(int state) {
        this.state = state;
        if (messageView == null) {
            return;
        }
        String messagePre = "扫描免费WiFi，需授权位置权限";
        if (this.state == 0) {
            messagePre = "扫描免费WiFi，需授权位置权限";
        } else if (this.state == 1) {
            messagePre = "扫描免费WiFi，请先开启定位服务";
        } else if (this.state == 2) {
            messagePre = "连接免费WiFi，请先打开WLAN";
        } else if (this.state == 3) {
            messagePre = "连接免费WiFi，请先打开移动网络";
        }
        SpannableString spannableString = new SpannableString(messagePre);
        String wifi = "WiFi";
        // Each message has four characters before WiFi, so the green span covers indices 4 to 8.
        int startPosi = 4;
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#11CD6A")), startPosi, startPosi + wifi.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageView.setText(spannableString);
    }

    /**
     * Returns 0, 1 or 2 for the first failing step and -1 when all pass; it never yields 3.
     */
    public static int checkSetupState() {
        if (!WifiSupportManager.hasLocationPermission(AppContext.getContext())) {
            return 0;
        }
        if (!PermissionUtils.isLocationServiceEnabled(AppContext.getContext())) {
            return 1;
        }
        if (!WifiSupportManager.isWifiEnabled(AppContext.getContext())) {
            return 2;
        }
        return -1;
    }

    @Override
    public void bind(Object bean) {

    }
}
