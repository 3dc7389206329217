/*
 * Shows one sub-question page of a mock exam: the question text with inline images, and its
 * options as a single-choice list whose selected row is marked by a white label on the selected
 * background. A tap toggles the option and writes the reply into the shared answer record from the
 * QuestionsManager singleton. It then adds the elapsed time to that record and stores it. When a
 * row is selected, it also posts a ChangeSubPagerEvent on the default EventBus. When mPagerId is
 * set, every tap also commits all answers for that paper.
 */
package com.alrania.androidapp.adapter.questionadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrania.androidapp.R;
import com.alrania.androidapp.base.BaseTiKuPagerAdapter;
import com.alrania.androidapp.been.TiKuKaoShiBean;
import com.alrania.androidapp.been.UserAnswer;
import com.alrania.androidapp.event.ChangeSubPagerEvent;
import com.alrania.androidapp.utils.ChoiceUtils;
import com.alrania.androidapp.utils.DensityUtil;
import com.alrania.androidapp.utils.ImageGetter.ImageLoader;
import com.alrania.androidapp.utils.QuestionsManager;
import com.alrania.androidapp.utils.TGPreferences;
import com.alrania.androidapp.utils.ToastUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SubMockQuestionAdapter extends BaseTiKuPagerAdapter<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean> {
    /**
     * One event instance is built in the constructor and reused for every post. Each selection
     * overwrites its position and size just before posting, so a receiver sees only the values of
     * the latest tap.
     */
    private ChangeSubPagerEvent changeSubPagerEvent;

    public SubMockQuestionAdapter(Context context, List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean> list, int itemLayoutId) {
        super(context, list, itemLayoutId);
        changeSubPagerEvent = new ChangeSubPagerEvent(true, 0, 0);
    }


    /**
     * Builds the page at index pager from kaoShiQuestions. The options list is wired only when
     * QuestionsManager already holds an answer record for the sub-question; without one the list
     * gets a layout manager but no adapter, so no options appear.
     */
    @Override
    public void showKaoShiView(View convertView, final int pager) {
        final Holder mHolder = new Holder();
        mHolder.rlv_sub_question_option = ((RecyclerView) convertView.findViewById(R.id.rlv_sub_question_option));
        mHolder.tv_sub_question_content = ((TextView) convertView.findViewById(R.id.tv_sub_question_content));
        mHolder.ivSubImage = ((ImageView) convertView.findViewById(R.id.iv_image));

        final TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean subQuestion = kaoShiQuestions.get(pager);
        final List options = subQuestion.getLstSubjectOptions();
        mHolder.rlv_sub_question_option.setLayoutManager(new LinearLayoutManager(context));
        if (subQuestion != null) {
            // The content may carry the two characters backslash and n; they are turned into real
            // line breaks before display and before image loading.
            mHolder.tv_sub_question_content.setText(subQuestion.getSbjContent().replace("\\n", "\n"));
            ImageLoader.loadImg(mHolder.tv_sub_question_content, subQuestion.getSbjContent().replace("\\n", "\n"), DensityUtil.getTKContentDefaultWeight(context));
            UserAnswer.LstTExamSubjectsBean mAnswer = QuestionsManager.getSingleton().getAnswer(subQuestion.getSbjId());
            if (mAnswer != null) {
                // Options bind as plain strings. A row is drawn selected when the current reply
                // contains that row's choice label.
                CommonAdapter commonAdapter = new CommonAdapter<String>(context, R.layout.options_item, options) {
                    @Override
                    protected void convert(ViewHolder holder, String s, int position) {
                        TextView tv = holder.getView(R.id.tv_choice);
                        TextView tv_options = holder.getView(R.id.tv_choice_content);
                        String choice = ChoiceUtils.getChoice(position);
                        tv.setText(choice);
                        // The reply is read when the row is bound, so rebinding reflects the
                        // stored answer. The match uses contains, so a reply string holding
                        // several labels would mark each of them.
                        String currentReply = mAnswer.getReplyAnswer();
                        if (currentReply != null && currentReply.contains(choice)) {
                            tv.setTextColor(context.getResources().getColor(R.color.color_white));
                            tv.setBackgroundResource(R.drawable.bg_select_shape);
                        } else {
                            tv.setTextColor(context.getResources().getColor(R.color.color_666666));
                            tv.setBackgroundResource(R.drawable.bg_option_shape);
                        }
                        tv_options.setText(s);
                        ImageLoader.loadImg(tv_options, s, DensityUtil.getTKOptionDefaultWeight(context));
                    }
                };
                LoadMoreWrapper loadMoreWrapper = new LoadMoreWrapper(commonAdapter);
                mHolder.rlv_sub_question_option.setAdapter(loadMoreWrapper);
                commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // When the cannot_test preference is true, the tap only shows a toast. The
                        // selection, the stored answer and the time are all left untouched.
                        boolean cannotTest = TGPreferences.getBooleanValue("cannot_test");
                        if (cannotTest) {
                            ToastUtil.showShortToastCenter(context, context.getResources().getString(R.string.cannot_test));
                            return;
                        }
                        TextView tv = view.findViewById(R.id.tv_choice);

                        RecyclerView rlv = convertView.findViewById(R.id.rlv_sub_question_option);
                        // The label's current text colour is the only record of whether this row
                        // is selected. White means selected, so the tap clears the selection and
                        // sets the reply to an empty string; no event is posted on deselect.
                        if (tv.getCurrentTextColor() == context.getResources().getColor(R.color.color_white)) {
                            tv.setTextColor(context.getResources().getColor(R.color.color_666666));
                            tv.setBackgroundResource(R.drawable.bg_option_shape);
                            mAnswer.setReplyAnswer("");

                        } else {
                            tv.setTextColor(context.getResources().getColor(R.color.color_white));
                            tv.setBackgroundResource(R.drawable.bg_select_shape);
                            // Only rows currently attached as children of the list are reset,
                            // looked up by child index up to the option count. The tapped row is
                            // skipped, leaving at most one visible selected row.
                            for (int i = 0; i < subQuestion.getLstSubjectOptions().size(); i++) {
                                if (rlv.getChildAt(i) != null) {
                                    TextView childTV = (TextView) rlv.getChildAt(i).findViewById(R.id.tv_choice);
                                    if (i != position) {
                                        childTV.setTextColor(context.getResources().getColor(R.color.color_666666));
                                        childTV.setBackgroundResource(R.drawable.bg_option_shape);
                                    }
                                }

                            }

                            // The reply becomes the tapped row's choice label. The event carries
                            // this page index and the last index of viewList; for example, 4 views
                            // give size 3.
                            mAnswer.setReplyAnswer(ChoiceUtils.getChoice(position));
                            changeSubPagerEvent.setPosition(pager);
                            changeSubPagerEvent.setSize(viewList.size() - 1);
                            EventBus.getDefault().post(changeSubPagerEvent);
                        }
                        //重新作答，计算答题时间
                        int time = QuestionsManager.getSingleton().getTime();
                        // The time since the last answer is added to the stored total. For
                        // example, startTime 30, getTime 75 and timeUse 10 give timeUse 55 and a
                        // new startTime of 75. The clock is then restarted so the next tap counts
                        // only from here.
                        int timeUse = mAnswer.getTimeUse();
                        int lastTime = time - mAnswer.getStartTime();
                        mAnswer.setTimeUse(timeUse + lastTime);
                        mAnswer.setStartTime(time);
                        QuestionsManager.getSingleton().upData(mAnswer);
                        // Every tap, select or deselect, pushes all answers for the current paper
                        // when a paper id is set.
                        if (mPagerId != null && !TextUtils.isEmpty(mPagerId)) {
                            QuestionsManager.getSingleton().commitAllAnswers(mPagerId);
                        }
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
            }
        }
    }

    /**
     * Holds the views looked up from convertView for one page. A new one is created on every bind
     * and is not stored on the view.
     */
    class Holder {
        public RecyclerView rlv_sub_question_option;
        public TextView tv_sub_question_content;
        public ImageView ivSubImage;

    }
}
