/*
 * Carries MsgCode and ErrMsg strings, readable only through getters and null when absent.
 */
package com.alrania.androidapp.been;

public class BaseResult {

    private String MsgCode;
    private String ErrMsg;

    public String getMsgCode() {
        return MsgCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }
}
