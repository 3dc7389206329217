/*
 * Builds each exam question page of a ViewPager and writes the user's answers back through the
 * QuestionsManager singleton. showKaoShiView chooses a layout by subject type code. Codes 1 and 3
 * get a non-scrolling single-choice list, 2 gets a multi-select list, 16/17/50/51 get a nested
 * pager of sub-questions, and 5 gets a short-answer text box. Each answer change fetches the
 * stored answer by subject id, updates its reply, adds the time since startTime to timeUse, resets
 * startTime, and calls upData. The adapter registers on EventBus in its constructor, so
 * unRegisterEventBus must be called when the adapter is discarded.
 */
package com.alrania.androidapp.adapter.questionadapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alrania.androidapp.R;
import com.alrania.androidapp.base.BaseTiKuPagerAdapter;
import com.alrania.androidapp.been.TiKuKaoShiBean;
import com.alrania.androidapp.been.UserAnswer;
import com.alrania.androidapp.customView.AutoSplitTextView;
import com.alrania.androidapp.event.ChangePagerEvent;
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
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Question pager adapter whose pages come from BaseTiKuPagerAdapter. That base class calls
 * showKaoShiView to fill each page, and this class also reacts to ChangeSubPagerEvent to step
 * through sub-questions.
 */
public class KaoShiViewPagerAdapter extends BaseTiKuPagerAdapter<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX> {


    /**
     * Page object last passed to setPrimaryItem. onEventSub searches it for the sub-question
     * pager, so it must point at the visible page when such an event arrives.
     */
    private View mCurrentView;
    /**
     * Shared by every click and text listener. Each listener re-fetches it from QuestionsManager
     * before changing it, so it holds whichever answer was touched last.
     */
    private UserAnswer.LstTExamSubjectsBean mAnswer;
    /**
     * Made visible only for the sub-question and short-answer layouts.
     */
    private ImageView mMove_image;
    /**
     * Sub-question index the nested pager moves to next. It is reset to 0 when a sub-question page
     * is built and after the last sub-question.
     */
    private int subPosition = 0;
    /**
     * Timer subscription from the latest onEventSub call; each event replaces it.
     */
    private Subscription mSubFanYeScribe;
    /**
     * Stub chosen by the most recent showKaoShiView call for the answer area.
     */
    private ViewStub inflateView;
    /**
     * Source of the first image of the stem last shown, or null when the question has no images.
     */
    private String mImageSrc;
    /**
     * One instance reused for every post from the single-choice click handler.
     */
    private ChangePagerEvent mChangePagerEvent = new ChangePagerEvent(true);

    /**
     * Registers with EventBus here, so onEventSub receives events from construction until
     * unRegisterEventBus is called.
     */
    public KaoShiViewPagerAdapter(Context context, List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX> kaoShiQuestions, int itemLayoutId) {
        super(context, kaoShiQuestions, itemLayoutId);
        //注册EventBus
        EventBus.getDefault().register(this);
    }

    /**
     * Returned so the owner can unsubscribe the pending sub-page timer.
     */
    public Subscription getSubFanYeScribe() {
        return mSubFanYeScribe;
    }

    /**
     * Only records the current page object; getPrimaryItem depends on this value.
     */
    @Override
    public void setPrimaryItem(ViewGroup viewGroup, int position, Object object) {
        mCurrentView = (View) object;
    }


    /**
     * Returns null until the pager has called setPrimaryItem at least once.
     */
    public View getPrimaryItem() {
        return mCurrentView;
    }


