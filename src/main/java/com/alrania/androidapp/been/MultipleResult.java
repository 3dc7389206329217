/*
 * Wraps a reply with a code, error text and an InfoBean whose only value is the int Multiple; the
 * accessors copy values without checks.
 */
package com.alrania.androidapp.been;

public class MultipleResult {

    private String MsgCode;
    private String ErrMsg;
    private InfoBean Info;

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

    public InfoBean getInfo() {
        return Info;
    }

    public void setInfo(InfoBean Info) {
        this.Info = Info;
    }

    public static class InfoBean {

        /**
         * Defaults to 0 when no value was set, so a real 0 cannot be told apart from a missing
         * one.
         */
        private int Multiple;

        public int getMultiple() {
            return Multiple;
        }

        public void setMultiple(int Multiple) {
            this.Multiple = Multiple;
        }
    }
}
