/*
 * Describes JSON mapped by Gson, where each @SerializedName gives the JSON key and the Java field
 * name is free to differ. The outer object carries result, message and errCode strings, an untyped
 * totalSize, and a DataDTO payload. That payload holds authKey, openId, two Protocol/Value string
 * pairs, nicName, imgUrl, several ids, an int isVIP and two lists of LikeClassBean. Keys missing
 * from the JSON leave fields at their defaults: null for objects and 0 for ints.
 */
package com.alrania.androidapp.been;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RegisterResultBean {

    /**
     * Renaming the Java field is harmless, but changing the annotation string changes which JSON
     * key is read. Gson matches keys by exact case, so a key spelled result would not bind to
     * Result.
     */
    @SerializedName("Result")
    private String result;
    @SerializedName("Message")
    private String message;
    @SerializedName("errCode")
    private String errCode;
    @SerializedName("Data")
    private DataDTO data;
    /**
     * Typed Object, so Gson fills it with whatever JSON arrives: a String, a List, a map, or a
     * Double for any number. A JSON value of 5 therefore reads back as 5.0, and callers need
     * instanceof checks before casting.
     */
    @SerializedName("Total_Size")
    private Object totalSize;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public Object getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(Object totalSize) {
        this.totalSize = totalSize;
    }

    /**
     * Each field has a plain getter and setter with no checks, so any value from the JSON passes
     * through exactly as received.
     */
    public static class DataDTO {

        @SerializedName("AuthKey")
        private String authKey;
        @SerializedName("OpenId")
        private String openId;
        @SerializedName("IsQianDingXieYi")
        private String isQianDingXieYi;
        @SerializedName("UserClassList")
        private List<LikeClassBean> userClassList;
        /**
         * These settings arrive as strings in Protocol/Value pairs, and each half of a pair is set
         * independently. One half can be null while the other is filled.
         */
        @SerializedName("CloseDown")
        private String closeDown;
        @SerializedName("SiteDownProtocol")
        private String siteDownProtocol;
        @SerializedName("SiteDownValue")
        private String siteDownValue;
        @SerializedName("SiteBoFangProtocol")
        private String siteBoFangProtocol;
        @SerializedName("SiteBoFangValue")
        private String siteBoFangValue;
        @SerializedName("NicName")
        private String nicName;
        /**
         * Like totalSize, this is an Object field that Gson fills with a map, a list, a string, a
         * Double or null, depending on the JSON.
         */
        @SerializedName("ExpireClass")
        private Object expireClass;
        /**
         * isVIP and examId are ints. A non-numeric JSON value under these keys makes Gson throw
         * JsonSyntaxException instead of leaving 0.
         */
        @SerializedName("IsVIP")
        private int isVIP;
        @SerializedName("ExamId")
        private int examId;
        /**
         * userClassList and likeClass share one element type but come from different keys and are
         * stored separately. Filling one does not touch the other.
         */
        @SerializedName("LikeClass")
        private List<LikeClassBean> likeClass;
        @SerializedName("ImgUrl")
        private String imgUrl;
        /**
         * userTableId is a String, unlike the int examId and directoryId, so a numeric comparison
         * needs parsing first.
         */
        @SerializedName("UserTableId")
        private String userTableId;

        @SerializedName("DirectoryId")
        private int directoryId;

        public String getUserTableId() {
            return userTableId;
        }

        public void setUserTableId(String userTableId) {
            this.userTableId = userTableId;
        }

        public String getOpenId() {
            return openId;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }

        public String getAuthKey() {
            return authKey;
        }

        public void setAuthKey(String authKey) {
            this.authKey = authKey;
        }

        public String getIsQianDingXieYi() {
            return isQianDingXieYi;
        }

        public void setIsQianDingXieYi(String isQianDingXieYi) {
            this.isQianDingXieYi = isQianDingXieYi;
        }

        public String getSiteBoFangProtocol() {
            return siteBoFangProtocol;
        }

        public void setSiteBoFangProtocol(String siteBoFangProtocol) {
            this.siteBoFangProtocol = siteBoFangProtocol;
        }

        public String getSiteBoFangValue() {
            return siteBoFangValue;
        }

        public void setSiteBoFangValue(String siteBoFangValue) {
            this.siteBoFangValue = siteBoFangValue;
        }

        public String getSiteDownProtocol() {
            return siteDownProtocol;
        }

        public void setSiteDownProtocol(String siteDownProtocol) {
            this.siteDownProtocol = siteDownProtocol;
        }

        public String getSiteDownValue() {
            return siteDownValue;
        }

        public void setSiteDownValue(String siteDownValue) {
            this.siteDownValue = siteDownValue;
        }

        public String getCloseDown() {
            return closeDown;
        }

        public void setCloseDown(String closeDown) {
            this.closeDown = closeDown;
        }

        public String getNicName() {
            return nicName;
        }

        public void setNicName(String nicName) {
            this.nicName = nicName;
        }

        public Object getExpireClass() {
            return expireClass;
        }

        public void setExpireClass(Object expireClass) {
            this.expireClass = expireClass;
        }

        public int getIsVIP() {
            return isVIP;
        }

        public void setIsVIP(int isVIP) {
            this.isVIP = isVIP;
        }

        public int getExamId() {
            return examId;
        }

        public void setExamId(int examId) {
            this.examId = examId;
        }

        public int getDirectoryId() {
            return directoryId;
        }

        public void setDirectoryId(int directoryId) {
            this.directoryId = directoryId;
        }

        public List<LikeClassBean> getUserClassList() {
            return userClassList;
        }

        public void setUserClassList(List<LikeClassBean> userClassList) {
            this.userClassList = userClassList;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        /**
         * The parameter is spelled ImgUrl while the field is imgUrl. Java names are
         * case-sensitive, so these are separate variables and the assignment targets the field.
         */
        public void setImgUrl(String ImgUrl) {
            this.imgUrl = ImgUrl;
        }

        public List<LikeClassBean> getLikeClass() {
            return likeClass;
        }

        public void setLikeClass(List<LikeClassBean> likeClass) {
            this.likeClass = likeClass;
        }
    }
}
