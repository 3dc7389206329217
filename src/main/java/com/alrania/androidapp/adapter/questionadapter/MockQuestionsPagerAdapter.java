/*
 * Builds each page of an exam question pager from one question bean. showKaoShiView inflates the
 * stem stub and shows the stem through showStem. It then uses the question type to pick a layout:
 * types 1–3 get an options list, and types 16, 17 and 51 get a nested sub-question pager. Option
 * taps fetch the question's answer record from the QuestionsManager singleton, rewrite the reply
 * text and the accumulated time, and then call upData and commitAllAnswers with mPagerId. The
 * constructor registers the adapter on the EventBus, and it stays registered until
 * unRegisterEventBus is called. onSubEvent either moves the visible page's nested pager forward
 * after 100 ms or posts a ChangePagerEvent for the outer pager.
 */
package com.alrania.androidapp.adapter.questionadapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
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
import com.alrania.androidapp.utils.TGPreferences;
import com.alrania.androidapp.utils.ToastUtil;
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
 * Each item is one top-level exam question. Fields below are shared by every page, so whichever
 * page was built or tapped last overwrites them.
 */
public class MockQuestionsPagerAdapter extends BaseTiKuPagerAdapter<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX> {
    private ImageView mMove_image;
    /**
     * Index of the target sub-question in the visible page's nested pager. It is reset to 0
     * whenever a nested pager is built and when the last sub-question is passed.
     */
    private int subPosition = 0;
    /**
     * Holds the last options or scroll stub that was looked up. After inflate() the stub leaves
     * the hierarchy, so a later findViewById for the same id returns null.
     */
    private ViewStub inflateView;
    /**
     * The answer record touched most recently. Every click listener reassigns it before writing to
     * it.
     */
    private UserAnswer.LstTExamSubjectsBean mAnswer;
    /**
     * Source of the stem's first image, or null when the question has none. It is recomputed for
     * each page before showStem is called.
     */
    private String mImageSrc;
    /**
     * A single event built with true and reused for every post that asks the outer pager to turn.
     */
    private ChangePagerEvent mChangePagerEvent = new ChangePagerEvent(true);
    /**
     * The latest 100 ms sub-page timer. Each new timer replaces the previous reference, so only
     * the newest one can be reached through getSubFanYeScribe.
     */
    private Subscription mSubFanYeScribe;

    public MockQuestionsPagerAdapter(Context context, List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX> kaoShiQuestions, int itemLayoutId) {
        super(context, kaoShiQuestions, itemLayoutId);
        // Needed for onSubEvent to receive ChangeSubPagerEvent. The adapter stays registered until
        // unRegisterEventBus runs.
        EventBus.getDefault().register(this);

    }

    /**
     * Returns null until onSubEvent has started at least one timer.
     */
    public Subscription getSubFanYeScribe() {
        return mSubFanYeScribe;
    }

    /**
     * The page view the pager currently shows, set by setPrimaryItem.
     */
    private View mCurrentView;

    /**
     * 记录当前显示的页面
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The cast only works if the page object given to the pager is the page's View.
        mCurrentView = (View) object;
    }

    /**
     * Used by onSubEvent to find the nested pager on the visible page. It is null until the pager
     * first calls setPrimaryItem.
     */
    public View getPrimaryItem() {
        return mCurrentView;
    }

