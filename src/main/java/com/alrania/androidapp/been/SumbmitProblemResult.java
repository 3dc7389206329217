/*
 * Holds a MsgCode and ErrMsg pair plus an Info value typed Object. Callers must check its runtime
 * type with instanceof before casting it.
 */
package com.alrania.androidapp.been;

public class SumbmitProblemResult {

    private String MsgCode;
    private String ErrMsg;
    private Object Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public void setMsgCode(String MsgCode) {
        this.MsgCode = MsgCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public void setErrMsg(String ErrMsg) {
        this.ErrMsg = ErrMsg;
    }

    public Object getInfo() {
        return Info;
    }

    public void setInfo(Object Info) {
        this.Info = Info;
    }
}
