/*
 * Returns MsgCode and an Info list of entries, each holding an AgreementId, a Title and a Url,
 * with Title and Url readable through getters.
 */
package com.alrania.androidapp.been;

import java.util.List;

public class MyAgreementResult {

    private String MsgCode;
    private List<InfoBean> Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public List<InfoBean> getInfo() {
        return Info;
    }

    public static class InfoBean {

        private int AgreementId;
        private String Title;
        private String Url;

        public String getTitle() {
            return Title;
        }

        public String getUrl() {
            return Url;
        }
    }
}