    /*
     * 显示考试详情
     * */
    @Override
    public void showKaoShiView(View rootView, int position) {
        // A new holder is filled on every call; view references are not kept between calls.
        Holder holder = new BaseTiKuPagerAdapter.Holder();
        TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX questionsBeanX = kaoShiQuestions.get(position);
        holder.ll_question_layout = (LinearLayout) rootView.findViewById(R.id.ll_question_layout);
        // Page background follows the night flag inherited from the base adapter.
        if (isNight) {
            setViewThemBackgroundColor(holder.ll_question_layout, R.color.black_14191d);

        } else {
            setViewThemBackgroundColor(holder.ll_question_layout, R.color.white);

        }
        // A ViewStub removes itself from the tree once inflated, so a second lookup gives null and
        // the null check stops a second inflate.
        ViewStub vieStem = rootView.findViewById(R.id.vie_stem);
        if (vieStem != null) {
            vieStem.inflate();
        }
        holder.tv_question_content = (AutoSplitTextView) rootView.findViewById(R.id.tv_question_content);
        int sbjType = questionsBeanX.getSbjType();
        String sbjTypeName = questionsBeanX.getSbjTypeName();
        // Turns the two-character sequence backslash-n in the stored text into a real line break.
        // For example, a stem stored as Q\nA is shown on two lines.
        String sbjContent = questionsBeanX.getSbjContent().replace("\\n", "\n");
        List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstImgBean> lstImg = questionsBeanX.getLstImg();
        // Only the first image is passed to showStem; any others are ignored.
        if (lstImg != null && lstImg.size() > 0) {
            mImageSrc = lstImg.get(0).getSrc();
        } else {
            mImageSrc = null;
        }
        showStem(holder.tv_question_content, sbjType, sbjTypeName, sbjContent, mImageSrc);
        // Any type code not listed here shows just the stem with no answer area.
        switch (questionsBeanX.getSbjType()) {
            //单选形式题
            case 1:
            // Codes 1 and 3 share the single-choice handling.
            case 3:
                ViewStub vieOptions = (ViewStub) rootView.findViewById(R.id.no_scroll_question_view);
                inflateView = vieOptions;
                if (vieOptions != null) {
                    vieOptions.inflate();
                }
                holder.rlv_kaoshi_options = (RecyclerView) rootView.findViewById(R.id.rlv_kaoshi_options);
                // Vertical scrolling is turned off, so all options are laid out at full height and
                // the list does not scroll on its own.
                holder.rlv_kaoshi_options.setLayoutManager(new LinearLayoutManager(context) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });

                showSingleView(holder.rlv_kaoshi_options, questionsBeanX);
                break;
            //不定项题
            case 16:
            // Codes 16, 50, 17 and 51 get a nested pager with one page per sub-question.
            case 50:
            case 17:
            case 51:
                ViewStub vieScollUncertaint = (ViewStub) rootView.findViewById(R.id.scroll_question_view);
                inflateView = vieScollUncertaint;
                if (vieScollUncertaint != null) {
                    vieScollUncertaint.inflate();
                }
                mMove_image = (ImageView) rootView.findViewById(R.id.move_image);
                mMove_image.setVisibility(View.VISIBLE);
                holder.vp_sub_question = (ViewPager) rootView.findViewById(R.id.vp_sub_question);
                showUncertainty(rootView, holder, holder.vp_sub_question, questionsBeanX.getLstTExamSubjects());
                break;
            //简答题
            case 5:
                // Short answer uses its own stub, which holds an EditText.
                ViewStub vieScollShortAnswer = (ViewStub) rootView.findViewById(R.id.short_answer_view);
                inflateView = vieScollShortAnswer;
                if (vieScollShortAnswer != null) {
                    vieScollShortAnswer.inflate();
                }
                mMove_image = (ImageView) rootView.findViewById(R.id.move_image);
                mMove_image.setVisibility(View.VISIBLE);
                holder.et_short_answer = (EditText) rootView.findViewById(R.id.et_short_answer);
                showShortAnswer(rootView, holder, holder.et_short_answer, questionsBeanX);
                break;
            //多选形式题
            case 2:
                // Multi-select inflates the same stub as single choice, but keeps a normal
                // scrolling layout manager.
                ViewStub vieScoll = (ViewStub) rootView.findViewById(R.id.no_scroll_question_view);
                inflateView = vieScoll;
                if (vieScoll != null) {
                    vieScoll.inflate();
                }
                holder.rlv_kaoshi_options = (RecyclerView) rootView.findViewById(R.id.rlv_kaoshi_options);
                holder.rlv_kaoshi_options.setLayoutManager(new LinearLayoutManager(context));
                showMultiselectView(holder.rlv_kaoshi_options, questionsBeanX);
                break;
        }

    }

    /*
     * 显示多选形式题
     * */
    private void showMultiselectView(RecyclerView recyclerView, final TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX questionsBeanX) {
        // Returns without setting up anything when the question is null.
        if (questionsBeanX != null) {
            final SparseArray sparse = new SparseArray<>();
            // The stored reply must be non-null, because split is called on it directly.
            String replyAnswer = QuestionsManager.getSingleton().
                    getAnswer(questionsBeanX.getSbjId()).getReplyAnswer();
            // Builds the selection state keyed by ChoiceUtils.getChoicePosition of each stored
            // letter. For example, a stored reply of two letters joined by a comma gives two
            // entries.
            String[] split = replyAnswer.split(",");
            for (int i = 0; i < split.length; i++) {
                int choicePosition = ChoiceUtils.getChoicePosition(split[i]);
                sparse.put(choicePosition, split[i]);
            }
            CommonAdapter commonAdapter = getCommonAdapter(recyclerView, questionsBeanX);
            commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                    int sbjId = questionsBeanX.getSbjId();
                    mAnswer = QuestionsManager.getSingleton().getAnswer(sbjId);
                    // This replyAnswer is the string captured when the view was built, not the
                    // latest saved reply. Any letter stored then is written back into the sparse
                    // array before the toggle.
                    if (!TextUtils.isEmpty(replyAnswer) && replyAnswer.contains(ChoiceUtils.getChoice(i))) {
                        sparse.put(i, ChoiceUtils.getChoice(i));
                    }
                    TextView tvChoice = (TextView) view.findViewById(R.id.tv_choice);
                    int currentTextColor = tvChoice.getCurrentTextColor();
                    // Selection is read from the label colour: white text means the option is
                    // already chosen.
                    if (currentTextColor == context.getResources().getColor(R.color.color_white)) {//已选中则取消选中
                        tvChoice.setTextColor(context.getResources().getColor(R.color.color_666666));
                        tvChoice.setBackgroundResource(R.drawable.bg_multisnormal_shape);
                        // Deselection stores an empty string instead of removing the key; the join
                        // loop below skips empty values.
                        sparse.put(i, "");
                    } else {
                        tvChoice.setTextColor(context.getResources().getColor(R.color.color_white));
                        tvChoice.setBackgroundResource(R.drawable.bg_multisselect_shape);
                        sparse.put(i, ChoiceUtils.getChoice(i));
                    }
                    StringBuffer buffer = new StringBuffer();
                    // SparseArray iterates in ascending key order, so letters come out in option
                    // order whatever order they were tapped. For example, tapping option 2 and
                    // then option 0 joins option 0's letter first.
                    for (int j = 0; j < sparse.size(); j++) {
                        if(!TextUtils.isEmpty(sparse.valueAt(j).toString())){
                            buffer.append(sparse.valueAt(j) + ",");
                        }
                    }
                    String s = buffer.toString();
                    // Removes the trailing comma; when nothing is selected the reply stays an
                    // empty string.
                    if (s.length() > 0) {
                        s = s.substring(0, s.length() - 1);
                    }

                    mAnswer.setReplyAnswer(s);
                    // Time accounting: with getTime 130, startTime 100 and timeUse 20, timeUse
                    // becomes 50 and startTime becomes 130. Time units are whatever
                    // QuestionsManager.getTime returns.
                    int currentTime = QuestionsManager.getSingleton().getTime();
                    int timeUse = mAnswer.getTimeUse();
                    int startTime = mAnswer.getStartTime();
                    int resultTime = currentTime - startTime;
                    mAnswer.setTimeUse(timeUse + resultTime);
                    mAnswer.setStartTime(currentTime);
                    // Saves the updated answer so later lookups by subject id see it.
                    QuestionsManager.getSingleton().upData(mAnswer);

                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                    return false;
                }
            });
        }
    }


    /**
     * 显示单项选择视图
     */
    private void showSingleView(RecyclerView mRecyclerView, final TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX questionsBeanX) {
        // Does nothing when the question is null; otherwise wires the list adapter and its click
        // handler.
        if (questionsBeanX != null) {
            CommonAdapter commonAdapter = getCommonAdapter(mRecyclerView, questionsBeanX);
            commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                    mAnswer = QuestionsManager.getSingleton().getAnswer(questionsBeanX.getSbjId());
                    TextView tvChoice = (TextView) view.findViewById(R.id.tv_choice);
                    int currentTextColor = tvChoice.getCurrentTextColor();
                    // Tapping the selected option clears the reply and posts no page-change event.
                    if (currentTextColor == context.getResources().getColor(R.color.color_white)) {//已选中则取消选中
                        tvChoice.setTextColor(context.getResources().getColor(R.color.color_666666));
                        tvChoice.setBackgroundResource(R.drawable.bg_option_shape);
                        mAnswer.setReplyAnswer("");

                    } else {
                        tvChoice.setTextColor(context.getResources().getColor(R.color.color_white));
                        tvChoice.setBackgroundResource(R.drawable.bg_select_shape);
                        // Resets every other option row to the unselected look. Rows not attached
                        // to the RecyclerView come back null from getChildAt and are skipped.
                        for (int j = 0; j < questionsBeanX.getLstSubjectOptions().size(); j++) {
                            if (mRecyclerView.getChildAt(j) != null) {
                                View childAt = mRecyclerView.getChildAt(j);
                                TextView tvChoice2 = (TextView) childAt.findViewById(R.id.tv_choice);
                                if (j != i) {
                                    tvChoice2.setTextColor(context.getResources().getColor(R.color.color_666666));
                                    tvChoice2.setBackgroundResource(R.drawable.bg_option_shape);
                                }
                            }
                        }
                        // The reply becomes the single letter for the tapped position. The shared
                        // ChangePagerEvent is then posted on the default bus.
                        mAnswer.setReplyAnswer(ChoiceUtils.getChoice(i));
                        EventBus.getDefault().post(mChangePagerEvent);
                    }

                    // Elapsed time is added on both select and deselect, using the same
                    // calculation as the multi-select handler.
                    int currentTime = QuestionsManager.getSingleton().getTime();
                    int timeUse = mAnswer.getTimeUse();
                    int startTime = mAnswer.getStartTime();
                    int resultTime = currentTime - startTime;
                    mAnswer.setTimeUse(timeUse + resultTime);
                    mAnswer.setStartTime(currentTime);

                    QuestionsManager.getSingleton().upData(mAnswer);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                    return false;
                }
            });
        }
    }

    /**
     * 获得选项
     */
    private CommonAdapter getCommonAdapter(RecyclerView mRecyclerView, TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX questionsBeanX) {
        // The stored answer is fetched once here, and every row bind reuses that object for
        // echoing the saved selection.
        List options = questionsBeanX.getLstSubjectOptions();
        UserAnswer.LstTExamSubjectsBean answer = QuestionsManager.getSingleton().getAnswer(questionsBeanX.getSbjId());
        CommonAdapter commonAdapter = new CommonAdapter(context, R.layout.options_item, options) {
            @Override
            protected void convert(ViewHolder holder, Object mOption, final int position) {
                int sbjType = questionsBeanX.getSbjType();
                TextView tvChoice = holder.getView(R.id.tv_choice);
                TextView tvChoiceContent = holder.getView(R.id.tv_choice_content);
                // Row colours follow the night flag; the selected look applied below can replace
                // the label colour.
                if (isNight) {
                    setViewThemTextColor(tvChoice, R.color.black_5e6366);
                    setViewThemTextColor(tvChoiceContent, R.color.black_5e6366);
                } else {
                    setViewThemTextColor(tvChoice, R.color.color_666666);
                    setViewThemTextColor(tvChoiceContent, R.color.color_222222);
                }

                // The label letter depends only on the row position.
                String choice = ChoiceUtils.getChoice(position);
                // Multi-select rows are reset to the unselected style on each bind before the
                // saved selection is applied.
                if (2 == sbjType) {
                    tvChoice.setTextColor(context.getResources().getColor(R.color.color_666666));
                    tvChoice.setBackgroundResource(R.drawable.bg_multisnormal_shape);
                }
                setTextViewSizeFromCustomSize(tvChoice);
                tvChoice.setText(choice);

                // Echo of the saved reply uses a substring test on the stored string. A row is
                // shown as selected when its letter appears anywhere in that string.
                if (answer != null) {
                    String replyAnswer = answer.getReplyAnswer();
                    // Throws if the stored reply is null, because contains is called on it.
                    if (answer != null && replyAnswer.contains(choice)) {//回显选项
                        if (2 == sbjType) {
                            tvChoice.setTextColor(context.getResources().getColor(R.color.color_white));
                            tvChoice.setBackgroundResource(R.drawable.bg_multisselect_shape);
                        } else {
                            tvChoice.setTextColor(context.getResources().getColor(R.color.color_white));
                            tvChoice.setBackgroundResource(R.drawable.bg_select_shape);
                        }
                    }
                }
                setTextViewSizeFromCustomSize(tvChoiceContent);
                // Each option is cast to CharSequence and then passed to ImageLoader with the
                // default option width, so images in the option text can be loaded.
                tvChoiceContent.setText((CharSequence) options.get(position));
                ImageLoader.loadImg(tvChoiceContent, (CharSequence) options.get(position), DensityUtil.getTKOptionDefaultWeight(context));
            }

        };
        // The list shows the LoadMoreWrapper. Callers attach their click listener to the inner
        // CommonAdapter that is returned.
        mRecyclerView.setAdapter(new LoadMoreWrapper(commonAdapter));
        return commonAdapter;
    }


    /**
     * 显示不定项视图
     */
    private void showUncertainty(View rootView,
                                 final Holder holder,
                                 final ViewPager vpSubQuestions,
                                 final List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean> subQuestions) {
        // Restarts sub-question stepping from the first sub-question for this page.
        subPosition = 0;
        scrollImage(rootView, holder);
        vpSubQuestions.setVisibility(View.VISIBLE);
        // Created with a null list, then given the sub-questions through setList after the theme
        // and text size are copied over.
        SubQuestionAdapter subQuestionAdapterTwo = new SubQuestionAdapter(context, null, R.layout.sub_question_item);
        subQuestionAdapterTwo.setIsThemeDayNight(isNight);
        subQuestionAdapterTwo.setTextSize(textSize);
        subQuestionAdapterTwo.setList(subQuestions);
        // Keeps one sub-question page on each side of the current one in memory.
        vpSubQuestions.setOffscreenPageLimit(1);
        vpSubQuestions.setAdapter(subQuestionAdapterTwo);
        // Each newly selected sub-question gets its startTime set to now, so later time accounting
        // for it starts from this moment. No elapsed time is added to the previously shown
        // sub-question here.
        vpSubQuestions.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                int sbjId = subQuestions.get(position).getSbjId();
                int currentTime = QuestionsManager.getSingleton().getTime();
                UserAnswer.LstTExamSubjectsBean answer = QuestionsManager.getSingleton().getAnswer(sbjId);
                answer.setStartTime(currentTime);
                QuestionsManager.getSingleton().upData(answer);
            }
        });
    }


    /**
     * 简答题
     */
    private void showShortAnswer(View rootView, Holder holder, final EditText etShortAnswer, final TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX questionsBeanX) {

        // Shares the image set-up used by the sub-question layout.
        scrollImage(rootView, holder);


        // Tints the EditText's container according to the night flag, when the parent is a
        // ViewGroup.
        ViewParent parent = etShortAnswer.getParent();
        if (parent != null && parent instanceof ViewGroup) {
            if (isNight) {
                setViewThemBackgroundColor((ViewGroup) parent, R.color.black_36404a);
            } else {
                setViewThemBackgroundColor((ViewGroup) parent, R.color.jiexi);
            }
        }


        // The stored reply is put into the box before the watcher is added, so the initial fill is
        // not saved again as an edit.
        mAnswer = QuestionsManager.getSingleton().getAnswer(questionsBeanX.getSbjId());
        String replyAnswer = mAnswer.getReplyAnswer();
        etShortAnswer.setText(replyAnswer);

        etShortAnswer.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, saving the whole text and adding the time since the last
                // edit to timeUse.
                mAnswer = QuestionsManager.getSingleton().getAnswer(questionsBeanX.getSbjId());
                mAnswer.setReplyAnswer(s.toString());
                int currentTime = QuestionsManager.getSingleton().getTime();
                int timeUse = mAnswer.getTimeUse();
                int startTime = mAnswer.getStartTime();

                int resultTime = currentTime - startTime;
                mAnswer.setTimeUse(timeUse + resultTime);
                mAnswer.setStartTime(currentTime);

                QuestionsManager.getSingleton().upData(mAnswer);
            }

        });

    }


    /**
     * 接受EventBus传递的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSub(ChangeSubPagerEvent event) {
        // Events whose isSubChange is false are ignored.
        if (event.isSubChange()) {
            subPosition = event.getPosition();
            int size = event.getSize();
            // With position 1 and size 3, subPosition becomes 2 and the nested pager moves to
            // index 2 after 200 ms. When position is not below size, stepping restarts at 0 and a
            // page change is posted instead.
            if (subPosition < size) {
                subPosition++;
                // Needs getPrimaryItem to be non-null and to contain the sub-question pager;
                // otherwise this lookup or the later setCurrentItem throws.
                final ViewPager mSubViewPager = getPrimaryItem().findViewById(R.id.vp_sub_question);
                // The move runs 200 ms later on the Android main thread and reads subPosition at
                // that time, not when the event arrived.
                mSubFanYeScribe = Observable.timer(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        mSubViewPager.setCurrentItem(subPosition);
                    }
                });
            } else {
                subPosition = 0;
                // Posts a new ChangePagerEvent(true) here rather than reusing the shared instance.
                EventBus.getDefault().post(new ChangePagerEvent(true));
            }
        }

    }

    /*
     * 取消注册
     * */
    public void unRegisterEventBus() {
        //对EventBus进行解绑
        EventBus.getDefault().unregister(this);
    }
}
