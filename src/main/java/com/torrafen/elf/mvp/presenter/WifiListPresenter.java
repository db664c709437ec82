/*
 * Loads the list of Wi-Fi networks through WifiScanner and hands it to the WifiListContract view.
 */
package com.torrafen.elf.mvp.presenter;

import android.content.Context;
import android.support.v7.recyclerview.extensions.ListAdapter.clean.WifiScanner;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import com.torrafen.elf.base.BasePresenter;
import com.torrafen.elf.mvp.contract.WifiListContract;
import com.torrafen.elf.wifi.WifiBean;

import io.reactivex.Observable;

import java.util.List;

public class WifiListPresenter extends BasePresenter<WifiListContract.View2> {

    /**
     * Obtained once, in the constructor, from WifiScanner.getInstance with the application
     * context.
     */
    WifiScanner wifiHelper;

    public WifiListPresenter(Context applicationContext) {
        super(applicationContext);
        wifiHelper = WifiScanner.getInstance(applicationContext);
    }

    /**
     * scanWifi runs on the caller's thread because of trampoline, and refresh is passed straight
     * through to it. The resulting list is delivered on the main thread to getView().showWifiList.
     */
    public void loadWifiList(final boolean refresh){

        addDisposable(Observable.just("")
                .subscribeOn(io.reactivex.schedulers.Schedulers.trampoline())
                .map(new Function<String, List<WifiBean>>() {

                    @Override
                    public List<WifiBean> apply(String s) throws Exception {
                        return wifiHelper.scanWifi(refresh);
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<WifiBean>>() {
                    @Override
                    public void accept(List<WifiBean> wifiBeans) throws Exception {
                        getView().showWifiList(wifiBeans);
                    }
                })
        );

    }
}
