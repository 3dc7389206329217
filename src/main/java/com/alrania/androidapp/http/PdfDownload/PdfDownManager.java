/*
 * Downloads handout files through one shared instance of OkHttp. startDown records the Call in
 * mCalls by the info's id, calls onStart and queues the request. The response is streamed by save
 * on OkHttp's thread, and progress is posted to the main thread through mHandler. finish removes
 * the entry and posts either the success callbacks or onError. stopDown empties mCalls and cancels
 * every call, and each posted callback checks isCanceled first, so a stopped download stays
 * silent. mCalls is the only shared mutable state, and every use of it locks on the map itself.
 */
package com.alrania.androidapp.http.PdfDownload;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alrania.androidapp.http.TGConsts;
import com.alrania.androidapp.http.TGRetrofitUtils;
import com.alrania.androidapp.http.downlaod.exception.HttpTimeException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 讲义下载管理：用 OkHttp 把 PdfInfo 的地址下载到它的保存路径，进度与结果在主线程回调给它的
 * listener。The file is written beside the save path first and renamed when complete, so the save
 * path only ever holds a whole file.
 */
public class PdfDownManager {

    /**
     * volatile keeps the double-checked locking in getInstance from handing another thread a
     * half-built instance.
     */
    private static volatile PdfDownManager sInstance;

    /**
     * Bound to the main looper, so every posted listener call runs on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /** 正在进行的下载，按 PdfInfo 的 id */
    private final Map<String, Call> mCalls = new HashMap<>();

    public static PdfDownManager getInstance() {
        if (sInstance == null) {
            synchronized (PdfDownManager.class) {
                if (sInstance == null) {
                    sInstance = new PdfDownManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 开始下载。A download with the same id already running is left to finish.
     */
    public void startDown(final PdfInfo info) {
        final HttpPdfOnNextListener listener = info.getListener();
        Call call;
        synchronized (mCalls) {
            // A second start with an id that is already running returns at once: its listener gets
            // no onStart and no result.
            if (mCalls.containsKey(info.getId())) {
                return;
            }
            // A null downUrl throws NullPointerException in getFullUrl, before anything is put in
            // the map.
            Request request = new Request.Builder().url(getFullUrl(info)).build();
            call = TGRetrofitUtils.client().newCall(request);
            // The id is registered under the lock before the request is queued, so two racing
            // starts for one id cannot both enqueue.
            mCalls.put(info.getId(), call);
        }
        if (listener != null) {
            // onStart runs directly on the caller's thread and is not posted.
            listener.onStart();
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(info, call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // A non-2xx reply, for example 404, becomes an error with the text "HTTP
                        // 404" and reaches onError through the catch below.
                        throw new HttpTimeException("HTTP " + response.code());
                    }
                    save(info, call, response.body());
                    finish(info, call, null);
                } catch (IOException | RuntimeException e) {
                    finish(info, call, e);
                } finally {
                    // The response is closed on success and on every error path.
                    response.close();
                }
            }
        });
    }

    /**
     * 停止所有正在进行的下载；被停止的下载不再回调。
     */
    public void stopDown() {
        List<Call> calls;
        synchronized (mCalls) {
            calls = new ArrayList<>(mCalls.values());
            // The map is copied and cleared under the lock, and the calls are cancelled outside
            // it. The later finish of a cancelled call then finds no entry of its own and reports
            // nothing.
            mCalls.clear();
        }
        for (Call call : calls) {
            call.cancel();
        }
    }

    /**
     * The address to fetch: downUrl itself when absolute, else downUrl under yuMing (or the
     * handout host when yuMing is empty); pointed at the app's server by TGRetrofitUtils.
     */
    private static String getFullUrl(PdfInfo info) {
        String url = info.getDownUrl();
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            String host = TextUtils.isEmpty(info.getYuMing()) ? TGConsts.PDFBASE_URL : info.getYuMing();
            if (!host.startsWith("http://") && !host.startsWith("https://")) {
                host = "http://" + host;
            }
            // The join keeps exactly one slash between host and path: slashes on both sides lose
            // one, a slash on one side is kept, and none on either side gets one added.
            if (host.endsWith("/") && url.startsWith("/")) {
                url = host + url.substring(1);
            } else if (host.endsWith("/") || url.startsWith("/")) {
                url = host + url;
            } else {
                url = host + "/" + url;
            }
        }
        return TGRetrofitUtils.rewrite(url);
    }

    private void save(final PdfInfo info, Call call, ResponseBody body) throws IOException {
        File target = new File(info.getSavePath());
        File parent = target.getParentFile();
        // If the folders cannot be made, opening the output stream fails and the download ends in
        // onError.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        File part = new File(target.getPath() + ".part");
        // OkHttp gives -1 when the length is unknown.
        final long count = body.contentLength();
        long read = 0;
        int lastPercent = -1;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                read += n;
                // With 200000 bytes expected, the first 8192 bytes give 4%. Progress is posted
                // only when the whole percent changes, about 101 posts at most. With an unknown
                // length, every chunk is posted.
                int percent = count > 0 ? (int) (read * 100 / count) : -1;
                if (percent != lastPercent || count <= 0) {
                    lastPercent = percent;
                    postProgress(info, call, read, count);
                }
            }
        } catch (IOException e) {
            // A read or write failure, including the one caused by stopDown's cancel, removes the
            // partial file so that no stale .part is left.
            part.delete();
            throw e;
        }
        if (target.exists()) {
            // renameTo is not guaranteed to replace an existing file, so the old copy is deleted
            // first.
            target.delete();
        }
        // A failed rename leaves no file at the save path and reports an IOException.
        if (!part.renameTo(target)) {
            part.delete();
            throw new IOException("cannot write " + target);
        }
    }

    private void postProgress(final PdfInfo info, final Call call, final long read, final long count) {
        final HttpPdfOnNextListener listener = info.getListener();
        if (listener == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Checked when the message runs, so progress queued just before stopDown is
                // dropped.
                if (!call.isCanceled()) {
                    listener.updateProgress(read, count);
                }
            }
        });
    }

    /**
     * Ends the download: onNext and onComplete with the PdfInfo, or onError with the cause. A
     * stopped download reports nothing.
     */
    private void finish(final PdfInfo info, final Call call, final Throwable error) {
        synchronized (mCalls) {
            // Removes the entry only if it still maps to this call, so a finishing old call cannot
            // remove a newer download that reuses the id.
            if (mCalls.get(info.getId()) == call) {
                mCalls.remove(info.getId());
            }
        }
        final HttpPdfOnNextListener listener = info.getListener();
        // A cancelled call posts nothing, and a download without a listener only cleans up the
        // map.
        if (listener == null || call.isCanceled()) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.onError(error);
                } else {
                    listener.onNext(info);
                    listener.onComplete(info);
                }
            }
        });
    }
}
