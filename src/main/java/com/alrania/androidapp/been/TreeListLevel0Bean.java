/*
 * Group row of a two-level expandable list: an exam name and a paper count, with
 * TreeListLevel1Bean children held by the AbstractExpandableItem base.
 */
package com.alrania.androidapp.been;

import com.alrania.androidapp.ui.question.tree.TreeListAdapter;
import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TreeListLevel0Bean extends AbstractExpandableItem<TreeListLevel1Bean> implements MultiItemEntity {

    private String ExamName;
    /**
     * PagerCount is set by the caller and is not computed from the children, so it can differ from
     * the real child count.
     */
    private int PagerCount;

    public String getExamName() {
        return ExamName;
    }

    public void setExamName(String ExamName) {
        this.ExamName = ExamName;
    }

    public int getPagerCount() {
        return PagerCount;
    }

    public void setPagerCount(int PagerCount) {
        this.PagerCount = PagerCount;
    }

    @Override
    public int getItemType() {
        // The multi-type adapter matches this TYPE_LEVEL_0 value to the layout for group rows.
        return TreeListAdapter.TYPE_LEVEL_0;
    }
}
