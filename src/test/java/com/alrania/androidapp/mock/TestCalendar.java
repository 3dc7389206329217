/*
 * Serves CalendarContract's events, reminders and calendars tables from an in-memory SQLite
 * database, so the app's reminder code can insert, query, update and delete events in tests. Each
 * call takes its table from the URI's first path segment and passes selection, arguments and order
 * to SQLite unchanged.
 */
package com.alrania.androidapp.mock;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/** The device calendar for the tests: the events, reminders and calendars tables of CalendarContract. */
public class TestCalendar extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // A null database name makes SQLiteOpenHelper keep the database in memory, so each
        // provider instance starts with empty tables.
        db = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase d) {
                d.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, calendar_id INTEGER, title TEXT, description TEXT,"
                        + " dtstart INTEGER, dtend INTEGER, eventTimezone TEXT, hasAlarm INTEGER)");
                d.execSQL("CREATE TABLE reminders (_id INTEGER PRIMARY KEY, event_id INTEGER, minutes INTEGER, method INTEGER)");
                d.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY, isPrimary INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase d, int from, int to) {
            }
        }.getWritableDatabase();
        return true;
    }

    /**
     * The first path segment names the table; for example CalendarContract.Events.CONTENT_URI
     * gives events. Any id or later segment is ignored.
     */
    private static String table(Uri uri) {
        return uri.getPathSegments().get(0);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        return db.query(table(uri), projection, selection, args, null, null, order);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The new row id is appended to the given URI. A failed insert returns -1, and -1 is
        // appended.
        return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return db.delete(table(uri), selection, args);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update(table(uri), values, selection, args);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
