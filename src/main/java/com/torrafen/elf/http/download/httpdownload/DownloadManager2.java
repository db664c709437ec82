/*
 * Process-wide singleton running downloads that resume from a task's downloaded size.
 * startDownload builds or reuses a Retrofit service per task, calls it on the io scheduler with
 * RetryWithDelay, writes the body into the save file through a memory-mapped region, and delivers
 * the task to its DownloadSubscriber on the main thread. Tasks sit in a HashSet by identity, and
 * subscribers and callbacks sit in HashMaps keyed by URL, none of them synchronized.
 */
package com.torrafen.elf.http.download.httpdownload;

import io.reactivex.functions.Function;
import android.util.Log;

import com.torrafen.elf.http.download.exception.HttpTimeException;
import com.torrafen.elf.http.download.exception.RetryWithDelay;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Description:下载管理
 */
public class DownloadManager2 {


    /**
     * 总任务
     */
    private Set<DownloadTask2> downloadTasks;
    /**
     * 订阅
     */
    private HashMap<String, DownloadSubscriber> subscribers;
    /**
     * 请求序列
     */
    private HashMap<String, android.support.v7.recyclerview.extensions.ListAdapter.iq.DownloadCallback<DownloadTask2>> callbacks;

    private DownloadManager2() {
        downloadTasks = new HashSet<>();
        subscribers = new HashMap<>();
        callbacks = new HashMap<>();
    }

    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile DownloadManager2 instance = null;

    public static DownloadManager2 getInstance() {
        if (instance == null) {
            synchronized (DownloadManager2.class) {
                if (instance == null)
                    instance = new DownloadManager2();
            }
        }
        return instance;
    }

    public void startDownload(final DownloadTask2 task, android.support.v7.recyclerview.extensions.ListAdapter.iq.DownloadCallback<DownloadTask2> callback) {
        //判断重复调用
        if (task.getState() == DownState.DOWN) {
            callback.onError(new Exception("正在下载中"));
            return;
        }
        //保存下载请求序列
        final DownloadSubscriber subscriber = new DownloadSubscriber<>(task, callback);
        // Both maps are keyed by URL, so a later task with the same URL overwrites these entries.
        callbacks.put(task.getUrl(), callback);
        subscribers.put(task.getUrl(), subscriber);
        //改变状态
        task.setState(DownState.START);
        android.support.v7.recyclerview.extensions.ListAdapter.io.a_2 apiService;
        // DownloadTask2 does not override equals, so only the same task object matches. A stopped
        // task has left the set, so its restart builds a service that reports to the new subscriber.
        if (downloadTasks.contains(task)) {
            apiService = task.getApiService();
        } else {
            OkHttpClient client;
            android.support.v7.recyclerview.extensions.ListAdapter.ip.a_2 interceptor =
                    new android.support.v7.recyclerview.extensions.ListAdapter.ip.a_2(subscriber);
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(task.getTimeoutSeconds(), TimeUnit.SECONDS);
            builder.addInterceptor(interceptor);
            client = builder.build();
            Retrofit retrofit = new Retrofit.Builder().client(client)
                    .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).baseUrl(task.getBaseUrl()).build();
            apiService = retrofit.create(android.support.v7.recyclerview.extensions.ListAdapter.io.a_2.class);
            task.setApiService(apiService);
            downloadTasks.add(task);
        }
        //开始下载
        final DownloadTask2 finalTask = task;
        // The first argument has the HTTP byte-range form: a task with 1024 bytes saved sends
        // "bytes=1024-", and a fresh one sends "bytes=0-". The observeOn further down makes the
        // subscriber's onNext, onError and onComplete run on the main thread.
        apiService.a("bytes=" + task.getDownloadedSize() + "-", task.getUrl())
                /**异步处理*/
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                /*转换线程*/
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                /**添加重试机制*/
                .retryWhen(new RetryWithDelay())
                .map(new Function<ResponseBody, DownloadTask2>() {
                    // Runs on an io thread downstream of retryWhen, so an IOException from
                    // writing, rethrown here as HttpTimeException, is not retried and goes
                    // straight to onError.
                    @Override
                    public DownloadTask2 apply(ResponseBody responseBody) throws Exception {
                        try {
                            writeToFile(responseBody, new File(finalTask.getSavePath()), finalTask);
                        } catch (IOException e) {
                            throw new HttpTimeException(e.getMessage());
                        }
                        return finalTask;
                    }
                }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).
                subscribe(subscriber);
    }

    /**
     * 停止下载
     */
    public void stopDownload(DownloadTask2 task) {
        if (task == null)
            return;
        // STOP is set before the cancel, so a progress update already queued for the main thread
        // sees it and is dropped by the subscriber.
        task.setState(DownState.STOP);
        downloadTasks.remove(task);
        if (subscribers.containsKey(task.getUrl())) {
            subscribers.get(task.getUrl()).cancel();
            subscribers.remove(task.getUrl());
        }
    }

    /**
     * 停止全部
     */
    public void stopAll() {
        // Iterates a copy because stopDownload removes from downloadTasks, which would otherwise
        // throw ConcurrentModificationException.
        for (DownloadTask2 task : new java.util.ArrayList<>(downloadTasks)) {
            stopDownload(task);
        }
        subscribers.clear();
        downloadTasks.clear();
    }

    /**
     * 文件写入本地
     */
    private void writeToFile(ResponseBody body, File file, DownloadTask2 task) throws IOException {
        //创建文件夹
        if (!file.getParentFile().exists()) {
            if (!file.getParentFile().mkdirs()) {
                Log.e("TAG", "文件创建失败");
            }
        }
        // A known totalSize wins over the body length: with totalSize 10000 and downloadedSize
        // 4000, the map covers 6000 bytes from offset 4000; with totalSize 0, the body's
        // contentLength stands in for the total.
        long size = task.getTotalSize() == 0 ? body.contentLength() : task.getTotalSize();
        RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rwd");
        FileChannel channelOut = randomAccessFile.getChannel();
        try {
            // Mapping past the current end grows the file to offset plus length before any bytes
            // are written.
            MappedByteBuffer mappedBuffer = channelOut.map(FileChannel.MapMode.READ_WRITE,
                    task.getDownloadedSize(), size - task.getDownloadedSize());

            byte[] buffer = new byte[1024 * 8];
            int len;
            // The body must fit the mapped region: extra bytes make put throw
            // BufferOverflowException, which is not an IOException and reaches onError unwrapped.
            while ((len = body.byteStream().read(buffer)) != -1) {
                mappedBuffer.put(buffer, 0, len);
            }
        } finally {
            try {
                body.byteStream().close();
            } finally {
                channelOut.close();
                randomAccessFile.close();
            }
        }
    }

}
