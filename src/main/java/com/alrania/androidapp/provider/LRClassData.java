/*
 * Holds one class record in memory and writes it through the ContentResolver at
 * LRClass.CONTENT_URI. insert adds a new row built from the fields. update rewrites the name and
 * order of rows picked by server id and the current user. Both return without doing anything when
 * the Context is null.
 */
package com.alrania.androidapp.provider;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.alrania.androidapp.provider.LRClass.ClassColumns;
import com.alrania.androidapp.utils.TGConfig;

/**
 * 课程、班级等分类的数据类
 */
public class LRClassData {
	public int id; // 对应的数据库的ID
    public int serverId;   //对应着服务器端课程班ID
	public int examId;    //对应着考试ID
	public int subjectId;   //对应着学科ID
	public int classtypeId;  // 课程或班级ID
	public String name; //对应显示的名称
	public String user; //用户
	/**
	 * Written to the order_id column, which LRClass's default sort orders by ascending.
	 */
	public int order; // 排序
	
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
        values.put(ClassColumns.SERVER_ID, serverId);
        values.put(ClassColumns.EXAM_ID, examId);
        values.put(ClassColumns.SUBJECT_ID, subjectId);
        values.put(ClassColumns.CLASSTYPE_ID, classtypeId);
        values.put(ClassColumns.NAME, name);
        // The user column takes TGConfig.getUserTableId() at call time.
        values.put(ClassColumns.USER, TGConfig.getUserTableId());
        values.put(ClassColumns.ORDER, order);

        // Returns whatever URI the resolver gives back for the new row.
        return context.getContentResolver().insert(LRClass.CONTENT_URI, values);
    }


    /**
     * 修改数据。
     * @param context context
     */
    public void update(Context context) {
        if (context == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(ClassColumns.NAME, name);
        values.put(ClassColumns.ORDER, order);

        // Targets the table URI, so every row that matches the clause changes. For serverId 12 the
        // clause is "server_id=12 and user='<id>'", with the user table id wrapped in single
        // quotes. The returned row count is discarded.
        context.getContentResolver().update(LRClass.CONTENT_URI, values, LRClass.ClassColumns.SERVER_ID + "=" + serverId + " and " +
                LRClass.ClassColumns.USER + "='" + TGConfig.getUserTableId() + "'", null);
    }
}
