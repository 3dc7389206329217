/*
 * Fills item_mock_examination_point rows from exam-point entries with a description, a title, and
 * a count label built from getNum and getBrief. For example, num 5 and brief "1-5" give
 * 共5题（第1-5题）.
 */
package com.alrania.androidapp.newmock.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrania.androidapp.R;
import com.alrania.androidapp.been.ShiJuanKaoDianBean;

public class ExaminationPointAdapter extends BaseQuickAdapter<ShiJuanKaoDianBean.ListContainerDTO, BaseViewHolder> {

    public ExaminationPointAdapter() {
        // The adapter starts with no rows, so data has to be supplied later through the base
        // adapter's data methods.
        super(R.layout.item_mock_examination_point);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShiJuanKaoDianBean.ListContainerDTO bean) {
        holder.setText(R.id.tv_mock_point_detail, bean.getDes());
        holder.setText(R.id.tv_mock_point, bean.getTitle());
        holder.setText(R.id.tv_mock_point_sum, "共" + bean.getNum() + "题（第" + bean.getBrief() + "题）");
    }
}
