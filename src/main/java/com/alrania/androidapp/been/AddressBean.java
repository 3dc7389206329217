/*
 * Holds a response code and the provinces, each with its id, name and list of cities. The fields
 * are only read here, never assigned, so they are filled from outside the class.
 */
package com.alrania.androidapp.been;

import java.util.List;

/**
 * The provinces with their cities.
 */
public class AddressBean {

    private String MsgCode;
    private List<InfoBean> Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public List<InfoBean> getInfo() {
        return Info;
    }

    public static class InfoBean {
        private int ShengId;
        private String ShengName;
        private List<ShiListBean> ShiList;

        public int getShengId() {
            return ShengId;
        }

        public String getShengName() {
            return ShengName;
        }

        public List<ShiListBean> getShiList() {
            return ShiList;
        }

        @Override
        public String toString() {
            // Returns the bare name, so anything that shows the object as text, such as an
            // ArrayAdapter, lists the province name.
            return ShengName;
        }
    }

    public static class ShiListBean {
        private int ShiId;
        private String ShiName;

        public int getShiId() {
            return ShiId;
        }

        public String getShiName() {
            return ShiName;
        }

        @Override
        public String toString() {
            // Likewise shows the city name wherever the object is rendered as text.
            return ShiName;
        }
    }
}
