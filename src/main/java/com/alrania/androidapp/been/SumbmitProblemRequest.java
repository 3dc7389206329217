/*
 * Carries one submission: a user id, three directory ids, text content, an image list and the
 * problem ids, all set through a single constructor.
 */
package com.alrania.androidapp.been;

import java.util.List;

public class SumbmitProblemRequest {

    private int userId;
    private int appId;
    private int oneDirectoryId;
    private int twoDirectoryId;
    private int threeDirectoryId;
    private String content;
    private List<String> ImgList;
    private int problemTypId;
    private int problemId;

    public SumbmitProblemRequest(int userId, int oneDirectoryId, int twoDirectoryId, int threeDirectoryId, String content, List<String> imgList, int problemTypId, int problemId) {
        this.userId = userId;
        // appId is not a parameter: every instance gets 3, and no setter changes it.
        this.appId = 3;
        this.oneDirectoryId = oneDirectoryId;
        this.twoDirectoryId = twoDirectoryId;
        this.threeDirectoryId = threeDirectoryId;
        this.content = content;
        // Stores the caller's list reference rather than a copy, so later changes to that list
        // show up here.
        ImgList = imgList;
        this.problemTypId = problemTypId;
        this.problemId = problemId;
    }

    public List<String> getImgList() {
        return ImgList;
    }

    public void setImgList(List<String> imgList) {
        ImgList = imgList;
    }
}
