/*
 * Runs two cleaning jobs off the main thread and reports to the view before and after each. Each
 * method calls onCleanStarted on the caller's thread, then runs a JunkCleaner call inside map on
 * an RxJava io thread. It then calls onCleanFinished on the Android main thread, and the
 * subscription is handed to addDisposable.
 */
package com.torrafen.elf.mvp.presenter;

import android.content.Context;

import com.torrafen.elf.base.BasePresenter;
import com.torrafen.elf.mvp.contract.ActionContract;
import com.torrafen.elf.utils.JunkCleaner;

import io.reactivex.Observable;

/**
 * Runs a junk-cleaning pass with onCleanStarted before the chain and onCleanFinished after the cleaner returns.
 */
public class CacheCleanPresenter extends BasePresenter<ActionContract.View2> {
    public CacheCleanPresenter(Context context) {
        super(context);
    }

    public void cleanCache() {
        // viewRef.get() is dereferenced without a check, so a view must be attached when
        // cleanCache is called.
        viewRef.get().onCleanStarted();
        // Observable.just("") emits one placeholder item so that map runs exactly once. The item's
        // value is never used.
        addDisposable(Observable.just("")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new io.reactivex.functions.Function<String, Object>() {
                    @Override
                    public Object apply(String s) throws Exception {
                        // If cleanJunk throws, the subscribe call has no error consumer. RxJava
                        // then sends the error to its global handler, and onCleanFinished is not
                        // called.
                        JunkCleaner.cleanJunk();
                        return s;
                    }
                }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        viewRef.get().onCleanFinished();
                    }
                }));
    }

    /**
     * Same sequence as cleanCache, but the io-thread step calls cleanDeletableFiles.
     */
    public void cleanDeepCache() {
        viewRef.get().onCleanStarted();
        addDisposable(Observable.just("")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new io.reactivex.functions.Function<String, Object>() {
                    @Override
                    public Object apply(String s) throws Exception {
                        JunkCleaner.cleanDeletableFiles();
                        return s;
                    }
                }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        viewRef.get().onCleanFinished();
                    }
                }));
    }
}
