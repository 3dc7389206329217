/*
 * Builds each page of the nested sub-question pager used by composite items. For one sub-question,
 * showKaoShiView shows its stem with images and lists its options marked against the given and
 * correct answers. It also fills the answer, time and rate labels and an explanation list. Unlike
 * the parent page there is no branching by type: every sub-question gets the same option view.
 */
package com.alrania.androidapp.adapter.collectionadapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrania.androidapp.R;
import com.alrania.androidapp.adapter.expalinadapter.BottomSubJiXiAdapter;
import com.alrania.androidapp.base.BaseTiKuPagerAdapter;
import com.alrania.androidapp.been.TiKuJiXiBean;
import com.alrania.androidapp.customView.JustifyTextView;
import com.alrania.androidapp.utils.ChoiceUtils;
import com.alrania.androidapp.utils.DensityUtil;
import com.alrania.androidapp.utils.ImageGetter.ImageLoader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.List;

public class CollectionSubAdapter extends BaseTiKuPagerAdapter<TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean> {

    /**
     * The list may be null here when items are supplied later through setList, as the parent pager
     * does.
     */
    public CollectionSubAdapter(Context context, List<TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean> mSubjiexis, int itemLayoutId) {
        super(context,mSubjiexis,itemLayoutId);
    }

    /**
     * Binds one sub-question page. View lookups run first, then the item is fetched by position
     * from kaoShiQuestions. That item must be non-null, since getExplainPoint is called on it
     * before anything else.
     */
    @Override
    public void showKaoShiView(View view, int position) {

        final Holder holder = new Holder();
        holder.tv_sub_question_content = (JustifyTextView) view.findViewById(R.id.tv_sub_question_content);
        holder.rlv_sub_question_option = (RecyclerView) view.findViewById(R.id.rlv_sub_question_option);
        holder.rl_sub_new_jiexi = (RelativeLayout) view.findViewById(R.id.rl_sub_new_jiexi);//解析，答案模块
        // The answer block gets the jiexi background and is shown right away.
        holder.rl_sub_new_jiexi.setBackgroundColor(context.getResources().getColor(R.color.jiexi));
        holder.rl_sub_new_jiexi.setVisibility(View.VISIBLE);
        holder.tv_right_answer2 = (TextView) view.findViewById(R.id.tv_right_answer2);//正确答案
        holder.tv_time_use2 = (TextView) view.findViewById(R.id.tv_time_use2);//用时
        holder.tv_orrect_rate2 = (TextView) view.findViewById(R.id.tv_orrect_rate2);//正确率
        holder.iv_subImage = (ImageView) view.findViewById(R.id.iv_image);
        holder.rlv_jiexi_sub = (RecyclerView) view.findViewById(R.id.rlv_jiexi_sub);


        final TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean lstTExamSubjectsBean = kaoShiQuestions.get(position);
        // 设置内容
        final String explainPoint = lstTExamSubjectsBean.getExplainPoint();//知识点
        if (lstTExamSubjectsBean != null) {
            final String rightAnswer = lstTExamSubjectsBean.getRightAnswer();
            final String replyAnswer =lstTExamSubjectsBean.getReplyAnswer();
            final List<String> options =lstTExamSubjectsBean.getLstSubjectOptions(); //获取选项
            final List<TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean.LstExplain> lstExplain = lstTExamSubjectsBean.getLstSubExplainBean();
            String correctRate = lstTExamSubjectsBean.getCorrectRate();//正确率


            // Backslash-n sequences become newlines. The same converted text is then passed to
            // ImageLoader with the content width, which renders images in the stem. sbjContent
            // must not be null.
            holder.tv_sub_question_content.setText(lstTExamSubjectsBean.getSbjContent().trim().replace("\\n", "\n"));
            ImageLoader.loadImg(holder.tv_sub_question_content, lstTExamSubjectsBean.getSbjContent().trim().replace("\\n", "\n"), DensityUtil.getTKContentDefaultWeight(context));
            // Unlike the parent page, this option list keeps a scrolling LinearLayoutManager.
            holder.rlv_sub_question_option.setLayoutManager(new LinearLayoutManager(context));
            CommonAdapter<String> commonAdapter = new CommonAdapter<String>(context, R.layout.options_item, options) {

                @Override
                protected void convert(ViewHolder holder, String s, int position) {

                    TextView tv_choice = (TextView) holder.getView(R.id.tv_choice);
                    TextView tv_option_content = (TextView) holder.getView(R.id.tv_choice_content);
                    final String choice = ChoiceUtils.getChoice(position);
                    tv_choice.setText(choice);
                    tv_option_content.setText(options.get(position));
                    //显示图片
                    ImageLoader.loadImg(tv_option_content, options.get(position), DensityUtil.getTKOptionDefaultWeight(context));
                    //设置选项背景
                    if (replyAnswer != null && replyAnswer.contains(choice)) {
                        tv_choice.setBackgroundResource(R.drawable.round_wrong_shape);
                        tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                    }
                    if (rightAnswer != null && rightAnswer.contains(choice)) {
                        tv_choice.setBackgroundResource(R.drawable.round_right_shape);
                        tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                    }

                }


            };
            LoadMoreWrapper loadMoreWrapper = new LoadMoreWrapper(commonAdapter);
            holder.rlv_sub_question_option.setAdapter(loadMoreWrapper);


            holder.tv_right_answer2.setText(rightAnswer);

            holder.tv_time_use2.setText("-");

            // The rate shows "-" when null or empty, otherwise with "%" appended, so "60" becomes
            // "60%".
            if (correctRate == null || TextUtils.isEmpty(correctRate)) {
                holder.tv_orrect_rate2.setText("-");
            } else {
                holder.tv_orrect_rate2.setText(correctRate + "%");
            }
            // The explanation list cannot scroll itself, so its entries stack within the page.
            holder.rlv_jiexi_sub.setLayoutManager(new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            // BottomSubJiXiAdapter takes the list first and the context last, unlike the parent
            // page's explanation adapter.
            holder.rlv_jiexi_sub.setAdapter(new BottomSubJiXiAdapter(lstExplain, explainPoint, context));

        }
    }


    /**
     * Groups view references for one bind; a new one is made per call and not kept, so nothing
     * carries over between pages.
     */
    class Holder {
        TextView tv_sub_question_content;
        RecyclerView rlv_sub_question_option;

        ImageView iv_subImage; //子节点图片

        RelativeLayout rl_sub_new_jiexi;//解析模块
        TextView tv_right_answer2;//正确答案
        TextView tv_time_use2;//用时
        TextView tv_orrect_rate2;//正确率
        RecyclerView rlv_jiexi_sub;
    }

}
