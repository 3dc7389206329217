/*
 * Runs one video's cache download and reports it to a ZYTsDownloadListener. start picks the path
 * by the url's ending: mp4 goes to the shared MP4Downloader with mp4Listener taking its callbacks,
 * and anything else runs downloadTs on a new thread. pause, padding and cancel first call
 * stopTask, which only acts while the status is 200; for m3u8 it clears tsThread, and the running
 * thread and its queued posts then see they were superseded. finished and failed are the common
 * end points of both paths and set the final status.
 */
package com.alrania.androidapp.service;

import android.os.Handler;
import android.os.Looper;

import com.alrania.androidapp.http.TGRetrofitUtils;
import com.alrania.androidapp.utils.DebugUtil;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 一个视频的缓存任务：mp4 由 MP4Downloader 下载为 dir/videoId.mp4；m3u8 视频下载播放列表与全部
 * ts 分片，写出本地的 dir/output.m3u8。
 * 状态：100 未开始，200 下载中，300 暂停，400 完成，500 等待。回调都在主线程，带上构造时的 url。
 */
public class ZYTsDownloader {

    private static final String TAG = "ZYTsDownloader";

    /**
     * Set by the synchronized methods below; mp4Listener.progress also reads it to drop progress
     * after a pause.
     */
    public int currStatus = 100;

    private String host;
    private File dir;
    private String url;
    private String videoId;
    private ZYTsDownloadListener listener;
    /**
     * Main-looper handler through which post delivers every m3u8 callback.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /** m3u8 下载线程；暂停或取消时置空，旧线程随即停下且不再回调 */
    private volatile Thread tsThread;

    /**
     * @param host    播放域名，url 是它下面的路径
     * @param dir     本课时的缓存目录
     * @param url     视频路径（以 .mp4 结尾，或 m3u8 的目录/文件）
     * @param videoId mp4 的文件名
     */
    public ZYTsDownloader(String host, File dir, String url, String videoId) {
        this.host = host;
        this.dir = dir;
        this.url = url;
        this.videoId = videoId;
    }

    public void setDownloadListener(ZYTsDownloadListener listener) {
        this.listener = listener;
    }

    public int getStatus() {
        return currStatus;
    }

    private boolean isMp4() {
        return url.endsWith(".mp4");
    }

    /**
     * 完整的下载地址，指向应用的服务器。
     */
    private String getFullUrl() {
        String full = url;
        // Anything not ending in .mp4 or .m3u8 is taken as a folder whose playlist is low.m3u8,
        // for example "c/12" becomes "c/12/low.m3u8".
        if (!isMp4() && !url.endsWith(".m3u8")) {
            full = url + "/low.m3u8";
        }
        if (!full.startsWith("http://") && !full.startsWith("https://")) {
            String base = host == null ? "" : host;
            if (base.endsWith("/") && full.startsWith("/")) {
                full = base + full.substring(1);
            } else if (base.endsWith("/") || full.startsWith("/")) {
                full = base + full;
            } else {
                full = base + "/" + full;
            }
        }
        // stopTask pauses MP4Downloader with this same computed address, so start and stopTask
        // must keep deriving it the same way.
        return TGRetrofitUtils.rewrite(full);
    }

