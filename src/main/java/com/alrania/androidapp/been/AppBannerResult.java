/*
 * Holds an Info list of records, each with Title, Remark, Tags, TeacherUrl and TeacherUrls, and
 * two int counters. Every getter returns the stored value or list reference without copying it.
 */
package com.alrania.androidapp.been;

import java.util.List;

public class AppBannerResult {

    private List<InfoBean> Info;

    public List<InfoBean> getInfo() {
        return Info;
    }

    public static class InfoBean {

        private String Title;
        private String Remark;
        private List<String> Tags;
        private String TeacherUrl;
        private List<String> TeacherUrls;
        private int LearnCount;
        /**
         * IsShowUpdate is an int rather than a boolean, so callers compare its value instead of
         * testing it, and it reads 0 when absent.
         */
        private int IsShowUpdate;

        public String getTitle() {
            return Title;
        }

        public String getRemark() {
            return Remark;
        }

        public List<String> getTags() {
            return Tags;
        }

        public String getTeacherUrl() {
            return TeacherUrl;
        }

        public List<String> getTeacherUrls() {
            return TeacherUrls;
        }

        public int getLearnCount() {
            return LearnCount;
        }

        public int getIsShowUpdate() {
            return IsShowUpdate;
        }
    }
}
