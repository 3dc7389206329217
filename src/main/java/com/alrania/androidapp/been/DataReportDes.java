package com.alrania.androidapp.been;

/**
 * The user's answers counted together (IsGetInfo): questions answered, the right rate in percent
 * and the time used in seconds.
 */
public class DataReportDes {

    private String MsgCode;
    private String ErrMsg;
    private InfoBean Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public InfoBean getInfo() {
        return Info;
    }

    public static class InfoBean {

        private int TotalNum;
        private int RightPer;
        private int UseTime;

        public int getTotalNum() {
            return TotalNum;
        }

        public int getRightPer() {
            return RightPer;
        }

        public int getUseTime() {
            return UseTime;
        }
    }
}
