/*
 * Static helpers over the course table behind LRCourse.CONTENT_URI. Queries turn rows into
 * TgCourseData, updates change single columns of one lesson, and a parser takes the video id out
 * of a play address. Every query and update is limited to the current user's rows, with the user
 * id read from TGConfig at call time, so switching user changes what is seen without any reset.
 * Single-row reads close their cursor themselves; the two status queries hand it to the caller.
 */
package com.alrania.androidapp.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.alrania.androidapp.provider.LRCourse.CourseColumns;
import com.alrania.androidapp.utils.TGConfig;

/**
 * Reads and updates the current user's lesson rows of the course table through
 * LRCourseProvider. Lessons are found by their server id.
 */
public class TgDataApi {

    /**
     * One lesson of one user; lessonArgs supplies the bind arguments in this order.
     */
    private static final String WHERE_LESSON = CourseColumns.SERVER_ID + "=? and " + CourseColumns.USER + "=?";
    /**
     * Status first and user second, the order getByStatus binds them in.
     */
    private static final String WHERE_STATUS = CourseColumns.DOWNLOAD_STATUS + "=? and " + CourseColumns.USER + "=?";

    /**
     * Turns a missing user id into "", because Android's SQLite binding rejects a null selection
     * argument with an exception.
     */
    private static String currentUser() {
        String user = TGConfig.getUserTableId();
        return user == null ? "" : user;
    }

    private static String[] lessonArgs(int serverId) {
        return new String[]{String.valueOf(serverId), currentUser()};
    }

