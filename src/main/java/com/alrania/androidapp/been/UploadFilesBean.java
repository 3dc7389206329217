package com.alrania.androidapp.been;

import java.util.List;

/**
 * The addresses of the uploaded files, in the order they were sent.
 */
public class UploadFilesBean {

    private String MsgCode;
    private String ErrMsg;
    private List<String> Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public List<String> getInfo() {
        return Info;
    }
}
