package com.alrania.androidapp.provider;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.alrania.androidapp.provider.LRCourse.CourseColumns;
import com.alrania.androidapp.utils.TGConfig;

/**
 * One lesson row of the course table: its ids, the video and handout addresses, the download
 * state and the play progress of one user.
 */
public class TgCourseData {
    public int serverId;        // 课程（课时）服务器端id
    public int examId;          // 考试id
    public int classId;         // 课程班id
    public String name;         // 课程名称
    public String downloadUrl;  // 下载地址
    public String user;         // 用户id
    public long playTime;       // 已播放的进度（毫秒）
    public long totalTime;      // 总时长（毫秒）
    public String tsTopUrl;     // 视频地址（相对播放域名）
    public String playUrl;      // 播放地址（data0）
    public String localPath;    // 离线播放地址
    public String downloadPdfUrl; // 讲义地址
    public int downloadStatus;  // 0 未下载，1 下载中，2 暂停，3 等待，4 已完成
    public int downloadPdfStatus; // 讲义下载状态，取值同上
    public int startTime;       // 开始下载的时间（秒）

    /**
     * 插入数据
     * @param context context
     * @return 新插入行的地址。
     */
    public Uri insert(Context context) {
        if (context == null) {
            return null;
        }
        ContentValues values = new ContentValues();
        values.put(CourseColumns.SERVER_ID, serverId);
        values.put(CourseColumns.USER, user != null ? user : TGConfig.getUserTableId());
        values.put(CourseColumns.EXAM_ID, examId);
        values.put(CourseColumns.CLASS_ID, classId);
        values.put(CourseColumns.NAME, name);
        values.put(CourseColumns.DOWNLOAD_URL, downloadUrl);
        values.put(CourseColumns.PLAY_TIME, playTime);
        values.put(CourseColumns.TOTAL_TIME, totalTime);
        values.put(CourseColumns.TSTopUrl, tsTopUrl != null ? tsTopUrl : "");
        values.put(CourseColumns.DATA0, playUrl != null ? playUrl : "");
        values.put(CourseColumns.LOCAL_PATH, localPath != null ? localPath : "");
        values.put(CourseColumns.DOWNLOAD_PDF_URL, downloadPdfUrl != null ? downloadPdfUrl : "");
        values.put(CourseColumns.DOWNLOAD_STATUS, downloadStatus);
        values.put(CourseColumns.DOWNLOAD_PDF_STATUS, downloadPdfStatus);
        values.put(CourseColumns.START_TIME, startTime);
        return context.getContentResolver().insert(LRCourse.CONTENT_URI, values);
    }

    /**
     * 修改数据：名称和播放进度。
     * Rows are matched by server, exam and class id of the current user; the download state is
     * left as it is.
     * @param context context
     */
    public void update(Context context) {
        if (context == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(CourseColumns.NAME, name);
        values.put(CourseColumns.PLAY_TIME, playTime);
        context.getContentResolver().update(LRCourse.CONTENT_URI, values,
                CourseColumns.SERVER_ID + "=? and " + CourseColumns.EXAM_ID + "=? and "
                        + CourseColumns.CLASS_ID + "=? and " + CourseColumns.USER + "=?",
                new String[]{String.valueOf(serverId), String.valueOf(examId), String.valueOf(classId),
                        user != null ? user : TGConfig.getUserTableId()});
    }
}
