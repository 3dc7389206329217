/*
 * Page adapter for reviewing answered questions. showKaoShiView fills one page from a
 * TiKuJiXiBean.ListContainerBean: first the stem, then, by sbjType, an option list (1, 2, 3), a
 * read-only short answer (5) or a nested pager of sub-questions (16, 17, 50, 51). Option and
 * short-answer pages also show the user's answer, the right answer, time used, correct rate and a
 * BottomJiXiAdapter explanation list. The stub, image and sub-list fields are overwritten on each
 * bind, so they describe only the last page built. setPrimaryItem records the page on screen,
 * which setCurrentItem later uses to move that page's sub-question pager.
 */
package com.alrania.androidapp.adapter.expalinadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alrania.androidapp.R;
import com.alrania.androidapp.base.BaseTiKuPagerAdapter;
import com.alrania.androidapp.been.TiKuJiXiBean;
import com.alrania.androidapp.utils.ChoiceUtils;
import com.alrania.androidapp.utils.DensityUtil;
import com.alrania.androidapp.utils.ImageGetter.ImageLoader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.List;

public class JieXiAdapter extends BaseTiKuPagerAdapter<TiKuJiXiBean.ListContainerBean> {

    /**
     * Sub-question list of the last group-type page bound; each such bind replaces it.
     */
    private List<TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean> mSubjiexis;

    /**
     * Every page is built from R.layout.question_layout, which is handed to the base class with
     * the question list.
     */
    public JieXiAdapter(Context context, List<TiKuJiXiBean.ListContainerBean> data) {
        super(context, data, R.layout.question_layout);
    }

    private ViewStub mInflateView;
    /**
     * First image src of the question last bound, or null when it has none; passed to showStem.
     */
    private String mImageSrc;

    /**
     * Draws the stem first, then inflates and fills the body stub chosen by sbjType; a type
     * outside the listed cases leaves only the stem. A null sbjContent throws NullPointerException
     * before anything is shown.
     */
    @Override
    public void showKaoShiView(View view, int position) {
        Holder holder = new Holder();
        TiKuJiXiBean.ListContainerBean listContainerBean = kaoShiQuestions.get(position);
        int sbjType = listContainerBean.getSbjType();
        String sbjTypeName = listContainerBean.getSbjTypeName();
        List<TiKuJiXiBean.ListContainerBean.LstImgBean> lstImg = listContainerBean.getLstImg();
        // Literal backslash-n pairs in the stored stem become real newlines, so text holding that
        // pair between two sentences shows them on two lines.
        String sbjContent = (listContainerBean.getSbjContent().trim()).replace("\\n", "\n");
        // Only the first image is used; a null or empty list resets mImageSrc so an earlier page's
        // image is not carried over.
        if (lstImg != null && lstImg.size() > 0) {
            mImageSrc = lstImg.get(0).getSrc();

        } else {
            mImageSrc = null;
        }
        ViewStub viewStub = view.findViewById(R.id.vie_stem);
        // A ViewStub can be found by its id only until it is inflated, so the null check keeps a
        // page that is bound again from inflating the same stub twice.
        if (viewStub != null) {
            viewStub.inflate();
        }
        holder.tv_question_content = view.findViewById(R.id.tv_question_content);
        showStem(holder.tv_question_content, sbjType, sbjTypeName, sbjContent, mImageSrc);

        switch (sbjType) {
            case 1:
            case 2:
            case 3:
                //单选题，多选题,判断题
                mInflateView = view.findViewById(R.id.no_scroll_question_view);
                if (mInflateView != null) {
                    mInflateView.inflate();
                }
                shownoSubView(holder, view, listContainerBean, sbjType);
                break;
            case 5:
                //简答题
                mInflateView = view.findViewById(R.id.short_answer_view);
                if (mInflateView != null) {
                    mInflateView.inflate();
                }
                holder.et_short_answer = view.findViewById(R.id.et_short_answer);
                showShortAnswer(view, holder, holder.et_short_answer, listContainerBean);
                break;
            case 16:
            case 17:
            case 50:
            case 51:
                //题组
                mInflateView = view.findViewById(R.id.scroll_question_view);
                if (mInflateView != null) {
                    mInflateView.inflate();
                }
                mSubjiexis = listContainerBean.getLstTExamSubjects();
                showSubView(view, holder, mSubjiexis);
        }
    }