    /**
     * The lesson with this server id, or null when it has no row.
     */
    public static TgCourseData getCursorData(Context context, int serverId) {
        // A null projection reads every column, which readCourse needs.
        Cursor cursor = context.getContentResolver().query(LRCourse.CONTENT_URI, null,
                WHERE_LESSON, lessonArgs(serverId), null);
        if (cursor == null) {
            return null;
        }
        try {
            // If several rows match, only the first in the provider's order is read; an empty
            // cursor gives null.
            return cursor.moveToFirst() ? readCourse(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * The lessons being downloaded (status 1). The caller closes the cursor.
     */
    public static Cursor getDownloading(Context context) {
        return getByStatus(context, 1);
    }

    /**
     * The lessons waiting for download (status 3). The caller closes the cursor.
     */
    public static Cursor getPadding(Context context) {
        return getByStatus(context, 3);
    }

    /**
     * Status codes as in TgCourseData: 1 is downloading and 3 is waiting.
     */
    private static Cursor getByStatus(Context context, int status) {
        return context.getContentResolver().query(LRCourse.CONTENT_URI, null,
                WHERE_STATUS, new String[]{String.valueOf(status), currentUser()}, null);
    }

    /**
     * The first lesson waiting for download, or null when none waits.
     */
    public static TgCourseData getFirstPaddingCourse(Context context) {
        Cursor cursor = getPadding(context);
        if (cursor == null) {
            return null;
        }
        try {
            // Example: with two waiting lessons, the one the cursor lists first is returned; no
            // sort order is passed, so that order is the provider's.
            return cursor.moveToFirst() ? readCourse(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    public static boolean isCourseExist(Context context, int serverId, int examId, int classId) {
        // Only _id is fetched because only the row count matters; the match adds exam and class id
        // to the lesson's server id.
        Cursor cursor = context.getContentResolver().query(LRCourse.CONTENT_URI,
                new String[]{CourseColumns._ID},
                CourseColumns.SERVER_ID + "=? and " + CourseColumns.EXAM_ID + "=? and "
                        + CourseColumns.CLASS_ID + "=? and " + CourseColumns.USER + "=?",
                new String[]{String.valueOf(serverId), String.valueOf(examId), String.valueOf(classId), currentUser()},
                null);
        if (cursor == null) {
            return false;
        }
        try {
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * Each updateCursor method builds one ContentValues and goes through update, so it changes the
     * current user's rows with this server id; a lesson without a row changes nothing.
     */
    public static void updateCursorStatus(Context context, int serverId, int status) {
        ContentValues values = new ContentValues();
        values.put(CourseColumns.DOWNLOAD_STATUS, status);
        update(context, serverId, values);
    }

    public static void updateCursorDownsize(Context context, int serverId, long downloadSize) {
        ContentValues values = new ContentValues();
        values.put(CourseColumns.DOWNLOAD_SIZE, downloadSize);
        update(context, serverId, values);
    }

    public static void updateCursorTotalsize(Context context, int serverId, long totalSize) {
        ContentValues values = new ContentValues();
        values.put(CourseColumns.TOTAL_SIZE, totalSize);
        update(context, serverId, values);
    }

    public static void updateCursorLocalPath(Context context, int serverId, String localPath) {
        ContentValues values = new ContentValues();
        values.put(CourseColumns.LOCAL_PATH, localPath);
        update(context, serverId, values);
    }

    /**
     * @param startTime seconds since the epoch when the download started
     */
    public static void updateCursorStartTime(Context context, int serverId, int startTime) {
        ContentValues values = new ContentValues();
        values.put(CourseColumns.START_TIME, startTime);
        update(context, serverId, values);
    }

    /**
     * Sets the address the lesson's video is downloaded from (the chosen quality). The download
     * service fetches tstopurl, so both it and download_url get the address.
     */
    public static void updateCursorDownloadVideoUrl(Context context, int lessonId, String url) {
        ContentValues values = new ContentValues();
        values.put(CourseColumns.TSTopUrl, url);
        values.put(CourseColumns.DOWNLOAD_URL, url);
        // lessonId is the server id that update matches on.
        update(context, lessonId, values);
    }

    /**
     * @param playTime  position reached, in ms
     * @param totalTime length of the video, in ms
     */
    public static void updateCursorPlayTime(Context context, int lessonId, int playTime, int totalTime) {
        ContentValues values = new ContentValues();
        values.put(CourseColumns.PLAY_TIME, playTime);
        values.put(CourseColumns.TOTAL_TIME, totalTime);
        // The int values are written to the table's integer columns; in ms an int reaches at most
        // 2147483647, about 24.8 days.
        update(context, lessonId, values);
    }

    /**
     * Returns the number of rows changed; the callers in this class ignore it.
     */
    private static int update(Context context, int serverId, ContentValues values) {
        return context.getContentResolver().update(LRCourse.CONTENT_URI, values, WHERE_LESSON, lessonArgs(serverId));
    }

    /**
     * The video id in a play address: the lesson folder of an HLS address
     * (".../1234/output.m3u8" gives "1234") or the file name of an MP4 (".../1234.mp4" gives
     * "1234"); "" for an empty address.
     */
    public static String getVideoId(String playUrl) {
        if (TextUtils.isEmpty(playUrl)) {
            return "";
        }
        String path = playUrl;
        // The query is cut first, so ".../1234.mp4?t=5" still ends in ".mp4" when the suffix is
        // checked.
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        // For HLS the folder above the playlist holds the id: ".../v/1234/output.m3u8" becomes
        // ".../v/1234".
        if (path.endsWith(".m3u8")) {
            // Math.max keeps a slash-less "output.m3u8" from calling substring(0, -1); the path
            // becomes "" and the method returns "".
            path = path.substring(0, Math.max(path.lastIndexOf('/'), 0));
        }
        // Without a slash lastIndexOf gives -1, so the whole string is kept as the name.
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps a name that starts with a dot whole. "1234.mp4" has its dot at index 4 and
        // gives "1234"; "1234" has no dot and comes back unchanged.
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * getColumnIndexOrThrow throws IllegalArgumentException when the cursor lacks a column, so a
     * schema mismatch fails here instead of reading as zeros.
     */
    private static TgCourseData readCourse(Cursor cursor) {
        TgCourseData data = new TgCourseData();
        data.serverId = cursor.getInt(cursor.getColumnIndexOrThrow(CourseColumns.SERVER_ID));
        data.examId = cursor.getInt(cursor.getColumnIndexOrThrow(CourseColumns.EXAM_ID));
        data.classId = cursor.getInt(cursor.getColumnIndexOrThrow(CourseColumns.CLASS_ID));
        data.name = cursor.getString(cursor.getColumnIndexOrThrow(CourseColumns.NAME));
        data.downloadUrl = cursor.getString(cursor.getColumnIndexOrThrow(CourseColumns.DOWNLOAD_URL));
        data.user = cursor.getString(cursor.getColumnIndexOrThrow(CourseColumns.USER));
        data.playTime = cursor.getLong(cursor.getColumnIndexOrThrow(CourseColumns.PLAY_TIME));
        data.totalTime = cursor.getLong(cursor.getColumnIndexOrThrow(CourseColumns.TOTAL_TIME));
        data.tsTopUrl = cursor.getString(cursor.getColumnIndexOrThrow(CourseColumns.TSTopUrl));
        // playUrl is kept in the generic data0 column, the same column TgCourseData.insert writes
        // it to.
        data.playUrl = cursor.getString(cursor.getColumnIndexOrThrow(CourseColumns.DATA0));
        data.localPath = cursor.getString(cursor.getColumnIndexOrThrow(CourseColumns.LOCAL_PATH));
        data.downloadPdfUrl = cursor.getString(cursor.getColumnIndexOrThrow(CourseColumns.DOWNLOAD_PDF_URL));
        data.downloadStatus = cursor.getInt(cursor.getColumnIndexOrThrow(CourseColumns.DOWNLOAD_STATUS));
        data.downloadPdfStatus = cursor.getInt(cursor.getColumnIndexOrThrow(CourseColumns.DOWNLOAD_PDF_STATUS));
        data.startTime = cursor.getInt(cursor.getColumnIndexOrThrow(CourseColumns.START_TIME));
        return data;
    }
}
