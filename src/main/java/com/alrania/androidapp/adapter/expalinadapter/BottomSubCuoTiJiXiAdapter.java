/*
 * Binds one explanation row of a sub-question inside an exam-paper group, whose item type is the
 * LstExplainBean nested under LstTExamSubjectsBean. The title goes to tv_jiexi. The content is
 * trimmed and has literal backslash-n pairs made into real newlines twice, once for
 * tv_jiexi_content and once for ImageLoader.loadImg with a DensityUtil width. A null content
 * throws NullPointerException.
 */
package com.alrania.androidapp.adapter.expalinadapter;

import android.content.Context;

import com.alrania.androidapp.base.BaseBottomjiXiAdapter;
import com.alrania.androidapp.been.TiKuKaoShiBean;
import com.alrania.androidapp.utils.DensityUtil;
import com.alrania.androidapp.utils.ImageGetter.ImageLoader;

import java.util.List;

public class BottomSubCuoTiJiXiAdapter extends BaseBottomjiXiAdapter {
    public BottomSubCuoTiJiXiAdapter(Context context, List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean.LstExplainBean> data, String explainPoint) {
        super(context, data, explainPoint);
    }

    @Override
    public void businessLogic(int position, ItemViewHolder holder, Object data) {
        TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean.LstExplainBean lstExplainBean = (TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean.LstExplainBean) data;
        String explainTitle = lstExplainBean.getExplainTitle();
        String explainContent = lstExplainBean.getExplainContent();
        holder.tv_jiexi.setText(explainTitle);
        holder.tv_jiexi_content.setText(explainContent.trim().replace("\\n", "\n"));
        ImageLoader.loadImg(holder.tv_jiexi_content, explainContent.trim().replace("\\n", "\n"), DensityUtil.getTKContentDefaultWeight(holder.itemView.getContext()));
    }
}
