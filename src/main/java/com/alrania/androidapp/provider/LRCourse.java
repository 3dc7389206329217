/*
 * Declares the contract for the course table: its authority, table name, URIs, MIME types, default
 * ordering and column names. LRCourseProvider builds its URI matcher, insert defaults, projection
 * map and default sort from these constants. The private constructor keeps it a holder of
 * constants. CourseColumns has video fields (download status, sizes, play position, local path), a
 * parallel set for a PDF, and five reserved data columns.
 */
package com.alrania.androidapp.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public final class LRCourse {
    private static final String SCHEME = "content://";
    public static final String AUTHORITY = "com.alrania.androidapp.provider.course";
    public static final String TABLE_NAME = "course";
    private static final String PATH_COURSE = "/course";
    private static final String PATH_COURSE_ID = "/course/";
    /**
     * Position of the row id among a single-row URI's path segments, used by LRCourseProvider to
     * read the id; for .../course/7 the segments are ["course", "7"].
     */
    public static final int COURSE_ID_PATH_POSITION = 1;
    /**
     * Resolves to "order_id asc"; LRCourseProvider.query uses it when the caller gives no sort
     * order.
     */
    public static final String DEFAULT_SORT_ORDER = LRCourse.CourseColumns.ORDER + " asc";
    public static final Uri CONTENT_URI = Uri.parse(SCHEME + AUTHORITY + PATH_COURSE);
    /**
     * LRCourseProvider.insert appends the new row id here. For example, id 7 gives .../course/7,
     * the shape its matcher maps to TITLE_ID.
     */
    public static final Uri CONTENT_ID_URI_BASE = Uri.parse(SCHEME + AUTHORITY + PATH_COURSE_ID);
    public static final Uri CONTENT_ID_URI_PATTERN = Uri.parse(SCHEME + AUTHORITY + PATH_COURSE_ID + "/#");
    /**
     * LRCourseProvider.getType returns this for the table URI and CONTENT_ITEM_TYPE for a
     * single-row URI.
     */
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.zhongyewx.course";
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.zhongyewx.course";

    private LRCourse() {
    }

    /**
     * Every name here appears in LRCourseProvider's projection map, and every one except _id gets
     * a default on insert.
     */
    public static final class CourseColumns implements BaseColumns {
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
        /** 课程班id*/
        public static final String CLASS_ID = "class_id";
        /** 课程名称*/
        public static final String NAME = "name";
        /** 老师名称*/
        public static final String TEACHER_NAME = "teacher_name";
        /** 下载地址 */
        public static final String DOWNLOAD_URL = "download_url";
        /** 下载状态*/
        public static final String DOWNLOAD_STATUS = "download_status";
        /** 下载的PDF  */
        public static final String DOWNLOAD_PDF_STATUS = "download_pdf";
        /** 已经下载的大小*/
        public static final String DOWNLOAD_SIZE = "download_size";
        /** 总大小*/
        public static final String TOTAL_SIZE = "total_size";
        /** PDF已经下载的大小*/
        public static final String DOWNLOAD_PDF_SIZE = "download_pdf_size";
        /** PDF总大小*/
        public static final String TOTAL_PDF_SIZE = "total_pdf_size";
        /** 已经播放的进度*/
        public static final String PLAY_TIME = "play_time";
        /** 总进度*/
        public static final String TOTAL_TIME = "total_time";
        /** 视频的播放地址*/
        public static final String TSTopUrl = "tstopurl";
        /** 离线播放地址*/
        public static final String LOCAL_PATH = "local_path";
        /** pdf地址*/
        public static final String DOWNLOAD_PDF_URL = "download_pdf_url";
        /** pdf本地存放地址*/
        public static final String LOCAL_PDF_PATH = "local_pdf_path";
        /** 图标地址 */
        public static final String ICON = "icon_path";
        /**
         * 是否过期
         */
        public static final String IS_EXPIRE = "is_expire";
        /**
         * 开始时间
         */
        public static final String START_TIME = "start_time";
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

        private CourseColumns() {
        }
    }
}
