/*
 * Reads and writes device calendar events through the calendar content provider. An event is found
 * either by its provider ID or by an exact match on title, description, start and end millis.
 * Every lookup, insert and delete first checks the write-calendar permission and returns its
 * failure value without touching the provider when it is missing. requestCalendarPermission, which
 * needs the context to be a FragmentActivity, is how that permission is obtained. addEvent first
 * looks for an identical event, then inserts into the primary calendar and attaches a reminder,
 * and provider exceptions are logged and turned into -1 or false.
 */
package com.alrania.androidapp.utils;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;

import java.util.TimeZone;

public class CalendarHelper {
    
    /**
     * Used for the permission check and every resolver call. The permission request casts it to
     * FragmentActivity.
     */
    private Context context;
    
    public CalendarHelper(Context context) {
        this.context = context;
    }
    
    /**
     * 检查是否有日历写权限
     */
    public boolean hasCalendarPermission() {
        // Only the write permission is tested, and this result gates every read and write method
        // below.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED;
    }
    
    /**
     * 动态申请日历读写权限
     */
    public void requestCalendarPermission(RequestCallback callback) {
        // Read and write are requested together. explainReasonBeforeRequest lets PermissionX show
        // a rationale first, and the cast above throws ClassCastException for a non-activity
        // context.
        String[] permissions = {Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR};
        
        // 使用 PermissionX 进行权限请求
        PermissionX.init((FragmentActivity) context)
                .permissions(permissions)
                .explainReasonBeforeRequest()
                .request(callback);
    }
    
