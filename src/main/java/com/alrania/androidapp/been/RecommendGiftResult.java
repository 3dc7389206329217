/*
 * Holds a MsgCode and ErrMsg pair whose Info is a single InfoBean rather than a list, carrying an
 * ImgUrl string and an int count. Info stays null until set, so callers check it before reading
 * either value.
 */
package com.alrania.androidapp.been;

public class RecommendGiftResult {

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

        private String ImgUrl;
        /**
         * Defaults to 0 when never set, which cannot be told apart from a real count of 0.
         */
        private int redpacketcount;

        public int getRedpacketcount() {
            return redpacketcount;
        }

        public void setRedpacketcount(int redpacketcount) {
            this.redpacketcount = redpacketcount;
        }

        public String getImgUrl() {
            return ImgUrl;
        }

        public void setImgUrl(String ImgUrl) {
            this.ImgUrl = ImgUrl;
        }
    }
}
