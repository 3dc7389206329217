/*
 * Holds one test report: a code and error text over an InfoBean with paper and user ids, test and
 * create times, a score, nickname, total use time, package id, an AllowCheck int, a title and a
 * maximum score. Most values stay strings as received, including Score, TotalUseTime and
 * MockMaxScore. Only NewScore is a float, and it comes out only as text from getNewScore,
 * formatted with DecimalFormat("#.#").
 */
package com.alrania.androidapp.been;

import java.text.DecimalFormat;

public class MockTestReportResult {

    private String MsgCode;
    private String ErrMsg;
    private InfoBean Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public void setMsgCode(String MsgCode) {
        this.MsgCode = MsgCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public void setErrMsg(String ErrMsg) {
        this.ErrMsg = ErrMsg;
    }

    public InfoBean getInfo() {
        return Info;
    }

    public void setInfo(InfoBean Info) {
        this.Info = Info;
    }

    public static class InfoBean {

        /**
         * Spelled PapperId, so its accessors are getPapperId and setPapperId, unlike PaperId in
         * the other result types.
         */
        private int PapperId;
        private int UserId;
        private String TestTime;
        private String CreateTime;
        /**
         * Score is a String, unlike the int scores elsewhere; callers that need a number must
         * parse it and handle null.
         */
        private String Score;
        private String NickName;
        private String TotalUseTime;
        private String PackageIdStr;
        /**
         * AllowCheck is an int that reads 0 when never set; its other values are not interpreted
         * here.
         */
        private int AllowCheck;
        private String ExamTitle;

        public String getExamTitle() {
            return ExamTitle;
        }

        public void setExamTitle(String examTitle) {
            ExamTitle = examTitle;
        }

        /**
         * Declared after the title accessors; only getNewScore reads it.
         */
        private float NewScore;
        private String MockMaxScore;

        public int getPapperId() {
            return PapperId;
        }

        public void setPapperId(int PapperId) {
            this.PapperId = PapperId;
        }

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public String getTestTime() {
            return TestTime;
        }

        public void setTestTime(String TestTime) {
            this.TestTime = TestTime;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getScore() {
            return Score;
        }

        public void setScore(String Score) {
            this.Score = Score;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getTotalUseTime() {
            return TotalUseTime;
        }

        public void setTotalUseTime(String TotalUseTime) {
            this.TotalUseTime = TotalUseTime;
        }

        public String getPackageIdStr() {
            return PackageIdStr;
        }

        public void setPackageIdStr(String PackageIdStr) {
            this.PackageIdStr = PackageIdStr;
        }

        public int getAllowCheck() {
            return AllowCheck;
        }

        public void setAllowCheck(int AllowCheck) {
            this.AllowCheck = AllowCheck;
        }
        public String getMockMaxScore() {
            return MockMaxScore;
        }

        public void setMockMaxScore(String MockMaxScore) {
            this.MockMaxScore = MockMaxScore;
        }
        /**
         * Example: 83.333f gives "83.3" and 83.96f gives "84"; a new formatter is made on each
         * call.
         */
        public String getNewScore() {
            DecimalFormat df = new DecimalFormat("#.#");
            // 如果都是0，返回字符串0
            return df.format(NewScore);
        }

        public void setNewScore(float newScore) {
            NewScore = newScore;
        }
    }
}
