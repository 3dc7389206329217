/*
 * Holds a Data list of lessons, each with an id, a name, a KeShi value and two URL strings, all
 * read through getters.
 */
package com.alrania.androidapp.been;

import java.util.List;

public class FreeClassDetailBean {

    private List<DataDTO> Data;

    public List<DataDTO> getData() {
        return Data;
    }

    public static class DataDTO {

        private int LessonId;
        private String LessonName;
        /**
         * KeShi is a long, unlike the int LessonId, so a caller storing it in an int must narrow
         * it explicitly.
         */
        private long KeShi;
        private String TsTopUrl;
        private String BoFangUrl;

        public int getLessonId() {
            return LessonId;
        }

        public String getTsTopUrl() {
            return TsTopUrl;
        }

        public String getBoFangUrl() {
            return BoFangUrl;
        }

        public String getLessonName() {
            return LessonName;
        }

        public long getKeShi() {
            return KeShi;
        }
    }
}
