package com.alrania.androidapp.been;

public class LRGanXinQuCourse {

    private String errCode;
    private String errMsg;
    private Object ResultData;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public Object getResultData() {
        return ResultData;
    }
}
