package com.torrafen.elf.mvp.presenter;

import android.content.Context;

import com.torrafen.elf.base.BasePresenter;
import com.torrafen.elf.mvp.contract.LoadingView;

public class SwitchPresenter extends BasePresenter<LoadingView> {

    private android.support.v7.recyclerview.extensions.ListAdapter.ix.f toggleHelper;

    public SwitchPresenter(Context context) {
        super(context);
        toggleHelper = android.support.v7.recyclerview.extensions.ListAdapter.ix.f.a();
    }

    public void setEnabled(boolean on) {
        // The switched state is only written when it differs from the requested one
        if (isSwitched() != on) {
            toggleHelper.b(on);
        }
        toggleHelper.a(on);
    }

    public boolean isActive() {
        return toggleHelper.b();
    }

    public boolean isSwitched() {
        return toggleHelper.c();
    }

    public void setMode(boolean on) {
        toggleHelper.c(on);
    }
}
