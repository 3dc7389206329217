/*
 * Holds one page of lessons: TotalPage and a LessonList of LessonListBean records. Each lesson
 * carries ids, URL strings, the HF fields and PlayPosition, and is Serializable, so it can be
 * written out whole. After filling, only PlayPosition and DownLoadStatus can be changed through
 * methods.
 */
package com.alrania.androidapp.been;

import java.io.Serializable;
import java.util.List;

public class LRCourse {

    private int TotalPage;
    private List<LessonListBean> LessonList;

    public int getTotalPage() {
        return TotalPage;
    }

    public List<LessonListBean> getLessonList() {
        return LessonList;
    }

    /**
     * Every field is a primitive or a String, so default Java serialization writes the whole
     * record. With no explicit serialVersionUID, the id is computed from the class's shape, so
     * adding or renaming fields makes bytes written earlier unreadable.
     */
    public static class LessonListBean implements Serializable {

        private int LessonId;
        private String LessonName;
        private int ClassId;
        private int EExamId;
        private long KeShi;
        private String TsTopUrl;
        private String BoFangUrl;
        private String HighPath;
        private String MidPath;
        private int PlayPosition;
        private String HFDuration;
        private String HFStatus;
        private boolean Played;
        private int DownLoadStatus;

        public int getLessonId() {
            return LessonId;
        }

        public String getLessonName() {
            return LessonName;
        }

        public int getClassId() {
            return ClassId;
        }

        public int getEExamId() {
            return EExamId;
        }

        public long getKeShi() {
            return KeShi;
        }

        public String getTsTopUrl() {
            return TsTopUrl;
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

        public int getPlayPosition() {
            return PlayPosition;
        }

        /**
         * Overwrites the stored position in place, so every holder of this object sees the new
         * value.
         */
        public void setPlayPosition(int PlayPosition) {
            this.PlayPosition = PlayPosition;
        }

        public String getHFDuration() {
            return HFDuration;
        }

        public String getHFStatus() {
            return HFStatus;
        }

        public boolean isPlayed() {
            return Played;
        }

        public void setDownLoadStatus(int DownLoadStatus) {
            this.DownLoadStatus = DownLoadStatus;
        }
    }
}
