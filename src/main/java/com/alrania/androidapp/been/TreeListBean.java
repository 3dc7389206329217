/*
 * Holds a reply with an error code, an error message and a list of exam groups, each with a name
 * and a list of papers. Each paper has an id, a name, a status, a pass score, a score and a time
 * limit, the last three as text.
 */
package com.alrania.androidapp.been;

import java.util.List;

public class TreeListBean {

    private String errCode;
    private String errMsg;
    private List<ResultDataDTO> ResultData;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public List<ResultDataDTO> getResultData() {
        return ResultData;
    }

    public static class ResultDataDTO {

        private String ExamName;
        private List<PaperListDTO> PaperList;

        public String getExamName() {
            return ExamName;
        }

        public List<PaperListDTO> getPaperList() {
            return PaperList;
        }

        /**
         * Its fields match TreeListLevel1Bean, which has setters, so each paper can be copied into
         * that list item field by field.
         */
        public static class PaperListDTO {

            private int PaperId;
            private String PaperName;
            private int OperateStatus;
            /**
             * PassScore and Score are strings, so comparing a score with the pass mark, such as
             * "72.5" against "60", needs both parsed first.
             */
            private String PassScore;
            private String Score;
            private String TimeLimit;

            public int getPaperId() {
                return PaperId;
            }

            public String getPaperName() {
                return PaperName;
            }

            public int getOperateStatus() {
                return OperateStatus;
            }

            public String getPassScore() {
                return PassScore;
            }

            public String getScore() {
                return Score;
            }

            public String getTimeLimit() {
                return TimeLimit;
            }
        }
    }
}
