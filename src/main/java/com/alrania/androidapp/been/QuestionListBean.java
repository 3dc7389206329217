/*
 * Carries a MsgCode, MsgContent and ExtData string plus a list of ListContainerBean rows. Each row
 * describes one paper: its PaperID, PaperName, star value, OperateStatus, two counts, a DownUrl
 * string, an untyped subject list and an IsVip value. Outer and inner setters store references as
 * given, so a list passed in stays shared with the caller.
 */
package com.alrania.androidapp.been;

import java.util.List;

public class QuestionListBean {

    private String MsgCode;
    private String MsgContent;
    private String ExtData;
    private List<ListContainerBean> ListContainer;

    public String getMsgCode() {
        return MsgCode;
    }

    public void setMsgCode(String MsgCode) {
        this.MsgCode = MsgCode;
    }

    public String getMsgContent() {
        return MsgContent;
    }

    public void setMsgContent(String MsgContent) {
        this.MsgContent = MsgContent;
    }

    public String getExtData() {
        return ExtData;
    }

    public void setExtData(String ExtData) {
        this.ExtData = ExtData;
    }

    public List<ListContainerBean> getListContainer() {
        return ListContainer;
    }

    public void setListContainer(List<ListContainerBean> ListContainer) {
        this.ListContainer = ListContainer;
    }

    /**
     * Int fields default to 0 and String fields to null until set. A row built without data
     * therefore reports PaperID 0 and a null PaperName rather than failing.
     */
    public static class ListContainerBean {

        private int PaperID;
        private String PaperName;
        private int PaperStar;
        private int OperateStatus;
        /**
         * SubjectsCount and DoneCount are stored independently, and nothing here checks one
         * against the other. Any ratio built from them must guard against SubjectsCount being 0.
         */
        private int SubjectsCount;
        private int DoneCount;
        private String DownUrl;
        /**
         * The wildcard element type means items can only be read back as Object. Callers must cast
         * each element, and any mismatch surfaces as a ClassCastException at that cast.
         */
        private List<?> LstTExamSubjects;
        /**
         * IsVip is an int rather than a boolean, so callers compare it to a number.
         */
        private int IsVip;

        public int getPaperID() {
            return PaperID;
        }

        public void setPaperID(int PaperID) {
            this.PaperID = PaperID;
        }

        public String getPaperName() {
            return PaperName;
        }

        public void setPaperName(String PaperName) {
            this.PaperName = PaperName;
        }

        public int getPaperStar() {
            return PaperStar;
        }

        public void setPaperStar(int PaperStar) {
            this.PaperStar = PaperStar;
        }

        public int getOperateStatus() {
            return OperateStatus;
        }

        public void setOperateStatus(int OperateStatus) {
            this.OperateStatus = OperateStatus;
        }

        public int getSubjectsCount() {
            return SubjectsCount;
        }

        public void setSubjectsCount(int SubjectsCount) {
            this.SubjectsCount = SubjectsCount;
        }

        public int getDoneCount() {
            return DoneCount;
        }

        public void setDoneCount(int DoneCount) {
            this.DoneCount = DoneCount;
        }

        public String getDownUrl() {
            return DownUrl;
        }

        public void setDownUrl(String DownUrl) {
            this.DownUrl = DownUrl;
        }

        public List<?> getLstTExamSubjects() {
            return LstTExamSubjects;
        }

        public void setLstTExamSubjects(List<?> LstTExamSubjects) {
            this.LstTExamSubjects = LstTExamSubjects;
        }

        public int getIsVip() {
            return IsVip;
        }

        public void setIsVip(int IsVip) {
            this.IsVip = IsVip;
        }
    }
}
