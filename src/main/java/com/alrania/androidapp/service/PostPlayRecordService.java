/*
 * Uploads every playback record queued in the local playtime table, which SavePlayRecordService
 * fills when it cannot upload. Each start opens the database if needed, reads all rows into
 * UserLearnRequest.ListBean objects and posts them in one request. The request carries the user's
 * id and auth key when logged in, and omits them otherwise. Rows are deleted only after a
 * logged-in upload returns MsgCode 001, every path ends with stopSelf, and onDestroy closes the
 * database.
 */
package com.alrania.androidapp.service;

import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.IBinder;
import android.text.TextUtils;

import com.alrania.androidapp.been.BaseResultNew;
import com.alrania.androidapp.been.UserLearnRequest;
import com.alrania.androidapp.database.TgOpenHelper;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.http.TGRequest;
import com.alrania.androidapp.http.TGSubscriber;
import com.alrania.androidapp.utils.TGConfig;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 用户提交播放记录的服务
 */
public class PostPlayRecordService extends Service {
    /**
     * Opened in onStartCommand and closed in onDestroy; a network callback can run after that
     * close, hence the isOpen check before deleting.
     */
    private SQLiteDatabase db;
    public PostPlayRecordService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        if (db != null) {
            db.close();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is used only through start commands; binding throws.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Opened once and reused by later start commands.
        if (db == null) {
            db = new TgOpenHelper(getApplicationContext()).getWritableDatabase();
        }
        sendRecordToNet();
        return super.onStartCommand(intent, flags, startId);
    }

    private void sendRecordToNet() {
        // Reads all columns of all rows with no requested order; an empty table leads straight to
        // stopSelf.
        Cursor cursor = db.query("playtime", null, null, null, null, null, null);

        List<UserLearnRequest.ListBean> listBeanList = new ArrayList<>();
        // Tracks the highest _id seen, used later as the delete bound; with rows 3, 5 and 9 it
        // ends at 9, and the later delete removes rows with _id <= 9.
        long maxRowId = -1;
        while (cursor.moveToNext()) {
            maxRowId = Math.max(maxRowId, cursor.getLong(cursor.getColumnIndex("_id")));
            int playTime = cursor.getInt(cursor.getColumnIndex("play_time"));
            int toTalTime = cursor.getInt(cursor.getColumnIndex("total_time"));
            int video_type = cursor.getInt(cursor.getColumnIndex("video_type"));
            long time = cursor.getLong(cursor.getColumnIndex("record_time"));
            String video_id = cursor.getString(cursor.getColumnIndex("video_id"));
            // The constructor takes video id, total time, play time, record time and video type,
            // in that order, so total comes before play.
            UserLearnRequest.ListBean bean = new UserLearnRequest.ListBean(video_id, toTalTime, playTime, time, video_type);
            listBeanList.add(bean);
        }
        if (cursor != null) {
            cursor.close();
        }
        if (listBeanList.size() > 0) {
            if (TGConfig.getIsLogin()) {
                // Copied into a final local so the anonymous callback can use it.
                final long lastRowId = maxRowId;
                UserLearnRequest userlearnRequest = new UserLearnRequest(TGConfig.getUserTableId(), TGConfig.getUserAuthKey(), listBeanList);
                TGRequest.getInstance().getTgApi().postUserLearn(userlearnRequest)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.newThread())
                        .subscribe(new TGSubscriber<>(new TGOnHttpCallBack<BaseResultNew>() {
                            @Override
                            public void onSuccessful(BaseResultNew result) {
                                // Any other MsgCode, or a failed request, leaves the rows in place
                                // for the next start.
                                if (TextUtils.equals(result.MsgCode, "001")) {
                                    // Deletes only the rows read by the query above.
                                    if (db.isOpen()) {
                                        db.delete("playtime", "_id <= ?", new String[]{String.valueOf(lastRowId)});
                                    }
                                }
                                PostPlayRecordService.this.stopSelf();
                            }
                            @Override
                            public void onFaild(String message) {
                                PostPlayRecordService.this.stopSelf();
                            }
                        }));
            } else {
                // Without a login the records are sent with no user id or key, and this path never
                // deletes the rows, so they are sent again on each later start.
                UserLearnRequest userLearnRequest = new UserLearnRequest(listBeanList);
                TGRequest.getInstance().getTgApi().postUserLearn(userLearnRequest)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.newThread())
                        .subscribe(new TGSubscriber<BaseResultNew>(new TGOnHttpCallBack<BaseResultNew>() {
                            @Override
                            public void onSuccessful(BaseResultNew result) {
                                PostPlayRecordService.this.stopSelf();
                            }

                            @Override
                            public void onFaild(String message) {
                                PostPlayRecordService.this.stopSelf();
                            }
                        }));
            }
        } else {
            PostPlayRecordService.this.stopSelf();
        }
    }
}
