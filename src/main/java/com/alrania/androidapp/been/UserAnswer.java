/*
 * Holds answer entries through the nested LstTExamSubjectsBean; the outer class has no members of
 * its own. Each entry keeps a question id, a reply string, a DefineNO string, TimeUse, StartTime
 * and a JudgeResult int. Every setter stores its value as given, with no checks.
 */
package com.alrania.androidapp.been;

public class UserAnswer {

    /**
     * One entry of the answer list that TGMockQuestionsContract's sendMockQuestionResult passes
     * on.
     */
    public static class LstTExamSubjectsBean {

        private int SbjId;
        private String ReplyAnswer;
        private String DefineNO;
        private int TimeUse;
        private int StartTime;
        private int JudgeResult;

        public int getSbjId() {
            return SbjId;
        }

        public void setSbjId(int SbjId) {
            this.SbjId = SbjId;
        }

        public String getReplyAnswer() {
            return ReplyAnswer;
        }

        public void setReplyAnswer(String ReplyAnswer) {
            this.ReplyAnswer = ReplyAnswer;
        }

        public String getDefineNO() {
            return DefineNO;
        }

        public int getTimeUse() {
            return TimeUse;
        }

        public void setTimeUse(int TimeUse) {
            this.TimeUse = TimeUse;
        }

        public int getStartTime() {
            return StartTime;
        }

        public void setStartTime(int StartTime) {
            this.StartTime = StartTime;
        }

        public void setJudgeResult(int JudgeResult) {
            this.JudgeResult = JudgeResult;
        }
    }
}
