/*
 * Wraps errCode and errMsg with a ResultData list of LikeClassBean entries, each a public
 * directory id and name.
 */
package com.alrania.androidapp.been;

import java.util.List;

public class LRGanXinQuCourse {

    private String errCode;
    private String errMsg;
    private List<LikeClassBean> ResultData;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public List<LikeClassBean> getResultData() {
        return ResultData;
    }
}
