/*
 * Renders the question entries of a problem-detail conversation, meaning the items whose
 * isQuestion() is true. Each shows an avatar, a name, a timestamp, the text and an optional
 * three-column image grid. The avatar and name come from TGConfig rather than from the item, so
 * every question row shows the same current user. Image cells load through Glide; on tap, each
 * fetches its bitmap again and hands it to ImageUtils.showDialog.
 */
package com.alrania.androidapp.adapter.problemdetail;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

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
import com.alrania.androidapp.utils.TGConfig;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ProblemQuestionItemDelagate implements ItemViewDelegate<ProblemDetailBean.InfoBean> {

    private Context mCtontext;

    public ProblemQuestionItemDelagate(Context context) {
        mCtontext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_problem_detail_question;
    }

    @Override
    public boolean isForViewType(ProblemDetailBean.InfoBean item, int position) {
        // This check is the exact opposite of the answer delegate's check.
        return item.isQuestion();
    }

    @Override
    public void convert(ViewHolder holder, ProblemDetailBean.InfoBean infoBean, int position) {
        ImageView headView = holder.getView(R.id.iv_user_headshot);
        RequestOptions options = new RequestOptions().placeholder(R.drawable.icon_problem_head_default).error(R.drawable.icon_problem_head_default).circleCrop();
        // The avatar uses a circular crop and shows the default head icon while loading or when
        // the URL fails.
        Glide.with(mCtontext).load(TGConfig.getImgUrl()).apply(options).into(headView);
        holder.setText(R.id.tv_user_name, TGConfig.getNickName());
        holder.setText(R.id.tv_time, infoBean.getCreateTimeStr());
        holder.setText(R.id.tv_problem_content, infoBean.getProblemContent());
        RecyclerView imgRecycler = holder.getView(R.id.rv_problem_imgs);
        // A null or empty list hides the grid; the else branch restores visibility for recycled
        // rows.
        if (infoBean.getImgList() == null || infoBean.getImgList().size() == 0) {
            imgRecycler.setVisibility(View.GONE);
        } else {
            imgRecycler.setVisibility(View.VISIBLE);
            // The grid has three vertical columns; both the layout manager and the adapter are
            // replaced on each bind.
            imgRecycler.setLayoutManager(new FullyGridLayoutManager(mCtontext, 3, RecyclerView.VERTICAL, false));
            imgRecycler.setAdapter(new CommonAdapter<String>(mCtontext, R.layout.item_problem_detail_img, infoBean.getImgList()) {
                @Override
                protected void convert(ViewHolder holder, final String imagePath, int position) {
                    final RequestOptions mRequestOptions = new RequestOptions().placeholder(R.drawable.icon_problem_content_default).error(R.drawable.icon_problem_content_default);
                    ImageView imageView = (ImageView) holder.getView(R.id.fiv);
                    // mContext is the inner CommonAdapter's context field, set from the mCtontext
                    // passed to its constructor.
                    Glide.with(mContext).load(imagePath).apply(mRequestOptions).into(imageView);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping requests the image as a bitmap with the same placeholder
                            // options; the dialog opens only once that load succeeds.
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
