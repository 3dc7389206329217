package com.alrania.androidapp.been;

import java.util.List;

public class FreeClassDetailBean {

    private List<DataDTO> Data;

    public List<DataDTO> getData() {
        return Data;
    }

    public static class DataDTO {

        private String LessonName;
        private long KeShi;

        public String getLessonName() {
            return LessonName;
        }

        public long getKeShi() {
            return KeShi;
        }
    }
}
