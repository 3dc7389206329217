package com.alrania.androidapp.been;

import com.google.gson.Gson;
import java.util.List;

public class PkTagBean {

    private String MsgCode;
    private String ErrMsg;
    private List<InfoBean> Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public List<InfoBean> getInfo() {
        return Info;
    }

    /**
     * The Info list as JSON; TGConfig stores this text and reads it back as a list of InfoBean.
     */
    @Override
    public String toString() {
        return new Gson().toJson(Info);
    }

    public static class InfoBean {

        private int TagId;
        private String TagName;

        public int getTagId() {
            return TagId;
        }

        public String getTagName() {
            return TagName;
        }
    }
}
