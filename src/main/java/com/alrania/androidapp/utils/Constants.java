/*
 * Gathers the app's shared constants in one place. They cover server result codes, answer and
 * page-flow states, course and paper type codes, intent and preference key strings, event-bus
 * tags, page sizes and share texts. Every member is a compile-time constant, so Java inlines its
 * value into each class that uses it. Changing a value therefore needs those classes recompiled
 * too.
 */
package com.alrania.androidapp.utils;

/**
 * 常量
 */

public class Constants {
    // 退出标识
    public static final String EXIT_CODE = "100";

    /**
     * Message codes are strings, so leading zeros count and "001" does not equal "1".
     */
    public static final String MESSAGE_SUCCESS = "001";

    public static final String MESSAGE_FAIL = "000";

    public static final String MESSAGE_NO = "002";

    public static final String MESSAGE_NOT_VIP = "009";

    public static final String MESSAGE_ERROR = "101";

    public static final String SYSTEM_ERROR = "102";

    /**
     * 0表示没作答，1表示作答且正确，2表示作答且错误
     */
    public static final int NO_ANSWER = 0;

    /**
     * NO_ANSWER is 0, the same as Java's default int value.
     */
    public static final int RIGHT = 1;

    public static final int WRONG = 2;

    /**
     * 子页面是否还继续，1表示继续，2表示终止页面
     */
    public static final int CONTINUE = 1;
    /**
     * COMMIT is the terminate value 2 named in the comment above. REDO (3) and START (0) extend
     * that set.
     */
    public static final int COMMIT = 2;
    public static final int REDO = 3;
    public static final int START = 0;
    // 直播的状态，0回放，1直播
    public static final String LIVE_STATUS = "1";

    // 类型，1录播，2直播
    public static final String RECORD_TYPE = "1";
    /**
     * These type codes are strings, so comparisons must use equals and not ==.
     */
    public static final String LIVE_TYPE = "2";
    public static final String PLAYBACK_TYPE = "3";


    public static final String COMPANY_ID = "YOUR_COMPANY_ID";
    public static final String CUSTOMERGROUP_ID = "YOUR_CUSTOMERGROUP_ID";
    public static final String QUERY1 = "10100850";
    public static final String QUERY2 = "10096513";
    public static final String QUERY3 = "10095684";
    public static final String QUERY4 = "10095681";
    public static final String QUERY5 = "10096513";
    public static final String QUERY6 = "10098092";
    public static final String QUERY7 = "10100852";
    public static final String PROVINCESORT = "PROVINCESORT";
    public static final String PROBLEMTYPE_ID = "PROBLEMTYPE_ID";
    public static final String PROBLEMTYPE_NAME = "PROBLEMTYPE_NAME";
    public static final String QUESTION = "question";
    // 首页推荐 1推荐 2取消推荐
    public final static String TOPTAG = "1";
    public final static String CANCLE_TOPTAG = "2";
    public final static String OPENCLASS = "1";
    public final static String MYCOURSE = "2";
    public final static String ACTIVEPAGE = "3";
    public final static String ISFIRST_TO_LIVE = "ISFIRST_TO_LIVE";
    public final static String ISFIRST_TO_MYCLASS = "firstToMyclass";
    public final static String ISFIRST_TO_QUESTION = "firstQuestion";
    // 广播Action
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    /**
     * Payment status codes are matched as exact strings, and a code not listed here has no
     * constant.
     */
    public static final String ALIPAY_SUCCESS = "9000"; // 支付成功
    public static final String ALIPAY_FAIL = "4000"; // 支付失败
    public static final String ALIPAY_PROCESSING = "8000"; // 正在处理中，支付结果未知
    public static final String ALIPAY_REDO = "5000"; // 重新支付
    public static final String ALIPAY_CANCLE = "6001"; // 取消支付
    public static final String ALIPAY_NET_ERROR = "6002"; // 网络连接出错
    public static final String DIR_ID = "dir_id";
    public static final String DIR_NAME = "dir_name";
    public static final String PKTG = "pktg";
    public static final String SPECIALID = "specialID";
    public static final String PACKAGE_ID = "packageID";
    public static final String SHOUCANG = "shoucang";
    public static final String CUITI = "cuiti";
    public static final String INTELLIGENBRUSH = "intelligenBrush";
    public static final String ALL_URL = "all_url";
    public static final String IS_ASK_AGAIN = "is_ask_again";
    public static final String SUBJECT_TYPE = "SubjectType";
    public static final String SUBJECT_ID = "SubjectID";
    public static final String REMARK = "remark";
    public static final String RESTATE = "restate";
    public static final String CLASSID = "classid";
    public static final String CANNOT_TEST = "cannot_test";
    public static final String CLASSNAME = "classname";
    public static final String ERRORPRONE = "errorprone";
    public static final String SPECIALLEVEL = "SpecialLevel";
    public static final String PAGER_ID = "PaperID";
    public static final String ERRORPRONE_DATE = "errorprone_date";
    public static final String REPORT_ID = "reportID";
    public static final String DATA = "DATA";
    public static final String SPECIAL_NAME = "special_name";
    public static final String SPECIAL = "special";
    public static final String REQUEST_PARAMETER_APPID = "3";
    public static final String REQUEST_PARAMETER_LINGMA = "YOUR_LINGMA";
    /**
     * Question type codes have gaps (1 to 3, 5, 16, 17, 50, 51), so they can't serve as array
     * indices.
     */
    public static final int SUBJECT_SINGLE = 1;
    public static final int SUBJECT_MULTISELECT = 2;
    public static final int SUBJECT_JUDGE = 3;
    public static final int SUBJECT_SHORT_ANSWER = 5;
    public static final int SUBJECT_INDEFINITE = 16;
    public static final int SUBJECT_MATERIAL = 17;
    public static final int SUBJECT_TRANSLATE = 50;
    public static final int SUBJECT_UNCERTAINTY = 51;
    // 消息通知
    public static final String PROBLEM_ID = "problemId";
    public static final String REFRESH_SEARCH = "refresh_search";
    public static final String REFRESH_TAG = "refresh_tag";
    public static final String EXPLAIN_TAG = "explain_tag";
    public static final String EXPLAIN_ALL = "explain_all";
    public static final String EXPLAIN_NO_ALL = "explain_no_all";
    public static final String PARENT_ID = "parent_id";
    public static final String TAG = "tag";

