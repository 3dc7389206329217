/*
 * Wraps a single SharedPreferences file in static typed getters and setters. Writes go through
 * putString, putBoolean or putInt, each with its own apply, and reads go through the matching
 * typed getter with a default for an absent key. Lists are stored as JSON text and decoded on
 * every read, so each caller gets new objects and changing them does not change what is stored.
 * Some keys are prefixes joined with a caller's value, so one prefix holds many entries.
 * exitToLogin is the only method that removes keys, and it clears the session fields in one edit.
 */
package com.alrania.androidapp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alrania.androidapp.activity.LoginActivity;
import com.alrania.androidapp.application.TGApplication;
import com.alrania.androidapp.been.LikeClassBean;
import com.alrania.androidapp.been.PkTagBean;
import com.alrania.androidapp.utils.log.LogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The logged-in user and the app settings, kept in the "tg_config" SharedPreferences of
 * TGApplication. Every getter reads the stored value, so a value set anywhere is seen everywhere.
 */
public class TGConfig {

    /**
     * Renaming this file makes every stored value look absent, so each getter returns its default.
     */
    private static final String PREFS_NAME = "tg_config";

    /**
     * These names are what is written to storage: if one is changed, values saved under the old
     * name are no longer found.
     */
    private static final String KEY_USER_TABLE_ID = "user_table_id";
    private static final String KEY_USER_AUTH_KEY = "user_auth_key";
    private static final String KEY_IS_LOGIN = "is_login";
    private static final String KEY_NICK_NAME = "nick_name";
    private static final String KEY_IMG_URL = "img_url";
    private static final String KEY_USER_PHONE = "user_phone";
    private static final String KEY_IS_VIP = "is_vip";
    private static final String KEY_LIKE_CLASS = "like_class";
    private static final String KEY_USER_CLASS_LIST = "user_class_list";
    private static final String KEY_BOFANG_URL = "bofang_url";
    private static final String KEY_4G_DOWNLOAD = "4g_download";
    private static final String KEY_CLOSE_DOWN = "close_down";
    private static final String KEY_SITE_TYPE = "site_type";
    private static final String KEY_SITE_DOWN_TYPE = "site_down_type";
    private static final String KEY_SITE_BOFANG_PROTOCOL = "site_bofang_protocol";
    private static final String KEY_SITE_DOWN_PROTOCOL = "site_down_protocol";
    private static final String KEY_SITE_BOFANG_PCDN = "site_bofang_pcdn";
    private static final String KEY_SITE_DOWN_PCDN = "site_down_pcdn";
    private static final String KEY_PLAYTIME = "playtime";
    private static final String KEY_INNER_STORAGE = "inner_storage";
    private static final String KEY_EXAM_ID = "exam_id";
    private static final String KEY_EXAM_NAME = "exam_name";
    private static final String KEY_DIRECTORY_ID = "directory_id";
    private static final String KEY_DIRECTORY_NAME = "directory_name";
    private static final String KEY_KEMU_XINXI = "kemu_xinxi";
    private static final String KEY_SELECT_GANXINQU = "select_ganxinqu";
    private static final String KEY_SELECT_GANXINQU_NAME = "select_ganxinqu_name";
    private static final String KEY_SELECT_GANXINQU_ID_LIST = "select_ganxinqu_id_list";
    private static final String KEY_SELECT_GANXINQU_NAME_LIST = "select_ganxinqu_name_list";
    private static final String KEY_SELECT_CLASS_TAB_POSITION = "select_class_tab_position";
    private static final String KEY_RANK_STATUS = "rank_status";
    /**
     * KEY_PDF and KEY_FEEDBACK are prefixes: a url or live id is appended, so "pdf_" + url gives
     * one entry per url.
     */
    private static final String KEY_PDF = "pdf_";
    private static final String KEY_FEEDBACK = "feedback_";
    private static final String KEY_FIRST_TO_LIVE = "first_to_live";
    private static final String KEY_ACTIVITY_SHOW_DAY = "activity_show_day";
    private static final String KEY_NEED_UPGRADE = "need_upgrade";
    private static final String KEY_AGREEMENT_COMPLETE = "agreement_complete";
    private static final String KEY_HUAWEI_TOKEN_ID = "huawei_token_id";
    private static final String KEY_JPUSH_REGISTRATION_ID = "jpush_registration_id";

