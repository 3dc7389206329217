/*
 * Holds a list of entries, each with text content, a creation time already formatted as a string,
 * a list of image strings and a flag. All of these are read-only.
 */
package com.alrania.androidapp.been;

import java.util.List;

public class ProblemDetailBean {

    private List<InfoBean> Info;

    public List<InfoBean> getInfo() {
        return Info;
    }

    public static class InfoBean {

        private String ProblemContent;
        private String CreateTimeStr;
        private List<String> ImgList;
        private boolean IsQuestion;

        public String getProblemContent() {
            return ProblemContent;
        }

        public String getCreateTimeStr() {
            return CreateTimeStr;
        }

        public List<String> getImgList() {
            return ImgList;
        }

        /**
         * The getter is named isQuestion, the usual boolean form, while the field keeps its
         * IsQuestion spelling.
         */
        public boolean isQuestion() {
            return IsQuestion;
        }
    }
}
