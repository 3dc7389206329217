/*
 * Renders each page of a wrong-question exercise pager: a question stem, then an answer area
 * chosen by the question's type, where the user answers once and then sees the analysis.
 * showKaoShiView inflates the needed ViewStubs and routes types 1 and 3 to showSingleView, type 2
 * to showMultiselectView, and types 16, 17, 50 and 51 to a nested ViewPager of sub-questions. The
 * single and multi paths both build their option list through getCommonAdapter and read the stored
 * reply from the QuestionsManager singleton to decide whether answering is still open. On
 * answering, they write the reply and its judge result back with upData before calling
 * showAnaLysis. mAnswer carries the just-saved answer into showAnaLysis, and mTag, set through
 * setTag, decides how the time used is shown.
 */
package com.alrania.androidapp.adapter.wongexerciseadapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alrania.androidapp.R;
import com.alrania.androidapp.adapter.expalinadapter.BottomCuoTiJiXiAdapter;
import com.alrania.androidapp.base.BaseTiKuPagerAdapter;
import com.alrania.androidapp.been.TiKuKaoShiBean;
import com.alrania.androidapp.been.UserAnswer;
import com.alrania.androidapp.utils.ChoiceUtils;
import com.alrania.androidapp.utils.Constants;
import com.alrania.androidapp.utils.DensityUtil;
import com.alrania.androidapp.utils.ImageGetter.ImageLoader;
import com.alrania.androidapp.utils.QuestionsManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.List;

public class WrongExerciseAdapter extends BaseTiKuPagerAdapter<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX>{

    /**
     * Answer record of the question just answered; the click handlers set it right before
     * showAnaLysis, which reads its reply text.
     */
    private UserAnswer.LstTExamSubjectsBean mAnswer;
    private ImageView mMove_image;
    /**
     * Stub of the options area last looked up in showKaoShiView; it is null once that stub has
     * been inflated in the given page view.
     */
    private ViewStub inflateView;
    /**
     * Mode string from setTag; showAnaLysis matches it against "errorprone" and "cuiti", and the
     * sub-question adapter receives it too.
     */
    private String mTag;
    public ViewHolder holder;
    /**
     * Source of the first image of the current question, or null when it has none; it is passed to
     * showStem.
     */
    private String mImageSrc;
    /**
     * Index of the selected sub-question page in the nested ViewPager; it is reset to 0 each time
     * that pager is built.
     */
    private int subPosition = 0;

    public WrongExerciseAdapter( Context context, List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX>  list) {
        // Every page is built from the kaoshiquestion layout.
        super(context, list, R.layout.kaoshiquestion);;
    }


    /**
     * 2.展示考试界面试题
     *
     * @param convertView
     * @param position
     */
    @Override
    public void showKaoShiView(final View convertView, final int position) {
        // A fresh Holder is made on each call, so view lookups of one page never leak into
        // another.
        final Holder viewHolder = new Holder();
        //原始数据
        final TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX question = kaoShiQuestions.get(position);

        //题干
        ViewStub viewStub = convertView.findViewById(R.id.vie_stem);
        // An inflated ViewStub removes itself from the hierarchy, so a second lookup in the same
        // page view returns null; the check keeps a reused view from being inflated twice.
        if (viewStub != null) {
            viewStub.inflate();
        }

        viewHolder.tv_question_content = convertView.findViewById(R.id.tv_question_content);

        int sbjType = question.getSbjType(); //题型ID
        String sbjTypeName = question.getSbjTypeName();//题型名
        // Turns literal backslash-n pairs in the stored text into real line breaks.
        String content = question.getSbjContent().replace("\\n", "\n"); //题干
        List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstImgBean> lstImg = question.getLstImg();
        // Only the first image is shown with the stem; a null or empty list clears mImageSrc so
        // the previous question's image is not reused.
        if (null != lstImg && lstImg.size() > 0) {
            mImageSrc = lstImg.get(0).getSrc();
        } else {
            mImageSrc = null;
        }
        showStem(viewHolder.tv_question_content, sbjType, sbjTypeName, content, mImageSrc);
        //选项界面
        switch (question.getSbjType()) {
            case 1://普通选择
            case 3://判断
                inflateView = convertView.findViewById(R.id.no_scroll_question_view);
                if (inflateView!=null){
                    inflateView.inflate();
                }
                showSingleView(viewHolder, convertView, question);
                break;
            case 2://多选
                inflateView= convertView.findViewById(R.id.no_scroll_question_view);
                if (inflateView!=null){
                    inflateView.inflate();
                }
                showMultiselectView(viewHolder, convertView, question);
                break;
            // These types hold sub-questions, shown one per page of vp_sub_question, with the
            // enlarge image icon made visible.
            case 51:
            case 50:
            case 16:
            case 17:
                ViewStub viewStub1 = convertView.findViewById(R.id.scroll_question_view);
                inflateView= viewStub1;
                if (viewStub1!=null){
                    viewStub1.inflate();
                }
                mMove_image = convertView.findViewById(R.id.move_image);
                mMove_image.setVisibility(View.VISIBLE);
                //底部放大图标
                //滚动的题
                List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean> lstTExamSubjects = question.getLstTExamSubjects();

                String explainPoint = question.getExplainPoint(); //总的解析点；
                viewHolder.vp_sub_question = convertView.findViewById(R.id.vp_sub_question);
                // The parent question's explainPoint is handed to the sub-question adapter.
                showIndefiniteView(convertView,viewHolder,viewHolder.vp_sub_question,lstTExamSubjects,explainPoint);
                break;
        }
    }

