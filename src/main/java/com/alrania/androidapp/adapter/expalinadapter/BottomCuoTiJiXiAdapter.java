/*
 * Binds one explanation row of an exam-paper subject. businessLogic casts the Object item to the
 * LstExplainBean nested under LstTExamSubjectsBeanX and shows its title in tv_jiexi. The content
 * goes to tv_jiexi_content after trimming, with each literal backslash-n pair turned into a real
 * newline. The same text then goes to ImageLoader.loadImg with a width from DensityUtil. A null
 * content throws NullPointerException at trim.
 */
package com.alrania.androidapp.adapter.expalinadapter;

import android.content.Context;

import com.alrania.androidapp.base.BaseBottomjiXiAdapter;
import com.alrania.androidapp.been.TiKuKaoShiBean;
import com.alrania.androidapp.utils.DensityUtil;
import com.alrania.androidapp.utils.ImageGetter.ImageLoader;

import java.util.List;

public class BottomCuoTiJiXiAdapter extends BaseBottomjiXiAdapter {
    public BottomCuoTiJiXiAdapter(Context context, List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstExplainBean> data, String explainPoint) {
        super(context, data, explainPoint);
    }

    @Override
    public void businessLogic(int position, ItemViewHolder holder, Object data) {
        TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstExplainBean lstExplainBeanX = (TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstExplainBean) data;
        String explainTitle = lstExplainBeanX.getExplainTitle();
        String explainContent = lstExplainBeanX.getExplainContent();
        holder.tv_jiexi.setText(explainTitle);
        String replace = explainContent.trim().replace("\\n", "\n");
        holder.tv_jiexi_content.setText(replace);
        ImageLoader.loadImg(holder.tv_jiexi_content, explainContent.trim().replace("\\n", "\n"), DensityUtil.getTKContentDefaultWeight(holder.itemView.getContext()));
    }
}
