/*
 * Defines the contract for the class table: its authority, table name, content URIs, MIME types,
 * default ordering and column names. LRClassData writes through CONTENT_URI using these column
 * names. ClassColumns inherits _id and _count from BaseColumns, and the other column names are
 * declared here.
 */
package com.alrania.androidapp.provider;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * 课程、班级等分类的字段
 */
public final class LRClass {
	
	private static final String SCHEME = "content://";
    public static final String AUTHORITY = "com.alrania.androidapp.provider.class";
    public static final String TABLE_NAME = "class";
    private static final String PATH_CLASS = "/class";
    private static final String PATH_CLASS_ID = "/class/";
    /**
     * Index of the row id among the path segments; for .../class/5 the segments are ["class",
     * "5"].
     */
    public static final int CLASS_ID_PATH_POSITION = 1;
    /**
     * Resolves to "order_id asc".
     */
    public static final String DEFAULT_SORT_ORDER = ClassColumns.ORDER
            + " asc";
    public static final Uri CONTENT_URI = Uri.parse(SCHEME + AUTHORITY + PATH_CLASS);
    /**
     * Base for single-row URIs; appending id 5 with ContentUris gives the path class/5.
     */
    public static final Uri CONTENT_ID_URI_BASE = Uri.parse(SCHEME + AUTHORITY
            + PATH_CLASS_ID);
    public static final Uri CONTENT_ID_URI_PATTERN = Uri.parse(SCHEME + AUTHORITY
            + PATH_CLASS_ID + "/#");
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.zhongyewx.class";
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.zhongyewx.class";

    public static final class ClassColumns implements BaseColumns {
    	/** 课程服务器端id*/
        public static final String SERVER_ID = "server_id";
        /** 用户id*/
        public static final String USER = "user";
        /** 考试id*/
        public static final String EXAM_ID = "exam_id";
        /** 学科id*/
        public static final String SUBJECT_ID = "subject_id";
        /** 课程/班级id*/
        public static final String CLASSTYPE_ID = "classtype_id";
        /** 名称*/
        public static final String NAME = "name";
        /** 图标地址 */
        public static final String ICON = "icon_path";
        /** 排序id*/
        public static final String ORDER = "order_id";
        /** 预留字段 */
        public static final String DATA0 = "data0";
        /** 预留字段*/
        public static final String DATA1 = "data1";
        /** 预留字段 */
        public static final String DATA2 = "data2";
        /** 预留字段 */
        public static final String DATA3 = "data3";
        /** 预留字段 */
        public static final String DATA4 = "data4";
        
        /**
         * The private constructor keeps this holder of column names from being instantiated.
         */
        private ClassColumns() {
        }
    }

}
