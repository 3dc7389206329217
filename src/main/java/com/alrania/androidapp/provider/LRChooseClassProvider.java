/*
 * Serves rows of the chooseclass SQLite table through the ContentProvider API. Each call is routed
 * by URI to either the whole table or one row picked by its numeric _id. A static UriMatcher sorts
 * the URI, and onCreate gets the helper from LRDatabaseHelper.getInstance; insert, delete, update
 * and query each open the database on every call. Writes fill in defaults where needed and then
 * call notifyChange, while query cursors register on their request URI. An unmatched URI makes
 * getType, insert, delete, update and query all throw IllegalArgumentException.
 */
package com.alrania.androidapp.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;

/**
 * 课程、班级等分类列表的 Provider	
 */
public class LRChooseClassProvider extends ContentProvider {

	public static final String TAG = LRChooseClassProvider.class.getSimpleName();
	
	/**
	 * Set in onCreate; the data methods use it without a null check, so they rely on onCreate
	 * having run first.
	 */
	private LRDatabaseHelper mOpenHelper;
	
	/**
	 * Static, so every instance shares it. It maps "chooseclass" to TITLE and
	 * "chooseclass/<digits>" to TITLE_ID under the authority given in the static block; any other
	 * URI gives NO_MATCH.
	 */
	private static final UriMatcher sUriMatcher;

    /**
     * TITLE addresses the whole table. TITLE_ID addresses a single row whose _id is the second
     * path segment.
     */
    private static final int TITLE = 1;
    private static final int TITLE_ID = 2;
		
    /**
     * Maps each exposed column to itself and is handed to SQLiteQueryBuilder, so a query's
     * projection is checked against these keys and a null projection expands to all of them.
     */
    private static HashMap<String, String> sClassProjectionMap;

    static {
        sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        sUriMatcher.addURI("com.alrania.androidapp.provider.chooseclass", "chooseclass", TITLE);
        // "#" matches only an all-digits segment, so "chooseclass/7" gives TITLE_ID while
        // "chooseclass/abc" gives NO_MATCH.
        sUriMatcher.addURI("com.alrania.androidapp.provider.chooseclass", "chooseclass/#", TITLE_ID);

        sClassProjectionMap = new HashMap<String, String>();
        sClassProjectionMap.put("_id", "_id");
        sClassProjectionMap.put("server_id", "server_id");
        sClassProjectionMap.put("subject_id", "subject_id");
        sClassProjectionMap.put("class_type", "class_type");
        sClassProjectionMap.put("class_id", "class_id");
        sClassProjectionMap.put("exam_id", "exam_id");
        sClassProjectionMap.put("exam_name", "exam_name");
        sClassProjectionMap.put("lesson_name", "lesson_name");
        sClassProjectionMap.put("subject_name", "subject_name");
        sClassProjectionMap.put("class_type_name", "class_type_name");
        sClassProjectionMap.put("play_time", "play_time");
        sClassProjectionMap.put("shichang", "shichang");
        sClassProjectionMap.put("tstopurl", "tstopurl");
        sClassProjectionMap.put("download_status", "download_status");
        sClassProjectionMap.put("isdown", "isdown");
        sClassProjectionMap.put("isclick", "isclick");
        sClassProjectionMap.put("download_size", "download_size");
        sClassProjectionMap.put("total_size", "total_size");
        sClassProjectionMap.put("local_path", "local_path");
        sClassProjectionMap.put("user", "user");
        sClassProjectionMap.put("data0", "data0");
        sClassProjectionMap.put("data1", "data1");
        sClassProjectionMap.put("data2", "data2");
        sClassProjectionMap.put("data3", "data3");
        sClassProjectionMap.put("data4", "data4");
    }
	
	@Override
	public boolean onCreate() {
		// Only fetches the helper; returning true reports that the provider loaded.
		mOpenHelper = LRDatabaseHelper.getInstance(getContext());
		return true;
	}
	
