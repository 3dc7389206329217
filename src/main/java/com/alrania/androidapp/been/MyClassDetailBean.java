/*
 * Public record of a TotalCount string and a ClassList whose entries list their teachers' image
 * URLs as TeacherImgs objects.
 */
package com.alrania.androidapp.been;

import java.util.List;

public class MyClassDetailBean {

    public String TotalCount;
    public List<ClassList> ClassList;

    public static class ClassList {

        public String ClassId;
        public String ClassName;
        public String ClassType;
        public String ClassTypeName;
        /**
         * JiangYiCount is the only int among these fields and reads 0 when absent.
         */
        public int JiangYiCount;
        public String Status;
        public String TeacherNum;
        public List<TeacherImgs> TeacherImgs;

        public static class TeacherImgs {

            public String ImgUrl;
        }
    }
}