    /**
     * Shows a short-answer page read-only: the reply is put in the EditText with both focus flags
     * off, rl_result1 is hidden, and the summary and explanation list are filled as in
     * shownoSubView. When the EditText's parent is a ViewGroup it gets a night or day background
     * from isNight.
     */
    private void showShortAnswer(View view, Holder holder, EditText shortAnswer, TiKuJiXiBean.ListContainerBean listContainerBean) {
        holder.rl_new_jiexi = view.findViewById(R.id.question_jiexi1);
        holder.rl_new_jiexi.setVisibility(View.VISIBLE);
        holder.tv_my_answer1 = view.findViewById(R.id.tv_my_answer1);
        holder.tv_right_answer1 = view.findViewById(R.id.tv_right_answer1);
        holder.tv_time_use1 = view.findViewById(R.id.tv_time_use1);
        holder.tv_orrect_rate1 = view.findViewById(R.id.tv_orrect_rate1);
        holder.rlv_jiexi = view.findViewById(R.id.rlv_jiexi1);
        holder.rl_result1 = view.findViewById(R.id.rl_result1);
        holder.rl_result1.setVisibility(View.GONE);

        scrollImage(view, holder);
        ViewParent parent = shortAnswer.getParent();
        if (parent != null && parent instanceof ViewGroup) {
            if (isNight) {
                setViewThemBackgroundColor((ViewGroup) parent, R.color.black_36404a);
            } else {
                setViewThemBackgroundColor((ViewGroup) parent, R.color.jiexi);
            }
        }
        if (listContainerBean != null) {
            String rightAnswer = listContainerBean.getRightAnswer();
            String replyAnswer = listContainerBean.getReplyAnswer();
            String explainPoint = listContainerBean.getExplainPoint();
            String useTime = listContainerBean.getUseTime();
            String correctRate = listContainerBean.getCorrectRate();
            shortAnswer.setText(replyAnswer);
            shortAnswer.setFocusable(false);
            shortAnswer.setFocusableInTouchMode(false);
            holder.tv_my_answer1.setText(replyAnswer);
            holder.tv_right_answer1.setText(rightAnswer);
            // A useTime of null, empty or "0" shows "--"; otherwise the seconds suffix is
            // appended, so "45" shows as 45秒.
            if (useTime == null || TextUtils.isEmpty(useTime) || "0".equals(useTime)) {
                holder.tv_time_use1.setText("--");
            } else {
                holder.tv_time_use1.setText(useTime + "秒");
            }
            // correctRate gets a percent sign, so "80" shows as 80%; unlike useTime, a value of
            // "0" is still shown as 0%.
            if (correctRate == null || TextUtils.isEmpty(correctRate)) {
                holder.tv_orrect_rate1.setText("--");
            } else {
                holder.tv_orrect_rate1.setText(correctRate + "%");
            }
            List<TiKuJiXiBean.ListContainerBean.LstExplainBean> lstExplain = listContainerBean.getLstExplain();
            //底下的解析
            RecyclerView rlv_jiexi = holder.rlv_jiexi;
            // This layout manager refuses vertical scrolling, so the explanation list never
            // scrolls by itself within the page.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            rlv_jiexi.setLayoutManager(linearLayoutManager);
            BottomJiXiAdapter kaoShiBottomAdapter = new BottomJiXiAdapter(context, lstExplain, explainPoint);
            rlv_jiexi.setAdapter(kaoShiBottomAdapter);
        }
    }

    /**
     * SubJixiAdapter is created without data and receives the sub-question list through setList
     * before it is attached; the offscreen limit of 1 keeps one page on each side of the current
     * one alive.
     */
    private void showSubView(View view, Holder holder, List<TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean> mSubjiexis) {
        holder.vp_sub_question = view.findViewById(R.id.vp_sub_question);
        scrollImage(view, holder);
        holder.vp_sub_question.setVisibility(View.VISIBLE);
        SubJixiAdapter adapter = new SubJixiAdapter(context, null, R.layout.question_view2);
        adapter.setList(mSubjiexis);
        holder.vp_sub_question.setOffscreenPageLimit(1);
        holder.vp_sub_question.setAdapter(adapter);
    }

