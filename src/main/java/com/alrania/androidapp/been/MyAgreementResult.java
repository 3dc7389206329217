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
    }
}
