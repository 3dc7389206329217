/*
 * Builds a tree of report nodes, each with a Level, its own SpecialID and a ParentSpecialID. Each
 * node also carries counts, a time value, an expand flag, and a SubClass list of child nodes of
 * the same type. Deeper levels are reached by following SubClass from a node down to its children.
 */
package com.alrania.androidapp.been;

import java.util.ArrayList;
import java.util.List;

public class ReportItemData {
    private int Level;
    private boolean expand;//是否展开
    private int SpecialID;
    private int ParentSpecialID;
    private String SpecialName;
    /**
     * TotalNum, RightNum and RightPer are stored separately, and RightPer is not derived from the
     * other two here. With TotalNum 20 and RightNum 15, RightPer stays 0 until it is set.
     */
    private int TotalNum;
    private int RightNum;
    private int UseTime;
    private int RightPer;
    /**
     * Starts as an empty ArrayList, so getSubClass returns an empty list rather than null for a
     * leaf. Calling setSubClass(null) would undo that.
     */
    private List<ReportItemData> SubClass = new ArrayList<>();


    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public int getLevel() {
        return Level;
    }

    /**
     * Parameter names are lowercase while the fields start uppercase, so these setters assign
     * without this.
     */
    public void setLevel(int level) {
        Level = level;
    }

    public int getSpecialID() {
        return SpecialID;
    }

    public void setSpecialID(int specialID) {
        SpecialID = specialID;
    }

    public int getParentSpecialID() {
        return ParentSpecialID;
    }

    public void setParentSpecialID(int parentSpecialID) {
        ParentSpecialID = parentSpecialID;
    }

    public String getSpecialName() {
        return SpecialName;
    }

    public void setSpecialName(String specialName) {
        SpecialName = specialName;
    }

    public int getTotalNum() {
        return TotalNum;
    }

    public void setTotalNum(int totalNum) {
        TotalNum = totalNum;
    }

    public int getRightNum() {
        return RightNum;
    }

    public void setRightNum(int rightNum) {
        RightNum = rightNum;
    }

    public int getUseTime() {
        return UseTime;
    }

    public void setUseTime(int useTime) {
        UseTime = useTime;
    }

    public int getRightPer() {
        return RightPer;
    }

    public void setRightPer(int rightPer) {
        RightPer = rightPer;
    }

    public List<ReportItemData> getSubClass() {
        return SubClass;
    }

    public void setSubClass(List<ReportItemData> subClass) {
        SubClass = subClass;
    }
}
