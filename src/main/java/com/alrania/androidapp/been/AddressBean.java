package com.alrania.androidapp.been;

public class AddressBean {

    private String MsgCode;

    public String getMsgCode() {
        return MsgCode;
    }
}
