/*
 * Returns MsgCode and MsgContent with a ListContainer of entries, each pairing a SpecialID with a
 * PaperName and a SubjectsCount.
 */
package com.alrania.androidapp.been;

import java.util.List;

public class CollectionBean {

    private String MsgCode;
    private String MsgContent;
    private List<ListContainerDTO> ListContainer;

    public String getMsgCode() {
        return MsgCode;
    }

    public String getMsgContent() {
        return MsgContent;
    }

    public List<ListContainerDTO> getListContainer() {
        return ListContainer;
    }

    public static class ListContainerDTO {

        /**
         * SpecialID and SubjectsCount are ints, so an absent value reads as 0 and cannot be told
         * apart from a real zero here.
         */
        private int SpecialID;
        private String PaperName;
        private int SubjectsCount;

        public int getSpecialID() {
            return SpecialID;
        }

        public String getPaperName() {
            return PaperName;
        }

        public int getSubjectsCount() {
            return SubjectsCount;
        }
    }
}
