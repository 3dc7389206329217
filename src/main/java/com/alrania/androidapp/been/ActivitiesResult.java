/*
 * Wraps one activity's settings: whether it is enabled, who it targets, its id, its link and its
 * image. Only getters exist, so the fields stay at 0 or null until something outside the class
 * fills them.
 */
package com.alrania.androidapp.been;

public class ActivitiesResult {

    private InfoBean Info;

    public InfoBean getInfo() {
        return Info;
    }

    public static class InfoBean {

        private int IsEnabled;
        private int TargetUser;
        private int ActivityId;
        private String LinkUrl;
        private String ImgUrl;

        public int getIsEnabled() {
            return IsEnabled;
        }

        public int getTargetUser() {
            return TargetUser;
        }

        public int getActivityId() {
            return ActivityId;
        }

        public String getLinkUrl() {
            return LinkUrl;
        }

        public String getImgUrl() {
            return ImgUrl;
        }
    }
}
