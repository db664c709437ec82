/*
 * Base presenter that holds its view weakly, a context and a lazily created CompositeDisposable.
 * Hosts attach a view, and on teardown they clear the disposables and then detach.
 */
package com.torrafen.elf.base;

import android.content.Context;

import java.lang.ref.WeakReference;

public class BasePresenter<V extends MvpView> {
    /**
     * The weak reference lets a destroyed view be collected, so getView may return null even
     * before detachView is called.
     */
    protected WeakReference<V> viewRef;

    protected Context context;
    private io.reactivex.disposables.CompositeDisposable compositeDisposable;

    public BasePresenter(Context context) {
        this.context = context;
    }

    public void attachView(V view) {
        viewRef = new WeakReference<V>(view);
    }

    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    public V getView() {
        if (viewRef != null) {
            return viewRef.get();
        }
        return null;
    }

    public Context getContext() {
        return context;
    }

    public void clearDisposables(){
        if (compositeDisposable != null) {
            // clear disposes the current items but keeps the container usable, so addDisposable
            // can still add to it afterwards.
            compositeDisposable.clear();
        }
    }

    public void addDisposable(io.reactivex.disposables.Disposable disposable) {
        // Null disposables are ignored, and the container is created on the first real one.
        if (disposable == null) {
            return;
        }
        if (compositeDisposable == null) {
            compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }
}
