/*
 * Holds a MsgCode and ErrMsg pair plus a list of InfoBean records, each with an int reApplyReadID,
 * a remark, an int reState and an int isRead.
 */
package com.alrania.androidapp.been;

import java.util.List;

public class RereadStateResult {

    private String MsgCode;
    private String ErrMsg;
    private List<InfoBean> Info;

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

    public List<InfoBean> getInfo() {
        return Info;
    }

    public void setInfo(List<InfoBean> Info) {
        this.Info = Info;
    }

    /**
     * Its fields are spelled reState and remark, whereas RereadListResult.InfoBean uses ReState
     * and Remark. A case-sensitive mapper that matches by field name treats these as different
     * keys.
     */
    public static class InfoBean {

        private int reApplyReadID;
        private String remark;
        private int reState;
        /**
         * isRead is an int rather than a boolean, and it defaults to 0 when unset.
         */
        private int isRead;

        public int getReApplyReadID() {
            return reApplyReadID;
        }

        public void setReApplyReadID(int reApplyReadID) {
            this.reApplyReadID = reApplyReadID;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getReState() {
            return reState;
        }

        public void setReState(int reState) {
            this.reState = reState;
        }

        public int getIsRead() {
            return isRead;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }
    }
}
