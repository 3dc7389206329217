/*
 * Groups lessons by exam: the public LessonData list holds one entry per exam, each with its own
 * LessonList of LessonListBean records.
 */
package com.alrania.androidapp.been;

import java.util.List;

public class LRLectureBean {

    public List<LessonDataBean> LessonData;

    public static class LessonDataBean {

        private int ExamId;
        private String ExamName;
        private List<LessonListBean> LessonList;

        public int getExamId() {
            return ExamId;
        }

        public String getExamName() {
            return ExamName;
        }

        public List<LessonListBean> getLessonList() {
            return LessonList;
        }
    }

    /**
     * Declared as a sibling of LessonDataBean rather than nested inside it, so other code can
     * refer to it directly as LRLectureBean.LessonListBean.
     */
    public static class LessonListBean {

        private int LessonId;
        private String LessonName;
        private String TSTopUrl;
        private String BoFangUrl;
        private String HighPath;
        private String MidPath;
        /**
         * PlayPosition is a String here, so callers must parse it before using it as a number and
         * must handle null when it is absent.
         */
        private String PlayPosition;

        public int getLessonId() {
            return LessonId;
        }

        public String getLessonName() {
            return LessonName;
        }

        public String getTSTopUrl() {
            return TSTopUrl;
        }

        public String getBoFangUrl() {
            return BoFangUrl;
        }

        public String getHighPath() {
            return HighPath;
        }

        public String getMidPath() {
            return MidPath;
        }

        public String getPlayPosition() {
            return PlayPosition;
        }
    }
}