    public static final String STUDY_RECORD_TYPE = "study_record_type";
    public static final String REQUEST_SUCCESS_CODE = "0";
    /**
     * This value is the same as MESSAGE_SUCCESS, while REQUEST_SUCCESS_CODE is "0".
     */
    public static final String REQUEST_SUCCESS_CODE1 = "001";

    // 评测报告的PagerID的集合
    public static final String MOCK_EXAMS_PAGERID = "MOCK_EXAMS_PAGERID";

    public static final String MOCK_REPORT = "MOCK_REPORT";
    public static final String REQUESTCODE = "REQUESTCODE";
    /**
     * The two codes are distinct, 10001 and 10002, so a request code can't be mistaken for the
     * result code.
     */
    public static final int REQUEST_REREAD_TO_MYAGREEMENT = 10001;
    public static final int RESULT_MYAGREEMENT_TO_REREAD = 10002;
    // 用户是否同意了隐私协议
    public static final String IS_AGREE_AGREEMENT = "isAgreeAgreement";
    // 用户点击同意按钮后，接口返回的协议日期
    public static final String AGREEMENT_TAG = "AGREEMENT_TAG";
    // 请求极光注册ID标示
    public static final String JPUSH_TAG ="JPUSH_TAG";
    public static final String ACTIVE_ID = "ActiveID";
    public static final String ACTIVE_ISSHARE = "ACTIVE_ISSHARE";
    // 活动领取红包 1直播间 2登录弹窗
    public static final String RED_ENVELOPES_TYPE = "red_envelopes_type";

    /**
     * These ints overlap with the answer and page-flow codes, so their meaning depends on where
     * they are read.
     */
    public static final int ACTIVE_CLOSE_TYPE = 1;
    public static final int ACTIVE_RECEIVE_TYPE = 2;
    /**
     * Event-bus tags match only on the exact string, and the three values use different letter
     * cases.
     */
    public static final String EVENBUS_TAG_AGREEMENT_SIGNED = "EVENBUS_TAG_AGREEMENT_SIGNED";
    public static final String EVENBUS_TAG_REFRESH = "evenbus_tag_refresh";
    public static final String EVENBUS_TAG_TO_ElectiveCourse = "ElectiveCourse";

    public static final String OPERATE_STATUS = "operateStatus";

    /**
     * Page sizes are 15 rows per page for LINIAN lists and 10 for study lists.
     */
    public static final int LINIAN_PAGESIZE = 15;
    public static final int STUDY_PAGESIZE = 10;

    // 分享模板标题
    public static final String SHARE_RECORD_CLASS_TITLE = "全套精品课程免费学";
    // 分享模板内容
    public static final String SHARE_RECORD_CLASS_CONTENT = "我正在示例学堂免费学习，快来和我一起上岸吧！";

    public static final String DIRECTORY_NAME = "DIRECTORY_NAME";
    public static final String ELECTIVE_TAG="elective_tag";

    public static final String REAPPLYREADID = "REAPPLYREADID";
    public static final String CURRENT_ADDRESS = "CURRENT_ADDRESS";
    public static final String MONI_LINIAN = "moni_linian";
    public static final String ONE_DIRECTORY_ID = "ONE_DIRECTORY_ID";
    public static final String TWO_DIRECTORY_ID = "TWO_DIRECTORY_ID";
    public static final String THREE_DIRECTORY_ID = "THREE_DIRECTORY_ID";
    public static final String PAGER_TYPE = "PaperType";
    // 试卷类型
    public static final String PAGER_TYPE_SIMULATION_PAGE = "1";//模拟试卷
    /**
     * Paper type codes run "1" to "8" as strings with no gaps.
     */
    public static final String PAGER_TYPE_OVERYEAR = "2";//历年真题套卷
    public static final String PAGER_TYPE_EVERY_DAY = "3";//智能刷题
    public static final String PAGER_TYPE_CHAPTER = "4";//专项练习
    public static final String PAGER_TYPE_STAGE = "5";//阶段测试
    public static final String PAGER_TYPE_MODI = "6";//模考
    public static final String PAGER_TYPE_REAL = "7";//真题
    public static final String PAGER_TYPE_SIMULATION_COMPETITION = "8";//模拟大赛
}
