package com.torrafen.elf.mvp.presenter;

import android.content.Context;

import com.torrafen.elf.base.BasePresenter;
import com.torrafen.elf.mvp.contract.TextContract;
import com.torrafen.elf.wifi.WifiSupportManager;

import io.reactivex.q;

public class WifiPresenter extends BasePresenter<TextContract.View> {

    public WifiPresenter(Context context) {
        super(context);
    }

    public void loadWifiName() {
        addDisposable(q.a("")
                .b(android.support.v7.recyclerview.extensions.ListAdapter.kc.a_2.c())
                .b(new android.support.v7.recyclerview.extensions.ListAdapter.jy.h() {
                    @Override
                    public Object apply(Object s) throws Exception {
                        return WifiSupportManager.getWifiName();
                    }
                })
                .a(android.support.v7.recyclerview.extensions.ListAdapter.jw.a_2.a())
                .b(new android.support.v7.recyclerview.extensions.ListAdapter.jy.g() {
                    @Override
                    public void accept(Object s) throws Exception {
                        getView().setLabel((String) s);
                    }
                })
        );
    }
}
