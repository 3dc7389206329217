/*
 * Runs an Android service, both bound and started, that queues course video downloads, keeps their
 * state in the course database and broadcasts progress. Callers use DownloadBinder to download,
 * pause, cancel or query a course by serverId. Each course gets one ZYTsDownloader, stored in two
 * static maps under the same key from getDownloadKey. The listener turns downloader codes 200,
 * 500, 300 and 400 into database states 1, 3, 2 and 4, and on completion pulls in the next waiting
 * course. The connectivity receiver sets IsEnableDownload and calls startDownload or stopDownload,
 * and the queue logic aims to keep one downloader at 200 at a time.
 */
package com.alrania.androidapp.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.Toast;

import com.alrania.androidapp.application.TGApplication;
import com.alrania.androidapp.provider.TgCourseData;
import com.alrania.androidapp.provider.TgDataApi;
import com.alrania.androidapp.utils.DebugUtil;
import com.alrania.androidapp.utils.TGCommonUtils;
import com.alrania.androidapp.utils.TGConfig;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 视频缓存下载服务。
 * 数据库中的下载状态：0 未下载，1 下载中，2 暂停，3 等待，4 已完成。
 */

public class TGDownloadService extends Service{

    private final String TAG = "TgDownloadService调试网络";

    private Context mContext;

    /**
     * Static, so registered downloaders and their course snapshots outlive a single service
     * instance. Entries are added to and removed from both maps under the same key, the tsTopUrl
     * form that getDownloadKey produces.
     */
    public static HashMap<String,ZYTsDownloader> tsdownloaderHashMap = new HashMap<String, ZYTsDownloader>();
    public static HashMap<String,TgCourseData> courseHashMap = new HashMap<String, TgCourseData>();

    private boolean stop = true;

    /**
     * Last downsize that led to a progress broadcast; it is one value shared by every download,
     * not one per url.
     */
    private long preStart = 0;

    /**
     * Starts false and only the connectivity receiver changes it, so download() parks new courses
     * instead of starting them until a connectivity broadcast enables downloading.
     */
    private boolean IsEnableDownload = false;

    private ConnectivityManager connectivityManager; // 用来判断网络连接类型的
    private NetworkInfo info;

    private ConnectivityManager getConnectivityManager() {
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        return connectivityManager;
    }