    /**
     * Fills an option-type page and marks each option by comparing its label from
     * ChoiceUtils.getChoice with rightAnswer and replyAnswer. Options, answers and explanations
     * are filled only when lists is non-null; the explanation panel is made visible either way.
     */
    private void shownoSubView(Holder holder, View view, TiKuJiXiBean.ListContainerBean lists, int sbjType) {
        holder.rlv_kaoshi_options = view.findViewById(R.id.rlv_kaoshi_options);
        holder.rl_new_jiexi = view.findViewById(R.id.question_jiexi1);
        holder.rl_new_jiexi.setVisibility(View.VISIBLE);
        holder.tv_my_answer1 = view.findViewById(R.id.tv_my_answer1);
        holder.tv_right_answer1 = view.findViewById(R.id.tv_right_answer1);
        holder.tv_time_use1 = view.findViewById(R.id.tv_time_use1);
        holder.tv_orrect_rate1 = view.findViewById(R.id.tv_orrect_rate1);
        holder.rlv_jiexi = view.findViewById(R.id.rlv_jiexi1);

        if (lists != null) {
            String rightAnswer = lists.getRightAnswer();
            String replyAnswer = lists.getReplyAnswer();
            List<String> options = lists.getLstSubjectOptions();
            String explainPoint = lists.getExplainPoint();
            String useTime = lists.getUseTime();
            String correctRate = lists.getCorrectRate();

            RecyclerView rlv_kaoshi_options = holder.rlv_kaoshi_options;
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            rlv_kaoshi_options.setLayoutManager(linearLayoutManager);
            CommonAdapter<String> optionsAdapter = new CommonAdapter<String>(context, R.layout.options_item, options) {
                @Override
                protected void convert(final ViewHolder viewHolder, final String item, final int position) {
                    TextView tv_choice = viewHolder.getView(R.id.tv_choice);
                    TextView tv_choice_content = viewHolder.getView(R.id.tv_choice_content);
                    String choice = ChoiceUtils.getChoice(position);
                    tv_choice.setText(choice);
                    tv_choice_content.setText(options.get(position));
                    ImageLoader.loadImg(tv_choice_content, options.get(position),DensityUtil.getTKOptionDefaultWeight(context));

                    // Types 1 and 3 compare the label with each whole answer string; type 2 splits
                    // both answers on commas.
                    switch (sbjType) {
                        case 1:
                        case 3:
                            //处理单选题,判断题
                            if (choice.equals(rightAnswer)) {
                                // For example, if rightAnswer and replyAnswer hold different
                                // labels, the right one gets round_right_shape and the chosen one
                                // round_wrong_shape; if they are equal, only the right shape is
                                // set.
                                tv_choice.setBackgroundResource(R.drawable.round_right_shape);
                                tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                            }
                            // A chosen label that rightAnswer does not contain is marked wrong;
                            // a null rightAnswer contains no label.
                            if (choice.equals(replyAnswer) && replyAnswer != null && (rightAnswer == null || !rightAnswer.contains(choice))) {
                                tv_choice.setBackgroundResource(R.drawable.round_wrong_shape);
                                tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                            }
                            break;
                        case 2:
                            //处理多选题
                            if (rightAnswer != null) {
                                // Each label in rightAnswer is marked right when replyAnswer
                                // contains it, else missed: with rightAnswer "A,C" and replyAnswer
                                // "A,B", and getChoice returning those labels, A is right and C is
                                // missed.
                                String[] rightAnswers = rightAnswer.split(",");
                                for (String s : rightAnswers) {
                                    if (choice.equals(s)) {
                                        if (replyAnswer != null && replyAnswer.contains(choice)) {
                                            tv_choice.setBackgroundResource(R.drawable.round_right_shape);
                                            tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                                        } else {
                                            tv_choice.setBackgroundResource(R.drawable.round_miss_shape);
                                            tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                                        }
                                    }
                                }
                            }
                            // A chosen label that rightAnswer does not contain is marked wrong, so
                            // B in the example above gets round_wrong_shape. contains matches
                            // substrings, not whole comma-separated entries.
                            if (replyAnswer != null) {
                                String[] replyAnswers = replyAnswer.split(",");
                                for (String answer : replyAnswers) {
                                    if (choice.equals(answer)) {
                                        // Reached whether or not rightAnswer is null; a null
                                        // rightAnswer contains no label.
                                        if (rightAnswer == null || !rightAnswer.contains(choice)) {
                                            tv_choice.setBackgroundResource(R.drawable.round_wrong_shape);
                                            tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                                        }
                                    }
                                }
                            }
                            break;
                    }
                }
            };
            LoadMoreWrapper<String> mLoadMoreWrapper = new LoadMoreWrapper<String>(optionsAdapter);
            holder.rlv_kaoshi_options.setAdapter(mLoadMoreWrapper);

            holder.tv_my_answer1.setText(replyAnswer);
            holder.tv_right_answer1.setText(rightAnswer);
            if (useTime == null || TextUtils.isEmpty(useTime) || "0".equals(useTime)) {
                holder.tv_time_use1.setText("--");
            } else {
                holder.tv_time_use1.setText(useTime + "秒");
            }
            if (correctRate == null || TextUtils.isEmpty(correctRate)) {
                holder.tv_orrect_rate1.setText("--");
            } else {
                holder.tv_orrect_rate1.setText(correctRate + "%");
            }
            List<TiKuJiXiBean.ListContainerBean.LstExplainBean> lstExplain = lists.getLstExplain();
            //底下的解析
            RecyclerView rlv_jiexi = holder.rlv_jiexi;
            LinearLayoutManager jiexiLayoutManager = new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            rlv_jiexi.setLayoutManager(jiexiLayoutManager);
            BottomJiXiAdapter kaoShiBottomAdapter = new BottomJiXiAdapter(context, lstExplain, explainPoint);
            rlv_jiexi.setAdapter(kaoShiBottomAdapter);
        }
    }


    /**
     * View of the page the pager last reported as primary; null until setPrimaryItem first runs.
     */
    private View mCurrentView;

    /**
     * object is cast to View, so the object created for each page must be the page's View.
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        mCurrentView = ((View) object);
    }

    public View getPrimaryItem() {
        return mCurrentView;
    }

    /**
     * Moves the current page's sub-question ViewPager to subCurrentItem after 200 ms. mCurrentView
     * must already be set, and the page found when the delay ends must contain vp_sub_question.
     */
    public void setCurrentItem(final int subCurrentItem) {
        // getPrimaryItem is read when the Runnable runs, not when it is posted, so if the primary
        // page changes during the delay, the newer page's pager is the one moved.
        mCurrentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((ViewPager) getPrimaryItem().findViewById(R.id.vp_sub_question)).setCurrentItem(subCurrentItem);
            }
        }, 200);
    }

}