    /**
     * 获取默认日历账户ID
     */
    private long getDefaultCalendarId() {
        Cursor cursor = null;
        // Stays 1 when no primary calendar is found, the cursor is null, or the query throws.
        long calendarId = 1; // 默认日历ID
        
        try {
            // Only calendars flagged IS_PRIMARY = 1 are selected, and if several match, the first
            // row returned wins.
            cursor = context.getContentResolver().query(
                CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID},
                CalendarContract.Calendars.IS_PRIMARY + " = 1",
                null,
                null
            );
            
            if (cursor != null && cursor.moveToFirst()) {
                calendarId = cursor.getLong(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        
        return calendarId;
    }
    
    /**
     * 添加日历事件
     * @param title 事件标题
     * @param description 事件描述
     * @param startTime 开始时间（毫秒）
     * @param endTime 结束时间（毫秒）
     * @return 事件ID，如果添加失败返回-1，已存在返回-2
     */
    public long addEvent(String title, String description, long startTime, long endTime) {
        // A missing permission returns the same -1 as a failed insert.
        if (!hasCalendarPermission()) {
            return -1;
        }
        
        ContentResolver contentResolver = context.getContentResolver();
        
        // The duplicate test matches all four fields exactly, so an event that differs only in
        // description is inserted as new.
        try {
            // 检查是否已添加过该事件
            if (isEventExist(title, description, startTime, endTime)) {
                return -2; // 返回-2表示已存在，与添加失败的-1区分
            }
            
            ContentValues values = new ContentValues();
            // The event goes into the primary calendar, or into calendar ID 1 when the lookup
            // finds none.
            values.put(CalendarContract.Events.CALENDAR_ID, getDefaultCalendarId());
            values.put(CalendarContract.Events.TITLE, title);
            values.put(CalendarContract.Events.DESCRIPTION, description);
            values.put(CalendarContract.Events.DTSTART, startTime);
            values.put(CalendarContract.Events.DTEND, endTime);
            // The device's default time zone ID is read at insert time.
            values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            // HAS_ALARM marks the event as having reminders. The reminder row itself is added
            // after the insert succeeds.
            values.put(CalendarContract.Events.HAS_ALARM, 1);
            
            Uri uri = contentResolver.insert(CalendarContract.Events.CONTENT_URI, values);
            
            // 添加提醒
            long eventId = -1;
            // A null Uri means the provider rejected the insert. eventId then stays -1 and no
            // reminder is added.
            if (uri != null) {
                // parseId reads the last path segment, e.g. a Uri ending in /events/42 yields 42.
                eventId = ContentUris.parseId(uri);
                // addReminder swallows its own failures, so the event ID is returned even if no
                // reminder was stored.
                addReminder(eventId, 10); // 提前10分钟提醒
            }
            
            return eventId;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    
    /**
     * 添加事件提醒
     */
    private void addReminder(long eventId, int minutes) {
        try {
            ContentValues values = new ContentValues();
            // MINUTES is the lead time before DTSTART, so 10 alerts ten minutes early.
            // METHOD_ALERT asks for an on-screen alert.
            values.put(CalendarContract.Reminders.EVENT_ID, eventId);
            values.put(CalendarContract.Reminders.MINUTES, minutes);
            values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            
            context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 检查事件是否已存在
     * @param title 事件标题
     * @param description 事件描述
     * @param startTime 开始时间（毫秒）
     * @param endTime 结束时间（毫秒）
     * @return 如果事件已存在返回true，否则返回false
     */
    public boolean isEventExist(String title, String description, long startTime, long endTime) {
        // A missing permission reads as "not found", not as an error.
        if (!hasCalendarPermission()) {
            return false;
        }
        
        Cursor cursor = null;
        try {
            // 查询日历中是否已存在具有相同标题、描述和时间的事件
            String selection = CalendarContract.Events.TITLE + " = ? AND " +
                              CalendarContract.Events.DESCRIPTION + " = ? AND " +
                              CalendarContract.Events.DTSTART + " = ? AND " +
                              CalendarContract.Events.DTEND + " = ?";
            // Selection arguments are strings, so the millis are passed in decimal form, e.g.
            // 3600000 becomes "3600000".
            String[] selectionArgs = {
                title, 
                description, 
                String.valueOf(startTime), 
                String.valueOf(endTime)
            };
            
            // Only _ID is projected, because existence is decided by the row count alone.
            cursor = context.getContentResolver().query(
                CalendarContract.Events.CONTENT_URI,
                new String[]{CalendarContract.Events._ID},
                selection,
                selectionArgs,
                null
            );
            
            // 如果查询结果有记录，则事件已存在
            return (cursor != null && cursor.getCount() > 0);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
    
    /**
     * 根据事件ID删除日历事件
     * @param eventId 事件ID
     * @return 删除成功返回true，失败返回false
     */
    public boolean deleteEventById(long eventId) {
        if (!hasCalendarPermission()) {
            return false;
        }
        
        try {
            // The appended ID targets a single event row, and rows is 0 when no event has that ID.
            Uri eventUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId);
            int rows = context.getContentResolver().delete(eventUri, null, null);
            return rows > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    
    /**
     * 删除日历事件（通过标题、描述和时间匹配）
     * @param title 事件标题
     * @param description 事件描述
     * @param startTime 开始时间（毫秒）
     * @param endTime 结束时间（毫秒）
     * @return 删除成功返回true，失败返回false
     */
    public boolean deleteEvent(String title, String description, long startTime, long endTime) {
        if (!hasCalendarPermission()) {
            return false;
        }
        
        // Deletes every event that matches all four fields, so identical duplicates go together.
        // true means at least one row was removed.
        try {
            // 构建查询条件
            String selection = CalendarContract.Events.TITLE + " = ? AND " +
                              CalendarContract.Events.DESCRIPTION + " = ? AND " +
                              CalendarContract.Events.DTSTART + " = ? AND " +
                              CalendarContract.Events.DTEND + " = ?";
            String[] selectionArgs = {
                title, 
                description, 
                String.valueOf(startTime), 
                String.valueOf(endTime)
            };
            
            // 执行删除操作
            int rows = context.getContentResolver().delete(
                CalendarContract.Events.CONTENT_URI, 
                selection, 
                selectionArgs
            );
            
            return rows > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    
    /**
     * 通过标题和时间获取事件ID
     * @param title 事件标题
     * @param startTime 开始时间（毫秒）
     * @param endTime 结束时间（毫秒）
     * @return 找到事件返回其ID，否则返回-1
     */
    public long getEventId(String title, long startTime, long endTime) {
        if (!hasCalendarPermission()) {
            return -1;
        }
        
        Cursor cursor = null;
        try {
            // Unlike the other matchers, this one ignores description.
            String selection = CalendarContract.Events.TITLE + " = ? AND " +
                              CalendarContract.Events.DTSTART + " = ? AND " +
                              CalendarContract.Events.DTEND + " = ?";
            String[] selectionArgs = {
                title, 
                String.valueOf(startTime), 
                String.valueOf(endTime)
            };
            
            cursor = context.getContentResolver().query(
                CalendarContract.Events.CONTENT_URI,
                new String[]{CalendarContract.Events._ID},
                selection,
                selectionArgs,
                null
            );
            
            // When several events match, the first row is used, and no sort order is requested.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
            return -1;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
