/*
 * Builds each page of a pager of saved questions. A page shows the stem, the options marked
 * against the correct and given answers, the answer, the correct rate and the explanation.
 * showKaoShiView picks the item by position, inflates the stem stub and renders the stem with its
 * first image. It then branches on the numeric type: types 1, 2 and 3 go to shownoSubView, which
 * fills the option and explanation lists on the page, and types 16, 17 and 51 go to showSubView,
 * which hands the item's sub-questions to a nested ViewPager driven by CollectionSubAdapter. The
 * fields are shared by every page this adapter binds, so each bind overwrites them with the latest
 * item's values.
 */
package com.alrania.androidapp.adapter.collectionadapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alrania.androidapp.R;
import com.alrania.androidapp.adapter.expalinadapter.BottomJiXiAdapter;
import com.alrania.androidapp.base.BaseTiKuPagerAdapter;
import com.alrania.androidapp.been.TiKuJiXiBean;
import com.alrania.androidapp.customView.AutoSplitTextView;
import com.alrania.androidapp.utils.ChoiceUtils;
import com.alrania.androidapp.utils.DensityUtil;
import com.alrania.androidapp.utils.ImageGetter.ImageLoader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.List;

public class CollectionPagerAdapter extends BaseTiKuPagerAdapter<TiKuJiXiBean.ListContainerBean> {

    /**
     * Sub-questions of the most recently bound item of type 16, 17 or 51; overwritten on each such
     * bind and passed on to the nested pager.
     */
    private List<TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean> mSubjiexis;
    /**
     * The stub last looked up for the option or sub-question area; null when that stub was already
     * inflated on this page view.
     */
    private ViewStub mInflateView;
    /**
     * Source of the first stem image of the latest bound item, or null when it has none; passed to
     * showStem.
     */
    private String  mImageSrc;
    /**
     * Reset to 0 whenever a nested pager is built.
     */
    private  int  subPosition = 0 ;
    private String  mImageUrl;


    /**
     * Every page uses the kaoshiquestion layout, and the list supplies one item per page.
     */
    public CollectionPagerAdapter(Context context, List<TiKuJiXiBean.ListContainerBean> listContainerBeans) {
        super(context, listContainerBeans, R.layout.kaoshiquestion);
    }

    /**
     * Binds one page. Position indexes kaoShiQuestions, so it must lie within that list, and the
     * item's sbjContent must not be null because trim is called on it directly. The stem is always
     * shown; the option or sub-question area is added only for the types listed in the switch.
     */
    @Override
    public void showKaoShiView(View view, int position) {
        final Holder holder = new Holder();
        TiKuJiXiBean.ListContainerBean listContainerBean = kaoShiQuestions.get(position);
        //这里 先 吧 题干 文本显示出来

        int sbjType = listContainerBean.getSbjType(); //获取题型
        final String sbjTypeName = listContainerBean.getSbjTypeName();
        /**
         * 设置题干内容
         *
         * 根目录下的图片
         */

        List<TiKuJiXiBean.ListContainerBean.LstImgBean> lstImg = listContainerBean.getLstImg();
        String trimContent = listContainerBean.getSbjContent().trim();
        // The content carries line breaks as the two characters backslash and n; turning them into
        // real newlines lets the text view break lines, so "a\\nb" shows as two lines.
        String replaceContent = trimContent.replace("\\n", "\n");


        // Only the first image of lstImg is used; a null or empty list clears the value so an
        // earlier item's image is not reused.
        if (lstImg != null && lstImg.size() > 0) {
            mImageSrc = lstImg.get(0).getSrc();
        } else {
            mImageSrc = null;
        }

        final ViewStub viewStubHalf = (ViewStub) view.findViewById(R.id.vie_stem);
        // After inflate the stub leaves the view tree, so findViewById returns null on a second
        // bind of the same view; the check keeps inflate from running twice.
        if (viewStubHalf != null) {
            viewStubHalf.inflate();
        }
        holder.tv_question_content = (AutoSplitTextView) view.findViewById(R.id.tv_question_content);
        showStem(holder.tv_question_content, sbjType, sbjTypeName, replaceContent, mImageSrc); //显示题干  图文混排

        // Types not listed match no case, leaving only the stem on the page.
        switch (sbjType) {
            case 1:
            case 2:
            case 3:

                //单选多选 判断
                ViewStub selectOrMuin = (ViewStub) view.findViewById(R.id.no_scroll_question_view);
                mInflateView = selectOrMuin;
                if (selectOrMuin != null) {
                    selectOrMuin.inflate();//创建选项
                }
                // Must follow the inflate, since the option views it looks up exist only in the
                // inflated layout.
                shownoSubView(holder, view, listContainerBean, sbjType);


                break;

            case 16:
            case 17:
            case 51:
                //插入subView
                ViewStub zongHeTi = (ViewStub) view.findViewById(R.id.scroll_question_view);
                mInflateView = zongHeTi;
                if (zongHeTi != null) {
                    zongHeTi.inflate();//创建自视图
                }
                mSubjiexis = listContainerBean.getLstTExamSubjects();
                // Also runs after inflation, so the nested pager's view can be found.
                showSubView(view, holder, mSubjiexis);


                break;

        }


    }

