/*
 * Binds one page of a question review pager. showKaoShiView looks up the page's views into a fresh
 * Holder, then fills them from the question at that position in kaoShiQuestions. The subject type
 * decides the layout: types 5 and 50 hide the result row, and type 5 shows the reply in a
 * read-only text box. Every other type gets an option list whose labels are colored by comparing
 * the right and reply answers. showMyAnswer fills the answer, time and rate texts, showOption
 * builds the option list, and the explanation list below goes to a BottomSubJiXiAdapter.
 */
package com.alrania.androidapp.adapter.expalinadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrania.androidapp.R;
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

public class SubJixiAdapter extends BaseTiKuPagerAdapter<TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean> {
    public SubJixiAdapter(Context context, List<TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean> kaoShiQuestions, int pageViewId) {
        super(context, kaoShiQuestions, pageViewId);
    }

    /**
     * Called with the inflated page view and its index. Every bind looks the views up again and
     * creates new adapters and layout managers, so nothing carries over from an earlier bind of
     * the same view.
     */
    @Override
    public void showKaoShiView(View view, int position) {
        SubJixiAdapter.Holder holder = new SubJixiAdapter.Holder();
        holder.tv_sub_question_content = view.findViewById(R.id.tv_sub_question_content);
        holder.rlv_sub_question_option = view.findViewById(R.id.rlv_sub_question_option);


        holder.rl_sub_new_jiexi = view.findViewById(R.id.question_jiexi2);
        // The explanation panel is made visible with the jiexi color on every bind, whatever the
        // subject type.
        holder.rl_sub_new_jiexi.setBackgroundColor(context.getResources().getColor(R.color.jiexi));
        holder.rl_sub_new_jiexi.setVisibility(View.VISIBLE);

        holder.tv_my_answer2 = view.findViewById(R.id.tv_my_answer2);
        holder.tv_right_answer2 = view.findViewById(R.id.tv_right_answer2);
        holder.tv_time_use2 = view.findViewById(R.id.tv_time_use2);
        holder.tv_orrect_rate2 = view.findViewById(R.id.tv_orrect_rate2);

        holder.iv_subImage = view.findViewById(R.id.iv_image);

        holder.et_sub_short_answer = view.findViewById(R.id.et_sub_short_answer);
        holder.rlv_jiexi_sub = view.findViewById(R.id.rlv_jiexi2);
        holder.rl_result2 = view.findViewById(R.id.rl_result2);

        TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean bean = kaoShiQuestions.get(position);
        // Types 5 and 50 hide the row holding my answer, right answer, time and correct rate; all
        // other types show it.
        switch (bean.getSbjType()) {

            case 5:
            case 50:
                holder.rl_result2.setVisibility(View.GONE);
                break;
            default:
                holder.rl_result2.setVisibility(View.VISIBLE);
                break;
        }
        String explainPoint = bean.getExplainPoint();
        if (bean != null) {
            String rightAnswer = bean.getRightAnswer();
            String replyAnswer = bean.getReplyAnswer();

            // Type 5 puts the reply in the text box and turns off both focus modes, so it can be
            // read but not edited. showMyAnswer still fills the result texts, even though their
            // row was hidden above.
            if (bean.getSbjType() == 5) {
                holder.et_sub_short_answer.setVisibility(View.VISIBLE);
                holder.et_sub_short_answer.setText(replyAnswer);
                holder.et_sub_short_answer.setFocusable(false);
                holder.et_sub_short_answer.setFocusableInTouchMode(false);
                showMyAnswer(holder, bean, rightAnswer, replyAnswer);
            } else {
                holder.et_sub_short_answer.setVisibility(View.GONE);
                showMyAnswer(holder, bean, rightAnswer, replyAnswer);
                showOption(holder, bean, rightAnswer, replyAnswer);
            }

//            解析
            holder.rlv_jiexi_sub.setLayoutManager(new LinearLayoutManager(context){
                // Returning false stops this list from scrolling vertically by itself.
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });

            // Trims the text, then turns each literal two-character backslash-n sequence into a
            // real line break, so "A\\nB" shows as two lines. The same processed text goes to
            // ImageLoader with a width value from DensityUtil.
            holder.tv_sub_question_content.setText(bean.getSbjContent().trim().replace("\\n","\n"));
            ImageLoader.loadImg(holder.tv_sub_question_content, bean.getSbjContent().trim().replace("\\n","\n"),
                    DensityUtil.getTKContentDefaultWeight(context));

            List<TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean.LstExplain> lstSubExplainBean = bean.getLstSubExplainBean();
            // explainPoint was read before the branch and is passed with the explanation list to
            // the bottom adapter.
            holder.rlv_jiexi_sub.setAdapter(new BottomSubJiXiAdapter(lstSubExplainBean, explainPoint, context));
        }
    }


