package com.alrania.androidapp.been;

import java.util.List;

public class CollectionBean {

    private List<ListContainerDTO> ListContainer;

    public List<ListContainerDTO> getListContainer() {
        return ListContainer;
    }

    public static class ListContainerDTO {

        private String PaperName;
        private int SubjectsCount;

        public String getPaperName() {
            return PaperName;
        }

        public int getSubjectsCount() {
            return SubjectsCount;
        }
    }
}
