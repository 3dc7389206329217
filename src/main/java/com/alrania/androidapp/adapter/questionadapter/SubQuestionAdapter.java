/*
 * Shows one sub-question page, chosen by the question's type. Type 2 is a multi-select list, type
 * 5 is a free-text answer, and any other type is a single-select list. Every input writes the
 * reply into the answer record held by the QuestionsManager singleton, adds the elapsed answering
 * time and stores the record. Only a single-select pick posts a ChangeSubPagerEvent. The night
 * flag and text size set through the overridden setters are read when views are bound, so they
 * affect pages and rows bound afterwards.
 */
package com.alrania.androidapp.adapter.questionadapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SubQuestionAdapter extends BaseTiKuPagerAdapter<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean> {
    /**
     * Size in sp applied to the question text, option labels and option content. It starts at 16
     * until setTextSize replaces it.
     */
    private float textSize = 16f;//字体大小
    private ChangeSubPagerEvent changeSubPagerEvent;
    /**
     * Shared by all click and text handlers of every page. Each handler re-fetches it by its own
     * question's id before writing, so a value left by another page is never used.
     */
    private UserAnswer.LstTExamSubjectsBean mAnswer;
    /**
     * Copied in setIsThemeDayNight and read at bind time both for the page background and for each
     * option row.
     */
    private boolean isNight;

    public SubQuestionAdapter(Context context,
                              List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean> list, int itemLayoutId) {
        super(context, list, itemLayoutId);
        changeSubPagerEvent = new ChangeSubPagerEvent(true, 0, 0);
    }

    @Override
    public void showKaoShiView(View convertView, final int position) {
        Holder holder = new Holder();
        holder.ll_sub_question = convertView.findViewById(R.id.ll_sub_question);

        // The page background follows the night flag as it stands when the page is built; later
        // theme changes do not repaint a page already built.
        if (isNight) {
            setViewThemBackgroundColor(holder.ll_sub_question, R.color.black_36404a);
        } else {
            setViewThemBackgroundColor(holder.ll_sub_question, R.color.jiexi);
        }

        holder.rlv_sub_question_option = convertView.findViewById(R.id.rlv_sub_question_option);

        holder.et_sub_short_answer = convertView.findViewById(R.id.et_sub_short_answer);
        holder.tv_sub_question_content = convertView.findViewById(R.id.tv_sub_question_content);
        holder.ivSubImage = convertView.findViewById(R.id.iv_image);
        final TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean question = kaoShiQuestions.get(position);
        if (question != null) {
            //设置科目问题文本
            setCusTextViewSizeFromCustomSize(holder.tv_sub_question_content);
            holder.tv_sub_question_content.setText(question.getSbjContent().replace("\\n", "\n"));
            ImageLoader.loadImg(holder.tv_sub_question_content, question.getSbjContent().replace("\\n", "\n"), DensityUtil.getTKContentDefaultWeight(context));
            // The default branch catches every type other than 2 and 5 and is treated as single
            // choice. Its position first in the switch does not change which case matches.
            switch (question.getSbjType()) {
                default:
                    holder.rlv_sub_question_option.setVisibility(View.VISIBLE);
                    holder.et_sub_short_answer.setVisibility(View.GONE);
                    // The single-choice list is made non-scrolling, unlike the multi-choice list
                    // below.
                    holder.rlv_sub_question_option.setLayoutManager(new LinearLayoutManager(context) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });
                    showSingleSelectView(holder.rlv_sub_question_option, question);
                    break;
                case 2:
                    holder.rlv_sub_question_option.setVisibility(View.VISIBLE);
                    holder.et_sub_short_answer.setVisibility(View.GONE);
                    holder.rlv_sub_question_option.setLayoutManager(new LinearLayoutManager(context));
                    showMultiSelectView(holder.rlv_sub_question_option, question);
                    break;
                case 5:
                    holder.rlv_sub_question_option.setVisibility(View.GONE);
                    holder.et_sub_short_answer.setVisibility(View.VISIBLE);
                    showShortAnswer(holder, question);
                    break;
            }
        }
    }

    /**
     * Keeps its own copy of the flag after the base class handles it, because the page background
     * and option row colours read the field directly.
     */
    @Override
    public void setIsThemeDayNight(boolean themeDayNight) {
        super.setIsThemeDayNight(themeDayNight);

        isNight = themeDayNight;
    }

    /**
     * Only stores the size; views keep their old size until they are bound again and
     * setCusTextViewSizeFromCustomSize runs on them.
     */
    @Override
    public void setTextSize(float size) {
        textSize = size;
    }

    class Holder {
        public RecyclerView rlv_sub_question_option;
        public EditText et_sub_short_answer;
        public TextView tv_sub_question_content;
        public ImageView ivSubImage;
        public LinearLayout ll_sub_question;
    }

    /**
     * 显示问题的单选
     *
     * @param mRecyclerView
     * @param question
     */
    private void showSingleSelectView(final RecyclerView mRecyclerView, final TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean question) {
        // Unlike the multi-choice path, this one posts a page-change event on selection and has no
        // cannot_test check.
        if (question != null) {
            CommonAdapter commonAdapter = getCommonAdapter(mRecyclerView, question);

            commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Re-fetched on each tap so the write goes to this question's record even if
                    // another page has reassigned the shared field.
                    mAnswer = QuestionsManager.getSingleton().getAnswer(question.getSbjId());
                    TextView tv = view.findViewById(R.id.tv_choice);
                    if (tv.getCurrentTextColor() == context.getResources().getColor(R.color.color_white)) {
                        tv.setTextColor(context.getResources().getColor(R.color.color_666666));
                        tv.setBackgroundResource(R.drawable.bg_option_shape);
                        mAnswer.setReplyAnswer("");
                    } else {
                        tv.setTextColor(context.getResources().getColor(R.color.color_white));
                        tv.setBackgroundResource(R.drawable.bg_select_shape);
                        // Deselects the other rows that are currently attached as children, found
                        // by child index up to the option count. Rows not attached are restyled
                        // from the stored reply when they are bound.
                        for (int i = 0; i < question.getLstSubjectOptions().size(); i++) {

                            if (mRecyclerView.getChildAt(i) != null) {
                                TextView childTV = (TextView) mRecyclerView.getChildAt(i).findViewById(R.id.tv_choice);
                                if (i != position) {
                                    childTV.setTextColor(context.getResources().getColor(R.color.color_666666));
                                    childTV.setBackgroundResource(R.drawable.bg_option_shape);
                                }
                            }

                        }
                        // The event position is the first index of this question in
                        // kaoShiQuestions found by equals. The size is the last index of viewList;
                        // for example, 5 views give 4.
                        mAnswer.setReplyAnswer(ChoiceUtils.getChoice(position));
                        changeSubPagerEvent.setPosition(kaoShiQuestions.indexOf(question));
                        changeSubPagerEvent.setSize(viewList.size() - 1);
                        EventBus.getDefault().post(changeSubPagerEvent);
                    }
                    //重新作答，计算答题时间
                    int time = QuestionsManager.getSingleton().getTime();
                    // Adds the time since the last input to the total and restarts the clock. For
                    // example, startTime 20, getTime 50 and timeUse 5 give timeUse 35 and
                    // startTime 50.
                    int timeUse = mAnswer.getTimeUse();
                    int lastTime = time - mAnswer.getStartTime();
                    mAnswer.setTimeUse(timeUse + lastTime);
                    mAnswer.setStartTime(time);
                    QuestionsManager.getSingleton().upData(mAnswer);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }
    }

    /**
     * 显示问题的多选
     *
     * @param mRecyclerView
     * @param question
     */
    private void showMultiSelectView(final RecyclerView mRecyclerView, final TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean question) {
        if (question != null) {
            // Maps an option position to its label, or to an empty string once it is deselected.
            // Seeded from the stored reply split on commas, keyed by ChoiceUtils.getChoicePosition
            // of each label.
            final SparseArray<String> sparse = new SparseArray();
            // Captured once when the page is bound and never refreshed; later taps change the
            // sparse array, not this string.
            final String replyAnswer = QuestionsManager.getSingleton().getAnswer(question.getSbjId()).getReplyAnswer();
            String[] split = replyAnswer.split(",");
            for (int i = 0; i < split.length; i++) {
                sparse.put(ChoiceUtils.getChoicePosition(split[i]), split[i]);
            }
            CommonAdapter commonAdapter = getCommonAdapter(mRecyclerView, question);
            commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    int sbjId = question.getSbjId();
                    mAnswer = QuestionsManager.getSingleton().getAnswer(sbjId);
                    // A tapped option that was in the original reply is put back into the array
                    // before the toggle below decides its new state.
                    if (!TextUtils.isEmpty(replyAnswer)) {
                        if (replyAnswer.contains(ChoiceUtils.getChoice(position))) {
                            sparse.put(position, ChoiceUtils.getChoice(position));
                        }
                    }

                    TextView tv = view.findViewById(R.id.tv_choice);
                    // White label text marks a selected row. Deselecting stores an empty string
                    // instead of removing the key, and empty values are skipped when the reply is
                    // rebuilt.
                    if (tv.getCurrentTextColor() == context.getResources().getColor(R.color.color_white)) {
                        tv.setTextColor(context.getResources().getColor(R.color.color_666666));
                        tv.setBackgroundResource(R.drawable.bg_multisnormal_shape);
                        sparse.put(position, "");
                    } else {
                        tv.setTextColor(context.getResources().getColor(R.color.color_white));
                        tv.setBackgroundResource(R.drawable.bg_multisselect_shape);
                        sparse.put(position, ChoiceUtils.getChoice(position));
                    }
                    // SparseArray iterates in ascending key order, so the reply lists labels in
                    // option order whatever order they were tapped in.
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i = 0; i < sparse.size(); i++) {
                        if (!TextUtils.isEmpty(sparse.valueAt(i))) {
                            stringBuffer.append(sparse.valueAt(i) + ",");
                        }
                    }
                    String reAnser = stringBuffer.toString();

                    //去除最后一个逗号
                    String substring = reAnser;
                    // Drops the trailing comma. For example, values v0 and v2 with key 1 emptied
                    // give "v0,v2," and then "v0,v2"; with nothing selected the reply is an empty
                    // string.
                    if (reAnser.length() > 0) {
                        substring = reAnser.substring(0, reAnser.length() - 1);
                    }

                    mAnswer.setReplyAnswer(substring);
                    //重新作答，计算答题时间
                    int time = QuestionsManager.getSingleton().getTime();
                    int timeUse = mAnswer.getTimeUse();
                    int lastTime = time - mAnswer.getStartTime();
                    mAnswer.setTimeUse(timeUse + lastTime);
                    mAnswer.setStartTime(time);
                    QuestionsManager.getSingleton().upData(mAnswer);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }
    }

    /**
     * Builds the option rows and installs them on the list inside a LoadMoreWrapper. It returns
     * the inner adapter so the caller can attach its click listener, which then receives positions
     * into the option list.
     */
    private CommonAdapter getCommonAdapter(RecyclerView mRecyclerView, final TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean question) {
        final List chocies = question.getLstSubjectOptions();
        // The answer is read once per page build; rows bound later use this same record object to
        // decide their selected look.
        final UserAnswer.LstTExamSubjectsBean answer = QuestionsManager.getSingleton().getAnswer(question.getSbjId());
        CommonAdapter commonAdapter = new CommonAdapter<String>(context, R.layout.options_item, chocies) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                int sbjType = question.getSbjType();
                TextView tv = holder.getView(R.id.tv_choice);
                TextView tv_options = holder.getView(R.id.tv_choice_content);

                if (isNight) {
                    setViewThemTextColor(tv, R.color.black_5e6366);
                    setViewThemTextColor(tv_options, R.color.black_5e6366);
                } else {
                    setViewThemTextColor(tv, R.color.color_666666);
                    setViewThemTextColor(tv_options, R.color.color_222222);
                }

                String choice = ChoiceUtils.getChoice(position);
                // Multi-choice rows first get the unselected multi-choice look, overriding the
                // theme label colour set above; the selected look is applied afterwards if it
                // matches.
                if (2 == sbjType) {
                    tv.setTextColor(context.getResources().getColor(R.color.color_666666));
                    tv.setBackgroundResource(R.drawable.bg_multisnormal_shape);
                }
                setCusTextViewSizeFromCustomSize(tv);
                tv.setText(choice);
                // A row counts as selected when the stored reply contains its label, so a
                // comma-joined multi-choice reply marks every label it holds.
                if (answer != null) {
                    if (answer.getReplyAnswer().contains(choice)) {
                        if (2 == sbjType) {
                            tv.setTextColor(context.getResources().getColor(R.color.color_white));
                            tv.setBackgroundResource(R.drawable.bg_multisselect_shape);
                        } else {
                            tv.setTextColor(context.getResources().getColor(R.color.color_white));
                            tv.setBackgroundResource(R.drawable.bg_select_shape);
                        }
                    }
                }

                setCusTextViewSizeFromCustomSize(tv_options);
                tv_options.setText(chocies.get(position).toString());
                ImageLoader.loadImg(tv_options, chocies.get(position).toString(), DensityUtil.getTKOptionDefaultWeight(context));

            }
        };
        // The wrapper, not the CommonAdapter, is what the RecyclerView displays.
        LoadMoreWrapper loadMoreWrapper = new LoadMoreWrapper(commonAdapter);
        mRecyclerView.setAdapter(loadMoreWrapper);
        return commonAdapter;
    }

    private void showShortAnswer(final SubQuestionAdapter.Holder holder, final TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean lstTExamSubjectsBean) {
        // Assumes an answer record already exists for this question, since getReplyAnswer is
        // called on it directly.
        mAnswer = QuestionsManager.getSingleton().getAnswer(lstTExamSubjectsBean.getSbjId());
        String replyAnswer = mAnswer.getReplyAnswer();
        // The stored reply is filled in before the watcher is added, so this initial setText does
        // not reach the watcher below.
        holder.et_sub_short_answer.setText(replyAnswer);
        holder.et_sub_short_answer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, so each keystroke saves the whole current text as the
                // reply and adds the time since the previous edit.
                mAnswer = QuestionsManager.getSingleton().getAnswer(lstTExamSubjectsBean.getSbjId());
                mAnswer.setReplyAnswer(editable.toString());
                //重新作答，计算答题时间
                int time = QuestionsManager.getSingleton().getTime();
                int timeUse = mAnswer.getTimeUse();
                int lastTime = time - mAnswer.getStartTime();
                mAnswer.setTimeUse(timeUse + lastTime);
                mAnswer.setStartTime(time);
                QuestionsManager.getSingleton().upData(mAnswer);
            }
        });

    }

    /**
     * 根据设置界面设置的字体大小来修改
     * 设置TextView控件的大小
     */
    public void setCusTextViewSizeFromCustomSize(TextView textView) {
        // Uses sp units, so the size also follows the system font scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }
}
