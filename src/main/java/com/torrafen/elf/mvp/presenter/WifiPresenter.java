/*
 * Fetches the current Wi-Fi name and shows it as the view's label.
 */
package com.torrafen.elf.mvp.presenter;

import android.content.Context;

import com.torrafen.elf.base.BasePresenter;
import com.torrafen.elf.mvp.contract.TextContract;
import com.torrafen.elf.wifi.WifiSupportManager;

import io.reactivex.Observable;

public class WifiPresenter extends BasePresenter<TextContract.View2> {

    public WifiPresenter(Context context) {
        super(context);
    }

    public void loadWifiName() {
        // Trampoline runs getWifiName on the caller's thread, inside loadWifiName, and only
        // setLabel is moved to the main thread. RxJava 2 does not accept null from map, so a null
        // name ends the chain with an error and the label is not set.
        addDisposable(Observable.just("")
                .subscribeOn(io.reactivex.schedulers.Schedulers.trampoline())
                .map(new io.reactivex.functions.Function() {
                    @Override
                    public Object apply(Object s) throws Exception {
                        return WifiSupportManager.getWifiName();
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object s) throws Exception {
                        getView().setLabel((String) s);
                    }
                })
        );
    }
}
