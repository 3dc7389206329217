/*
 * Holds a message code, message text and an extra data string; ExtData is kept raw for the caller
 * to interpret.
 */
package com.alrania.androidapp.been;

public class TiKuResult {

    private String MsgCode;
    private String MsgContent;
    private String ExtData;

    public String getMsgCode() {
        return MsgCode;
    }

    public String getMsgContent() {
        return MsgContent;
    }

    public String getExtData() {
        return ExtData;
    }
}