    /**
     * 显示 子ViewPager
     *
     * @param view
     * @param holder
     */
    private void showSubView(View view, final Holder holder, List<TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean> mSubjiexis) {

        // Builds the nested pager for a composite item, with one sub-question per page. The
        // adapter is created with a null list and filled through setList before it is attached.
        subPosition = 0;
        holder.vp_sub_question = (ViewPager) view.findViewById(R.id.vp_sub_question);
        scrollImage(view,holder);

        holder.vp_sub_question.setVisibility(View.VISIBLE);
        CollectionSubAdapter subAdapter = new CollectionSubAdapter(context, null, R.layout.sub_question_item);
        subAdapter.setList(mSubjiexis);
        // Keeps one sub-question page on each side of the current one alive, so adjacent pages
        // need not be rebuilt on each swipe.
        holder.vp_sub_question.setOffscreenPageLimit(1);
        holder.vp_sub_question.setAdapter(subAdapter);
    }

    /**
     * 加载 题型为单选/多选/判断 选项
     *
     * @param holder
     * @param view
     * @param listContainerBean
     * @param type
     */
    private void shownoSubView(Holder holder, View view, TiKuJiXiBean.ListContainerBean listContainerBean, final int type) {

        // Fills the answer area of a type 1, 2 or 3 item: options are marked in the list, the
        // correct answer and rate are shown, and the explanation is added below. When
        // listContainerBean is null nothing past the view lookups runs, though the answer block is
        // already made visible.
        holder.rlv_kaoshi_options = (RecyclerView) view.findViewById(R.id.rlv_kaoshi_options);

        holder.rl_new_jiexi = (RelativeLayout) view.findViewById(R.id.rl_new_jiexi);
        holder.rl_new_jiexi.setVisibility(View.VISIBLE);
        holder.tv_right_answer1 = (TextView) view.findViewById(R.id.tv_right_answer1);
        //做题里面没有 做题 时间,为“-”
        holder.tv_time_use1 = (TextView) view.findViewById(R.id.tv_time_use1);
        holder.tv_orrect_rate1 = (TextView) view.findViewById(R.id.tv_orrect_rate1);
        holder.rlv_jiexi = (RecyclerView) view.findViewById(R.id.rlv_jiexi);


        if (listContainerBean != null) {
            String rightAnswer = listContainerBean.getRightAnswer();
            String replyAnswer = listContainerBean.getReplyAnswer();
            final List<String> options = listContainerBean.getLstSubjectOptions();
            final List<TiKuJiXiBean.ListContainerBean.LstExplainBean> lstExplain = listContainerBean.getLstExplain();//解析
            final String explainPoint = listContainerBean.getExplainPoint();//知识点

            String correctRate = listContainerBean.getCorrectRate();//正确率
            // The list cannot scroll on its own, so it lays out all options at full height within
            // the page instead of taking a nested scroll.
            holder.rlv_kaoshi_options.setLayoutManager(new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });


            // Options are labelled by position through ChoiceUtils, and that label is what gets
            // compared with the answer strings.
            CommonAdapter<String> commonAdapter = new CommonAdapter<String>(context, R.layout.options_item, options) {

                @Override
                protected void convert(ViewHolder holder, String s, int position) {


                    final TextView tv_choice = (TextView) holder.getView(R.id.tv_choice);
                    final TextView tv_option_content = (TextView) holder.getView(R.id.tv_choice_content);
                    String choice = ChoiceUtils.getChoice(position);
                    tv_choice.setText(choice);
                    tv_option_content.setText(options.get(position));
                    //显示图片
                    ImageLoader.loadImg(tv_option_content, options.get(position), DensityUtil.getTKOptionDefaultWeight(context));

                    //设置选项背景
                    switch (type) {
                        case 1:
                        case 3:
                            // The right style is applied first. The wrong style is added only when
                            // the reply is not part of rightAnswer, so a correct reply keeps the
                            // right style. The contains call is a substring test, and a null
                            // rightAnswer contains no label.
                            if (choice.equals(rightAnswer)) {
                                tv_choice.setBackgroundResource(R.drawable.round_right_shape);
                                tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                            }
                            if (choice.equals(replyAnswer) && (rightAnswer == null || !rightAnswer.contains(choice))) {
                                tv_choice.setBackgroundResource(R.drawable.round_wrong_shape);
                                tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                            }
                            break;
                        // For type 2 both answers are comma-separated lists. With rightAnswer
                        // "A,C" and replyAnswer "A,B", labels A and C get the right style from the
                        // exact split match, B gets the wrong style, and A keeps the right style
                        // because rightAnswer contains it.
                        case 2:
                            // A null rightAnswer marks no option as right, and then every replied
                            // label is marked wrong.
                            if (rightAnswer != null) {
                                String[] tempRightChoices = rightAnswer.split(",");
                                for (String tempRightChoice : tempRightChoices) {
                                    if (choice.equals(tempRightChoice)) {
                                        tv_choice.setBackgroundResource(R.drawable.round_right_shape);
                                        tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                                    }
                                }
                            }
                            if (replyAnswer != null) {
                                String[] tempUserChoices = replyAnswer.split(",");
                                for (int j = 0; j < tempUserChoices.length; j++) {
                                    if (choice.equals(tempUserChoices[j]) && (rightAnswer == null || !rightAnswer.contains(choice))) {
                                        tv_choice.setBackgroundResource(R.drawable.round_wrong_shape);
                                        tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                                    }
                                }
                            }

                            break;
                    }

                }


            };
            LoadMoreWrapper loadMoreWrapper = new LoadMoreWrapper(commonAdapter);
            holder.rlv_kaoshi_options.setAdapter(loadMoreWrapper);


            holder.tv_right_answer1.setText(rightAnswer);

            holder.tv_time_use1.setText("-");

            // A null or empty rate shows "-", otherwise a percent sign is appended, so "85" shows
            // as "85%".
            if (correctRate == null || TextUtils.isEmpty(correctRate)) {
                holder.tv_orrect_rate1.setText("-");
            } else {
                holder.tv_orrect_rate1.setText(correctRate + "%");
            }


            // Same non-scrolling layout as the options, so the explanation entries stack inside
            // the page.
            holder.rlv_jiexi.setLayoutManager(new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            // BottomJiXiAdapter takes the context, the explanation list and the knowledge point
            // text.
            holder.rlv_jiexi.setAdapter(new BottomJiXiAdapter(context, lstExplain, explainPoint));


        }

    }


}
