/*
 * Mutable holder for one download: the full URL and its derived base URL, the save path, byte
 * counts, state and the service built for it. setUrl also recomputes baseUrl, so the two stay in
 * step unless setBaseUrl is called later.
 */
package com.torrafen.elf.http.download.httpdownload;

import android.support.v7.recyclerview.extensions.ListAdapter.io.a_2;

/**
 * 下载task
 */
public class DownloadTask2 {
    /**
     * 下载用的服务
     */
    private a_2 apiService;
    /**
     * 下载地址
     */
    private String url;

    /**
     * 根目录
     */
    private String baseUrl;
    /**
     * 超时
     */
    private int timeoutSeconds = 6;
    /**
     * 文件保存路径
     */
    private String savePath;
    /**
     * 文件总大小
     */
    private long totalSize;
    /**
     * 下载好的文件大小
     */
    private long downloadedSize;
    /**
     * 下载状态
     */
    private DownState state;

    /**
     * Null until setState is first called; startDownload's DOWN check lets such a task start.
     */
    public DownState getState() {
        return state;
    }

    public void setState(DownState state) {
        this.state = state;
    }

    /**
     * Always 6, as no setter exists.
     */
    public int getTimeoutSeconds() {
        return timeoutSeconds;
    }


    public a_2 getApiService() {
        return apiService;
    }

    public void setApiService(a_2 apiService) {
        this.apiService = apiService;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
        setBaseUrl(computeBaseUrl(url));
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    public void setDownloadedSize(long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    /**
     * 计算baseurl
     */
    private String computeBaseUrl(String url) {
        String baseUrl = "";
        String temp = url;
        int index = temp.indexOf("://");
        if (index != -1) {
            baseUrl = temp.substring(0, index + 3);
            temp = temp.substring(index + 3);
        }
        index = temp.indexOf("/");
        if (index != -1) {
            temp = temp.substring(0, index + 1);
        }
        return baseUrl + temp;
    }

}
