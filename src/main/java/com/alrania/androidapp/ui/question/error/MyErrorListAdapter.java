/*
 * Renders each wrong-answer paper as a row in the shared item_collection layout with its paper
 * name and its question count followed by 道, so a count of 5 shows as "5道".
 */
package com.alrania.androidapp.ui.question.error;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrania.androidapp.R;
import com.alrania.androidapp.been.ErrorListBean;

public class MyErrorListAdapter extends BaseQuickAdapter<ErrorListBean.ListContainerDTO, BaseViewHolder> {
    public MyErrorListAdapter() {
        super(R.layout.item_collection);
    }

    @Override
    protected void convert(BaseViewHolder helper, ErrorListBean.ListContainerDTO item) {

        helper.setText(R.id.tv_item_collection_name,item.getPaperName());
        helper.setText(R.id.tv_item_collection_count,item.getSubjectsCount()+"道");

    }
}
