/*
 * Holds the banner list. Each banner has an image, a target, a link type, an activity id and a
 * share flag, all read-only fields with getters only.
 */
package com.alrania.androidapp.been;

import java.util.List;

public class AppBannerDataResult {

    private List<InfoBean> Info;

    public List<InfoBean> getInfo() {
        return Info;
    }

    public static class InfoBean {

        private String NewImage;
        private String NewSrc;
        private int LinkType;
        private int ActivityId;
        /**
         * The share flag is an int, not a boolean, so callers compare it with a number.
         */
        private int IsShare;

        public String getNewImage() {
            return NewImage;
        }

        public String getNewSrc() {
            return NewSrc;
        }

        public int getLinkType() {
            return LinkType;
        }

        public int getActivityId() {
            return ActivityId;
        }

        public int getIsShare() {
            return IsShare;
        }
    }
}
