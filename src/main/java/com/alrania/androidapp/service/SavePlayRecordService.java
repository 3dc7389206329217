/*
 * Records one playback position per start. The lesson id, play time, total time and video type
 * arrive as intent extras, and the moment of the start is stamped as the record time. When logged
 * in, the record is posted to the server at once. When not logged in, or when the post fails or
 * returns a MsgCode other than 001, it is written to the local playtime table (one row per video
 * id) for PostPlayRecordService to send later. Each outcome posts an UpdatePlayTimeEvent and stops
 * the service.
 */
package com.alrania.androidapp.service;

import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.IBinder;
import android.text.TextUtils;

import com.alrania.androidapp.been.BaseResultNew;
import com.alrania.androidapp.been.UserLearnRequest;
import com.alrania.androidapp.database.TgOpenHelper;
import com.alrania.androidapp.event.UpdatePlayTimeEvent;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.http.TGRequest;
import com.alrania.androidapp.http.TGSubscriber;
import com.alrania.androidapp.utils.EventBusUtil;
import com.alrania.androidapp.utils.TGConfig;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 播放记录服务
 */
public class SavePlayRecordService extends Service {
    /**
     * Callers must use these extra keys; a missing int extra defaults to 0.
     */
    public static final String PARAS_LESSONID = "paras_lessonid";
    public static final String PARAS_PLAY_TIME = "paras_play_time";
    public static final String PARAS_TOTAL_TIME = "paras_total_time";
    public static final String PARAS_VIDEOTYPE = "paras_videotype";

    /**
     * Holds the values of the latest start. Each upload and its fallback to saveToNative get
     * them as arguments.
     */
    private String lessonId;
    private int playTime;
    private int totalTime;
    private int videoType;

    /**
     * Taken when the start command arrives, not when the upload or save happens, so a fallback
     * save after a slow failed post still keeps the original time.
     */
    private long currentTimeMillis;
    private SQLiteDatabase db;

    public SavePlayRecordService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (db == null) {
            db = new TgOpenHelper(getApplicationContext()).getWritableDatabase();
        }
        // A null intent does no work and does not stop the service.
        if (intent != null) {
            lessonId = intent.getStringExtra(PARAS_LESSONID);
            playTime = intent.getIntExtra(PARAS_PLAY_TIME, 0);
            totalTime = intent.getIntExtra(PARAS_TOTAL_TIME, 0);
            videoType = intent.getIntExtra(PARAS_VIDEOTYPE, 0);
            currentTimeMillis = System.currentTimeMillis();
            upDataNetWorkPalyTime();
        }
        // The returned value sets the restart mode: the intent is redelivered after a kill.
        return Service.START_REDELIVER_INTENT;
    }


    /**
     * 已登录时上传播放记录到网络，否则保存到本地
     */
    private void upDataNetWorkPalyTime() {
        if (TGConfig.getIsLogin()) {
            sendRecordToNet(lessonId, playTime, totalTime, currentTimeMillis, videoType);
        } else {
            saveToNative(lessonId, playTime, totalTime, currentTimeMillis, videoType);
        }
    }

    /**
     * 保存到本地
     */
    private void saveToNative(String lessonId, int playTime, int totalTime, long currentTimeMillis, int videoType) {
        // The cursor only shows whether a row for this video id already exists; its contents are
        // not read.
        Cursor cursor = db.query("playtime", null,
                "video_id=?", new String[]{lessonId}, null, null, null);
        int upDataCount;
        if (cursor != null && cursor.getCount() != 0) {
            ContentValues values = new ContentValues();
            values.put("video_id", lessonId);
            values.put("play_time", playTime);
            values.put("total_time", totalTime);
            values.put("record_time", currentTimeMillis);
            values.put("video_type", videoType);
            // Overwrites every row with this video_id, so the table keeps only the latest values
            // for a video; the event carries the number of rows changed, for example 1 when one
            // row matches.
            upDataCount = db.update("playtime", values, "video_id = ?", new String[]{lessonId});
            //把更新的行数发送出去
            EventBusUtil.sendEvent(new UpdatePlayTimeEvent(upDataCount));
        } else {
            ContentValues values = new ContentValues();
            values.put("video_id", lessonId);
            values.put("play_time", playTime);
            values.put("total_time", totalTime);
            values.put("record_time", currentTimeMillis);
            values.put("video_type", videoType);
            // insert returns the new row id, or -1 on failure, and the event carries that value
            // cast to int.
            long insert = db.insert("playtime", null, values);
            //把插入的行id发送出去
            EventBusUtil.sendEvent(new UpdatePlayTimeEvent((int) insert));
        }
        cursor.close();
        this.stopSelf();
    }


    /**
     * 把当前播放记录发送到网络，失败时保存到本地
     */
    private void sendRecordToNet(String lessonId, int playTime, int totalTime, long currentTimeMillis, int videoType) {
        // The single record is wrapped in a one-element list because the request takes a list, the
        // same shape PostPlayRecordService uses for its batch.
        UserLearnRequest.ListBean bean = new UserLearnRequest.ListBean(lessonId, totalTime,
                playTime, currentTimeMillis, videoType);
        List<UserLearnRequest.ListBean> list = new ArrayList<>();
        list.add(bean);
        UserLearnRequest request = new UserLearnRequest(TGConfig.getUserTableId(), TGConfig.getUserAuthKey(), list);
        // The callback reads this method's parameters, not the fields, so a later start that
        // overwrites the fields does not change what this upload falls back to saving.
        TGRequest.getInstance().getTgApi().postUserLearn(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(new TGOnHttpCallBack<BaseResultNew>() {
                    @Override
                    public void onSuccessful(BaseResultNew result) {
                        if (TextUtils.equals(result.MsgCode, "001")) {
                            // Event value 0 marks a successful upload, unlike the row count or row
                            // id that saveToNative sends.
                            EventBusUtil.sendEvent(new UpdatePlayTimeEvent(0));
                            SavePlayRecordService.this.stopSelf();
                        } else {
                            // saveToNative stops the service itself, so neither fallback branch
                            // calls stopSelf here.
                            saveToNative(lessonId, playTime, totalTime, currentTimeMillis, videoType);
                        }
                    }

                    @Override
                    public void onFaild(String message) {
                        saveToNative(lessonId, playTime, totalTime, currentTimeMillis, videoType);
                    }
                }));
    }

}