    /**
     * 监听网络变化与时间广播
     */
    public BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent parIntent) {
            String action = parIntent.getAction();
            DebugUtil.i(TAG,action);

            // Time-tick broadcasts are registered too, but they reach only the log line above.
            if(action.equals(ConnectivityManager.CONNECTIVITY_ACTION)){
                // With the mobile-data setting on, any connectivity change enables downloading and
                // resumes waiting downloaders, whatever the network type, even when there is no
                // network.
                if(TGConfig.get4gDawnload()){
                    IsEnableDownload = true;
                    startDownload();
                }else{ // 检查wifi网络与移动网络状态，只有wifi网络下才可下载
                    connectivityManager = getConnectivityManager(); // 查看当前网络的连接状况
                    info = connectivityManager.getActiveNetworkInfo();

                    // A null or unavailable network is handled like mobile and unknown types:
                    // downloading is disabled and downloaders at 200 are moved to waiting.
                    if (info != null && info.isAvailable()) {
                        switch (info.getType()) {
                            case ConnectivityManager.TYPE_MOBILE: // 移动网络
                                DebugUtil.i(TAG,"MOBILE网络");
                                Toast.makeText(context,"处于移动网络状态，已暂停下载",Toast.LENGTH_LONG).show();
                                IsEnableDownload = false;
                                stopDownload();
                                break;
                            case ConnectivityManager.TYPE_WIFI: // wifi 网络
                                DebugUtil.i(TAG,"WIFI网络");
                                IsEnableDownload = true;
                                startDownload();
                                break;
                            default: // 其他网络
                                IsEnableDownload = false;
                                DebugUtil.i(TAG,"未知网络，无网络");
                                stopDownload();
                                break;
                        }
                    }else{ // 无法获取当前网络链接的情况
                        IsEnableDownload = false;
                        stopDownload();
                    }
                }
            }

        }
    };

    public TGDownloadService() {
        super();
    }

    @Override
    public IBinder onBind(Intent intent) {
        DebugUtil.i(TAG,"onBind execute");
        return binder;
    }

    /**
     * Returned from every onBind, so all clients share this one binder and the service-wide maps.
     */
    private DownloadBinder binder = new DownloadBinder();

    public class DownloadBinder extends Binder{

        /**
         * Marks the row paused (2) before any lookup, so the database shows paused even when no
         * downloader is registered for the course. After pausing, the slot goes to the first
         * waiting course.
         */
        public void pause(int serverId) {
            TgDataApi.updateCursorStatus(mContext, serverId, 2);
            TgCourseData mCourseData = TgDataApi.getCursorData(mContext, serverId);
            if (mCourseData == null) {
                return;
            }
            TgDataApi.getVideoId(mCourseData.playUrl);
            // 与 download() 存入时相同的 key
            String url = getDownloadKey(mCourseData);
            if(url.length() <= 0){
                return;
            }
            ZYTsDownloader tsdownloader = tsdownloaderHashMap.get(url);
            if (tsdownloader == null) {
                return;
            }

            tsdownloader.pause();
            DebugUtil.e(TAG,"暂停serverId= " + serverId);
            getPaddingCourse();
        }

        /**
         * Looks up the course, reuses or creates its downloader, then starts it or parks it as
         * waiting, depending on IsEnableDownload and the count of downloaders at 200. For a new
         * downloader the base comes from downLoad if it is non-empty, otherwise the configured
         * playback url, otherwise TGApplication.downLoad; the argument is ignored when a
         * downloader already exists. Any exception is printed and swallowed, so callers get no
         * failure signal.
         */
        public void download(String downLoad,int serverId) {
            try{
                TgCourseData mCourseData = TgDataApi.getCursorData(mContext, serverId);
                if (mCourseData == null) {
                    return;
                }

                String url = "";
                int isMp4FileType = 0;
                String mp4VideoId = mCourseData.serverId + "";
                // mp4 类型的视频，下载链接去掉开头的 "/"
                if(mCourseData.tsTopUrl.endsWith(".mp4")){
                    isMp4FileType = 1;
                    url = mCourseData.tsTopUrl;
                    if(url.startsWith("/")){
                        url = url.substring(1, url.length());
                    }
                }else{
                    url = mCourseData.tsTopUrl;
                }
                if(url == null || url.length() <= 0){
                    return;
                }
                ZYTsDownloader tsdownloader = tsdownloaderHashMap.get(url);
                if (tsdownloader == null) {
                    // The folder and local path are set up only the first time a course is seen; a
                    // downloader already in the map keeps its original directory.
                    File dir = TGCommonUtils.createTsVideoDir(mContext, mCourseData.localPath, mCourseData.serverId + "");
                    if (dir == null) {
                        DebugUtil.i(TAG,"视频文件夹 is null");
                        return;
                    }
                    // For serverId 12, localPath becomes dir/12.mp4 for an mp4 source, and
                    // dir/output.m3u8 otherwise.
                    if(isMp4FileType == 1){
                        // mp4 类型的视频缓存，本地路径指向 serverId.mp4 文件
                        TgDataApi.updateCursorLocalPath(mContext,serverId,dir.getAbsolutePath()+"/"+(mCourseData.serverId+".mp4"));
                    }else{
                        TgDataApi.updateCursorLocalPath(mContext, serverId, dir.getAbsolutePath()+"/output.m3u8");
                    }
                    // 创建下载所需对象
                    if(!TextUtils.isEmpty(downLoad)){
                        tsdownloader = new ZYTsDownloader(downLoad,dir,url,mp4VideoId);
                    }else{
                        if(TextUtils.isEmpty(TGConfig.getBoFangUrl())){
                            tsdownloader = new ZYTsDownloader(TGApplication.downLoad,dir,url,mp4VideoId);
                        } else {
                            tsdownloader = new ZYTsDownloader(TGConfig.getBoFangUrl(),dir,url,mp4VideoId);
                        }
                    }

                    // The listener finds courses by this url, so a downloader missing from
                    // courseHashMap would have its callbacks ignored.
                    tsdownloaderHashMap.put(url,tsdownloader);
                    courseHashMap.put(url,mCourseData);
                    tsdownloader.setDownloadListener(zYTsDownloadListener);
                }

                if(IsEnableDownload){
                    // Only one downloader may be at 200 at a time. A request for another course is
                    // stored as waiting (3).
                    if(getTSDownladStatusCount() >= 1 && tsdownloader.getStatus() != 200){ // 不能超过最大任务
                        TgDataApi.updateCursorStatus(mContext, serverId, 3);
                        tsdownloader.padding();
                        DebugUtil.i(TAG,"等待serverId = " + serverId);
                    }else {
                        TgDataApi.updateCursorStatus(mContext, serverId, 1);
                        tsdownloader.start();
                        DebugUtil.i(TAG,"开始serverId = " + serverId);
                    }
                }else{
                    // With downloading disabled, only a downloader at status 100 is parked as
                    // waiting; any other downloader keeps its state. 100 is also what
                    // getDownloadStatus reports when no downloader exists.
                    if(tsdownloader.getStatus() == 100){
                        DebugUtil.i(TAG,"网络不允许下载 = " + serverId);
                        TgDataApi.updateCursorStatus(mContext, serverId, 3);
                        tsdownloader.padding();
                    }
                }
            } catch(Exception e){
                e.printStackTrace();
            }
        }

        /**
         * The row is read before cancelling, so downloadStatus is the stored state from before
         * this call; only a course stored as downloading (1) passes the slot to the next waiting
         * course. The row is reset to 0 only when a downloader was registered, because of the
         * early returns.
         */
        public void cancel(int serverId) {
            TgCourseData mCourseData = TgDataApi.getCursorData(mContext, serverId);
            if (mCourseData == null) {
                return;
            }
            TgDataApi.getVideoId(mCourseData.playUrl);
            // 与 download() 存入时相同的 key
            String url = getDownloadKey(mCourseData);
            if(url.length() <= 0){
                return;
            }
            ZYTsDownloader tsdownloader = tsdownloaderHashMap.get(url);
            if (tsdownloader == null) {
                return;
            }
            tsdownloader.cancel();
            tsdownloaderHashMap.remove(url);
            courseHashMap.remove(url);
            DebugUtil.i(TAG,"取消serverId = " + serverId);

            if(mCourseData.downloadStatus == 1){
                getPaddingCourse();
            }
            TgDataApi.updateCursorStatus(mContext, serverId, 0);
        }

        /**
         * Returns the downloader's own status code, not the database state: 100 when the course or
         * its downloader is missing, and 0 when the derived key is empty.
         */
        public int getDownloadStatus(int serverId){
            TgCourseData mCourseData = TgDataApi.getCursorData(mContext, serverId);
            if (mCourseData == null) {
                return 100;
            }
            TgDataApi.getVideoId(mCourseData.playUrl);
            String url = getDownloadKey(mCourseData);
            if(url.length() <= 0){
                return 0;
            }
            ZYTsDownloader tsdownloader = tsdownloaderHashMap.get(url);
            if (tsdownloader == null) {
                return 100;
            }
            return tsdownloader.getStatus();
        }
    }


    /**
     * The key of a course's downloader in both maps: its tsTopUrl, without the leading "/" for mp4.
     */
    private static String getDownloadKey(TgCourseData mCourseData) {
        String url = mCourseData.tsTopUrl;
        // A non-mp4 url, or an mp4 url without a leading slash, is returned unchanged, as in
        // download().
        if(url.endsWith(".mp4") && url.startsWith("/")){
            url = url.substring(1, url.length());
        }
        return url;
    }

    /**
     * One listener serves every downloader and finds the course by url in courseHashMap; callbacks
     * for urls no longer there are dropped.
     */
    private ZYTsDownloadListener zYTsDownloadListener = new ZYTsDownloadListener() {
        /**
         * 监听下载的状态改变
         * @param url
         * @param status
         */
        @Override
        public void handleStatus(String url, int status) {
            TgCourseData mCourseData = courseHashMap.get(url);
            if (mCourseData == null) {
                return;
            }
            switch (status) {
                case 200:
                    TgDataApi.updateCursorStatus(mContext, mCourseData.serverId, 1);
                    DebugUtil.i(TAG,"download..." + mCourseData.serverId + "..." + url);
                    break;
                case 500:
                    TgDataApi.updateCursorStatus(mContext, mCourseData.serverId, 3);
                    DebugUtil.i(TAG,"padding..." + mCourseData.serverId+ "..." + url);
                    break;
                case 300:
                    TgDataApi.updateCursorStatus(mContext, mCourseData.serverId, 2);
                    DebugUtil.i(TAG,"pause..." + mCourseData.serverId + "..." + url);
                    break;
                case 400:
                    // 缓存成功的视频，上报视频id、状态以及缓存耗时。
                    HuancunReport.huancunReport(mCourseData.serverId+"","2",(int)(System.currentTimeMillis() / 1000) - mCourseData.startTime);
                    TgDataApi.updateCursorStatus(mContext, mCourseData.serverId, 4);
                    // Removing the entries before getPaddingCourse keeps this finished downloader
                    // out of the count of downloaders at 200, so the next waiting course can
                    // start.
                    tsdownloaderHashMap.remove(url);
                    courseHashMap.remove(url);
                    getPaddingCourse();// 获取等待缓存的视频，
                    Intent intent = new Intent("com.alrania.androidapp.service.downloading");
                    sendBroadcast(intent);
                    DebugUtil.i(TAG,"ZYTsDownload finished..."+ mCourseData.serverId+ "..." + url);
                    break;
            }
            // Every status callback whose course is still registered ends with a downloadstatus
            // broadcast, codes not listed above included; completion also sends a downloading
            // broadcast without extras first.
            Intent intent = new Intent("com.alrania.androidapp.service.downloadstatus");
            sendBroadcast(intent);
        }

        /**
         * 处理缓存进度的监听
         * @param downsize
         * @param totalsize
         * @param url
         */
        @Override
        public void handleProcess(long downsize, long totalsize, String url) {
            // Drops percentages above 100: downsize 250 of totalsize 200 gives 125 and returns.
            // With totalsize 0 and downsize above 0, the ratio is infinite, casts to
            // Integer.MAX_VALUE and is dropped; 0 of 0 gives NaN, which casts to 0 and passes.
            if ((int) (((double) downsize / totalsize) * 100) > 100) {
                return;
            }
            TgCourseData mCourseData = courseHashMap.get(url);
            if (mCourseData == null) {
                return;
            }
            // 已下载大小比上次记录的小，则以当前大小作为新的起始点
            if(downsize < preStart){
                preStart = downsize;
            }
            // 进度有增长时，将最新的进度信息更新进数据库并广播
            if( downsize > preStart ){
                TgDataApi.updateCursorDownsize(mContext, mCourseData.serverId, downsize);
                TgDataApi.updateCursorTotalsize(mContext, mCourseData.serverId, totalsize);
                Intent intent = new Intent("com.alrania.androidapp.service.downloading");
                intent.putExtra("downsize", downsize);
                intent.putExtra("totalsize", totalsize);
                intent.putExtra("tstopurl", url);
                sendBroadcast(intent);
                preStart = downsize;
            }
        }

        @Override
        public void handleCancel(String url) {
        }

        /**
         * 缓存开始前的处理
         *
         * @param url
         */
        @Override
        public void start(String url) {
            TgCourseData mCourseData = courseHashMap.get(url);
            if (mCourseData == null) {
                return;
            }
            // Start time is stored in whole seconds since the epoch, the same unit used for the
            // elapsed time reported on completion.
            TgDataApi.updateCursorStartTime(mContext, mCourseData.serverId,
                    (int)(System.currentTimeMillis() / 1000));

            // 上送视频id以及状态
            HuancunReport.huancunReport(mCourseData.serverId+"","1",0);

        }
    };



    /**
     * Registers the receiver, then resumes at most one course: the first row reported as
     * downloading or, if there is none, the first waiting row.
     */
    @Override
    public void onCreate() {
        DebugUtil.i(TAG,"onCreate execute");
        DebugUtil.i(TAG,"TgDownloadService ID = " + TGDownloadService.this.toString());
        DebugUtil.i(TAG,"tsdownloaderHashMap ID = " + tsdownloaderHashMap.toString());
        super.onCreate();
        mContext = this;
        this.getExternalFilesDir(null);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        this.registerReceiver(mReceiver,intentFilter);

        String outPath = TGCommonUtils.getCurrSelectPath(this);
        // Without a selected storage path nothing is resumed, although the receiver stays
        // registered.
        if (outPath == null) {
            return;
        }
        Cursor cursor = TgDataApi.getDownloading(mContext);
        // If getDownloading returns null, cursor stays null and the waiting rows are never
        // queried.
        if(cursor != null){
            if(!cursor.moveToFirst()){
                DebugUtil.i(TAG,"没有正在下载的视频");
                cursor.close();
                cursor = TgDataApi.getPadding(mContext);
            }
        }

        if(cursor != null && cursor.moveToFirst()){
            DebugUtil.i(TAG,"onCreate时serverId....." + cursor.getInt(cursor.getColumnIndex("server_id")));
            int serverId = cursor.getInt(cursor.getColumnIndex("server_id"));
            cursor.close();
            // binder is a field set when the service is constructed, so it is already assigned
            // here.
            if(binder != null){
                String mp4VideoUrl = TGConfig.getBoFangUrl(); // 获取当前播放url
                if(TextUtils.isEmpty(mp4VideoUrl)){
                    binder.download(TGApplication.downLoad,serverId);
                }else {
                    binder.download(mp4VideoUrl,serverId);
                }
            }
        }else{
            if(cursor != null){
                cursor.close();
            }
            DebugUtil.i(TAG,"没有等待下载下载的视频");
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        DebugUtil.i(TAG,"onUnbind execute");
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        DebugUtil.i(TAG,"onDestroy execute");
        super.onDestroy();
        // Unregisters what onCreate registered; the static maps and their downloaders are left as
        // they are.
        this.unregisterReceiver(mReceiver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DebugUtil.i(TAG,"onStartCommand execute");
        // The system passes a null intent when it restarts a sticky service; that case returns
        // START_STICKY without setting stop.
        if (intent == null) {
            DebugUtil.i(TAG,"intent is null.");
            return START_STICKY;
        }
        stop = false;
        DebugUtil.i(TAG,"Start download service");
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Counts downloaders whose status is 200; download() and startDownload treat a count of 1 as
     * the limit. Like the other queue helpers it is synchronized on the service instance, while
     * the binder's methods are not.
     */
    private synchronized int getTSDownladStatusCount(){
        int count = 0;
        for (Iterator<String> it = tsdownloaderHashMap.keySet().iterator(); it.hasNext();) {
            String key = it.next();
            ZYTsDownloader downloader = tsdownloaderHashMap.get(key);
            if (downloader != null) {
                if(downloader.getStatus() == 200){
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Takes the first waiting row from the database. With downloading enabled it goes through
     * binder.download, which starts the course only if no downloader is at 200; otherwise it calls
     * startDownload.
     */
    private synchronized void getPaddingCourse(){
        TgCourseData course = TgDataApi.getFirstPaddingCourse(mContext);
        if(course != null){
            if(IsEnableDownload){
                String url = TGConfig.getBoFangUrl();
                if(TextUtils.isEmpty(url)){
                    binder.download(TGApplication.downLoad,course.serverId);
                } else {
                    binder.download(url,course.serverId);
                }
            }else{
                startDownload();
            }
        }
    }

    /**
     * Resumes downloaders whose currStatus is 500 while none is at 200, counting again before each
     * key. With downloading disabled it starts nothing and only sends one downloadstatus broadcast
     * per registered key.
     */
    private synchronized  void startDownload(){
        String key;
        ZYTsDownloader downloader;
        Iterator<String> iterKey =tsdownloaderHashMap.keySet().iterator();
        DebugUtil.i(TAG,"serverId 。。startDownload()" + "tsdownloaderHashMap.size() = " + tsdownloaderHashMap.size());
        while (iterKey.hasNext()){
            key = iterKey.next();
            downloader = tsdownloaderHashMap.get(key);
            TgCourseData mCourseData = courseHashMap.get(key);
            if (downloader != null) {
                if(IsEnableDownload){
                    if(getTSDownladStatusCount() < 1 && downloader.currStatus == 500){
                        downloader.start();
                    }
                }
            }
            Intent intent = new Intent("com.alrania.androidapp.service.downloadstatus");
            sendBroadcast(intent);
        }
    }

    private synchronized void stopDownload(){
        String key;
        ZYTsDownloader downloader;
        // Every course is marked waiting (3). Only downloaders at 200 leave tsdownloaderHashMap and
        // courseHashMap. Listener callbacks for those urls then return early.
        Iterator<String> iterKey = tsdownloaderHashMap.keySet().iterator();
        DebugUtil.i(TAG,"serverId。。stopDownload()" + "tsdownloaderHashMap.size() = " + tsdownloaderHashMap.size());
        while (iterKey.hasNext()) {
            key = iterKey.next();
            TgCourseData mCourseData = courseHashMap.get(key);
            if(mCourseData != null){
                TgDataApi.updateCursorStatus(mContext, mCourseData.serverId, 3);
            }
            downloader = tsdownloaderHashMap.get(key);
            if (downloader != null) {
                // A downloader removed here can come back only through download(), which builds a
                // new downloader because its key is gone.
                if(downloader.currStatus == 200){
                    // Removing through the iterator avoids a ConcurrentModificationException from
                    // changing the keySet during iteration.
                    iterKey.remove();
                    courseHashMap.remove(key);
                    downloader.padding();
                }
            }

            Intent intent = new Intent("com.alrania.androidapp.service.downloadstatus");
            sendBroadcast(intent);
        }
    }
}
