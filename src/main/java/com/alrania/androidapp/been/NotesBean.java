/*
 * Holds an Info list of entries that link a ClassId and a LessonId to a Jiangyi title, a URL, an
 * Extension and a YuMin string.
 */
package com.alrania.androidapp.been;

import java.util.List;

public class NotesBean {

    private List<InfoBean> Info;

    public List<InfoBean> getInfo() {
        return Info;
    }

    public static class InfoBean {

        private int ClassId;
        private int LessonId;
        /**
         * These field names use Jiangyi with a lowercase y, unlike JiangYi in NotesNewBean, so the
         * two entry types do not share field names.
         */
        private String JiangyiTitle;
        private String JiangyiUrl;
        private String Extension;
        private String YuMin;

        public int getClassId() {
            return ClassId;
        }

        public int getLessonId() {
            return LessonId;
        }

        public String getJiangyiTitle() {
            return JiangyiTitle;
        }

        public String getJiangyiUrl() {
            return JiangyiUrl;
        }

        public String getExtension() {
            return Extension;
        }

        public String getYuMin() {
            return YuMin;
        }
    }
}
