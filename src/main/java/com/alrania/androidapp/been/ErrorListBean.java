/*
 * Returns MsgCode, MsgContent and ExtData with a ListContainer of entries, each a ReportID, a
 * PaperName and a SubjectsCount.
 */
package com.alrania.androidapp.been;

import java.util.List;

public class ErrorListBean {

    private String MsgCode;
    private String MsgContent;
    private String ExtData;
    private List<ListContainerDTO> ListContainer;

    public String getMsgCode() {
        return MsgCode;
    }

    public String getMsgContent() {
        return MsgContent;
    }

    public String getExtData() {
        return ExtData;
    }

    public List<ListContainerDTO> getListContainer() {
        return ListContainer;
    }

    public static class ListContainerDTO {

        /**
         * ReportID is a String here, unlike the int SpecialID in CollectionBean's otherwise
         * matching entries, so the two entry types are not interchangeable.
         */
        private String ReportID;
        private String PaperName;
        private int SubjectsCount;

        public String getReportID() {
            return ReportID;
        }

        public String getPaperName() {
            return PaperName;
        }

        public int getSubjectsCount() {
            return SubjectsCount;
        }
    }
}