    /**
     * Plain view cache built anew on every bind; it is not stored as a view tag.
     */
    class Holder {
        JustifyTextView tv_sub_question_content;
        RecyclerView rlv_sub_question_option;

        TextView tv_my_answer2;
        TextView tv_right_answer2;
        TextView tv_time_use2;
        TextView tv_orrect_rate2;

        RecyclerView rlv_jiexi_sub;
        ImageView iv_subImage;
        EditText et_sub_short_answer;
        RelativeLayout rl_sub_new_jiexi;
        LinearLayout rl_result2;
    }

    /**
     * Writes the right and reply answers as given, then formats time and rate. A null, empty or
     * "0" time shows "--", otherwise "12" becomes "12秒". A rate of "85" becomes "85%", while a
     * null or empty rate shows "--".
     */
    private void showMyAnswer(SubJixiAdapter.Holder holder, TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean bean, String rightAnswer, String replyAnswer) {
        String useTime = bean.getUseTime();
        String correctRate = bean.getCorrectRate();
        holder.tv_right_answer2.setText(rightAnswer);

        holder.tv_my_answer2.setText(replyAnswer);
        if (useTime != null && !TextUtils.isEmpty(useTime)) {
            if (!"0".equals(useTime)) {
                holder.tv_time_use2.setText(useTime + "秒");
            } else {
                holder.tv_time_use2.setText("--");
            }
        } else {
            holder.tv_time_use2.setText("--");

        }

        if (correctRate != null && !TextUtils.isEmpty(correctRate)) {
            holder.tv_orrect_rate2.setText(correctRate + "%");
        } else {
            holder.tv_orrect_rate2.setText("--");
        }
    }

    /**
     * Lists the options with a label for each position and marks each label by substring tests on
     * the answer strings.
     */
    private void showOption(SubJixiAdapter.Holder holder, TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean bean, String rightAnswer, String replyAnswer) {
        List<String> options = bean.getLstSubjectOptions();
        holder.rlv_sub_question_option.setLayoutManager(new LinearLayoutManager(context));
        CommonAdapter optionAdapter = new CommonAdapter(context, R.layout.options_item, options) {

            @Override
            protected void convert(ViewHolder holder1, Object t, int position) {
                TextView tv_choice = (TextView) holder1.getView(R.id.tv_choice);
                TextView tv_choice_content = (TextView) holder1.getView(R.id.tv_choice_content);
                // The label from ChoiceUtils for this position is both shown and searched for in
                // the two answers.
                String choice = ChoiceUtils.getChoice(position);
                tv_choice.setText(choice);
                tv_choice_content.setText(options.get(position));
                ImageLoader.loadImg(tv_choice_content,options.get(position),DensityUtil.getTKOptionDefaultWeight(context));
                // A label found in both answers gets the right shape, one only in the right answer
                // gets the miss shape, and one only in the reply gets the wrong shape. With
                // rightAnswer "AC" and replyAnswer "AB", A is right, C is missed and B is wrong.
                if (rightAnswer != null && rightAnswer.contains(choice)
                        && replyAnswer != null && replyAnswer.contains(choice)) {
                    tv_choice.setBackgroundResource(R.drawable.round_right_shape);
                    tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                } else if (rightAnswer != null && rightAnswer.contains(choice)) {
                    tv_choice.setBackgroundResource(R.drawable.round_miss_shape);
                    tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                } else if (replyAnswer != null && replyAnswer.contains(choice)) {
                    tv_choice.setBackgroundResource(R.drawable.round_wrong_shape);
                    tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                }
            }
        };
        // The option adapter is wrapped in a LoadMoreWrapper before it is set on the list.
        LoadMoreWrapper loadMoreWrapper = new LoadMoreWrapper(optionAdapter);
        holder.rlv_sub_question_option.setAdapter(loadMoreWrapper);
    }

}
