/*
 * Lifecycle states that DownloadManager2 and DownloadSubscriber assign to a DownloadTask2.
 */
package com.torrafen.elf.http.download.httpdownload;

/**
 * 状态机
 */
public enum DownState {
    START, DOWN, PAUSE, STOP, ERROR, FINISH;
}