	@Override
    public String getType(Uri uri) {
        // Returns the directory MIME type for the table URI and the item type for a single-row
        // URI.
        switch (sUriMatcher.match(uri)) {
        case TITLE:
            return "vnd.android.cursor.dir/vnd.zhongyewx.chooseclass";
        case TITLE_ID:
            return "vnd.android.cursor.item/vnd.zhongyewx.chooseclass";
        default:
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }
	
	@Override
	public Uri insert(Uri uri, ContentValues initialValues) {
		// Validate the requested uri
        if (sUriMatcher.match(uri) != TITLE) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }

        ContentValues values;
        if (initialValues != null) {
            // Copies the caller's values so the defaults added below never change the object the
            // caller passed in.
            values = new ContentValues(initialValues);
        } else {
            values = new ContentValues();
        }
        
        // Make sure that the fields are all set
        if (values.containsKey("server_id") == false) {
        	values.put("server_id", 0);
        }
        
        if (values.containsKey("subject_id") == false) {
        	values.put("subject_id", 0);
        }
        
        if (values.containsKey("class_type") == false) {
        	values.put("class_type", 0);
        }
        
        if (values.containsKey("class_id") == false) {
        	values.put("class_id", 0);
        }
        
        if (values.containsKey("exam_id") == false) {
        	values.put("exam_id", 0);
        }
        
        if (values.containsKey("exam_name") == false) {
        	values.put("exam_name", "");
        }
        
        if (values.containsKey("lesson_name") == false) {
        	values.put("lesson_name", "");
        }
        
        if (values.containsKey("subject_name") == false) {
        	values.put("subject_name", "");
        }
        
        if (values.containsKey("class_type_name") == false) {
        	values.put("class_type_name", "");
        }
        
        if (values.containsKey("play_time") == false) {
        	values.put("play_time", 0);
        }
        
        if (values.containsKey("shichang") == false) {
        	values.put("shichang", "");
        }
        
        if (values.containsKey("tstopurl") == false) {
        	values.put("tstopurl", "");
        }
        
        if (values.containsKey("download_status") == false) {
        	values.put("download_status", 0);
        }
        
        if (values.containsKey("isdown") == false) {
        	values.put("isdown", 0);
        }
        
        if (values.containsKey("isclick") == false) {
        	values.put("isclick", 0);
        }
        
        if (values.containsKey("download_size") == false) {
        	values.put("download_size", 0);
        }
        
        if (values.containsKey("total_size") == false) {
        	values.put("total_size", 0);
        }
        
        if (values.containsKey("local_path") == false) {
        	values.put("local_path", "");
        }
        
        if (values.containsKey("user") == false) {
        	values.put("user", "");
        }

        if (values.containsKey("data0") == false) {
            values.put("data0", "");
        }

        if (values.containsKey("data1") == false) {
            values.put("data1", "");
        }

        if (values.containsKey("data2") == false) {
            values.put("data2", "");
        }

        if (values.containsKey("data3") == false) {
            values.put("data3", "");
        }

        if (values.containsKey("data4") == false) {
            values.put("data4", "");
        }

        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        // "_id" is the null-column hack, which SQLite needs only for an empty values set; the
        // defaults rule that out. A failed insert returns -1.
        long rowId = db.insert("chooseclass", "_id", values);
        // On success the returned URI is LRChooseClass.CONTENT_ID_URI_BASE with the new id
        // appended, and observers of it are notified first. Any non-positive id falls through to
        // the SQLException.
        if (rowId > 0) {
        	Uri uriData = ContentUris.withAppendedId(LRChooseClass.CONTENT_ID_URI_BASE, rowId);
        	getContext().getContentResolver().notifyChange(uriData, null);
        	return uriData;
        }

        throw new SQLException("Failed to insert row into " + uri);
	}
 
	@Override
	public int delete(Uri uri, String where, String[] whereArgs) {
		SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        int count;
        switch (sUriMatcher.match(uri)) {
        case TITLE:
            // A null where deletes every row in the table.
            count = db.delete("chooseclass", where, whereArgs);
            break;

        case TITLE_ID:
            // For chooseclass/7 the path segments are ["chooseclass", "7"], so index 1 is "7"; the
            // matcher has already ensured it is all digits.
            String noteId = uri.getPathSegments().get(1);
            // With where "user='a'" the clause becomes "_id = 7 AND user='a'". whereArgs fill only
            // the placeholders inside the caller's where.
            count = db.delete("chooseclass", "_id = " + noteId
                    + (where != null ? " AND " + where : ""), whereArgs);
            break;

        default:
            throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // Notifies on the request URI even when count is 0.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
	}
	
	@Override
	public int update(Uri uri, ContentValues values, String where, String[] whereArgs) {
		SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        int count;
        switch (sUriMatcher.match(uri)) {
        case TITLE:
            // Only the columns present in values change; a null where updates every row.
            count = db.update("chooseclass", values, where, whereArgs);
            break;

        case TITLE_ID:
            // Row selection is the same as in delete: "_id = <segment 1>" is put in front of the
            // caller's where with AND.
            String noteId = uri.getPathSegments().get(1);
            count = db.update("chooseclass", values,
            		"_id = " + noteId
                            + (where != null ? " AND " + where : ""), whereArgs);
            break;

        default:
            throw new IllegalArgumentException("Unknown URI " + uri);
        }

        getContext().getContentResolver().notifyChange(uri, null);
        return count;
	}
	
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		 SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
	        qb.setTables("chooseclass");

	        switch (sUriMatcher.match(uri)) {
	        case TITLE:
	            // Both match cases use the same projection map; TITLE_ID also pins the row.
	            qb.setProjectionMap(sClassProjectionMap);
	            break;
	        case TITLE_ID:
	        	qb.setProjectionMap(sClassProjectionMap);
	            // SQLiteQueryBuilder ANDs this fragment with the caller's selection, so
	            // chooseclass/7 returns at most that one row.
	            qb.appendWhere("_id=" + uri.getPathSegments().get(1));
	            break;
	        default:
	            throw new IllegalArgumentException("Unknown URI " + uri);
	        }

	        // If no sort order is specified use the default
	        String orderBy;
	        // A null or "" sort order falls back to ascending _id.
	        if (TextUtils.isEmpty(sortOrder)) {
	            orderBy = "_id asc";
	        } else {
	            orderBy = sortOrder;
	        }

	        // Get the database and run the query
	        SQLiteDatabase db = mOpenHelper.getReadableDatabase();
	        // Passes no GROUP BY or HAVING; the projection, selection and args go unchanged to
	        // SQLiteQueryBuilder.
	        Cursor c = qb.query(db, projection, selection, selectionArgs, null, null, orderBy);

	        // Tell the cursor what uri to watch, so it knows when its source data changes
	        c.setNotificationUri(getContext().getContentResolver(), uri);
	        return c;
	}
}
