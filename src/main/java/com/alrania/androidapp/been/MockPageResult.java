/*
 * Carries a page of exam entries: a code and error text plus a list of InfoBean rows, each with
 * exam and paper ids, a title, start, end and a general time string, a package id string and
 * title, a status, a report id and a user id. The accessors only copy values in and out; the list
 * is stored by reference and stays null when no Info was set.
 */
package com.alrania.androidapp.been;

import java.util.List;

public class MockPageResult {

    private String MsgCode;
    private String ErrMsg;
    /**
     * Unlike the other result types in this package, Info is a List, so callers loop over rows
     * instead of reading one object.
     */
    private List<InfoBean> Info;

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

    public List<InfoBean> getInfo() {
        return Info;
    }

    public void setInfo(List<InfoBean> Info) {
        this.Info = Info;
    }

    public static class InfoBean {

        private int ExamId;
        private String ExamTitle;
        private String StartTime;
        private String EndTime;
        private String Time;
        private String PackageIdStr;
        private String PackageTitle;


        public String getPackageTitle() {
            return PackageTitle;
        }

        public void setPackageTitle(String packageTitle) {
            PackageTitle = packageTitle;
        }

        /**
         * Status is an int that defaults to 0; its values are not interpreted here.
         */
        private int Status;
        /**
         * Spelled ReportID with a capital D, unlike ReportId elsewhere, so its accessors are
         * getReportID and setReportID.
         */
        private String ReportID;
        private int UserId;

        public int getExamId() {
            return ExamId;
        }

        public void setExamId(int ExamId) {
            this.ExamId = ExamId;
        }

        public String getExamTitle() {
            return ExamTitle;
        }

        public void setExamTitle(String ExamTitle) {
            this.ExamTitle = ExamTitle;
        }

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String StartTime) {
            this.StartTime = StartTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }

        public String getTime() {
            return Time;
        }

        public void setTime(String Time) {
            this.Time = Time;
        }

        public String getPackageIdStr() {
            return PackageIdStr;
        }

        public void setPackageIdStr(String PackageIdStr) {
            this.PackageIdStr = PackageIdStr;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public String getReportID() {
            return ReportID;
        }

        public void setReportID(String ReportID) {
            this.ReportID = ReportID;
        }

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        /**
         * Declared after the methods, which Java allows; it defaults to 0 like the other ints.
         */
        private int PaperId;

        public int getPaperId() {
            return PaperId;
        }

        public void setPaperId(int paperId) {
            PaperId = paperId;
        }
    }
}
