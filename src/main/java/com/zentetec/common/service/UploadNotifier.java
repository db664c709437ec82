package com.zentetec.common.service;

import android.support.v7.recyclerview.extensions.ListAdapter.upload.CachedRecordSender;

import com.zentetec.common.utils.thread.ThreadPool;

/**
 * Told when a batch went out: the network works, so the batches cached after earlier failures are sent too.
 */
public final class UploadNotifier {

    private static final UploadNotifier INSTANCE = new UploadNotifier();

    private UploadNotifier() {
    }

    public static UploadNotifier getInstance() {
        return INSTANCE;
    }

    public void notifyUploaded() {
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                new CachedRecordSender().flush();
            }
        });
    }
}
