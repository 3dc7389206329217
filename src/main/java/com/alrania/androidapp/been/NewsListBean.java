/*
 * Holds a Data list of news entries, each with a title, a link, an OpenType, a PushDate and a
 * TypeName, all read through getters.
 */
package com.alrania.androidapp.been;

import java.util.List;

public class NewsListBean {

    private List<DataDTO> Data;

    public List<DataDTO> getData() {
        return Data;
    }

    public static class DataDTO {

        private String NewsTitle;
        private String LinkUrl;
        /**
         * OpenType is an int code and PushDate a raw string, and nothing here interprets or parses
         * either one.
         */
        private int OpenType;
        private String PushDate;
        private String TypeName;

        public String getNewsTitle() {
            return NewsTitle;
        }

        public String getLinkUrl() {
            return LinkUrl;
        }

        public int getOpenType() {
            return OpenType;
        }

        public String getPushDate() {
            return PushDate;
        }

        public String getTypeName() {
            return TypeName;
        }
    }
}
