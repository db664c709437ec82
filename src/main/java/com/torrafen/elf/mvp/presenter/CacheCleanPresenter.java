package com.torrafen.elf.mvp.presenter;

import android.content.Context;

import com.torrafen.elf.base.BasePresenter;
import com.torrafen.elf.mvp.contract.ActionContract;
import com.torrafen.elf.utils.JunkCleaner;

import io.reactivex.q;

/**
 * Runs a junk-cleaning pass with onStart before the chain and onStop after the cleaner returns.
 */
public class CacheCleanPresenter extends BasePresenter<ActionContract.View2> {
    public CacheCleanPresenter(Context context) {
        super(context);
    }

    public void cleanCache() {
        // viewRef.get() is not null-checked here or in the callback; call this only while a view
        // is attached, or it throws NullPointerException.
        viewRef.get().onStart();
        // The emitted item only triggers the work; apply returns it unchanged.
        addDisposable(q.a("")
                .b(android.support.v7.recyclerview.extensions.ListAdapter.kc.a_2.c())
                .b(new android.support.v7.recyclerview.extensions.ListAdapter.jy.h<String, Object>() {
                    @Override
                    public Object apply(String s) throws Exception {
                        JunkCleaner.cleanJunk();
                        return s;
                    }
                }).a(android.support.v7.recyclerview.extensions.ListAdapter.jw.a_2.a())
                .b(new android.support.v7.recyclerview.extensions.ListAdapter.jy.g<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        viewRef.get().onStop();
                    }
                }));
    }

    /**
     * Same flow as cleanCache, but removes deletable files instead.
     */
    public void cleanDeepCache() {
        viewRef.get().onStart();
        addDisposable(q.a("")
                .b(android.support.v7.recyclerview.extensions.ListAdapter.kc.a_2.c())
                .b(new android.support.v7.recyclerview.extensions.ListAdapter.jy.h<String, Object>() {
                    @Override
                    public Object apply(String s) throws Exception {
                        JunkCleaner.cleanDeletableFiles();
                        return s;
                    }
                }).a(android.support.v7.recyclerview.extensions.ListAdapter.jw.a_2.a())
                .b(new android.support.v7.recyclerview.extensions.ListAdapter.jy.g<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        viewRef.get().onStop();
                    }
                }));
    }
}
