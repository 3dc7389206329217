/*
 * A ViewPager adapter that keeps one inflated page view per question of type T. setList replaces
 * the data, inflates a new view for each item into viewList and calls notifyDataSetChanged.
 * instantiateItem takes the view at a position, lets the subclass fill it in showKaoShiView and
 * adds it to the pager. The mChildCount counter makes getItemPosition report existing pages as
 * gone after a change, so the pager rebuilds them from the new views. The remaining methods draw
 * the stem with a type prefix, apply the text size and night colours, load question images, and
 * run a drag handle that resizes the content scroll area.
 */
package com.alrania.androidapp.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.alrania.androidapp.R;
import com.alrania.androidapp.customView.AutoSplitTextView;
import com.alrania.androidapp.http.TGConsts;
import com.alrania.androidapp.utils.DebugUtil;
import com.alrania.androidapp.utils.DensityUtil;
import com.alrania.androidapp.utils.ImageGetter.ImageLoader;
import com.alrania.androidapp.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTiKuPagerAdapter<T> extends PagerAdapter {
    protected LayoutInflater mInflater;
    protected Context context;
    /**
     * Never null after construction; setList empties and refills this same list object.
     */
    protected List<T> kaoShiQuestions;
    protected SpannableString mSpannableString;
    /**
     * Entry i is the page view for position i. It is filled only by setList, so setList must run
     * before the pager asks for pages.
     */
    protected List<View> viewList = new ArrayList<>();
    protected int itemID;
    protected View mView;
    /**
     * Written by every finished image load, so these hold the size of whichever image loaded last
     * on any page.
     */
    protected double mWidth;
    protected double mHeight;
    protected String mPagerId;
    /**
     * Counts how many more getItemPosition calls should answer POSITION_NONE after the latest
     * change.
     */
    protected int mChildCount;
    /**
     * Text size in sp for stems, applied when a page is filled; the default is 16.
     */
    public float textSize = 16;
    public boolean isNight = false;

    /**
     * A null list becomes an empty one, so getCount returns 0 instead of throwing.
     */
    public BaseTiKuPagerAdapter(Context context, List<T> kaoShiQuestions, int itemID) {
        if (kaoShiQuestions != null) {
            this.kaoShiQuestions = kaoShiQuestions;
        } else {
            this.kaoShiQuestions = new ArrayList<>();
        }
        this.context = context;
        this.itemID = itemID;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return kaoShiQuestions.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page object is its view itself, as returned by instantiateItem.
        return view == object;
    }


    @Override
    public void notifyDataSetChanged() {
        // With 5 new items the counter becomes 5, and up to 5 of the pager's current pages are
        // then reported as POSITION_NONE, destroyed and instantiated again.
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The page handed in is removed: after setList, viewList holds the new pages.
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // showKaoShiView runs each time a page is instantiated, so a page that leaves and comes
        // back into the pager's range is filled again.
        View mCurrentView = viewList.get(position);
        showKaoShiView(mCurrentView, position);
        container.addView(mCurrentView, null);
        return mCurrentView;
    }

    public void setList(List<T> list) {
        kaoShiQuestions.clear();
        kaoShiQuestions.addAll(list);
        // One view is inflated per question, with no parent; the old pages are dropped first.
        viewList.clear();
        for (int index = 0; index < kaoShiQuestions.size(); index++) {
            // Inflated with no parent; the pager attaches each view later in instantiateItem.
            mView = mInflater.inflate(itemID, null);
            viewList.add(mView);
        }
        notifyDataSetChanged();
    }


    public abstract void showKaoShiView(View pagerView, int position);

    /**
     * 拖动条
     *
     * @param move_image
     * @param src_content
     */
    public void setOnTouch(final ImageView move_image, final ScrollView src_content) {
        // Only vertical movement is used; the x position is recorded but never changes the layout.
        move_image.setOnTouchListener(new View.OnTouchListener() {
            int lastX, lastY; // 记录移动的最后的位置

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: // 按下
                        // 获取按下时x和y坐标
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        DebugUtil.i("ACTION_DOWN", "lastX:" + lastX + "lastY:" + lastY);

                        break;
                    case MotionEvent.ACTION_MOVE: // 移动
                        // 获取移动时的y偏移
                        int dy = (int) event.getRawY() - lastY;

                        int l = v.getLeft();
                        int b = v.getBottom() + dy;
                        int r = v.getRight();
                        int t = v.getTop() + dy;
                        // 内容区高度跟随拖动，最多到屏幕高度的3/5
                        ViewGroup.LayoutParams params = src_content.getLayoutParams();
                        // The scroll area height follows the handle's new bottom, capped at three
                        // fifths of the screen. For example, on a 2000 px screen the cap is 1200,
                        // so a bottom of 1300 gives a height of 1200.
                        params.height = b;
                        if (params.height >= 3 * DensityUtil.getScreenHeight(context) / 5) {
                            params.height = 3 * DensityUtil.getScreenHeight(context) / 5;
                        }
                        src_content.setLayoutParams(params);

                        // 现在告诉父控件，你该怎么显示我
                        v.layout(l, t, r, b);
                        // 重新初始化lastX,lastY参数
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        // 重绘
                        v.postInvalidate();
                        DebugUtil.i("ACTION_MOVE", "lastX:" + lastX + "lastY:" + lastY + "dy:" + dy + "l:" + l + "b:" + b
                                + "r:" + r + "t:" + t + "params.height:" + params.height + "DensityUtil.getScreenHeight(context):" + DensityUtil.getScreenHeight(context));
                        break;
                }
                // Returning true consumes every event, so the handle keeps getting the move events
                // of its gesture.
                return true;
            }
        });
    }

    /**
     * 设置试题文本
     *
     * @param tv_question
     */
    protected void showStem(AutoSplitTextView tv_question, int type, String TypeName, String sbjContent, String index) {
        // A type name is chosen from the type code only when none is given. An unlisted code
        // gives an empty type name.
        if (TextUtils.isEmpty(TypeName)) {
            // A type name is looked up from the code only when none is given. For example, 2 gives
            // "多选题" and an unlisted code such as 4 gives an empty name.
            switch (type) {
                case 1:
                    TypeName = "单选题";
                    break;
                case 2:
                    TypeName = "多选题";
                    break;
                case 3:
                    TypeName = "判断题";
                    break;
                case 5:
                    TypeName = "简答题";
                    break;
                case 50:
                    TypeName = "翻译题";
                    break;
                case 17:
                    TypeName = "综合分析单选题";
                    break;
                case 16:
                    TypeName = "配伍选择题";
                    break;
                case 51:
                    TypeName = "不定项选择题";
                    break;
                default:
                    TypeName = "";
                    break;
            }

        }
        // The span covers both brackets and the name; with an empty name the text starts "（）" and
        // the span covers characters 0 to 2.
        mSpannableString = new SpannableString("（" + TypeName + "）" + sbjContent);
        mSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#3599fe"))
                , 0, TypeName.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The colour is chosen from isNight at the time the page is filled.
        if (isNight) {
            setViewThemTextColor(tv_question, R.color.black_5e6366);
        } else setViewThemTextColor(tv_question, R.color.color_222222);

        // The size is set before the text, using the current textSize field.
        setTextViewSizeFromCustomSize(tv_question);
        tv_question.setText(mSpannableString);
        ImageLoader.loadImg(tv_question, mSpannableString, DensityUtil.getTKContentDefaultWeight(context));
        tv_question.setquestionType(TypeName);
    }

    /**
     * 设置试题图片
     *
     * @param imageUrl
     * @param iv_image
     */
    protected void addQuestionImages(String imageUrl, final ImageView iv_image) {
        // A null or empty URL returns at once. A relative path gets the image host prefix, and a
        // URL that already contains a scheme is used as it is.
        if (TextUtils.isEmpty(imageUrl))
            return;
        if (!imageUrl.contains("http://") && !imageUrl.contains("https://")) {
            imageUrl = TGConsts.Imgs_URL + imageUrl;
        }
        RequestOptions options = new RequestOptions();
        options.error(R.drawable.load_fail_pic);
        options.placeholder(R.drawable.load_fail_pic);
        options.fitCenter();
        options.skipMemoryCache(true);
        Glide.with(context).load(imageUrl).apply(options).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                try {
                    // Only a BitmapDrawable gets through; any other type throws, the error is
                    // logged and caught, and the placeholder stays.
                    Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                    // These are adapter fields shared by all pages, so on a page with several
                    // images each finished load overwrites the size from the one before.
                    mWidth = bitmap.getWidth();
                    mHeight = bitmap.getHeight();
                    iv_image.setImageBitmap(bitmap);
                    ImageUtils.scaleBitmap(context, mWidth, mHeight, iv_image);
                    iv_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ImageUtils.showDialog(context, bitmap);

                        }
                    });
                } catch (Exception e) {
                    Log.d("gitDrawable", "格式转化错误");
                }
            }
        });

    }

    /**
     * 添加拖动条
     *
     * @param mView
     * @param holder
     */
    protected void scrollImage(View mView, Holder holder) {
        // Shows the handle and its companion view and sets the scroll area to one third of the
        // screen. For example, a 1800 px screen gives 600 px, which dragging can grow up to three
        // fifths.
        holder.tian_view = (View) mView.findViewById(R.id.tian_view);
        holder.tian_view.setVisibility(View.VISIBLE);
        holder.iv_move = (ImageView) mView.findViewById(R.id.move_image);
        holder.iv_move.setVisibility(View.VISIBLE);
        holder.src_content = (ScrollView) mView.findViewById(R.id.src_content);
        ViewGroup.LayoutParams layoutParams = holder.src_content.getLayoutParams();
        layoutParams.height = DensityUtil.getScreenHeight(context) * 1 / 3;
        holder.src_content.setLayoutParams(layoutParams);
        setOnTouch(holder.iv_move, holder.src_content);
    }

    protected void hideScrollImage(View mView, Holder holder) {
        // Only the handle is hidden; the scroll area height and tian_view keep their current
        // state.
        holder.iv_move = (ImageView) mView.findViewById(R.id.move_image);
        holder.iv_move.setVisibility(View.GONE);
    }

    public void setPagerId(String pagerId) {

        mPagerId = pagerId;
    }

    /**
     * Holds view references that subclasses fill for a page; this class only writes tian_view,
     * iv_move and src_content into it.
     */
    public class Holder {
        public RelativeLayout rl_new_jiexi;
        public TextView tv_my_answer1;
        public TextView tv_time_use1;
        public TextView tv_right_answer1;
        public TextView tv_orrect_rate1;
        public LinearLayout rl_result1;
        public RecyclerView rlv_kaoshi_options;
        public RecyclerView rlv_jiexi;
        public AutoSplitTextView tv_question_content;
        public View tian_view;
        public LinearLayout ll_question_layout;
        public ImageView iv_move, iv_commit;
        public ScrollView src_content;
        public EditText et_analysis, et_short_answer;
        public ViewPager vp_sub_question;

    }

    /**
     * Only pages filled after this call use the new size; pages already shown keep theirs until
     * they are instantiated again.
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setTextViewSizeFromCustomSize(TextView textView) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

    }

    /**
     * Like the text size, this affects only pages filled after the call.
     */
    public void setIsThemeDayNight(boolean isNight) {
        this.isNight = isNight;
    }

    public void setViewThemBackgroundColor(View view, int id) {
        // A null view is ignored; the id must be a colour resource.
        if (view != null) {
            view.setBackgroundColor(context.getResources().getColor(id));
        }
    }  public void setViewThemTextColor(TextView view, int id) {
        if (view != null) {
            view.setTextColor(context.getResources().getColor(id));
        }
    }
}
