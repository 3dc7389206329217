/*
 * Callback contract reporting progress against a total, with a done flag.
 */
package com.alrania.androidapp.interfaces;

/**
 * 观察者用于计算下载进度
 */

public interface ProgressListener {
    void onProgress(long progress, long total, boolean done);
}
