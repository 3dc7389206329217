/*
 * Binds live-class detail rows to a RecyclerView. Each row shows a teacher avatar loaded by Glide
 * from TGConsts.Imgs_URL plus the image path, the class name, the teacher name with play time, and
 * a left-hand play control whose look depends on whether the status is "1". A tap on the whole row
 * reaches onItemClick through the adapter's own onClick, using the position stored as the row's
 * tag. Taps on the left image, the animated image or the label reach onLeftClick through the
 * shared inner onClickListener. Both paths call the single callback registered with
 * setOnItemClickListener.
 */
package com.alrania.androidapp.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alrania.androidapp.R;
import com.alrania.androidapp.been.LiveClassDetailBean;
import com.alrania.androidapp.been.MyClassDetailBean;
import com.alrania.androidapp.http.TGConsts;

import java.util.ArrayList;

/**
 * 直播详情界面 recycleview 列表adapter
 */
public class LiveRvDetailAdapter extends RecyclerView.Adapter<LiveRvDetailAdapter.ViewHolder> implements View.OnClickListener {
    //设置context
    private Context context;
    /**
     * 这是RV的数据源
     */
    public ArrayList<LiveClassDetailBean.ClassList> datas = null;
    public MyClassDetailBean.ClassList item = null;
    /**
     * RecyclerView的item的内部view的点击事件
     */
    private OnRecyclerViewItemClickListener itemClickListener = null;

    /**
     * The caller's list is stored by reference, so changes the caller makes to it appear here once
     * a notify call rebinds the rows.
     */
    public LiveRvDetailAdapter(ArrayList<LiveClassDetailBean.ClassList> items, Context context) {
        datas = items;
        this.context = context;
    }

