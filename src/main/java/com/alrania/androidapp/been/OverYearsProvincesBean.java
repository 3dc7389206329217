/*
 * Holds a reply with a message code and a list of provinces, each a sort number and a name. There
 * are no setters or constructors, so the private fields can only be filled by reflection, for
 * example by JSON parsing.
 */
package com.alrania.androidapp.been;

import java.util.List;

/**
 * The provinces past papers are sorted by (api/ProvinceSort).
 */
public class OverYearsProvincesBean {

    private String MsgCode;
    private String ErrMsg;
    private List<InfoBean> Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public List<InfoBean> getInfo() {
        return Info;
    }

    public static class InfoBean {

        private int ProvinceSort;
        private String ProvinceName;

        public int getProvinceSort() {
            return ProvinceSort;
        }

        public String getProvinceName() {
            return ProvinceName;
        }
    }
}
