/*
 * Callback contract reporting bytes read against total length, plus a completion flag.
 */
package com.alrania.androidapp.http.downlaod.DownLoadListener;

/**
 * 下载的listener  用于下载的进度
 */

public interface DownloadProgressListener {
    void update(long bytesRead, long contentLength, boolean done);
}