    /**
     * 将考试显示出来的方法
     *
     * @param kaoShiView       将显示出来的viewpager的页面
     * @param questionPosition 目前是第几个页面
     */
    @Override
    public void showKaoShiView(View kaoShiView, int questionPosition) {
        // A fresh holder on each call. Only the views inflated for this question type get filled,
        // and the rest stay null.
        Holder holder = new Holder();
        //考试类的viewpager缘故。所有的问题都是那么一个基类
        TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX subjectsBeanX = kaoShiQuestions.get(questionPosition);
        // The stem stub is inflated only while it is still in the hierarchy. On a page where it
        // was already inflated, the lookup returns null and inflation is skipped.
        ViewStub viewStub_stem = (ViewStub) kaoShiView.findViewById(R.id.vie_stem);
        if (viewStub_stem != null) {
            viewStub_stem.inflate();
        }
        holder.tv_question_content = (AutoSplitTextView) kaoShiView.findViewById(R.id.tv_question_content);
        int sbjType = subjectsBeanX.getSbjType();
        String sbjTypeName = subjectsBeanX.getSbjTypeName();
        //这里需要进行更换="\n"
        String sbjContent = subjectsBeanX.getSbjContent().replace("\\n", "\n");
        List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstImgBean> lstImg = subjectsBeanX.getLstImg();
        // Only the first image of the list is passed on to showStem.
        if (lstImg != null && lstImg.size() > 0) {
            mImageSrc = lstImg.get(0).getSrc();
        }else {
            mImageSrc = null;
        }
        showStem(holder.tv_question_content, sbjType, sbjTypeName, sbjContent, mImageSrc);
        // This first switch only inflates the layout for the type. Any other type inflates nothing
        // here and shows just the stem.
        switch (subjectsBeanX.getSbjType()) {
            //单选
            case 1:
                //多选
            case 2:
                //判断
            case 3:
                // The stem variable is reused for the non-scrolling options stub. The null check
                // skips inflation when the stub was already inflated.
                viewStub_stem = (ViewStub) kaoShiView.findViewById(R.id.no_scroll_question_view);
                inflateView = viewStub_stem;
                if (viewStub_stem != null) {
                    inflateView.inflate();
                }
                holder.rlv_kaoshi_options = (RecyclerView) kaoShiView.findViewById(R.id.rlv_kaoshi_options);
                // Multiple choice keeps a scrollable list. Single choice and true/false block
                // vertical scrolling, which keeps option rows in their laid-out order for the
                // child-index loop in showSingleView.
                if (subjectsBeanX.getSbjType() == 2) {
                    holder.rlv_kaoshi_options.setLayoutManager(new LinearLayoutManager(context));
                } else {
                    //单选和判断的选项列表不可滑动
                    holder.rlv_kaoshi_options.setLayoutManager(new LinearLayoutManager(context) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });
                }
                break;
            //完型填空
            case 16:
                //案列分析
            case 17:
                //阅读理解
            case 51:
                viewStub_stem = (ViewStub) kaoShiView.findViewById(R.id.scroll_question_view);
                inflateView = viewStub_stem;
                if (viewStub_stem != null) {
                    inflateView.inflate();
                }
                // The move image exists only in the scroll layout. scrollImage or hideScrollImage
                // later decide its final state.
                mMove_image = (ImageView) kaoShiView.findViewById(R.id.move_image);
                mMove_image.setVisibility(View.VISIBLE);
                holder.vp_sub_question = (ViewPager) kaoShiView.findViewById(R.id.vp_sub_question);
                break;

        }