    /**
     * 多选时的界面展示
     *
     * @param viewHolder
     * @param convertView
     * @param question
     */
    private void showMultiselectView(final Holder viewHolder,  final View convertView, final TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX question) {
        // Multi-select: the user toggles options, then presses the commit button; a question that
        // already has a stored reply is shown read-only, with its result colours applied by
        // getCommonAdapter.
        viewHolder.rlv_kaoshi_options = convertView.findViewById(R.id.rlv_kaoshi_options);
        viewHolder.rlv_kaoshi_options.setLayoutManager(new LinearLayoutManager(context));
        viewHolder.rl_new_jiexi = convertView.findViewById(R.id.rl_new_jiexi);
        if (question != null) {
            final String rightAnswer = question.getRightAnswer(); //答案
            int sbjId = question.getSbjId();
            UserAnswer.LstTExamSubjectsBean answer = QuestionsManager.getSingleton().getAnswer(sbjId);
            String replyAnswer = answer.getReplyAnswer();//用户答案
            // Maps an option position to its choice string, or to an empty string once that option
            // is deselected; it lives only as long as this page's listeners.
            final SparseArray<String> sparse = new SparseArray<>();
            CommonAdapter gridAdapter = getCommonAdapter(viewHolder.rlv_kaoshi_options, viewHolder.rl_new_jiexi, question);
            // A non-empty reply means the question was answered before, so no click listener is
            // attached and the commit button is not made visible.
            if (!TextUtils.isEmpty(replyAnswer)){
                gridAdapter.setOnItemClickListener(null);
            }else {

                viewHolder.iv_commit = convertView.findViewById(R.id.btn_commit);
                viewHolder.iv_commit.setVisibility(View.VISIBLE);
                viewHolder.iv_commit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewHolder.iv_commit.setVisibility(View.GONE);
                        viewHolder.rl_new_jiexi.setVisibility(View.VISIBLE);

                        gridAdapter.setOnItemClickListener(null);
                        // Walks the option rows by index and tells a selected option by its white
                        // text colour, the marker the toggle handler sets. A selected option in
                        // the right answer gets the right style, a selected option not in it gets
                        // the wrong style, and an unselected right option gets the missed style.
                        for (int i = 0; i < question.getLstSubjectOptions().size(); i++) {
                            View child = viewHolder.rlv_kaoshi_options.getChildAt(i);
                            TextView tv_choice = child.findViewById(R.id.tv_choice);
                            if (tv_choice.getCurrentTextColor() == context.getResources().getColor(R.color.color_white)) {//用户选中了
                                if (rightAnswer.contains(ChoiceUtils.getChoice(i))) {
                                    tv_choice.setBackgroundResource(R.drawable.bg_multisnormal_right_shape);
                                } else {
                                    tv_choice.setBackgroundResource(R.drawable.bg_multisnormal_wrong_shape);
                                }
                            } else {
                                if (rightAnswer.contains(ChoiceUtils.getChoice(i))) {
                                    tv_choice.setBackgroundResource(R.drawable.round_miss_shape);
                                    tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                                }
                            }
                        }
                        // Saves the chosen options as the reply, then showAnaLysis reads it from mAnswer.
                        mAnswer = QuestionsManager.getSingleton().getAnswer(question.getSbjId());
                        // The reply is judged right only if it equals rightAnswer exactly, so
                        // rightAnswer must be in the same comma-joined, position-ordered form that
                        // getMultiselectAnswer produces.
                        String answer1 = getMultiselectAnswer(sparse);
                        mAnswer.setReplyAnswer(answer1);
                        mAnswer.setJudgeResult(question.getRightAnswer().equals(answer1) ? Constants.RIGHT : Constants.WRONG);
                        QuestionsManager.getSingleton().upData(mAnswer);
                        showAnaLysis(viewHolder, convertView, question);
                    }
                });
        // A toggle only marks the option in sparse; the reply is saved when commit is pressed.
        gridAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                //获取点击的TextView
                TextView tv_choice = view.findViewById(R.id.tv_choice);
                // White text means the option is currently selected. Pressing it again deselects
                // it and stores an empty string instead of removing the key; getMultiselectAnswer
                // then skips that entry.
                if (tv_choice.getCurrentTextColor() == context.getResources().getColor(R.color.color_white)) {
                    tv_choice.setTextColor(context.getResources().getColor(R.color.color_666666));
                    tv_choice.setBackgroundResource(R.drawable.bg_multisnormal_shape);
                    sparse.put(position, "");
                } else {
                    tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                    tv_choice.setBackgroundResource(R.drawable.bg_multisselect_shape);
                    sparse.put(position, ChoiceUtils.getChoice(position));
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
     * 多选答案
     *
     * @param sparse
     * @return
     */
    private String getMultiselectAnswer(SparseArray<String> sparse) {
        // Builds the reply from sparse in ascending key order, which is how SparseArray iterates,
        // so choices come out in option order whatever order they were clicked. Example: clicks on
        // positions 2 and 0, then another on 2, leave {0: choice of 0, 2: ""}, which gives only
        // the choice of position 0. With both set, the two choices are joined as "x,y". An empty
        // or fully deselected sparse gives "".
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < sparse.size(); i++) {
            if (!TextUtils.isEmpty(sparse.valueAt(i))) {
                sb.append(sparse.valueAt(i) + ",");
            }
        }
        String str = sb.toString();
        // Drops the trailing comma; the length check keeps an empty result from failing in
        // substring.
        if (str.length() > 0) {
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }


    /**
     * 单选的情况，判断题也为单选
     *
     * @param viewHolder
     * @param convertView
     * @param question
     */
    private void showSingleView(final Holder viewHolder, final View convertView, final TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX question) {
        // Single choice and true/false: one tap both answers the question and locks it.
        if (question != null) {
            viewHolder.rlv_kaoshi_options = convertView.findViewById(R.id.rlv_kaoshi_options);
            viewHolder.rlv_kaoshi_options.setLayoutManager(new LinearLayoutManager(context));
            viewHolder.rl_new_jiexi = convertView.findViewById(R.id.rl_new_jiexi);
            final CommonAdapter<String> gridAdapter = getCommonAdapter(viewHolder.rlv_kaoshi_options, viewHolder.rl_new_jiexi, question);
            final String rightAnswer = question.getRightAnswer(); //答案
            int sbjId = question.getSbjId();
            UserAnswer.LstTExamSubjectsBean answer = QuestionsManager.getSingleton().getAnswer(sbjId);
            String replyAnswer = answer.getReplyAnswer();//用户答案

            // Already answered: the options stay read-only, and only the colours from
            // getCommonAdapter show the result.
            if (!TextUtils.isEmpty(replyAnswer)){
                gridAdapter.setOnItemClickListener(null);
            }else {

            gridAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // The listener is removed first, which makes the first tap final; later taps
                    // do nothing.
                    gridAdapter.setOnItemClickListener(null);

                    viewHolder.rl_new_jiexi.setVisibility(View.VISIBLE);
                    mAnswer = QuestionsManager.getSingleton().getAnswer(question.getSbjId());
                    //获取点击的TextView
                    TextView tv_choice = view.findViewById(R.id.tv_choice);
                    tv_choice.setBackgroundResource(R.drawable.bg_tijiao_shape);
                    tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                    // The right option is painted after the tapped one, so a correct tap ends up
                    // in the right style rather than the submitted style.
                    int choicePosition = ChoiceUtils.getChoicePosition(rightAnswer);
                    View child1 = viewHolder.rlv_kaoshi_options.getChildAt(choicePosition);
                    TextView view1 = child1.findViewById(R.id.tv_choice);
                    view1.setBackgroundResource(R.drawable.round_right_shape);
                    view1.setTextColor(context.getResources().getColor(R.color.color_white));
                    String choice = ChoiceUtils.getChoice(position);
                    mAnswer.setReplyAnswer(choice);
                    // Judged by exact string equality between the tapped option's choice and
                    // rightAnswer.
                    mAnswer.setJudgeResult(rightAnswer.equals(choice) ? Constants.RIGHT : Constants.WRONG);
                    //存
                    QuestionsManager.getSingleton().upData(mAnswer);
                    showAnaLysis(viewHolder, convertView, question);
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
     * 展示解析
     *
     * @param viewHolder
     * @param convertView
     * @param question
     */
    private void showAnaLysis(Holder viewHolder, View convertView, TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX question) {
        // Fills the analysis panel. mAnswer must already hold the saved answer, and setTag must
        // have been called first, since a switch on a null String throws NullPointerException.
        viewHolder.tv_my_answer1 = convertView.findViewById(R.id.tv_my_answer1);
        viewHolder.tv_right_answer1 = convertView.findViewById(R.id.tv_right_answer1);
        viewHolder.tv_time_use1 = convertView.findViewById(R.id.tv_time_use1);
        viewHolder.tv_orrect_rate1 = convertView.findViewById(R.id.tv_orrect_rate1);
        viewHolder.rlv_jiexi = convertView.findViewById(R.id.rlv_jiexi);
        String explainPoint = question.getExplainPoint();
        int timeUse = question.getTimeUse();
        String correctRate = question.getCorrectRate();
        viewHolder.tv_right_answer1.setText(question.getRightAnswer());
        viewHolder.tv_my_answer1.setText(mAnswer.getReplyAnswer());
        // Tags other than the two below leave the time text as laid out.
        switch (mTag) {
            case "errorprone":

                viewHolder.tv_time_use1.setText("--");
                break;
            case "cuiti":

                // A time of 0 is shown as "--"; otherwise 42, for example, shows as "42秒".
                if (timeUse == 0) {
                    viewHolder.tv_time_use1.setText("--");
                } else {
                    viewHolder.tv_time_use1.setText(timeUse + "秒");
                }
                break;
        }

        // A null or empty rate shows as "0%"; a rate of "35" shows as "35%".
        if (correctRate == null || TextUtils.isEmpty(correctRate)) {
            viewHolder.tv_orrect_rate1.setText("0%");
        } else {
            viewHolder.tv_orrect_rate1.setText(correctRate + "%");
        }


        List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstExplainBean> lstExplain = question.getLstExplain();
        // Vertical scrolling is switched off for the explanation list so it does not scroll on its
        // own inside the page.
        viewHolder.rlv_jiexi.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        viewHolder.rlv_jiexi.setAdapter(new BottomCuoTiJiXiAdapter(context, lstExplain, explainPoint));
    }

    /**
     * Builds the option list adapter and sets it on rlv_options wrapped in a LoadMoreWrapper. It
     * returns the inner CommonAdapter so callers can attach or clear its click listener.
     */
    private CommonAdapter getCommonAdapter(RecyclerView rlv_options, RelativeLayout rl_new_jiexi, final TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX question) {
        final List<String> lstSubjectOptions = question.getLstSubjectOptions();
        final String rightAnswer = question.getRightAnswer(); //答案
        int sbjId = question.getSbjId();
        // The stored answer is read once here, and convert uses this snapshot for every row it
        // binds.
        final UserAnswer.LstTExamSubjectsBean answer = QuestionsManager.getSingleton().getAnswer(sbjId);
        //Grid Adapter
        CommonAdapter<String> gridAdapter = new CommonAdapter<String>(context, R.layout.options_item, lstSubjectOptions) {

            @Override
            protected void convert(ViewHolder holder, String options, int position) {
                int sbjType = question.getSbjType(); //题类型
                TextView tv_choice = holder.getView(R.id.tv_choice);
                TextView tv_choice_content = holder.getView(R.id.tv_choice_content);

                //选项字母
                String choice = ChoiceUtils.getChoice(position);
                // Multi-select rows are reset to the neutral style first, since a recycled row may
                // still carry another option's colours.
                if (2 == sbjType) {
                    tv_choice.setTextColor(context.getResources().getColor(R.color.color_666666));
                    tv_choice.setBackgroundResource(R.drawable.bg_multisnormal_shape);
                }
                tv_choice.setText(choice);
                if (answer != null) {
                    String replyAnswer = answer.getReplyAnswer();
                    // Restores a stored reply. A chosen option gets the wrong style for
                    // multi-select, or the submitted style otherwise; whether it was chosen is a
                    // substring test on the reply text.
                    if (replyAnswer != null && replyAnswer.contains(choice)) {
                        if (2 == sbjType) {
                            tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                            tv_choice.setBackgroundResource(R.drawable.bg_multisnormal_wrong_shape);

                        } else {
                            tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                            tv_choice.setBackgroundResource(R.drawable.bg_tijiao_shape);
                        }

                    }
                    // Runs after the chosen styling, so a right option overrides it; once a reply
                    // exists, every option found in rightAnswer shows as right, whether chosen or
                    // not. Example: if rightAnswer holds choices x and z and the reply holds x and
                    // y, rows x and z show right and row y shows wrong.
                    if (rightAnswer.contains(choice) && !TextUtils.isEmpty(replyAnswer)) {
                        if (2 == sbjType) {
                            tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                            tv_choice.setBackgroundResource(R.drawable.bg_multisnormal_right_shape);
                        } else {
                            tv_choice.setBackgroundResource(R.drawable.round_right_shape);
                            tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                        }

                    }
                }

                tv_choice_content.setText(lstSubjectOptions.get(position));

                // The content is first set as plain text, then handed to ImageLoader together with
                // the option width from DensityUtil.
                ImageLoader.loadImg(tv_choice_content, lstSubjectOptions.get(position), DensityUtil.getTKOptionDefaultWeight(context));

            }

        };


        LoadMoreWrapper<String> loadMoreWrapper = new LoadMoreWrapper<>(gridAdapter);
        rlv_options.setAdapter(loadMoreWrapper);
        return gridAdapter;
    }


    /**
     * Sets up the nested pager for a question with sub-questions. The sub-question adapter is
     * created with no list and receives it through setList, along with the tag and the shared
     * explanation point.
     */
    private void showIndefiniteView(View convertView, final Holder viewHolder, ViewPager viewPager, List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean> list,  String explainPoint) {
        // Each newly built pager starts at its first sub-question.
        subPosition = 0;
        scrollImage(convertView, viewHolder);//变大图片
        viewPager.setVisibility(View.VISIBLE);
        SubWrongExerciseAdapter adapter = new SubWrongExerciseAdapter(context, null, R.layout.sub_question_item);
        adapter.setTag(mTag);
        adapter.setList(list);
        adapter.setExplainPoint(explainPoint);
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Tracks the sub-question page the user moved to.
                subPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }



    /**
     * Must be called before any answer is shown, since both showAnaLysis and the sub-question
     * adapter use the tag.
     */
    public void setTag(String tag) {
        mTag = tag;
    }
}
