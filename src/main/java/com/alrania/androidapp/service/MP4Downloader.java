/*
 * Starts and pauses MP4 downloads through one shared FileDownloader, reached through a lazily
 * built singleton. Each file is saved as filePath/mp4Title.mp4, and pause finds its task by
 * rebuilding that same URL and path.
 */
package com.alrania.androidapp.service;

import com.alrania.androidapp.utils.DebugUtil;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

public class MP4Downloader {
    private static FileDownloader fileDownloader;

    private MP4Downloader() {
        fileDownloader = FileDownloader.getImpl();
    }

    public static MP4Downloader getInstance() {
        return MP4DownloaderHolder.instance;
    }

    private static class MP4DownloaderHolder {
        private static MP4Downloader instance = new MP4Downloader();
    }

    public void start(String mp4Url, String filePath,String mp4Title, FileDownloadListener fileDownloadListener) {
        fileDownloader.create(mp4Url)
                .setPath(filePath+File.separator+mp4Title+".mp4")
                .setListener(fileDownloadListener).start();
    }
    public void pause(String mp4Url, String filePath,String mp4Title){
        // The id comes from a task built with the same URL and path that start used, so the
        // arguments must match those given to start for the pause to reach that download.
        int id=fileDownloader//暂停下载任务，传入id，就能暂停了
                .create(mp4Url)
                .setPath(filePath+File.separator+mp4Title+".mp4").getId();
        DebugUtil.i("MP4Downloader","下载mp4任务id "+id);
        fileDownloader.pause(id);
    }

}
