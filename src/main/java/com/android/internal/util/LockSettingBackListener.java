package com.android.internal.util;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * Leaves the lock-screen settings page.
 */
class LockSettingBackListener implements View.OnClickListener {
    final LockSettingActivity activity;

    LockSettingBackListener(LockSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.finish();
    }
}
