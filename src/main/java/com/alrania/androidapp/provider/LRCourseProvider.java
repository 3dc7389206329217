/*
 * Exposes the course table through the ContentProvider API, taking its authority, table, column
 * names, MIME types and URIs from LRCourse. A static UriMatcher sorts each URI into the whole
 * table (TITLE) or one row by numeric _id (TITLE_ID). onCreate builds a TgOpenHelper, which each
 * later call opens for its own operation. insert fills a default for every column the caller
 * leaves out, while delete and update narrow to one row by putting an _id test before the caller's
 * where. query restricts columns through a projection map and sorts by order_id unless told
 * otherwise; each write calls notifyChange, and each returned cursor watches its request URI.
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

import com.alrania.androidapp.database.TgOpenHelper;

import java.util.HashMap;

/**
 * 课程、班级等分类的 Provider	
 */
public class LRCourseProvider extends ContentProvider {

	public static final String TAG = LRCourseProvider.class.getSimpleName();
	
	/**
	 * Created in onCreate; the data methods dereference it without a check, so they rely on
	 * onCreate having run first.
	 */
	private TgOpenHelper mOpenHelper;
	
	/**
	 * Static, so every instance shares it; it is built once when the class loads.
	 */
	private static final UriMatcher sUriMatcher;

    /**
     * TITLE is the URI of the whole table. TITLE_ID is a single row whose _id sits at path segment
     * COURSE_ID_PATH_POSITION.
     */
    private static final int TITLE = 1;
    private static final int TITLE_ID = 2;
		
    /**
     * Maps each exposed column to itself. Only these names may appear in a query projection, and a
     * null projection selects all of them.
     */
    private static HashMap<String, String> sCourseProjectionMap;

    static {
        sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        sUriMatcher.addURI(LRCourse.AUTHORITY, LRCourse.TABLE_NAME, TITLE);
        // "#" accepts only an all-digits segment. course/7 matches, while course/abc gives
        // NO_MATCH and is rejected by every method.
        sUriMatcher.addURI(LRCourse.AUTHORITY, LRCourse.TABLE_NAME + "/#", TITLE_ID);

        sCourseProjectionMap = new HashMap<String, String>();
        sCourseProjectionMap.put(LRCourse.CourseColumns._ID, LRCourse.CourseColumns._ID);
        sCourseProjectionMap.put(LRCourse.CourseColumns.SERVER_ID, LRCourse.CourseColumns.SERVER_ID);
        sCourseProjectionMap.put(LRCourse.CourseColumns.USER, LRCourse.CourseColumns.USER);
        sCourseProjectionMap.put(LRCourse.CourseColumns.EXAM_ID, LRCourse.CourseColumns.EXAM_ID);
        sCourseProjectionMap.put(LRCourse.CourseColumns.SUBJECT_ID, LRCourse.CourseColumns.SUBJECT_ID);
        sCourseProjectionMap.put(LRCourse.CourseColumns.CLASSTYPE_ID, LRCourse.CourseColumns.CLASSTYPE_ID);
        sCourseProjectionMap.put(LRCourse.CourseColumns.CLASS_ID, LRCourse.CourseColumns.CLASS_ID);
        sCourseProjectionMap.put(LRCourse.CourseColumns.NAME, LRCourse.CourseColumns.NAME);
        sCourseProjectionMap.put(LRCourse.CourseColumns.TEACHER_NAME, LRCourse.CourseColumns.TEACHER_NAME);
        sCourseProjectionMap.put(LRCourse.CourseColumns.DOWNLOAD_URL, LRCourse.CourseColumns.DOWNLOAD_URL);
        sCourseProjectionMap.put(LRCourse.CourseColumns.DOWNLOAD_STATUS, LRCourse.CourseColumns.DOWNLOAD_STATUS);
        sCourseProjectionMap.put(LRCourse.CourseColumns.DOWNLOAD_PDF_STATUS, LRCourse.CourseColumns.DOWNLOAD_PDF_STATUS);
        sCourseProjectionMap.put(LRCourse.CourseColumns.DOWNLOAD_PDF_URL, LRCourse.CourseColumns.DOWNLOAD_PDF_URL);
        sCourseProjectionMap.put(LRCourse.CourseColumns.DOWNLOAD_PDF_SIZE, LRCourse.CourseColumns.DOWNLOAD_PDF_SIZE);
        sCourseProjectionMap.put(LRCourse.CourseColumns.TOTAL_PDF_SIZE, LRCourse.CourseColumns.TOTAL_PDF_SIZE);
        sCourseProjectionMap.put(LRCourse.CourseColumns.LOCAL_PDF_PATH, LRCourse.CourseColumns.LOCAL_PDF_PATH);
        sCourseProjectionMap.put(LRCourse.CourseColumns.DOWNLOAD_SIZE, LRCourse.CourseColumns.DOWNLOAD_SIZE);
        sCourseProjectionMap.put(LRCourse.CourseColumns.TOTAL_SIZE, LRCourse.CourseColumns.TOTAL_SIZE);
        sCourseProjectionMap.put(LRCourse.CourseColumns.PLAY_TIME, LRCourse.CourseColumns.PLAY_TIME);
        sCourseProjectionMap.put(LRCourse.CourseColumns.TOTAL_TIME, LRCourse.CourseColumns.TOTAL_TIME);
        sCourseProjectionMap.put(LRCourse.CourseColumns.TSTopUrl, LRCourse.CourseColumns.TSTopUrl);
        sCourseProjectionMap.put(LRCourse.CourseColumns.ICON, LRCourse.CourseColumns.ICON);
        sCourseProjectionMap.put(LRCourse.CourseColumns.LOCAL_PATH, LRCourse.CourseColumns.LOCAL_PATH);
        sCourseProjectionMap.put(LRCourse.CourseColumns.IS_EXPIRE, LRCourse.CourseColumns.IS_EXPIRE);
        sCourseProjectionMap.put(LRCourse.CourseColumns.START_TIME, LRCourse.CourseColumns.START_TIME);
        sCourseProjectionMap.put(LRCourse.CourseColumns.ORDER, LRCourse.CourseColumns.ORDER);
        sCourseProjectionMap.put(LRCourse.CourseColumns.DATA0, LRCourse.CourseColumns.DATA0);
        sCourseProjectionMap.put(LRCourse.CourseColumns.DATA1, LRCourse.CourseColumns.DATA1);
        sCourseProjectionMap.put(LRCourse.CourseColumns.DATA2, LRCourse.CourseColumns.DATA2);
        sCourseProjectionMap.put(LRCourse.CourseColumns.DATA3, LRCourse.CourseColumns.DATA3);
        sCourseProjectionMap.put(LRCourse.CourseColumns.DATA4, LRCourse.CourseColumns.DATA4);
    }
	