    public synchronized void start() {
        // A running (200) or finished (400) task ignores start; not-started, paused and waiting
        // tasks begin again.
        if (currStatus == 200 || currStatus == 400) {
            return;
        }
        currStatus = 200;
        // The listener hears start and status 200 at once, before any download work begins.
        if (listener != null) {
            listener.start(url);
            listener.handleStatus(url, 200);
        }
        if (isMp4()) {
            MP4Downloader.getInstance().start(getFullUrl(), dir.getAbsolutePath(), videoId, mp4Listener);
        } else {
            // Each start makes a new thread stored in tsThread; the thread passes itself to
            // downloadTs so it can later check whether it is still the current one.
            tsThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    downloadTs(Thread.currentThread());
                }
            });
            tsThread.start();
        }
    }

    /**
     * 转为等待：正在下载的先停下。
     */
    public synchronized void padding() {
        // stopTask must run before the status changes, because it only stops anything while
        // currStatus is still 200.
        stopTask();
        currStatus = 500;
        if (listener != null) {
            listener.handleStatus(url, 500);
        }
    }

    public synchronized void pause() {
        stopTask();
        currStatus = 300;
        if (listener != null) {
            listener.handleStatus(url, 300);
        }
    }

    /**
     * 停止下载并删除已下载的文件。
     */
    public synchronized void cancel() {
        stopTask();
        currStatus = 100;
        // Removes the entries directly in dir, including segments, output.m3u8 and leftover .part
        // files, so a later start fetches everything again; if listFiles returns null nothing is
        // deleted.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        if (listener != null) {
            listener.handleCancel(url);
        }
    }

    private void stopTask() {
        // Only a running task has anything to stop, so a second pause or wait does nothing here.
        if (currStatus != 200) {
            return;
        }
        if (isMp4()) {
            MP4Downloader.getInstance().pause(getFullUrl(), dir.getAbsolutePath(), videoId);
        } else if (tsThread != null) {
            // Clearing tsThread is what the download loop and post check, so the old thread stops
            // before its next segment and none of its queued callbacks run.
            tsThread.interrupt();
            tsThread = null;
        }
    }

    private FileDownloadListener mp4Listener = new FileDownloadListener() {
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            // Progress arriving after a pause or cancel is dropped because the status is no longer
            // 200.
            if (currStatus == 200 && listener != null) {
                listener.handleProcess(soFarBytes, totalBytes, url);
            }
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            // The finished file's length is reported as both the done and the total bytes.
            long size = new File(task.getTargetFilePath()).length();
            finished(size);
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            DebugUtil.e(TAG, "mp4 下载失败 " + e);
            failed();
        }

        @Override
        protected void warn(BaseDownloadTask task) {
        }
    };

    /**
     * Shared by both paths; sending size of size first lets listeners show 100% before the 400
     * status.
     */
    private synchronized void finished(long size) {
        currStatus = 400;
        if (listener != null) {
            listener.handleProcess(size, size, url);
            listener.handleStatus(url, 400);
        }
    }

    /**
     * 下载出错后按暂停处理，可再次开始。
     */
    private synchronized void failed() {
        // An error arriving after a pause or cancel changes nothing, as the status has already
        // left 200.
        if (currStatus != 200) {
            return;
        }
        currStatus = 300;
        if (listener != null) {
            listener.handleStatus(url, 300);
        }
    }

    /**
     * m3u8 下载（在下载线程上）：已存在的分片跳过，所以暂停后可以续传。
     */
    private void downloadTs(final Thread self) {
        try {
            String playlistUrl = getFullUrl();
            String playlist = new String(fetch(playlistUrl), "UTF-8");
            List<String> segments = new ArrayList<>();
            StringBuilder local = new StringBuilder();
            for (String line : playlist.split("\n")) {
                line = line.trim();
                if (line.length() > 0 && !line.startsWith("#")) {
                    String name = "seg" + segments.size() + ".ts";
                    segments.add(new URL(new URL(playlistUrl), line).toString());
                    local.append(name).append("\n");
                } else {
                    local.append(line).append("\n");
                }
            }
            long downsize = 0;
            for (int i = 0; i < segments.size(); i++) {
                // Checked before each segment, so pause, wait or cancel stops the loop within one
                // segment.
                if (tsThread != self) {
                    return;
                }
                File seg = new File(dir, "seg" + i + ".ts");
                // A segment already on disk is not fetched again, which is how a restart resumes;
                // write's rename means only complete segments carry the final name.
                if (!seg.exists()) {
                    write(seg, fetch(segments.get(i)));
                }
                downsize += seg.length();
                final long down = downsize;
                // Total is estimated from the average size so far: with 10 segments, after two of
                // 1000 and 3000 bytes down is 4000 and total is 4000 / 2 * 10 = 20000.
                final long total = downsize / (i + 1) * segments.size();
                post(self, new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.handleProcess(down, total, url);
                        }
                    }
                });
            }
            // Rechecked so a thread stopped during the last segment writes no playlist.
            if (tsThread != self) {
                return;
            }
            // The local playlist is written last, after every segment is on disk.
            write(new File(dir, "output.m3u8"), local.toString().getBytes("UTF-8"));
            final long size = downsize;
            post(self, new Runnable() {
                @Override
                public void run() {
                    finished(size);
                }
            });
        } catch (final IOException e) {
            DebugUtil.e(TAG, "m3u8 下载失败 " + e);
            post(self, new Runnable() {
                @Override
                public void run() {
                    failed();
                }
            });
        }
    }

    /**
     * Runs r on the main thread unless this download thread was stopped meanwhile.
     */
    private void post(final Thread self, final Runnable r) {
        // The check runs when the main thread handles the message, not when posting, so callbacks
        // queued before a pause are dropped too.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (tsThread == self) {
                    r.run();
                }
            }
        });
    }

    private static byte[] fetch(String address) throws IOException {
        Request request = new Request.Builder().url(address).build();
        try (Response response = TGRetrofitUtils.client().newCall(request).execute()) {
            // Non-2xx responses become IOExceptions, so downloadTs handles them like network
            // failures.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + address);
            }
            // The whole body is read into memory; try-with-resources closes the response
            // afterwards.
            return response.body().bytes();
        }
    }

    private static void write(File file, byte[] data) throws IOException {
        // Data goes to a .part file first and is then renamed into place, so an interrupted write
        // never leaves a file under the final name.
        File part = new File(file.getPath() + ".part");
        try (OutputStream out = new FileOutputStream(part)) {
            out.write(data);
        }
        if (!part.renameTo(file)) {
            throw new IOException("cannot write " + file);
        }
    }
}
