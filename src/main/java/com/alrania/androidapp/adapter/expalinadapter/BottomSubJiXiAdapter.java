/*
 * Binds one explanation row of a TiKuJiXiBean sub-question (LstTExamSubjectsBean.LstExplain). The
 * constructor takes the list first and the Context last, reordering them for the base class.
 * tv_jiexi_content gets the content with literal backslash-n pairs made into newlines but not
 * trimmed. The string passed to ImageLoader.loadImg is trimmed first, so edge whitespace differs
 * between the two.
 */
package com.alrania.androidapp.adapter.expalinadapter;

import android.content.Context;

import com.alrania.androidapp.base.BaseBottomjiXiAdapter;
import com.alrania.androidapp.been.TiKuJiXiBean;
import com.alrania.androidapp.utils.DensityUtil;
import com.alrania.androidapp.utils.ImageGetter.ImageLoader;

import java.util.List;

public class BottomSubJiXiAdapter extends BaseBottomjiXiAdapter {

    public BottomSubJiXiAdapter(List<TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean.LstExplain> data, String explainPoint, Context context) {
        super(context, data, explainPoint);
    }

    @Override
    public void businessLogic(int position, ItemViewHolder holder, Object data) {
        TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean.LstExplain lstExplain = (TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean.LstExplain) data;
        String explainTitle = lstExplain.getExplainTitle();
        String explainContent = lstExplain.getExplainContent();
        holder.tv_jiexi.setText(explainTitle);
        String replace = explainContent.replace("\\n", "\n");
        holder.tv_jiexi_content.setText(replace);
        ImageLoader.loadImg(holder.tv_jiexi_content,explainContent.trim().replace("\\n","\n"),DensityUtil.getTKContentDefaultWeight(holder.itemView.getContext()));
    }
}
