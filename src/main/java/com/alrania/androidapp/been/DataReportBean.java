package com.alrania.androidapp.been;

import java.util.List;

/**
 * The user's answers counted per topic: the topics below SpecialParentID, each with its sub-topics.
 */
public class DataReportBean {

    private String MsgCode;
    private String ErrMsg;
    private List<ReportItemData> Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public List<ReportItemData> getInfo() {
        return Info;
    }
}
