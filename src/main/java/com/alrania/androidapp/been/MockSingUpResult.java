/*
 * Wraps a reply with a code, error text and an InfoBean holding only a MockState int and a
 * ReportId string; the accessors copy values without checks.
 */
package com.alrania.androidapp.been;

public class MockSingUpResult {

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

        private int MockState;
        /**
         * ReportId is a String here, matching MockBean but not the int in MockInfoBean.
         */
        private String ReportId;

        public String getReportId() {
            return ReportId;
        }

        public void setReportId(String ReportId) {
            this.ReportId = ReportId;
        }

        public int getMockState() {
            return MockState;
        }

        public void setMockState(int MockState) {
            this.MockState = MockState;
        }
    }
}
