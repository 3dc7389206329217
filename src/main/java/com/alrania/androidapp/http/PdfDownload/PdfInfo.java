/*
 * Holds one handout download, filled through setters and read by PdfDownManager. The id keys the
 * map of running downloads, downUrl and yuMing together build the address, and savePath is where
 * the finished file ends up. classId and lessonId are only stored; none of the shown download code
 * reads them.
 */
package com.alrania.androidapp.http.PdfDownload;

/**
 * One handout download: where it comes from, where it is saved and who hears about it.
 */
public class PdfInfo {
    /** 标识，调用方用下载地址 */
    private String id;
    /** 下载地址，绝对地址或相对 yuMing 的路径 */
    private String downUrl;
    /** 保存的文件路径 */
    private String savePath;
    /**
     * May be null; the download still runs and saves, but reports nothing.
     */
    private HttpPdfOnNextListener listener;
    /** 相对地址所在的域名 */
    private String yuMing;
    private String classId;
    private String lessonId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public HttpPdfOnNextListener getListener() {
        return listener;
    }

    public void setListener(HttpPdfOnNextListener listener) {
        this.listener = listener;
    }

    public String getYuMing() {
        return yuMing;
    }

    public void setYuMing(String yuMing) {
        this.yuMing = yuMing;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }
}
