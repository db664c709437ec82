/*
 * Runs a native short-video scan and passes its progress and file lists to a file list view, and
 * returns a junk-cache bean from a JunkCacheFactory. scanVideos builds an ICallback and makes the
 * NativeUtil call on the calling thread. Of the callback's methods, only scan and result2 reach
 * the view.
 */
package com.torrafen.elf.mvp.presenter;

import android.content.Context;

import com.lorvono.util.AppFileItem;
import com.lorvono.util.AppJunkPackageSets;
import com.lorvono.util.ICallback;
import com.lorvono.util.NativeUtil;
import com.torrafen.elf.base.BasePresenter;
import com.torrafen.elf.bean.FileGroupTreeBean;
import com.torrafen.elf.mvp.contract.FileListContract;

import io.reactivex.Observable;

import java.util.List;

public class JunkScanPresenter extends BasePresenter<FileListContract.View2> {

    private final android.support.v7.recyclerview.extensions.ListAdapter.clean.JunkCacheFactory resultHelper;
    /**
     * Set once the first file list has arrived, so later lists take the other view method; cleared
     * at the start of each scan.
     */
    private boolean hasResult;

    public JunkScanPresenter(Context context) {
        super(context);
        resultHelper = new android.support.v7.recyclerview.extensions.ListAdapter.clean.JunkCacheFactory();
    }

    public void scanVideos() {
        hasResult = false;

        ICallback cpuScanCallback = new ICallback() {
            @Override
            public void onInit(int num) {

            }

            @Override
            public void scan(String currentFile, double currentSize, float prob) {
                android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.d("nativeGetShortVideoInfo scan", currentFile);
                // Progress entries with a null file name are skipped, so the view only ever gets a
                // non-null path.
                if (currentFile != null) {
                    getView().setFileProgress(currentFile, currentSize);
                }
            }

            @Override
            public void result(double size) {
            }

            @Override
            public void result2(List<AppFileItem> list) {
                android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.d("nativeGetShortVideoInfo list", list.toString());
                // The first list of a scan goes to showSelectedFiles and every later one to
                // showFiles, until scanVideos clears the flag.
                if (hasResult) {
                    getView().showFiles(list);
                } else {
                    getView().showSelectedFiles(list);
                }
                hasResult = true;
            }

            @Override
            public void result(List<AppJunkPackageSets> packageList) {

            }
        };

        // The trampoline scheduler runs the map on the subscribing thread, so the native call
        // happens inside scanVideos before addDisposable gets the disposable. The single empty
        // string only triggers the call and is passed through unchanged.
        addDisposable(Observable.just("")
                .subscribeOn(io.reactivex.schedulers.Schedulers.trampoline())
                .map(new io.reactivex.functions.Function() {

                    @Override
                    public Object apply(Object str) throws Exception {
                        NativeUtil.nativeGetShortVideoInfo(cpuScanCallback);
                        return str;
                    }
                })
                .subscribe());
    }

    public FileGroupTreeBean getScanResult() {
        return resultHelper.createJunkCacheItem();
    }
}
