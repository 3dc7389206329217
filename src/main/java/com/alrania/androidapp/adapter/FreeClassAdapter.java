/*
 * Shows free classes through BaseQuickAdapter with the free_item layout. Each row gets the subject
 * name, the class name, and the exam name joined to the class type name with "|". For example,
 * exam "A" and type "B" show as "A|B".
 */
package com.alrania.androidapp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrania.androidapp.R;
import com.alrania.androidapp.been.FreeClassListBean;

public class FreeClassAdapter extends BaseQuickAdapter<FreeClassListBean.DataBean, BaseViewHolder> {

    public FreeClassAdapter(){
        super(R.layout.free_item);
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, FreeClassListBean.DataBean data) {
        baseViewHolder.setText(R.id.subject_name,data.getSubjectName());

        baseViewHolder.setText(R.id.class_name,data.getClassName());

        baseViewHolder.setText(R.id.exam_name,data.getExamName()+"|"+data.getClassTypeName());

    }
}
