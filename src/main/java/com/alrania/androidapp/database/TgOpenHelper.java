/*
 * SQLiteOpenHelper for tg_course.db that creates two tables the first time the database is opened
 * on a device: course, whose column names come from the CourseColumns constants, and playtime,
 * whose column names are written out here. Both tables key their rows by an AUTOINCREMENT _id, so
 * ids of deleted rows are not handed out again.
 */
package com.alrania.androidapp.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alrania.androidapp.provider.LRCourse.CourseColumns;

/**
 * The app's database: the course table behind LRCourseProvider (lessons, their download state
 * and play progress) and the playtime table of play records not yet sent to the server.
 */
public class TgOpenHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "tg_course.db";
    /**
     * onCreate runs only when the file does not exist yet and onUpgrade only when this number
     * rises, so editing the CREATE statements alone does not alter tables on installed copies.
     */
    private static final int DATABASE_VERSION = 1;

    public TgOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column names come from the CourseColumns constants, so renaming a constant changes the
        // name used by new databases while existing ones keep the old column.
        db.execSQL("CREATE TABLE course ("
                + CourseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + CourseColumns.SERVER_ID + " INTEGER,"
                + CourseColumns.USER + " TEXT,"
                + CourseColumns.EXAM_ID + " INTEGER,"
                + CourseColumns.SUBJECT_ID + " INTEGER,"
                + CourseColumns.CLASSTYPE_ID + " INTEGER,"
                + CourseColumns.CLASS_ID + " INTEGER,"
                + CourseColumns.NAME + " TEXT,"
                + CourseColumns.TEACHER_NAME + " TEXT,"
                + CourseColumns.DOWNLOAD_URL + " TEXT,"
                + CourseColumns.DOWNLOAD_STATUS + " INTEGER,"
                + CourseColumns.DOWNLOAD_PDF_STATUS + " INTEGER,"
                + CourseColumns.DOWNLOAD_SIZE + " INTEGER,"
                + CourseColumns.TOTAL_SIZE + " INTEGER,"
                + CourseColumns.DOWNLOAD_PDF_SIZE + " INTEGER,"
                + CourseColumns.TOTAL_PDF_SIZE + " INTEGER,"
                + CourseColumns.PLAY_TIME + " INTEGER,"
                + CourseColumns.TOTAL_TIME + " INTEGER,"
                + CourseColumns.TSTopUrl + " TEXT,"
                + CourseColumns.LOCAL_PATH + " TEXT,"
                + CourseColumns.DOWNLOAD_PDF_URL + " TEXT,"
                + CourseColumns.LOCAL_PDF_PATH + " TEXT,"
                + CourseColumns.ICON + " TEXT,"
                + CourseColumns.IS_EXPIRE + " TEXT,"
                + CourseColumns.START_TIME + " INTEGER,"
                + CourseColumns.ORDER + " INTEGER,"
                + CourseColumns.DATA0 + " TEXT,"
                + CourseColumns.DATA1 + " TEXT,"
                + CourseColumns.DATA2 + " TEXT,"
                + CourseColumns.DATA3 + " TEXT,"
                + CourseColumns.DATA4 + " TEXT"
                + ")");
        // video_id is TEXT here, while the ids in the course table are INTEGER columns.
        db.execSQL("CREATE TABLE playtime ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "video_id TEXT,"
                + "play_time INTEGER,"
                + "total_time INTEGER,"
                + "record_time INTEGER,"
                + "video_type INTEGER"
                + ")");
    }

    /**
     * Does nothing, so raising DATABASE_VERSION keeps both tables and their rows exactly as they
     * are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
