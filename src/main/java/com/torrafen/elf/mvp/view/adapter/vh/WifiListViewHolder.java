/*
 * Shows one scanned Wi-Fi network. bind sets the name and a signal icon taken from the lock or
 * unlock set by cipher type and level. It also makes the whole row post CloseWifiListEvent and
 * open WifiDetailFragment for that bean. The two views are assigned by
 * WifiListViewHolder_ViewBinding.
 */
package com.torrafen.elf.mvp.view.adapter.vh;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.torrafen.elf.R;
import com.torrafen.elf.base.BaseMvpFragment;
import com.torrafen.elf.bean.event.CloseWifiListEvent;
import com.torrafen.elf.mvp.view.fragment.WifiDetailFragment;
import com.torrafen.elf.wifi.WifiBean;
import com.torrafen.elf.wifi.WifiSupportManager;

import org.greenrobot.eventbus.EventBus;

public class WifiListViewHolder extends BaseViewHolder<WifiBean> {
    private int[] lockIcons = {
            R.drawable.icon_wifi_lock_level0,
            R.drawable.icon_wifi_lock_level1,
            R.drawable.icon_wifi_lock_level2,
            R.drawable.icon_wifi_lock_level3,
    };

    private int[] unlockIcons = {
            R.drawable.icon_wifi_unlock_level0,
            R.drawable.icon_wifi_unlock_level1,
            R.drawable.icon_wifi_unlock_level2,
            R.drawable.icon_wifi_unlock_level3,
    };

    /**
     * These fields are package-private so the binding class, which is in the same package, can
     * assign them directly.
     */
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_name)
    TextView mTvName;

    public WifiListViewHolder(View itemView, BaseMvpFragment fragment) {
        super(itemView, fragment);
    }

    @Override
    public void bind(final WifiBean bean) {
        this.bean = bean;
        WifiSupportManager.WifiCipherType type = WifiSupportManager.getWifiCipher(bean.getCapabilities());
        mTvName.setText(bean.getWifiName());
        if (type == WifiSupportManager.WifiCipherType.WIFICIPHER_NOPASS) {
            // bean.getLevel() must be 1 to 4: level 3 picks index 2, while 0 or 5 would throw
            // ArrayIndexOutOfBoundsException. Open networks get the unlock set, and every other
            // cipher type gets the lock set.
            mIvIcon.setImageResource(unlockIcons[bean.getLevel() - 1]);
        } else {
            mIvIcon.setImageResource(lockIcons[bean.getLevel() - 1]);
        }

        // The listener is replaced on each bind, so a recycled row opens the network it currently
        // shows.
        rootView.setOnClickListener(view -> {
            openDetail(view);
        });
    }

    private void openDetail(View view) {
        VdsAgent.lambdaOnClick(view);
        // The list dialog is closed before the detail fragment starts.
        EventBus.getDefault().post(new CloseWifiListEvent());
        activity.showFragment(fragment, WifiDetailFragment.newInstance(bean));
    }
}
