/*
 * Gathers a paper id, start, end and creation times as strings, a total time used, a user id, a
 * nickname, an image address and an answer list. The class has only setters, so a caller builds it
 * field by field, and nothing here reads the values back.
 */
package com.alrania.androidapp.been;

import java.util.List;

public class TestMessage {

    private int PaperId;
    private String StartTime;
    private String EndTime;
    private String CreateTime;
    private long TotalUseTime;
    private int UserId;
    private String NickName;
    private String ImgUlr;
    /**
     * The answers reuse the element type UserAnswer.LstTExamSubjectsBean, so they take whatever
     * shape that class defines.
     */
    private List<UserAnswer.LstTExamSubjectsBean> AnsList;

    public void setPaperId(int PaperId) {
        this.PaperId = PaperId;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setTotalUseTime(long TotalUseTime) {
        this.TotalUseTime = TotalUseTime;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public void setImgUlr(String ImgUlr) {
        this.ImgUlr = ImgUlr;
    }

    public void setAnsList(List<UserAnswer.LstTExamSubjectsBean> AnsList) {
        this.AnsList = AnsList;
    }
}
