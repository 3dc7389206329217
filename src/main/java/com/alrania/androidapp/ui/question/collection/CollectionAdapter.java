/*
 * Renders each collected paper as an item_collection row with its paper name and its question
 * count followed by 道, so a count of 12 shows as "12道".
 */
package com.alrania.androidapp.ui.question.collection;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrania.androidapp.R;
import com.alrania.androidapp.been.CollectionBean;

public class CollectionAdapter extends BaseQuickAdapter<CollectionBean.ListContainerDTO, BaseViewHolder> {
    public CollectionAdapter() {
        super(R.layout.item_collection);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionBean.ListContainerDTO item) {

        helper.setText(R.id.tv_item_collection_name,item.getPaperName());
        helper.setText(R.id.tv_item_collection_count,item.getSubjectsCount()+"道");
    }
}
