/*
 * Holds an Info list of entries, each an ElectiveId, a Title and a Count, readable only through
 * getters.
 */
package com.alrania.androidapp.been;

import java.util.List;

public class ElectiveListResult {

    private List<InfoBean> Info;

    public List<InfoBean> getInfo() {
        return Info;
    }

    public static class InfoBean {

        private int ElectiveId;
        private String Title;
        /**
         * Count is an int, so it reads 0 when absent.
         */
        private int Count;

        public int getElectiveId() {
            return ElectiveId;
        }

        public String getTitle() {
            return Title;
        }

        public int getCount() {
            return Count;
        }
    }
}
