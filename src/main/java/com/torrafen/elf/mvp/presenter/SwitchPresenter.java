/*
 * Reads and writes three flags of the QuickCleanSettings instance for a loading view: quick clean,
 * float menu, and whether the float-permission dialog was shown.
 */
package com.torrafen.elf.mvp.presenter;

import android.content.Context;

import com.torrafen.elf.base.BasePresenter;
import com.torrafen.elf.mvp.contract.LoadingView;

public class SwitchPresenter extends BasePresenter<LoadingView> {

    private android.support.v7.recyclerview.extensions.ListAdapter.clean.QuickCleanSettings toggleHelper;

    public SwitchPresenter(Context context) {
        super(context);
        toggleHelper = android.support.v7.recyclerview.extensions.ListAdapter.clean.QuickCleanSettings.getInstance();
    }

    public void setEnabled(boolean on) {
        // The switched state is only written when it differs from the requested one
        if (isSwitched() != on) {
            toggleHelper.setFloatMenuEnabled(on);
        }
        // Quick clean follows the request on every call, so after setEnabled(x) both flags equal
        // x.
        toggleHelper.setQuickCleanEnabled(on);
    }

    public boolean isActive() {
        return toggleHelper.isQuickCleanEnabled();
    }

    public boolean isSwitched() {
        return toggleHelper.isFloatMenuEnabled();
    }

    public void setMode(boolean on) {
        // Writes only the dialog-shown flag; the other two flags are untouched.
        toggleHelper.setFloatPermissionDialogShown(on);
    }
}
