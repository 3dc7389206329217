/*
 * Renders the answer entries of a problem-detail conversation, meaning the items whose
 * isQuestion() is false. Each shows a timestamp, the answer text behind a purple teacher prefix,
 * and an optional three-column grid of attached images. Each image cell loads through Glide with a
 * default placeholder. Tapping a cell starts a second bitmap request and passes the result to
 * ImageUtils.showDialog. ProblemQuestionItemDelagate takes the remaining items, so the two
 * delegates split every item between them.
 */
package com.alrania.androidapp.adapter.problemdetail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.alrania.androidapp.R;
import com.alrania.androidapp.adapter.FullyGridLayoutManager;
import com.alrania.androidapp.been.ProblemDetailBean;
import com.alrania.androidapp.utils.ImageUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ProblemAnswerItemDelagate implements ItemViewDelegate<ProblemDetailBean.InfoBean> {

    private Context mCtontext;

    public ProblemAnswerItemDelagate(Context context) {
        mCtontext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_problem_detail_answer;
    }

    @Override
    public boolean isForViewType(ProblemDetailBean.InfoBean item, int position) {
        return !item.isQuestion();
    }

    @Override
    public void convert(ViewHolder holder, ProblemDetailBean.InfoBean infoBean, int position) {
        holder.setText(R.id.tv_time, infoBean.getCreateTimeStr());
        SpannableString spanText = new SpannableString("老师：" + infoBean.getProblemContent());
        // Indices 0 to 3 cover exactly the three-character prefix, so only the prefix is coloured;
        // changing the prefix length means changing the end index.
        spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#a647ca")), 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ((TextView) holder.getView(R.id.tv_problem_content)).setText(spanText);
        RecyclerView imgRecycler = holder.getView(R.id.rv_problem_imgs);
        // Null and empty image lists both hide the grid. The other branch must set the view back
        // to VISIBLE because a recycled row may have hidden it.
        if (infoBean.getImgList() == null || infoBean.getImgList().size() == 0) {
            imgRecycler.setVisibility(View.GONE);
        } else {
            imgRecycler.setVisibility(View.VISIBLE);
            // A new layout manager and adapter are built on every bind, so the grid always shows
            // this item's list.
            imgRecycler.setLayoutManager(new FullyGridLayoutManager(mCtontext, 3, RecyclerView.VERTICAL, false));
            imgRecycler.setAdapter(new CommonAdapter<String>(mCtontext, R.layout.item_problem_detail_img, infoBean.getImgList()) {
                @Override
                protected void convert(ViewHolder holder, final String imagePath, int position) {
                    final RequestOptions mRequestOptions = new RequestOptions().placeholder(R.drawable.icon_problem_content_default).error(R.drawable.icon_problem_content_default);
                    ImageView imageView = (ImageView) holder.getView(R.id.fiv);
                    // mContext here is the CommonAdapter's own context field, set from the
                    // mCtontext passed to its constructor.
                    Glide.with(mContext).load(imagePath).apply(mRequestOptions).into(imageView);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The full bitmap is fetched on tap rather than reused from the cell;
                            // if the load fails, onResourceReady is not called and no dialog
                            // opens.
                            Glide.with(mContext).asBitmap().load(imagePath).apply(mRequestOptions).into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    ImageUtils.showDialog(mContext, resource);
                                }
                            });
                        }
                    });
                }
            });
        }
    }
}
