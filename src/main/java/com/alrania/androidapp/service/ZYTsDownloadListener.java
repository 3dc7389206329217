/*
 * Callbacks a downloader uses to report one cache task; every call carries the task's url so one
 * listener can tell several tasks apart.
 */
package com.alrania.androidapp.service;

/**
 * 缓存下载的回调：状态改变、进度、取消与开始，均带上下载地址。
 */
public interface ZYTsDownloadListener {

    void handleStatus(String url, int status);

    void handleProcess(long downsize, long totalsize, String url);

    void handleCancel(String url);

    void start(String url);
}
