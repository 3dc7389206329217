/*
 * Renders each sub-question page of a composite question: its content, lettered options and, once
 * answered, an explanation block. The answer record comes from QuestionsManager by sub-question id
 * and is shared with the option rows. A tap writes the reply, judgment and time into the record,
 * sends it back through upData, redraws the options from it and then opens the explanation. A page
 * whose record already has a reply is drawn answered and takes no more taps. setTag and
 * setExplainPoint are read when a page's explanation is drawn.
 */
package com.alrania.androidapp.adapter.wongexerciseadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrania.androidapp.R;
import com.alrania.androidapp.adapter.expalinadapter.BottomSubCuoTiJiXiAdapter;
import com.alrania.androidapp.base.BaseTiKuPagerAdapter;
import com.alrania.androidapp.been.TiKuKaoShiBean;
import com.alrania.androidapp.been.UserAnswer;
import com.alrania.androidapp.utils.ChoiceUtils;
import com.alrania.androidapp.utils.Constants;
import com.alrania.androidapp.utils.QuestionsManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Sub-question pages of a composite wrong question. One tap answers a sub-question: the right and
 * the wrong option are marked and the answer with its explanation is shown. The answer is kept in
 * QuestionsManager like the parent pages' answers.
 */
public class SubWrongExerciseAdapter extends BaseTiKuPagerAdapter<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean> {
    /**
     * Compared with "errorprone" in showAnalysis; for that tag the time used shows as "--".
     */
    private String mTag;
    /**
     * Passed on unchanged to each page's explanation list adapter.
     */
    private String mExplainPoint;

    public SubWrongExerciseAdapter(Context context, List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean> list, int itemLayoutId) {
        super(context, list, itemLayoutId);
    }

    @Override
    public void showKaoShiView(final View convertView, int position) {
        // kaoShiQuestions and context come from the base pager adapter; position indexes the list
        // handed to the constructor.
        final TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean question = kaoShiQuestions.get(position);
        TextView tvContent = convertView.findViewById(R.id.tv_sub_question_content);
        // Turns the two characters backslash and n in the stored text into real line breaks.
        tvContent.setText(question.getSbjContent().replace("\\n", "\n"));
        RecyclerView rlvOptions = convertView.findViewById(R.id.rlv_sub_question_option);
        rlvOptions.setLayoutManager(new LinearLayoutManager(context));
        // The option rows and the tap handler capture this same record object, so a reply written
        // on tap is what the rows read on the redraw.
        final UserAnswer.LstTExamSubjectsBean answer = QuestionsManager.getSingleton().getAnswer(question.getSbjId());
        final String rightAnswer = question.getRightAnswer();
        final CommonAdapter<String> optionAdapter = new CommonAdapter<String>(context, R.layout.options_item, question.getLstSubjectOptions()) {
            @Override
            protected void convert(ViewHolder holder, String option, int position) {
                TextView tvChoice = holder.getView(R.id.tv_choice);
                TextView tvChoiceContent = holder.getView(R.id.tv_choice_content);
                // ChoiceUtils derives the option letter from the row index. The same call on tap
                // yields the letter stored as the reply, so marks and replies line up.
                String choice = ChoiceUtils.getChoice(position);
                tvChoice.setText(choice);
                tvChoiceContent.setText(option);
                String replyAnswer = answer.getReplyAnswer();
                // Unanswered pages leave every option unmarked. Once answered, with right answer
                // "B" and reply "D", B gets the right shape, D the wrong shape, and the other
                // options stay plain.
                if (!TextUtils.isEmpty(replyAnswer)) {
                    if (rightAnswer.contains(choice)) {
                        tvChoice.setBackgroundResource(R.drawable.round_right_shape);
                        tvChoice.setTextColor(context.getResources().getColor(R.color.color_white));
                    } else if (replyAnswer.contains(choice)) {
                        tvChoice.setBackgroundResource(R.drawable.round_wrong_shape);
                        tvChoice.setTextColor(context.getResources().getColor(R.color.color_white));
                    }
                }
            }
        };
        rlvOptions.setAdapter(optionAdapter);
        // If the page is already answered, the explanation is shown and no tap listener is
        // attached, so the reply cannot change.
        if (!TextUtils.isEmpty(answer.getReplyAnswer())) {
            showAnalysis(convertView, question, answer);
            return;
        }
        optionAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // One answer per sub-question, as on the parent pages.
                optionAdapter.setOnItemClickListener(null);
                String choice = ChoiceUtils.getChoice(position);
                answer.setReplyAnswer(choice);
                // Judged right only when the tapped letter equals the whole right-answer string,
                // e.g. tapping B against "B".
                answer.setJudgeResult(choice.equals(rightAnswer) ? Constants.RIGHT : Constants.WRONG);
                // Time used is QuestionsManager's current time minus the start time stored on the
                // record.
                answer.setTimeUse(QuestionsManager.getSingleton().getTime() - answer.getStartTime());
                QuestionsManager.getSingleton().upData(answer);
                // Redraws the options so the marks above reflect the new reply before the
                // explanation appears.
                optionAdapter.notifyDataSetChanged();
                showAnalysis(convertView, question, answer);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Shows the explanation block: the right answer, the time used, a fixed "--" for the correct
     * rate, and the explanation rows.
     */
    private void showAnalysis(View convertView, TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean question, UserAnswer.LstTExamSubjectsBean answer) {
        RelativeLayout rlJiexi = convertView.findViewById(R.id.rl_sub_new_jiexi);
        rlJiexi.setVisibility(View.VISIBLE);
        ((TextView) convertView.findViewById(R.id.tv_right_answer2)).setText(question.getRightAnswer());
        ((TextView) convertView.findViewById(R.id.tv_time_use2)).setText("errorprone".equals(mTag) ? "--" : answer.getTimeUse() + "秒");
        ((TextView) convertView.findViewById(R.id.tv_orrect_rate2)).setText("--");
        RecyclerView rlvJiexi = convertView.findViewById(R.id.rlv_jiexi_sub);
        rlvJiexi.setLayoutManager(new LinearLayoutManager(context));
        rlvJiexi.setAdapter(new BottomSubCuoTiJiXiAdapter(context, question.getLstExplain(), mExplainPoint));
    }

    public void setTag(String tag) {
        mTag = tag;
    }

    public void setExplainPoint(String explainPoint) {
        mExplainPoint = explainPoint;
    }
}
