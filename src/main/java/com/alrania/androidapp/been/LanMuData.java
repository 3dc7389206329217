/*
 * Holds a two-level tree: each LanMuList directory has a DirectoryID, a DirectoryName and an
 * ExamList of exams.
 */
package com.alrania.androidapp.been;

import java.util.List;

public class LanMuData {

    private List<LanMuList> LanMuList;

    public List<LanMuList> getLanMuList() {
        return LanMuList;
    }

    public static class LanMuList {

        private int DirectoryID;
        private String DirectoryName;
        private List<ExamList> ExamList;

        public int getDirectoryID() {
            return DirectoryID;
        }

        public String getDirectoryName() {
            return DirectoryName;
        }

        public List<ExamList> getExamList() {
            return ExamList;
        }

        public static class ExamList {

            /**
             * ExamID is a String while DirectoryID is an int, so the two kinds of id need
             * different handling when compared or stored.
             */
            private String ExamID;
            private String ExamName;

            public String getExamID() {
                return ExamID;
            }

            public String getExamName() {
                return ExamName;
            }
        }
    }
}
