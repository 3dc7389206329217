/*
 * Holds a ClassList of class entries, each with a PlayTime, a Statue, a teacher name and a teacher
 * image.
 */
package com.alrania.androidapp.been;

import java.util.List;

public class LiveClassDetailBean {

    private List<ClassList> ClassList;

    public List<ClassList> getClassList() {
        return ClassList;
    }

    public static class ClassList {

        /**
         * ClassName is public with no getter, while the other four fields are private and read
         * only through getters.
         */
        public String ClassName;
        private String PlayTime;
        private String Statue;
        private String TeacherImg;
        private String TeacherName;

        public String getPlayTime() {
            return PlayTime;
        }

        public String getStatue() {
            return Statue;
        }

        public String getTeacherImg() {
            return TeacherImg;
        }

        public String getTeacherName() {
            return TeacherName;
        }
    }
}