	@Override
	public boolean onCreate() {
		// Creates a new TgOpenHelper for this provider instance; returning true reports that the
		// provider loaded.
		mOpenHelper = new TgOpenHelper(getContext());
		return true;
	}
	
	@Override
    public String getType(Uri uri) {
        // Returns the directory type for the table URI and the item type for a single-row URI,
        // both taken from LRCourse.
        switch (sUriMatcher.match(uri)) {
        case TITLE:
            return LRCourse.CONTENT_TYPE;
        case TITLE_ID:
            return LRCourse.CONTENT_ITEM_TYPE;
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
            // Copies the caller's values so the defaults added below do not change the caller's
            // ContentValues.
            values = new ContentValues(initialValues);
        } else {
            values = new ContentValues();
        }
        
        // Make sure that the fields are all set
        if (values.containsKey(LRCourse.CourseColumns.SERVER_ID) == false) {
        	values.put(LRCourse.CourseColumns.SERVER_ID, 0);
        }
        
        if (values.containsKey(LRCourse.CourseColumns.USER) == false) {
        	values.put(LRCourse.CourseColumns.USER, 0);
        }
        
        if (values.containsKey(LRCourse.CourseColumns.EXAM_ID) == false) {
        	values.put(LRCourse.CourseColumns.EXAM_ID, 0);
        }
        
        if (values.containsKey(LRCourse.CourseColumns.SUBJECT_ID) == false) {
        	values.put(LRCourse.CourseColumns.SUBJECT_ID, 0);
        }
        
        if (values.containsKey(LRCourse.CourseColumns.CLASSTYPE_ID) == false) {
        	values.put(LRCourse.CourseColumns.CLASSTYPE_ID, 0);
        }
        
        if (values.containsKey(LRCourse.CourseColumns.CLASS_ID) == false) {
        	values.put(LRCourse.CourseColumns.CLASS_ID, 0);
        }
        
        if (values.containsKey(LRCourse.CourseColumns.NAME) == false) {
        	values.put(LRCourse.CourseColumns.NAME, "");
        }
        
        if (values.containsKey(LRCourse.CourseColumns.TEACHER_NAME) == false) {
        	values.put(LRCourse.CourseColumns.TEACHER_NAME, "");
        }
        
        if (values.containsKey(LRCourse.CourseColumns.TSTopUrl) == false) {
        	values.put(LRCourse.CourseColumns.TSTopUrl, "");
        }
        
        if (values.containsKey(LRCourse.CourseColumns.DOWNLOAD_URL) == false) {
        	values.put(LRCourse.CourseColumns.DOWNLOAD_URL, "");
        }
        
        if (values.containsKey(LRCourse.CourseColumns.DOWNLOAD_PDF_URL) == false) {
        	values.put(LRCourse.CourseColumns.DOWNLOAD_PDF_URL, "");
        }
        
        if (values.containsKey(LRCourse.CourseColumns.DOWNLOAD_STATUS) == false) {
        	values.put(LRCourse.CourseColumns.DOWNLOAD_STATUS, 0);
        }
        
        if (values.containsKey(LRCourse.CourseColumns.DOWNLOAD_PDF_STATUS) == false) {
        	values.put(LRCourse.CourseColumns.DOWNLOAD_PDF_STATUS, 0);
        }
        
        if (values.containsKey(LRCourse.CourseColumns.DOWNLOAD_SIZE) == false) {
        	values.put(LRCourse.CourseColumns.DOWNLOAD_SIZE, 0);
        }
        
        if (values.containsKey(LRCourse.CourseColumns.DOWNLOAD_PDF_SIZE) == false) {
        	values.put(LRCourse.CourseColumns.DOWNLOAD_PDF_SIZE, 0);
        }
        
        if (values.containsKey(LRCourse.CourseColumns.TOTAL_SIZE) == false) {
        	values.put(LRCourse.CourseColumns.TOTAL_SIZE, 0);
        }
        
        if (values.containsKey(LRCourse.CourseColumns.TOTAL_PDF_SIZE) == false) {
        	values.put(LRCourse.CourseColumns.TOTAL_PDF_SIZE, 0);
        }
        
        if (values.containsKey(LRCourse.CourseColumns.PLAY_TIME) == false) {
        	values.put(LRCourse.CourseColumns.PLAY_TIME, 0);
        }
        
        if (values.containsKey(LRCourse.CourseColumns.TOTAL_TIME) == false) {
        	values.put(LRCourse.CourseColumns.TOTAL_TIME, 0);
        }
        
        if (values.containsKey(LRCourse.CourseColumns.LOCAL_PDF_PATH) == false) {
        	values.put(LRCourse.CourseColumns.LOCAL_PDF_PATH, "");
        }
        
        if (values.containsKey(LRCourse.CourseColumns.LOCAL_PATH) == false) {
        	values.put(LRCourse.CourseColumns.LOCAL_PATH, "");
        }
        
        if (values.containsKey(LRCourse.CourseColumns.ORDER) == false) {
        	values.put(LRCourse.CourseColumns.ORDER, 0);
        }
        
        if (values.containsKey(LRCourse.CourseColumns.ICON) == false) {
        	values.put(LRCourse.CourseColumns.ICON, "");
        }
        
        if (values.containsKey(LRCourse.CourseColumns.IS_EXPIRE) == false) {
        	values.put(LRCourse.CourseColumns.IS_EXPIRE, "");
        }
        
        if (values.containsKey(LRCourse.CourseColumns.START_TIME) == false) {
        	values.put(LRCourse.CourseColumns.START_TIME, 0);
        }
        
        if (values.containsKey(LRCourse.CourseColumns.DATA0) == false) {
            values.put(LRCourse.CourseColumns.DATA0, "");
        }

        if (values.containsKey(LRCourse.CourseColumns.DATA1) == false) {
            values.put(LRCourse.CourseColumns.DATA1, "");
        }

        if (values.containsKey(LRCourse.CourseColumns.DATA2) == false) {
            values.put(LRCourse.CourseColumns.DATA2, "");
        }

        if (values.containsKey(LRCourse.CourseColumns.DATA3) == false) {
            values.put(LRCourse.CourseColumns.DATA3, "");
        }

        if (values.containsKey(LRCourse.CourseColumns.DATA4) == false) {
            values.put(LRCourse.CourseColumns.DATA4, "");
        }

        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        // SERVER_ID is the null-column hack, which SQLite uses only for an empty values set; the
        // defaults rule that out. A failed insert returns -1.
        long rowId = db.insert(LRCourse.TABLE_NAME, LRCourse.CourseColumns.SERVER_ID, values);
        // For id 7 the new URI is .../course/7. Cursors registered on the table URI also hear this
        // notification, because they watch the URIs below it.
        if (rowId > 0) {
        	Uri uriData = ContentUris.withAppendedId(LRCourse.CONTENT_ID_URI_BASE, rowId);
        	getContext().getContentResolver().notifyChange(uriData, null);
        	return uriData;
        }

        // A non-positive id ends in this SQLException, and nothing has been notified.
        throw new SQLException("Failed to insert row into " + uri);
	}
 
