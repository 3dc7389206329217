/*
 * Child row of the expandable list: one paper's id, name, status, pass score, score and time
 * limit, all filled through setters.
 */
package com.alrania.androidapp.been;

import com.alrania.androidapp.ui.question.tree.TreeListAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * It implements only MultiItemEntity, not the expandable base, so it has no children and acts as a
 * leaf under TreeListLevel0Bean.
 */
public class TreeListLevel1Bean implements MultiItemEntity {

    private int PaperId;
    private String PaperName;
    private int OperateStatus;
    private String PassScore;
    private String Score;
    private String TimeLimit;

    public int getPaperId() {
        return PaperId;
    }

    public void setPaperId(int PaperId) {
        this.PaperId = PaperId;
    }

    public String getPaperName() {
        return PaperName;
    }

    public void setPaperName(String PaperName) {
        this.PaperName = PaperName;
    }

    public int getOperateStatus() {
        return OperateStatus;
    }

    public void setOperateStatus(int OperateStatus) {
        this.OperateStatus = OperateStatus;
    }

    public void setPassScore(String PassScore) {
        this.PassScore = PassScore;
    }

    public void setScore(String Score) {
        this.Score = Score;
    }

    public void setTimeLimit(String TimeLimit) {
        this.TimeLimit = TimeLimit;
    }

    @Override
    public int getItemType() {
        // Returns TYPE_LEVEL_1, which lets the adapter tell paper rows apart from exam group rows.
        return TreeListAdapter.TYPE_LEVEL_1;
    }
}
