/*
 * Holds a MsgCode and ErrMsg pair plus a list of InfoBean records. Each record links a PackageId
 * and PackageName to an AddTime string, an int ReState, a Remark and a reApplyReadID.
 */
package com.alrania.androidapp.been;

import java.util.List;

public class RereadListResult {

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
     * reApplyReadID starts lowercase while the other fields start uppercase. A mapper matching by
     * exact field name would look up keys in those exact spellings.
     */
    public static class InfoBean {

        private int PackageId;
        private String PackageName;
        /**
         * AddTime is kept as text, and nothing here parses or sorts records by it. List order is
         * whatever order was handed to setInfo.
         */
        private String AddTime;
        /**
         * An int that defaults to 0, so an unset record and one whose state really is 0 look the
         * same.
         */
        private int ReState;
        private String Remark;
        private int reApplyReadID;

        public int getPackageId() {
            return PackageId;
        }

        public void setPackageId(int PackageId) {
            this.PackageId = PackageId;
        }

        public String getPackageName() {
            return PackageName;
        }

        public void setPackageName(String PackageName) {
            this.PackageName = PackageName;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public int getReState() {
            return ReState;
        }

        public void setReState(int ReState) {
            this.ReState = ReState;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public int getReApplyReadID() {
            return reApplyReadID;
        }

        public void setReApplyReadID(int reApplyReadID) {
            this.reApplyReadID = reApplyReadID;
        }
    }
}
