/*
 * Fetches app lists from AppLockManager on an io thread, sorts them in place on the main thread
 * and passes them to the view through setItems. loadSortedApps always subscribes to
 * getInstalledApps. refreshApps instead sorts appManager.getAppList() synchronously when
 * isLoaded() is true, and otherwise subscribes to getLockableApps.
 */
package com.torrafen.elf.mvp.presenter;

import android.content.Context;

import com.torrafen.elf.base.BasePresenter;
import com.torrafen.elf.bean.PinyinSortItem;
import com.torrafen.elf.mvp.contract.ListContract;

import java.util.Collections;
import java.util.List;

/**
 * Loads the installed-app list and hands it to the view sorted. PinyinSortItem must be Comparable, or
 * Collections.sort throws ClassCastException.
 */
public class SortedAppListPresenter extends BasePresenter<ListContract.View2> {
    /**
     * Initialized from getInstance() when the presenter is constructed.
     */
    android.support.v7.recyclerview.extensions.ListAdapter.clean.AppLockManager appManager = android.support.v7.recyclerview.extensions.ListAdapter.clean.AppLockManager.getInstance();

    public SortedAppListPresenter(Context context) {
        super(context);
    }

    public void loadSortedApps() {
        addDisposable(appManager.getInstalledApps()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((io.reactivex.functions.Consumer<List<PinyinSortItem>>) list -> showSortedList(list)));
    }

    private void showSortedList(List list) throws Exception {
        ListContract.View2 view = getView();
        if (view != null) {
            // Sorting happens only when a view is attached; with no view the list is dropped
            // unsorted.
            Collections.sort(list);
            view.setItems(list);
        }
    }

    public void refreshApps() {
        if (appManager.isLoaded()) {
            ListContract.View2 view = getView();
            if (view != null) {
                // Runs on the calling thread, and Collections.sort reorders the very list object
                // returned by getAppList.
                List list = appManager.getAppList();
                Collections.sort(list);
                view.setItems(list);
            }
        } else {
            addDisposable(appManager.getLockableApps()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe((io.reactivex.functions.Consumer<List<PinyinSortItem>>) list -> showRefreshedList(list)));
        }
    }

    /**
     * Same steps as showSortedList, used for the getLockableApps result.
     */
    private void showRefreshedList(List list) throws Exception {
        ListContract.View2 view = getView();
        if (view != null) {
            Collections.sort(list);
            view.setItems(list);
        }
    }
}
