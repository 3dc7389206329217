/*
 * Multi-type list adapter for a problem's conversation that registers the answer and question
 * delegates; their isForViewType checks are complementary, so each item matches exactly one.
 */
package com.alrania.androidapp.adapter.problemdetail;

import android.content.Context;

import com.alrania.androidapp.been.ProblemDetailBean;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class ProblemDetailAdapter extends MultiItemTypeAdapter<ProblemDetailBean.InfoBean> {

    public ProblemDetailAdapter(Context context, List<ProblemDetailBean.InfoBean> datas) {
        super(context, datas);
        addItemViewDelegate(new ProblemAnswerItemDelagate(context));
        addItemViewDelegate(new ProblemQuestionItemDelagate(context));
    }
}
