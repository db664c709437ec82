package com.torrafen.elf.mvp.presenter;

import android.content.Context;
import android.support.v7.recyclerview.extensions.ListAdapter.ix.l;
import android.support.v7.recyclerview.extensions.ListAdapter.jy.g;
import android.support.v7.recyclerview.extensions.ListAdapter.jy.h;

import com.torrafen.elf.base.BasePresenter;
import com.torrafen.elf.mvp.contract.WifiListContract;
import com.torrafen.elf.wifi.WifiBean;

import io.reactivex.q;

import java.util.List;

/**
 * Presenter that loads Wi-Fi entries through wifiHelper and hands them to the view's showWifiList.
 */
public class WifiListPresenter extends BasePresenter<WifiListContract.View2> {

    l wifiHelper;

    public WifiListPresenter(Context applicationContext) {
        super(applicationContext);
        wifiHelper = l.a(applicationContext);
    }

    /**
     * refresh is passed unchanged to wifiHelper.a. This method keeps no list of its own between
     * calls.
     */
    public void loadWifiList(final boolean refresh){

        addDisposable(q.a("")
                .b(android.support.v7.recyclerview.extensions.ListAdapter.kc.a_2.c())
                .b(new h<String, List<WifiBean>>() {

                    @Override
                    public List<WifiBean> apply(String s) throws Exception {
                        return wifiHelper.a(refresh);
                    }
                })
                .a(android.support.v7.recyclerview.extensions.ListAdapter.jw.a_2.a())
                .b(new g<List<WifiBean>>() {
                    @Override
                    public void accept(List<WifiBean> wifiBeans) throws Exception {
                        // The list is delivered exactly as the helper returned it.
                        getView().showWifiList(wifiBeans);
                    }
                })
        );

    }
}
