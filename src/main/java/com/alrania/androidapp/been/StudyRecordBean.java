/*
 * Holds a MsgCode, MsgContent and ExtData string plus a list of ListContainerBean records. Each
 * record names a ReportID, a PaperID, a PaperName and a CreateTime. Both classes implement
 * Serializable and override toString, so a whole record, list included, can be serialized or
 * printed in one step.
 */
package com.alrania.androidapp.been;

import java.io.Serializable;
import java.util.List;

public class StudyRecordBean implements Serializable {

    @Override
    public String toString() {
        // Builds the text by concatenation. ListContainer is printed through the List's own
        // toString, which calls each element's toString, and null values print as null.
        return "StudyRecordBean{" +
                "MsgCode='" + MsgCode + '\'' +
                ", MsgContent='" + MsgContent + '\'' +
                ", ExtData='" + ExtData + '\'' +
                ", ListContainer=" + ListContainer +
                '}';
    }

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

    public static class ListContainerBean implements Serializable {
        @Override
        public String toString() {
            // String fields are quoted but PaperID is not. With ReportID r1, PaperID 7 and an
            // unset name and time, this prints ListContainerBean{ReportID='r1', PaperID=7,
            // PaperName='null', CreateTime='null'}.
            return "ListContainerBean{" +
                    "ReportID='" + ReportID + '\'' +
                    ", PaperID=" + PaperID +
                    ", PaperName='" + PaperName + '\'' +
                    ", CreateTime='" + CreateTime + '\'' +
                    '}';
        }

        /**
         * ReportID is a String while PaperID is an int, so the two ids cannot be compared
         * directly.
         */
        private String ReportID;
        private int PaperID;
        private String PaperName;
        private String CreateTime;

        public String getReportID() {
            return ReportID;
        }

        public void setReportID(String ReportID) {
            this.ReportID = ReportID;
        }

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

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }
    }
}
