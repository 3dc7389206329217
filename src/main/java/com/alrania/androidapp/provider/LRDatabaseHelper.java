/*
 * Opens the SQLite database file that holds the chooseclass table and creates the table on first
 * open. getInstance keeps one helper per process, built from the application context, so every
 * caller shares one open database instead of opening the file repeatedly.
 */
package com.alrania.androidapp.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database behind LRChooseClassProvider, with its chooseclass table. One instance per process.
 */
public class LRDatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "lr_chooseclass.db";
    /**
     * SQLiteOpenHelper compares this number with the version stored in the file; it calls onCreate
     * for a new file and onUpgrade when this number is higher.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Set lazily by getInstance and guarded by the class lock of that synchronized method.
     */
    private static LRDatabaseHelper sInstance;

    public static synchronized LRDatabaseHelper getInstance(Context context) {
        if (sInstance == null) {
            // The application context outlives any activity, so keeping it in a static field does
            // not keep a screen alive.
            sInstance = new LRDatabaseHelper(context.getApplicationContext());
        }
        return sInstance;
    }

    private LRDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database is created, so editing this statement changes the table only
        // where the file does not exist yet. _id is the AUTOINCREMENT primary key, the row id that
        // CONTENT_ID_URI_BASE gets appended.
        db.execSQL("CREATE TABLE " + LRChooseClass.TABLE_NAME + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "server_id INTEGER,"
                + "subject_id INTEGER,"
                + "class_type INTEGER,"
                + "class_id INTEGER,"
                + "exam_id INTEGER,"
                + "exam_name TEXT,"
                + "lesson_name TEXT,"
                + "subject_name TEXT,"
                + "class_type_name TEXT,"
                + "play_time INTEGER,"
                + "shichang TEXT,"
                + "tstopurl TEXT,"
                + "download_status INTEGER,"
                + "isdown INTEGER,"
                + "isclick INTEGER,"
                + "download_size INTEGER,"
                + "total_size INTEGER,"
                + "local_path TEXT,"
                + "user TEXT,"
                + "data0 TEXT,"
                + "data1 TEXT,"
                + "data2 TEXT,"
                + "data3 TEXT,"
                + "data4 TEXT"
                + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
