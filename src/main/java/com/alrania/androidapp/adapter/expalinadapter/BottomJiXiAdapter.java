/*
 * Binds one explanation row of a TiKuJiXiBean question. businessLogic casts the Object item to
 * ListContainerBean.LstExplainBean and shows its title in tv_jiexi. The content is trimmed and has
 * literal backslash-n pairs turned into newlines before it goes to tv_jiexi_content. The same
 * string is passed to ImageLoader.loadImg with a DensityUtil width. A null content throws
 * NullPointerException at trim.
 */
package com.alrania.androidapp.adapter.expalinadapter;

import android.content.Context;

import com.alrania.androidapp.base.BaseBottomjiXiAdapter;
import com.alrania.androidapp.been.TiKuJiXiBean;
import com.alrania.androidapp.utils.DensityUtil;
import com.alrania.androidapp.utils.ImageGetter.ImageLoader;

import java.util.List;

public class BottomJiXiAdapter extends BaseBottomjiXiAdapter {

    public BottomJiXiAdapter(Context context, List<TiKuJiXiBean.ListContainerBean.LstExplainBean> data, String explainPoint) {
        super(context, data, explainPoint);
    }

    @Override
    public void businessLogic(int position, ItemViewHolder holder, Object data) {
        TiKuJiXiBean.ListContainerBean.LstExplainBean lstExplainBean = (TiKuJiXiBean.ListContainerBean.LstExplainBean) data;
        String explainTitle = lstExplainBean.getExplainTitle();
        String explainContent = lstExplainBean.getExplainContent();
        holder.tv_jiexi.setText(explainTitle);
        String replace = explainContent.trim().replace("\\n", "\n");
        holder.tv_jiexi_content.setText(replace);
        ImageLoader.loadImg(holder.tv_jiexi_content,explainContent.trim().replace("\\n","\n"),DensityUtil.getTKContentDefaultWeight(holder.itemView.getContext()));
    }
}
