/*
 * Wraps a response: a code, an error message and the user's questions. Each question has an id, a
 * type name, its content, its creation time as text and a reply count. The fields have getters
 * only.
 */
package com.alrania.androidapp.been;

import java.util.List;

/**
 * The user's questions to the teachers.
 */
public class AnswerQuestionResult {

    private String MsgCode;
    private String ErrMsg;
    private List<InfoBean> Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public List<InfoBean> getInfo() {
        return Info;
    }

    public static class InfoBean {
        private int problemId;
        private String problemTypeName;
        private String content;
        /**
         * The creation time is already text, so it can be shown as given without date parsing.
         */
        private String CreateTimeStr;
        private int ReplyCount;

        public int getProblemId() {
            return problemId;
        }

        public String getProblemTypeName() {
            return problemTypeName;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTimeStr() {
            return CreateTimeStr;
        }

        public int getReplyCount() {
            return ReplyCount;
        }
    }
}
