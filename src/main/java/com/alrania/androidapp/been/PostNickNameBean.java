/*
 * Holds a message code and an error message, both read-only through getters.
 */
package com.alrania.androidapp.been;

public class PostNickNameBean {

    private String MsgCode;
    private String ErrMsg;

    public String getMsgCode() {
        return MsgCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }
}