    /**
     * 借鉴Adapter在其中创建ViewHolder
     */
    @Override
    public LiveRvDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //绑定布局文件的操作类似于ListView中Adapter中的getView方法
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_class_detail_live, parent, false);
        //设置RV的Item的监听
        v.setOnClickListener(this);
        return new LiveRvDetailAdapter.ViewHolder(v);//将创建的ViewHolder返回,自动传入
    }

    /**
     * 这里绑定数据到ViewHolder中
     */
    @Override
    public void onBindViewHolder(LiveRvDetailAdapter.ViewHolder holder, int position) {
        //获取数据源的某个位置的数据
        if (datas != null && datas.size() > 0) {
            // Binding is skipped for a null or empty list, but the position tag below is still set
            // on the row.
            businessLogic(position, holder, datas);
        }
        //将位置信息等存入each ViewHolder属性 ,会传入onclick中
        holder.itemView.setTag(position);
    }

    /**
     * 取得数据源长度
     */
    @Override
    public int getItemCount() {
        // The row count is read straight from the shared list on each call.
        return datas.size();
    }

    /*
     * 设置RecyclerView的Item的内部view的事件
     */
    public void setOnItemClickListener(
            OnRecyclerViewItemClickListener listener) {
        // Whole-row taps and left-control taps both dispatch through this one listener.
        itemClickListener = listener;
    }

    /**
     * 实现RV的监听
     */
    @Override
    public void onClick(View v) {
        // The tag read here is the Integer position written in onBindViewHolder; with no listener
        // registered the tap is dropped.
        if (itemClickListener != null) {
            itemClickListener.
                    onItemClick(v, (int) v.getTag());
        }
    }

    /**
     * RecyclerView的item的内部view的事件回调接口
     **/
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View v, int position);

        /**
         * Receives taps on the left play image, its animated variant or its label, with that row's
         * position.
         */
        void onLeftClick(View v, int position);
    }

    /**
     * ViewHolder内部类,为后面复用ViewHolder提供数据
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_teacher;
        TextView tv_class_name;
        TextView tv_zhibo_zhuangtai;
        ImageView iv_left_gif;
        TextView tv_left;
        ImageView iv_left;
        //左下角标签
        TextView tv_live_state;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_teacher = itemView.findViewById(R.id.iv_teacher);
            tv_class_name = itemView.findViewById(R.id.tv_class_name);
            tv_zhibo_zhuangtai = itemView.findViewById(R.id.tv_zhibo_zhuangtai);
            iv_left_gif = itemView.findViewById(R.id.iv_left_gif);
            tv_left = itemView.findViewById(R.id.tv_left);
            iv_left = itemView.findViewById(R.id.iv_left);
            tv_live_state = itemView.findViewById(R.id.tv_live_state);
        }
    }


    /**
     * One instance serves every row. It tells controls apart by view ID and reads the position
     * each control was tagged with in businessLogic, so the same object can report any row. The
     * rl_myclass_detail ID is routed to onItemClick; other IDs are ignored.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_left_gif:
                case R.id.iv_left:
                case R.id.tv_left:
                    itemClickListener.onLeftClick(v, (Integer) v.getTag());
                    break;
                case R.id.rl_myclass_detail:
                    itemClickListener.onItemClick(v, (Integer) v.getTag());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 各种业务逻辑写在这里
     */
    private void businessLogic(int position, ViewHolder holder, final ArrayList<LiveClassDetailBean.ClassList> datas) {
        // The status read here drives updateVideoUI, where only "1" counts as live.
        LiveClassDetailBean.ClassList item = datas.get(position);
        //直播状态 1:直播中
        String status = item.getStatue();
        // The same default teacher drawable covers loading, load failure and a null model, and
        // circleCrop makes the avatar round.
        RequestOptions requestOptions = new RequestOptions()
                .error(R.drawable.defaul_teacher)
                .placeholder(R.drawable.defaul_teacher)
                .fallback(R.drawable.defaul_teacher)
                .circleCrop();
        Glide.with(context).load(TGConsts.Imgs_URL + item.getTeacherImg()).apply(requestOptions).into(holder.iv_teacher);
        holder.tv_class_name.setText(item.ClassName);
        holder.tv_zhibo_zhuangtai.setText(item.getTeacherName() + " " + item.getPlayTime());
        // All three left controls are re-tagged on every bind, so a recycled holder reports its
        // current position rather than the one it was first bound to.
        holder.iv_left.setTag(position);
        holder.iv_left.setOnClickListener(onClickListener);
        holder.iv_left_gif.setTag(position);
        holder.iv_left_gif.setOnClickListener(onClickListener);
        holder.tv_left.setTag(position);
        holder.tv_left.setOnClickListener(onClickListener);
        // The corner state label is hidden for every row in this list.
        holder.tv_live_state.setVisibility(View.GONE);
        updateVideoUI(holder, status);
    }

    /**
     * 根据status状态来更新播放按钮最新状态
     *
     * @param status 1:直播中，其他:暂未开始
     */
    private void updateVideoUI(ViewHolder holder, String status) {
        // Both branches set the visibility of both images and the label's text and color, so a
        // recycled row does not keep the look of the other state.
        if ("1".equals(status)) {
            holder.iv_left_gif.setBackgroundResource(R.drawable.zhibo);
            holder.iv_left_gif.setVisibility(View.VISIBLE);
            holder.iv_left.setVisibility(View.INVISIBLE);
            // The zhibo background set above must be an AnimationDrawable for this cast to
            // succeed; start() then runs its frames.
            AnimationDrawable animationDrawable = (AnimationDrawable) holder.iv_left_gif.getBackground();
            animationDrawable.start();
            holder.tv_left.setText("直播中");
            holder.tv_left.setTextColor(context.getResources().getColor(R.color.color_a647ca));
        } else {
            holder.tv_left.setText("暂未开始");
            holder.iv_left.setVisibility(View.VISIBLE);
            holder.iv_left_gif.setVisibility(View.INVISIBLE);
            holder.iv_left.setBackgroundResource(R.drawable.live_play);
            holder.tv_left.setTextColor(context.getResources().getColor(R.color.color_666666));
        }
    }
}