        // The second switch fills the views found by the first. It relies on the holder fields set
        // there for the same type.
        switch (subjectsBeanX.getSbjType()) {
            //单选
            case 1:
                //判断
            case 3:
                showSingleView(holder.rlv_kaoshi_options, subjectsBeanX);
                break;
            //多选
            case 2:
                showMultiselectView(holder.rlv_kaoshi_options, subjectsBeanX);
                break;
            //完型填空
            case 16:
                //案列分析
            case 17:
                //阅读理解
            case 51:
                // Sub-questions come from the bean's nested list. An empty or null list hides the
                // nested pager instead of showing it.
                showIndefiniteView(kaoShiView, holder, holder.vp_sub_question, subjectsBeanX.getLstTExamSubjects());
                break;

        }


    }

    /**
     * 多选题的展示
     *
     * @param rlv_kaoshi_options
     * @param subjectsBeanX
     */
    private void showMultiselectView(final RecyclerView rlv_kaoshi_options, final TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX subjectsBeanX) {
        // Selection state lives in two places: the chosen text colour of each row and the
        // selectedChoices map. The joined reply is rebuilt from the map on every tap.
        if (subjectsBeanX != null) {
            //按选项位置保存已选的答案
            final SparseArray<String> selectedChoices = new SparseArray<>();
            // The stored reply is read once, when the page is built, and later taps do not refresh
            // this string. An empty reply splits into one empty element that is still passed to
            // getChoicePosition.
            final String replyAnswer = QuestionsManager.getSingleton().getAnswer(subjectsBeanX.getSbjId()).getReplyAnswer();
            String[] choices = replyAnswer.split(",");
            for (int i = 0; i < choices.length; i++) {
                selectedChoices.put(ChoiceUtils.getChoicePosition(choices[i]), choices[i]);
            }
            CommonAdapter mCommonAdapter = getCommonAdapter(rlv_kaoshi_options, subjectsBeanX);
            mCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // While the "cannot_test" preference is set, a tap only shows a toast and
                    // changes neither the view nor the answer.
                    if (TGPreferences.getBooleanValue("cannot_test")) {
                        ToastUtil.showShortToastCenter(context, context.getResources().getString(R.string.cannot_test));
                        return;
                    }
                    mAnswer = QuestionsManager.getSingleton().getAnswer(subjectsBeanX.getSbjId());
                    if (!TextUtils.isEmpty(replyAnswer) && replyAnswer.contains(ChoiceUtils.getChoice(position))) {
                        selectedChoices.put(position, ChoiceUtils.getChoice(position));
                    }
                    TextView tv_choice = (TextView) view.findViewById(R.id.tv_choice);
                    // A white text colour marks the row as selected, so the tap deselects it.
                    // Deselection stores an empty string at that position instead of removing the
                    // key.
                    if (tv_choice.getCurrentTextColor() == context.getResources().getColor(R.color.color_white)) {
                        tv_choice.setTextColor(context.getResources().getColor(R.color.color_666666));
                        tv_choice.setBackgroundResource(R.drawable.bg_multisnormal_shape);
                        selectedChoices.put(position, "");
                    } else {
                        tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                        tv_choice.setBackgroundResource(R.drawable.bg_multisselect_shape);
                        selectedChoices.put(position, ChoiceUtils.getChoice(position));
                    }
                    //拼接所有已选的答案，用逗号分隔
                    StringBuffer buffer = new StringBuffer();
                    // Joins every non-empty choice with a trailing comma, then drops the last
                    // comma. With nothing selected, the result is an empty string.
                    for (int i = 0; i < selectedChoices.size(); i++) {
                        if (!TextUtils.isEmpty(selectedChoices.valueAt(i))) {
                            buffer.append(selectedChoices.valueAt(i) + ",");
                        }
                    }
                    String joined = buffer.toString();
                    //去掉末尾的逗号
                    String replyAnswers = joined.length() > 0 ? joined.substring(0, joined.length() - 1) : joined;
                    mAnswer.setReplyAnswer(replyAnswers);
                    // Adds the time since this question's last start to its total, then restarts
                    // the clock. For example, time 120, startTime 90 and timeUse 15 become timeUse
                    // 45 and startTime 120.
                    int time = QuestionsManager.getSingleton().getTime();
                    int timeUse = mAnswer.getTimeUse();
                    int timeDifference = time - mAnswer.getStartTime();
                    mAnswer.setTimeUse(timeUse + timeDifference);
                    mAnswer.setStartTime(time);
                    // The record is written back before all answers are committed under this
                    // adapter's pager id.
                    QuestionsManager.getSingleton().upData(mAnswer);
                    //更新自己的题目
                    QuestionsManager.getSingleton().commitAllAnswers(mPagerId);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });

        }
    }

    /**
     * 单选题和判断题的展示
     *
     * @param rlv_kaoshi_options
     * @param subjectsBeanX
     */
    private void showSingleView(final RecyclerView rlv_kaoshi_options, final TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX subjectsBeanX) {
        if (subjectsBeanX != null) {
            CommonAdapter mCommonAdapter = getCommonAdapter(rlv_kaoshi_options, subjectsBeanX);
            mCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    if (TGPreferences.getBooleanValue("cannot_test")) {
                        ToastUtil.showShortToastCenter(context, context.getResources().getString(R.string.cannot_test));
                        return;
                    }
                    // The record is fetched again on each tap, so edits always go to the one
                    // QuestionsManager holds for this question id.
                    mAnswer = QuestionsManager.getSingleton().getAnswer(subjectsBeanX.getSbjId());
                    TextView tv_choice = (TextView) view.findViewById(R.id.tv_choice);
                    // Tapping the selected option clears the reply and does not move to the next
                    // page.
                    if (tv_choice.getCurrentTextColor() == context.getResources().getColor(R.color.color_white)) {
                        tv_choice.setTextColor(context.getResources().getColor(R.color.color_666666));
                        tv_choice.setBackgroundResource(R.drawable.bg_option_shape);
                        mAnswer.setReplyAnswer("");
                    } else {
                        tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                        tv_choice.setBackgroundResource(R.drawable.bg_select_shape);
                        // Resets every other laid-out row. getChildAt counts laid-out rows, which
                        // match option positions here only because this list cannot scroll.
                        for (int i = 0; i < subjectsBeanX.getLstSubjectOptions().size(); i++) {
                            if (rlv_kaoshi_options.getChildAt(i) != null) {
                                TextView tv_other = (TextView) rlv_kaoshi_options.getChildAt(i).findViewById(R.id.tv_choice);
                                if (i != position) {
                                    tv_other.setTextColor(context.getResources().getColor(R.color.color_666666));
                                    tv_other.setBackgroundResource(R.drawable.bg_option_shape);
                                }
                            }
                        }
                        // A newly chosen option stores its letter and posts the shared event,
                        // asking the outer pager to advance.
                        mAnswer.setReplyAnswer(ChoiceUtils.getChoice(position));
                        EventBus.getDefault().post(mChangePagerEvent);
                    }
                    //TIme统计
                    int time = QuestionsManager.getSingleton().getTime();
                    //这个逐渐累加
                    int timeUse = mAnswer.getTimeUse();
                    //现在的题目显示的时间减去原先拥有的时间来进行的计算
                    int timeDifference = time - mAnswer.getStartTime();
                    mAnswer.setTimeUse(timeUse + timeDifference);
                    mAnswer.setStartTime(time);
                    QuestionsManager.getSingleton().upData(mAnswer);
                    //更新自己的题目
                    QuestionsManager.getSingleton().commitAllAnswers(mPagerId);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });

        }
    }

    /**
     * 完型填空、无限制更改的地方就是更改子题目
     *
     * @param view
     * @param holder
     * @param vp_sub_question
     * @param lstTExamSubjects
     */
    private void showIndefiniteView(View view, Holder holder, ViewPager vp_sub_question, List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean> lstTExamSubjects) {
        if (lstTExamSubjects != null && lstTExamSubjects.size() > 0) {
            // Any nested pager being built resets the shared index, including one built for a page
            // that is not yet visible.
            subPosition = 0;
            //把滑动的图片展示出来
            scrollImage(view, holder);
            //viewpager展示出来
            vp_sub_question.setVisibility(View.VISIBLE);
            // Created with no list and filled by setList. It gets the same pager id so sub-answers
            // commit under this pager.
            SubMockQuestionAdapter mSubQuestionAdapter = new SubMockQuestionAdapter(context, null, R.layout.sub_question_item);
            mSubQuestionAdapter.setPagerId(mPagerId);
            mSubQuestionAdapter.setList(lstTExamSubjects);
            // Keeps one sub-question on each side of the current one alive.
            vp_sub_question.setOffscreenPageLimit(1);
            vp_sub_question.setAdapter(mSubQuestionAdapter);
        } else {
            //将它们给隐藏掉
            hideScrollImage(view, holder);
            vp_sub_question.setVisibility(View.GONE);
        }
    }

    //案列分析的形式
    private void showAnalysisView(View view, Holder holder, TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX subjectsBeanX) {
        //把滑动的图片展示出来
        scrollImage(view, holder);
        // A new record that is not fetched from QuestionsManager. Nothing in this method passes it
        // to upData.
        mAnswer = new UserAnswer.LstTExamSubjectsBean();
        mAnswer.setSbjId(subjectsBeanX.getSbjId());
        holder.src_content = (ScrollView) view.findViewById(R.id.src_content);
        //填写部分
        holder.et_analysis = (EditText) view.findViewById(R.id.et_analysis);
        holder.et_analysis.setVisibility(View.VISIBLE);
        //进行edittext输入框的更新
        holder.et_analysis.addTextChangedListener(new TextWatcher() {
                                                      @Override
                                                      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                                      }

                                                      @Override
                                                      public void onTextChanged(CharSequence s, int start, int before, int count) {

                                                      }

                                                      @Override
                                                      public void afterTextChanged(Editable s) {
                                                          // Reads the mAnswer field at every edit, so it
                                                          // writes to whatever record the field holds at that
                                                          // moment.
                                                          mAnswer.setReplyAnswer(s.toString());
                                                      }
                                                  }
        );

    }

    //将CommonAdapter返回出去，用于设置选项的点击事件
    private CommonAdapter<String> getCommonAdapter(final RecyclerView rlv_kaoshi_options, final TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX subjectsBeanX) {
        final List<String> lstSubjectOptions = subjectsBeanX.getLstSubjectOptions();
        // The answer is read once, when the adapter is created. Rows are highlighted from this
        // snapshot, not from later taps.
        final UserAnswer.LstTExamSubjectsBean answer = QuestionsManager.getSingleton().getAnswer(subjectsBeanX.getSbjId());
        CommonAdapter<String> adapter = new CommonAdapter<String>(context, R.layout.options_item, lstSubjectOptions) {

            @Override
            protected void convert(ViewHolder holder, String item, int position) {
                int sbjType = subjectsBeanX.getSbjType();
                TextView tv_choice = (TextView) holder.getView(R.id.tv_choice);
                TextView tv_choice_content = (TextView) holder.getView(R.id.tv_choice_content);
                String choice = ChoiceUtils.getChoice(position);
                // Multiple-choice rows are painted in the normal style first, so a reused row does
                // not keep an old highlight. Single-choice rows get no such reset.
                if (2 == sbjType) {
                    tv_choice.setTextColor(context.getResources().getColor(R.color.color_666666));
                    tv_choice.setBackgroundResource(R.drawable.bg_multisnormal_shape);
                }
                tv_choice.setText(choice);
                //如果用户答案存在
                if (answer != null) {
                    //进行获取右侧的answer方式
                    if (answer.getReplyAnswer().contains(choice)) {
                        if (2 == sbjType) {
                            tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                            tv_choice.setBackgroundResource(R.drawable.bg_multisselect_shape);
                        } else {
                            tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                            tv_choice.setBackgroundResource(R.drawable.bg_select_shape);
                        }
                    }

                }
                tv_choice_content.setText(lstSubjectOptions.get(position));
                //考试情况下所有的图片加载都需要等比例缩放
                ImageLoader.loadImg(tv_choice_content, lstSubjectOptions.get(position), DensityUtil.getTKOptionDefaultWeight(context));

            }
        };
        //为adapter包装加载更多的功能
        LoadMoreWrapper loadMoreWrapper = new LoadMoreWrapper<>(adapter);
        rlv_kaoshi_options.setAdapter(loadMoreWrapper);

        return adapter;

    }

    /**
     * Runs on the main thread because it touches views and posts UI events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubEvent(ChangeSubPagerEvent event) {
        // Only events flagged as a sub-page change are handled. Position and size come from the
        // event, not from this adapter.
        if (event.isSubChange()) {
            subPosition = event.getPosition();
            int size = event.getSize();
            // Below the size, the target moves one page ahead after a short delay. For example,
            // size 5 and position 2 target page 3, while position 5 resets to 0 and asks the outer
            // pager to turn.
            if (subPosition < size) {
                subPosition++;
                //延迟100毫秒后切换到下一个子题目
                final ViewPager mSubViewPager = (ViewPager) getPrimaryItem().findViewById(R.id.vp_sub_question);
                mSubFanYeScribe = Observable.timer(100, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // Reads the shared index when the timer fires, so an event arriving within
                        // the 100 ms changes the target page.
                        mSubViewPager.setCurrentItem(subPosition);
                    }
                });


            } else {
                subPosition = 0;
                // Resets the index before posting, so the next nested pager starts from its first
                // sub-question.
                EventBus.getDefault().post(mChangePagerEvent);
            }
        }
    }


    /**
     * Undoes the constructor's registration. Until this is called, the bus keeps a reference to
     * this adapter and keeps delivering events.
     */
    public void unRegisterEventBus() {
        EventBus.getDefault().unregister(this);
    }
}
