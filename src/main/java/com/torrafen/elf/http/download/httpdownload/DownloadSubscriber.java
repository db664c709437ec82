/*
 * Observer of one download stream that forwards results, errors and completion to a weakly held
 * callback and sets the task's final state. Its a(...) override takes byte counts, updates the
 * task's sizes and posts progress to the main thread. cancel disposes the subscription saved in
 * onSubscribe, which DownloadManager2.stopDownload uses.
 */
package com.torrafen.elf.http.download.httpdownload;

import android.annotation.SuppressLint;
import android.support.v7.recyclerview.extensions.ListAdapter.iq.DownloadCallback;
import io.reactivex.functions.Consumer;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

/**
 * Description:下载订阅者
 */
public class DownloadSubscriber<T> implements android.support.v7.recyclerview.extensions.ListAdapter.ip.b_2, Observer<T> {

    private Disposable disposable;
    private DownloadTask2 task;
    /**
     * 回调对象，使用弱引用
     */
    private WeakReference<DownloadCallback<T>> callbackRef;

    public DownloadSubscriber(DownloadTask2 task, DownloadCallback<T> callback) {
        // A callback with no other strong reference may be collected, after which every
        // notification is skipped without error.
        callbackRef = new WeakReference<DownloadCallback<T>>(callback);
        this.task = task;
    }

    public void cancel() {
        if (disposable != null)
            disposable.dispose();
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onNext(T t) {
        if (callbackRef.get() != null)
            callbackRef.get().onResult(t);
    }

    @Override
    public void onError(Throwable e) {
        // stopDownload runs before the callback, setting STOP and removing the task and this URL's
        // subscriber; ERROR is set last, after the callback returns.
        disposable.dispose();
        DownloadManager2.getInstance().stopDownload(task);
        if (callbackRef.get() != null)
            callbackRef.get().onError(e);
        //设置错误状态
        task.setState(DownState.ERROR);
    }

    @Override
    public void onComplete() {
        disposable.dispose();
        if (callbackRef.get() != null)
            callbackRef.get().onComplete();
        //设置完成状态
        task.setState(DownState.FINISH);
    }

    @SuppressLint("CheckResult")
    @Override
    public void a(long fileSize, long readSize, boolean contentIsable) {

        // A larger known total means the difference is added to fileSize: totalSize 10000,
        // readSize 6000 and fileSize 1500 give downloadedSize 5500; otherwise readSize becomes the
        // new total.
        if (task.getTotalSize() > readSize) {
            fileSize += task.getTotalSize() - readSize;
        } else {
            task.setTotalSize(readSize);
        }
        long downSize = fileSize;
        //已经下载好长度
        task.setDownloadedSize(downSize);
        if (callbackRef.get() != null) {
            Observable.just(downSize).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            // Progress queued before a pause or stop is dropped when it runs.
                            if (task.getState() == DownState.PAUSE || task.getState() == DownState.STOP)
                                return;
                            //正在下载
                            task.setState(DownState.DOWN);
                            DownloadCallback<T> callback = callbackRef.get();
                            if (callback != null)
                                callback.onProgress(aLong, task.getTotalSize());
                        }
                    });
        }
    }

}
