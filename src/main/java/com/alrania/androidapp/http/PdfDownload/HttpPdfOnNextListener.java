package com.alrania.androidapp.http.PdfDownload;

/**
 * 讲义下载的回调，全部在主线程调用。
 */
public abstract class HttpPdfOnNextListener {

    /**
     * 开始下载之前
     */
    public abstract void onStart();

    /**
     * 文件已保存后回调，参数为该下载的 PdfInfo
     */
    public abstract void onComplete(Object o);

    /**
     * 成功后回调，参数为该下载的 PdfInfo（在 onComplete 之前）
     */
    public abstract void onNext(Object o);

    /**
     * 失败或者错误
     */
    public abstract void onError(Throwable e);

    /**
     * 下载过程中回调
     *
     * @param readLength  已经下载了多少
     * @param countLength 一共需要下载多少，未知时为 -1
     */
    public abstract void updateProgress(long readLength, long countLength);
}