    /**
     * This is looked up on each call rather than held in a field. The platform returns the same
     * instance for the same name within the process, so all callers share one in-memory map.
     */
    private static SharedPreferences getPreferences() {
        return TGApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    /**
     * apply puts the value in the in-memory map at once and writes the disk in the background, so
     * a read right after a set already sees the new value.
     */
    private static void putString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    private static boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    private static void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    /**
     * The platform throws ClassCastException when a key holds another type, so each key must
     * always be written through the same typed helper.
     */
    private static int getInt(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    private static void putInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    // ---------------------------------------------------------------- session

    public static String getUserTableId() {
        // "" means no user; getUserID turns it into 0.
        return getString(KEY_USER_TABLE_ID, "");
    }

    public static void setUserTableId(String userTableId) {
        putString(KEY_USER_TABLE_ID, userTableId);
    }

    /**
     * The user id as a number. Login stores only the table id, so this is the table id parsed,
     * for example "1024" gives 1024; 0 when logged out or not numeric.
     */
    public static int getUserID() {
        String userTableId = getUserTableId();
        if (TextUtils.isEmpty(userTableId)) {
            return 0;
        }
        try {
            // Trimming lets " 1024 " parse to 1024; a number beyond the int range, such as
            // "3000000000", throws and gives 0 as well.
            return Integer.parseInt(userTableId.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String getUserAuthKey() {
        return getString(KEY_USER_AUTH_KEY, "");
    }

    public static void setUserAuthKey(String userAuthKey) {
        putString(KEY_USER_AUTH_KEY, userAuthKey);
    }

    /**
     * This flag is stored apart from the table id and defaults to false, so a fresh install counts
     * as logged out; exitToLogin resets both.
     */
    public static boolean getIsLogin() {
        return getBoolean(KEY_IS_LOGIN, false);
    }

    public static void setIsLogin(boolean isLogin) {
        putBoolean(KEY_IS_LOGIN, isLogin);
    }

    /**
     * Ends the session (the phone number stays, to prefill the login form), shows msg and opens
     * LoginActivity with goToPageType = type.
     */
    public static void exitToLogin(Context context, String msg, int type) {
        // All changes go into one editor, so they are applied together. Keys not listed, such as
        // the phone, the exam and class selections, the download settings, the pdf paths and the
        // feedback flags, survive logout.
        getPreferences().edit()
                .putBoolean(KEY_IS_LOGIN, false)
                .remove(KEY_USER_TABLE_ID)
                .remove(KEY_USER_AUTH_KEY)
                .remove(KEY_NICK_NAME)
                .remove(KEY_IMG_URL)
                .remove(KEY_IS_VIP)
                .remove(KEY_LIKE_CLASS)
                .remove(KEY_USER_CLASS_LIST)
                .apply();
        // The session is cleared before this check, so a null context still logs the user out,
        // only without a toast or a screen change.
        if (context == null) {
            return;
        }
        // A null or empty msg shows no toast.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showShortToastCenter(context, msg);
        }
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("goToPageType", type);
        // Starting an activity from a context that is not an Activity needs the new-task flag, or
        // the platform throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    // ---------------------------------------------------------------- user fields

    public static String getNickName() {
        return getString(KEY_NICK_NAME, "");
    }

    public static void setNickName(String nickName) {
        putString(KEY_NICK_NAME, nickName);
    }

    public static String getImgUrl() {
        return getString(KEY_IMG_URL, "");
    }

    public static void setImgUrl(String imgUrl) {
        putString(KEY_IMG_URL, imgUrl);
    }

    public static String getUserPhone() {
        return getString(KEY_USER_PHONE, "");
    }

    public static void setUserPhone(String userPhone) {
        putString(KEY_USER_PHONE, userPhone);
    }

    public static void setIsVIP(String isVIP) {
        putString(KEY_IS_VIP, isVIP);
    }

    /**
     * The liked directories; an empty list when none are stored.
     */
    public static List<LikeClassBean> getLikeClass() {
        return getClassList(KEY_LIKE_CLASS);
    }

    public static void saveLikeClass(List<LikeClassBean> likeClass) {
        // A null list is stored as "[]", so a later read gives an empty list.
        putString(KEY_LIKE_CLASS, new Gson().toJson(likeClass == null ? new ArrayList<LikeClassBean>() : likeClass));
    }

    /**
     * The purchased directories from login; an empty list when none are stored.
     */
    public static List<LikeClassBean> getUserClassList() {
        return getClassList(KEY_USER_CLASS_LIST);
    }

    public static void saveUserClassList(List<LikeClassBean> userClassList) {
        // Like saveLikeClass, null is stored as an empty JSON array.
        putString(KEY_USER_CLASS_LIST, new Gson().toJson(userClassList == null ? new ArrayList<LikeClassBean>() : userClassList));
    }

    private static List<LikeClassBean> getClassList(String key) {
        String json = getString(key, "");
        List<LikeClassBean> list = null;
        if (!TextUtils.isEmpty(json)) {
            // The TypeToken keeps the element type, which erasure would lose, so Gson builds
            // LikeClassBean objects. Malformed text makes Gson throw, and that exception reaches
            // the caller.
            list = new Gson().fromJson(json, new TypeToken<List<LikeClassBean>>() {
            }.getType());
        }
        // Gson returns null for the text "null", so that case and an absent key both give a new
        // empty list.
        return list == null ? new ArrayList<LikeClassBean>() : list;
    }

    // ---------------------------------------------------------------- playback and download

    public static String getBoFangUrl() {
        return getString(KEY_BOFANG_URL, "");
    }

    public static void setBoFangUrl(String boFangUrl) {
        putString(KEY_BOFANG_URL, boFangUrl);
    }

    /**
     * True when downloads may run on mobile data; false means Wi-Fi only.
     */
    public static boolean get4gDawnload() {
        // The default is false, so downloads wait for Wi-Fi until the user turns this on.
        return getBoolean(KEY_4G_DOWNLOAD, false);
    }

    /**
     * "1" means downloads are closed for this user.
     */
    public static String getCloseDownValue() {
        // The default is "0", so downloads count as open when nothing has been stored.
        return getString(KEY_CLOSE_DOWN, "0");
    }

    public static void setCloseDownValue(String closeDown) {
        putString(KEY_CLOSE_DOWN, closeDown);
    }

    public static void setSiteTypeValue(String value) {
        putString(KEY_SITE_TYPE, value);
    }

    public static void setSiteDownTypeValue(String value) {
        putString(KEY_SITE_DOWN_TYPE, value);
    }

    public static void setSiteBoFangProtocolValue(String value) {
        putString(KEY_SITE_BOFANG_PROTOCOL, value);
    }

    public static void setSiteDownProtocolValue(String value) {
        putString(KEY_SITE_DOWN_PROTOCOL, value);
    }

    public static void setSiteBoFangPCDNValue(String value) {
        putString(KEY_SITE_BOFANG_PCDN, value);
    }

    public static void setSiteDownPCDNValue(String value) {
        putString(KEY_SITE_DOWN_PCDN, value);
    }

    public static void setPlaytimeValue(boolean value) {
        putBoolean(KEY_PLAYTIME, value);
    }

    /**
     * getCurrSelectPath falls back to this path only when the app has no external files folder.
     */
    public static void setinnerStorage(String path) {
        putString(KEY_INNER_STORAGE, path);
    }

    /**
     * The app's internal files directory, as MainActivity stored it.
     */
    public static String getInnerStorage() {
        // "" when it was never set; getCurrSelectPath then treats the root as missing and returns
        // null.
        return getString(KEY_INNER_STORAGE, "");
    }

    // ---------------------------------------------------------------- selection and catalog

    public static String getExamID() {
        return getString(KEY_EXAM_ID, "");
    }

    public static void setExamID(String examID) {
        putString(KEY_EXAM_ID, examID);
    }

    public static String getExamName() {
        return getString(KEY_EXAM_NAME, "");
    }

    public static void setExamName(String examName) {
        putString(KEY_EXAM_NAME, examName);
    }

    /**
     * Written with putInt, so this key must never be written as a string.
     */
    public static void setDirectoryID(int directoryID) {
        putInt(KEY_DIRECTORY_ID, directoryID);
    }

    public static void setDirectoryName(String directoryName) {
        putString(KEY_DIRECTORY_NAME, directoryName);
    }

    /**
     * The exam list of the default subject, as JSON.
     */
    public static void setKeMuXinXi(String json) {
        putString(KEY_KEMU_XINXI, json);
    }

    /**
     * The DirectoryID chosen while logged out; 0 when none.
     */
    public static int getSelectGanxinqu() {
        // 0 here doubles as "nothing chosen", so a directory with id 0 could not be told apart.
        return getInt(KEY_SELECT_GANXINQU, 0);
    }

    public static String getSelectGanxinquName() {
        return getString(KEY_SELECT_GANXINQU_NAME, "");
    }

    /**
     * Comma-separated DirectoryIDs, paired by index with getSelectGanxinquNameList().
     */
    public static String getSelectGanxinquIdList() {
        // For example, ids "3,7" with names "A,B" pair 3 with A and 7 with B; both strings must
        // keep the same order and count.
        return getString(KEY_SELECT_GANXINQU_ID_LIST, "");
    }

    public static String getSelectGanxinquNameList() {
        return getString(KEY_SELECT_GANXINQU_NAME_LIST, "");
    }

    /**
     * The default of 0 selects the first tab.
     */
    public static int getSelectClassTabPosition() {
        return getInt(KEY_SELECT_CLASS_TAB_POSITION, 0);
    }

    public static void setSelectClassTabPosition(int position) {
        putInt(KEY_SELECT_CLASS_TAB_POSITION, position);
    }

    public static void setRankStatus(String rankStatus) {
        putString(KEY_RANK_STATUS, rankStatus);
    }

    // ---------------------------------------------------------------- miscellaneous

    /**
     * The list stored under key by setPkTgString. The stored text is a PkTagBean as JSON (its
     * Info list is taken) or the list itself; null when nothing usable is stored.
     */
    public static List<PkTagBean.InfoBean> getPkTgString(String key) {
        // An absent key and an empty stored string both give null, not an empty list.
        String json = getString(key, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JsonElement element = JsonParser.parseString(json);
            // For {"Info":[...]} the array is taken; a bare [...] skips this step and is used as
            // it is.
            if (element.isJsonObject()) {
                JsonObject object = element.getAsJsonObject();
                element = object.get("Info");
            }
            // An object with no Info member, or an Info that is not an array, such as {"Info":5},
            // returns null.
            if (element == null || !element.isJsonArray()) {
                return null;
            }
            return new Gson().fromJson(element, new TypeToken<List<PkTagBean.InfoBean>>() {
            }.getType());
        } catch (RuntimeException e) {
            LogUtils.e("getPkTgString " + key + ": " + e.getMessage());
            return null;
        }
    }

    public static void setPkTgString(String key, String value) {
        // The key comes from the caller, not from the constants above, so a key equal to one of
        // them would overwrite that setting.
        putString(key, value);
    }

    /**
     * The local path of the file downloaded from url; "" when it was never downloaded.
     */
    public static String getPdf(String url) {
        // The whole url is part of the key, so the same file reached through two different urls
        // gets two entries. The stored path is returned without checking that the file still
        // exists.
        return getString(KEY_PDF + url, "");
    }

    public static void setDownPdf(String url, String path) {
        putString(KEY_PDF + url, path);
    }

    public static boolean getIsFeedBack(String liveId) {
        // Each live id has its own flag, false until set.
        return getBoolean(KEY_FEEDBACK + liveId, false);
    }

    public static void setIsFeedBack(String liveId, boolean isFeedBack) {
        putBoolean(KEY_FEEDBACK + liveId, isFeedBack);
    }

    public static boolean getIsFirstToLive() {
        // Defaults to true, so the first visit counts as first until setIsFirstToLive(false) is
        // stored.
        return getBoolean(KEY_FIRST_TO_LIVE, true);
    }

    public static void setIsFirstToLive(boolean isFirstToLive) {
        putBoolean(KEY_FIRST_TO_LIVE, isFirstToLive);
    }

    /**
     * The day of the year the activity dialog was last shown; 0 when never.
     */
    public static int getActivityShowDay() {
        // A real day of the year is never 0, so a stored 0 never matches today and the dialog can
        // show on the first launch.
        return getInt(KEY_ACTIVITY_SHOW_DAY, 0);
    }

    public static void setActivityShowDay(int day) {
        putInt(KEY_ACTIVITY_SHOW_DAY, day);
    }

    public static void setNeedUpgrade(boolean needUpgrade) {
        putBoolean(KEY_NEED_UPGRADE, needUpgrade);
    }

    public static void setAgreementComplete(boolean complete) {
        putBoolean(KEY_AGREEMENT_COMPLETE, complete);
    }

    /**
     * "" when no token has been stored under this key.
     */
    public static String getHuaWeiTokenID() {
        return getString(KEY_HUAWEI_TOKEN_ID, "");
    }

    /**
     * "" when no registration id has been stored under this key.
     */
    public static String getJPushRegistrationID() {
        return getString(KEY_JPUSH_REGISTRATION_ID, "");
    }
}
