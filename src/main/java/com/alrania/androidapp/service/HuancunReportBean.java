/*
 * Plain data holders that mirror the JSON body built by HuancunReport.huancunReport. The root
 * holds AppId, UserAuthKey and UserTableId plus an Info list whose items carry LessonId, TypeId
 * and DownTime.
 */
package com.alrania.androidapp.service;

import java.util.List;

public class HuancunReportBean {

    /**
     * This is a non-static inner class, so an instance can only be created through an enclosing
     * HuancunReportBean, and an Info likewise needs a JsonRootBean.
     */
    public class JsonRootBean {
        private int AppId;
        private String UserAuthKey;
        private int UserTableId;

        public void setAppId(int AppId) {
            this.AppId = AppId;
        }

        public int getAppId() {
            return AppId;
        }

        public void setUserAuthKey(String UserAuthKey) {
            this.UserAuthKey = UserAuthKey;
        }

        public String getUserAuthKey() {
            return UserAuthKey;
        }

        public void setUserTableId(int UserTableId) {
            this.UserTableId = UserTableId;
        }

        public int getUserTableId() {
            return UserTableId;
        }

        /**
         * Each field name matches the key used in the request body, including the capital first
         * letter.
         */
        private List<Info> Info;

        public void setInfo(List<Info> Info) {
            this.Info = Info;
        }

        public List<Info> getInfo() {
            return Info;
        }

        public class Info {

            private String LessonId;
            private String TypeId;
            /**
             * Held as a String, whereas huancunReport puts DownTime into its record as an int.
             */
            private String DownTime;

            public void setLessonId(String LessonId) {
                this.LessonId = LessonId;
            }

            public String getLessonId() {
                return LessonId;
            }

            public void setTypeId(String TypeId) {
                this.TypeId = TypeId;
            }

            public String getTypeId() {
                return TypeId;
            }

            public void setDownTime(String DownTime) {
                this.DownTime = DownTime;
            }

            public String getDownTime() {
                return DownTime;
            }
        }
    }
}
