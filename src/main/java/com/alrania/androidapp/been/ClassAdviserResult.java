/*
 * Carries MsgCode plus one InfoBean holding the Banzhuren fields and several strings. Every field
 * is private and read only through getters, so nothing here changes a value after the object is
 * filled.
 */
package com.alrania.androidapp.been;

public class ClassAdviserResult {

    private String MsgCode;
    private InfoBean Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public InfoBean getInfo() {
        return Info;
    }

    public static class InfoBean {

        /**
         * BanzhurenId is a primitive int, so a missing value reads as 0 rather than null, while
         * the String fields read as null.
         */
        private int BanzhurenId;
        private String BanzhurenName;
        private String BanzhurenImg;
        private String Jianjie;
        private String Message;
        private String WeiXinErWeiMa;
        private String WxId;
        private String YeWuMobile;

        public int getBanzhurenId() {
            return BanzhurenId;
        }

        public String getBanzhurenName() {
            return BanzhurenName;
        }

        public String getBanzhurenImg() {
            return BanzhurenImg;
        }

        public String getJianjie() {
            return Jianjie;
        }

        public String getMessage() {
            return Message;
        }

        public String getWeiXinErWeiMa() {
            return WeiXinErWeiMa;
        }

        public String getWxId() {
            return WxId;
        }

        public String getYeWuMobile() {
            return YeWuMobile;
        }
    }
}
