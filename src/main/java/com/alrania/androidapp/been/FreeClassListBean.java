/*
 * Holds a Data list of DataBean entries whose five fields, ClassID included, are all strings read
 * through getters.
 */
package com.alrania.androidapp.been;

import java.util.List;

public class FreeClassListBean {

    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {

        /**
         * ClassID is a String, so it must be parsed before any numeric comparison, and it is null
         * when absent.
         */
        private String ClassID;
        private String ClassName;
        private String ClassTypeName;
        private String ExamName;
        private String SubjectName;

        public String getClassID() {
            return ClassID;
        }

        public String getClassName() {
            return ClassName;
        }

        public String getClassTypeName() {
            return ClassTypeName;
        }

        public String getExamName() {
            return ExamName;
        }

        public String getSubjectName() {
            return SubjectName;
        }
    }
}
