/*
 * Models one node of a tree: SubClass holds child ItemData objects, so nodes nest to any depth.
 * Setters overwrite single fields, so code can build or adjust a node after creating it. Only some
 * of the fields also have getters.
 */
package com.alrania.androidapp.been;

import java.util.List;

public class ItemData {

    /**
     * Level is a plain int that nothing here ties to a node's actual depth in the SubClass tree.
     */
    private int Level;
    private int DoneCount;
    private boolean Expand;
    private int OperateStatus;
    private int SpecialID;
    private String SpecialName;
    private int TotalNum;
    private List<ItemData> SubClass;

    public int getLevel() {
        return Level;
    }

    public void setLevel(int Level) {
        this.Level = Level;
    }

    public void setDoneCount(int DoneCount) {
        this.DoneCount = DoneCount;
    }

    public void setExpand(boolean Expand) {
        this.Expand = Expand;
    }

    public void setOperateStatus(int OperateStatus) {
        this.OperateStatus = OperateStatus;
    }

    public int getSpecialID() {
        return SpecialID;
    }

    public void setSpecialID(int SpecialID) {
        this.SpecialID = SpecialID;
    }

    public String getSpecialName() {
        return SpecialName;
    }

    public void setSpecialName(String SpecialName) {
        this.SpecialName = SpecialName;
    }

    public int getTotalNum() {
        return TotalNum;
    }

    public void setTotalNum(int TotalNum) {
        this.TotalNum = TotalNum;
    }

    public List<ItemData> getSubClass() {
        return SubClass;
    }

    /**
     * Stores the given list reference as is, so later changes to that list show up in the node,
     * and passing null leaves the node with no child list.
     */
    public void setSubClass(List<ItemData> SubClass) {
        this.SubClass = SubClass;
    }
}
