package com.android.internal.util;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zentetec.common.sdk.R;
import com.zentetec.common.util.SceneStatistics;

/**
 * Turns the lock-screen feature on or off from its settings page and shows the switch state.
 */
class LockSwitchClickListener implements View.OnClickListener {
    final LockSettingActivity activity;

    LockSwitchClickListener(LockSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.isNightMode = !activity.isNightMode;
        activity.lockIconView.setImageResource(activity.isNightMode
                ? activity.lockIconResId : R.drawable.ad_ic_lock_button_off);
        new SceneStatistics.AdStatisticBuilder()
                .addKeyValue("lock_switch", activity.isNightMode ? "on" : "off")
                .statistic("lockscreenSetSwitchClick");
    }
}