	@Override
	public int delete(Uri uri, String where, String[] whereArgs) {
		SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        int count;
        switch (sUriMatcher.match(uri)) {
        case TITLE:
            // A null where removes every row; SQLite's count of deleted rows is passed back.
            count = db.delete(LRCourse.TABLE_NAME, where, whereArgs);
            break;

        case TITLE_ID:
            // For .../course/7, segment 1 is "7"; the matcher has already ensured it is all
            // digits.
            String noteId = uri.getPathSegments().get(LRCourse.COURSE_ID_PATH_POSITION);
            // A caller where of "user=0" gives "_id = 7 AND user=0". whereArgs fill only the
            // placeholders in the caller's part.
            count = db.delete(LRCourse.TABLE_NAME, LRCourse.CourseColumns._ID + " = " + noteId
                    + (where != null ? " AND " + where : ""), whereArgs);
            break;

        default:
            throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // Notifies the request URI whether or not any row was removed.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
	}
	
	@Override
	public int update(Uri uri, ContentValues values, String where, String[] whereArgs) {
		SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        int count;
        switch (sUriMatcher.match(uri)) {
        case TITLE:
            // Only the columns present in values change; a null where touches every row.
            count = db.update(LRCourse.TABLE_NAME, values, where, whereArgs);
            break;

        case TITLE_ID:
            // Row selection mirrors delete: "_id = <id>" is put before the caller's where with
            // AND.
            String noteId = uri.getPathSegments().get(LRCourse.COURSE_ID_PATH_POSITION);
            count = db.update(LRCourse.TABLE_NAME, values,
            		LRCourse.CourseColumns._ID + " = " + noteId
                            + (where != null ? " AND " + where : ""), whereArgs);
            break;

        default:
            throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // As in delete, notification goes to the request URI regardless of the count.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
	}
	
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		 SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
	     // Reads from the course table alone, with no join.
	     qb.setTables(LRCourse.TABLE_NAME);

	     switch (sUriMatcher.match(uri)) {
	        case TITLE:
	            // Both cases share the projection map; TITLE_ID also fixes the row.
	            qb.setProjectionMap(sCourseProjectionMap);
	            break;
	        case TITLE_ID:
	        	qb.setProjectionMap(sCourseProjectionMap);
	            // SQLiteQueryBuilder ANDs this fragment with the caller's selection. For example,
	            // course/7 with selection "download_status=1" returns at most that one row.
	            qb.appendWhere(LRCourse.CourseColumns._ID + "=" + uri.getPathSegments().get(LRCourse.COURSE_ID_PATH_POSITION));
	            break;
	        default:
	            throw new IllegalArgumentException("Unknown URI " + uri);
	        }

	        // If no sort order is specified use the default
	        String orderBy;
	        // A null or "" sort order selects "order_id asc"; a caller's order string is passed
	        // through unchanged.
	        if (TextUtils.isEmpty(sortOrder)) {
	            orderBy = LRCourse.DEFAULT_SORT_ORDER;
	        } else {
	            orderBy = sortOrder;
	        }

	        // Get the database and run the query
	        SQLiteDatabase db = mOpenHelper.getReadableDatabase();
	        // Passes no GROUP BY or HAVING; the projection, selection and args go straight to
	        // SQLiteQueryBuilder.
	        Cursor c = qb.query(db, projection, selection, selectionArgs, null, null, orderBy);

	        // Tell the cursor what uri to watch, so it knows when its source data changes
	        c.setNotificationUri(getContext().getContentResolver(), uri);
	        return c;
	}
}
