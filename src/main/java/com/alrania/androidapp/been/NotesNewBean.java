/*
 * Holds a Data list of entries with JiangYiTitle, JiangYiUrl and Extension strings, all read
 * through getters.
 */
package com.alrania.androidapp.been;

import java.util.List;

public class NotesNewBean {

    private List<DataDTO> Data;

    public List<DataDTO> getData() {
        return Data;
    }

    public static class DataDTO {

        private String JiangYiTitle;
        private String JiangYiUrl;
        private String Extension;

        public String getJiangYiTitle() {
            return JiangYiTitle;
        }

        public String getJiangYiUrl() {
            return JiangYiUrl;
        }

        public String getExtension() {
            return Extension;
        }
    }
}
