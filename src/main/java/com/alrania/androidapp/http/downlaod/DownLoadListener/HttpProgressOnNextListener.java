package com.alrania.androidapp.http.downlaod.DownLoadListener;

/**
 * 请求数据回调
 */

public abstract class HttpProgressOnNextListener<T> {

    /**
     * 成功后回调方法
     */
    public abstract void onNext(T t);

    /**
     * 开始之前
     */
    public abstract void onStart();

    /**
     * 完成后回调
     */
    public abstract void onComplete();

    /**
     * 失败或者错误方法
     */
    public void onError(Throwable e) {
    }


    /**
     * 下载过程中回调
     *
     * @param bytesRead   已经下载了多少
     * @param contentLength 一共需要下载多少
     */
    public abstract void updateProgress(long bytesRead, long contentLength);


    /**
     * 停止下载后的回调
     */
    public void onStop() {

    }



    /**
     * 暂停下载时候的回调
     */
    public void onPuase() {

    }

}
