/*
 * Holds a MsgCode and ErrMsg string pair plus a list of InfoBean entries, each pairing an int id
 * with a name. Setters replace whole values, and getters hand back the stored references
 * unchanged.
 */
package com.alrania.androidapp.been;

import java.util.List;

//问题反馈类型
public class ProblemTypeBean {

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
     * Each entry's int id reads 0 until it is set. Nothing here keeps ids unique across the list,
     * so duplicates pass through as given.
     */
    public static class InfoBean {

        private int problemIdTypeId;
        private String problemTypeName;

        public int getProblemIdTypeId() {
            return problemIdTypeId;
        }

        public void setProblemIdTypeId(int problemIdTypeId) {
            this.problemIdTypeId = problemIdTypeId;
        }

        public String getProblemTypeName() {
            return problemTypeName;
        }

        public void setProblemTypeName(String problemTypeName) {
            this.problemTypeName = problemTypeName;
        }
    }
}
