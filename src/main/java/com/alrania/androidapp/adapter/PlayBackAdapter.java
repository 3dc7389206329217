/*
 * Shows each class as a row with its name, a watch-progress label, a teacher avatar and two
 * download buttons, the left for video and the right for the handout. Each bind looks up the
 * class's local record through TgDataApi.getCursorData and draws the progress and both buttons
 * from it, falling back to defaults when there is no record. Taps on the row and on both buttons
 * go through one listener, which reads the row position back from the view tag and forwards it to
 * the OnRecyclerViewItemClickListener. That listener must be set with setOnItemClickListener
 * before any tap.
 */
package com.alrania.androidapp.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrania.androidapp.R;
import com.alrania.androidapp.been.LuBoAndHuiFangListBean;
import com.alrania.androidapp.customView.CircleImageView;
import com.alrania.androidapp.provider.TgCourseData;
import com.alrania.androidapp.provider.TgDataApi;
import com.alrania.androidapp.utils.StringUtils;
import com.alrania.androidapp.utils.TGCommonUtils;

import java.util.ArrayList;

/**
 * 我的课程列表界面的网格适配器
 */

public class PlayBackAdapter extends RecyclerView.Adapter<PlayBackAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * 上下文
     */
    private Context context = null;
    /**
     * 数据集合
     */
    private ArrayList<LuBoAndHuiFangListBean.ClassList> datas = null;
    /**
     * 当前数据对象
     */
    private LuBoAndHuiFangListBean.ClassList item = null;

    /**
     * The adapter keeps the caller's list itself, so later changes to it appear after a notify
     * call. It must not be null, because getItemCount reads its size directly.
     */
    public PlayBackAdapter(Context context, ArrayList<LuBoAndHuiFangListBean.ClassList> infos) {
        super();
        // 构造方法
        this.context = context;
        this.datas = infos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_class_detail, parent, false);
        // The whole row shares the buttons' listener. A row tap reaches onItemClick only when the
        // inflated root view has the id item_class_detail, since that listener dispatches on view
        // id.
        view.setOnClickListener(onClickListener);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // 处理每个子项的内容
        if (datas != null && datas.size() > 0) {
            // 业务逻辑操作
            businessLogic(position, holder, datas);
        }
        // This is set on every bind, even for an empty list, so a recycled row reports its current
        // position to the click listener rather than the one it was first bound at.
        holder.itemView.setTag(position);

    }

    @Override
    public int getItemCount() {
        // 返回子项的个数
        return datas.size();
    }


    /**
     * Holds one row's views, looked up once per inflated row so that rebinding does not search the
     * view tree again. The left views make up the video button and the right views the handout
     * button. Each side has a static icon and an animated icon, and the bind code shows one or the
     * other.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        //头像
        CircleImageView civTeacher;
        //视频名字
        TextView tvClassName;
        //看视频的状态
        TextView tvZhiboZhuangtai;

        //左边的图标
        ImageView ivLeft;
        // 左gif的布局
        ImageView ivLeftGif;
        //左边的文字
        TextView tvLeft;
        // 左边布局
        RelativeLayout btnLeft;
        // 中间的线
        View lineMiddle;
        //右边的图标
        ImageView ivRight;
        //右边的图标  gif
        ImageView ivRightGif;
        //右边的文字
        TextView tvRight;
        // 右边布局
        RelativeLayout btnRight;

        // 线
        View lineBottom;

        /**
         * Both animated backgrounds are started once here and keep running, and the bind code only
         * toggles their visibility. Each background must be an AnimationDrawable in the layout, or
         * the casts throw ClassCastException.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            // 构造方法
            civTeacher = (CircleImageView) itemView.findViewById(R.id.civ_teacher);
            tvClassName = (TextView) itemView.findViewById(R.id.tv_class_name);
            tvZhiboZhuangtai = (TextView) itemView.findViewById(R.id.tv_zhibo_zhuangtai);



            // 左边的布局
            ivLeft = (ImageView) itemView.findViewById(R.id.iv_left);
            // 左边的图标gif
            ivLeftGif = (ImageView)itemView.findViewById(R.id.iv_left_gif);
            // 左边的文字
            tvLeft = (TextView) itemView.findViewById(R.id.tv_left);
            //左边的布局
            btnLeft = (RelativeLayout) itemView.findViewById(R.id.btn_left);

            // 中间的一条线
            lineMiddle = itemView.findViewById(R.id.line_middle);

            //右边的布局
            ivRight = (ImageView) itemView.findViewById(R.id.iv_right);
            //右边的图标gif
            ivRightGif = (ImageView)itemView.findViewById(R.id.iv_right_gif);

            //右边的文字
            tvRight = (TextView) itemView.findViewById(R.id.tv_right);
            //右边的布局
            btnRight = (RelativeLayout) itemView.findViewById(R.id.btn_right);

            // 线
            lineBottom = itemView.findViewById(R.id.line_bottom);

            // 下载的动画播放
            ((AnimationDrawable)ivLeftGif.getBackground()).start();
            ((AnimationDrawable)ivRightGif.getBackground()).start();
        }
    }

    /**
     * 业务逻辑处理
     *
     * @param position
     * @param holder
     * @param datas
     */
    private void businessLogic(int position, final ViewHolder holder, ArrayList<LuBoAndHuiFangListBean.ClassList> datas) {

        // The item field is overwritten on every bind, so it only holds the row bound most
        // recently. The button tags carry the position so that the shared listener knows which row
        // was tapped.
        item = datas.get(position);
        holder.tvClassName.setText(item.ClassName);
        holder.btnLeft.setTag(position);
        holder.btnLeft.setOnClickListener(onClickListener);

        holder.btnRight.setTag(position);
        holder.btnRight.setOnClickListener(onClickListener);
        // 查询,cursor

        TgCourseData cursorData = TgDataApi.getCursorData(context, Integer.parseInt(item.getClassId()));
        // The record is looked up by the class id parsed as an int, so a non-numeric id throws
        // NumberFormatException. Progress is playTime divided by totalTime: playTime 300 and
        // totalTime 1200 give 0.25, which is formatted with zero decimal places after the "观看"
        // prefix. A zero playTime, or no record at all, shows "未观看". Because the division is done
        // in double, a zero totalTime gives infinity rather than an exception.
        if (cursorData != null && cursorData.playTime != 0) {
            double v = cursorData.playTime / (double) cursorData.totalTime;
            String presentNumber = StringUtils.formattedDecimalToPercentage(v, 0);
            holder.tvZhiboZhuangtai.setText("观看" + presentNumber);
        } else {
            holder.tvZhiboZhuangtai.setText("未观看");
        }
        // 选择老师
        showTeacher(item.TeacherImg, holder.civTeacher);

        // Both download buttons are drawn from the local record, or shown as not downloaded
        // when there is none.
        if (cursorData != null) {
            // 更新视频ui
            updateVideoUI(holder, cursorData);
            // 更新pdf的UI
            updatePdfUI(holder, cursorData);
        } else {
            // With no local record, both sides are reset to the purple download look. Every view
            // is set explicitly because a recycled holder may still show another class's state.
            holder.ivLeftGif.setVisibility(View.INVISIBLE);
            holder.ivLeft.setVisibility(View.VISIBLE);
            holder.tvLeft.setText("下载视频");
            holder.tvLeft.setTextColor(context.getResources().getColor(R.color.color_a647ca));
            holder.ivLeft.setBackgroundResource(R.drawable.download_red);
            holder.ivRightGif.setVisibility(View.INVISIBLE);
            holder.ivRight.setVisibility(View.VISIBLE);
            holder.tvRight.setText("下载讲义");
            holder.tvRight.setTextColor(context.getResources().getColor(R.color.color_a647ca));
            holder.ivRight.setBackgroundResource(R.drawable.download_red);
        }
    }

    /**
     * 更新视频ui
     *
     * @param holder
     * @param cursor
     */
    private void updateVideoUI(ViewHolder holder, TgCourseData cursor) {

        // Video button: an empty top URL greys it out as "暂无视频". Otherwise downloadStatus picks
        // the look: 1 shows the animation in place of the icon, and 4, 0, 3 and 2 choose the
        // finished, download, waiting and paused looks. Any other status leaves the label and icon
        // from an earlier bind.
        if (TGCommonUtils.isUrlEmpty(cursor.tsTopUrl)) {
            // 没有链接
            holder.ivLeftGif.setVisibility(View.INVISIBLE);
            holder.ivLeft.setVisibility(View.VISIBLE);
            holder.tvLeft.setTextColor(context.getResources().getColor(R.color.color_666666));
            holder.ivLeft.setBackgroundResource(R.drawable.download_grey);

            holder.tvLeft.setText("暂无视频");

        } else {

            // The static icon is hidden in this branch, so its background is left unchanged.
            if (cursor.downloadStatus == 1) {
                // 正在下载
                holder.ivLeftGif.setVisibility(View.VISIBLE);
                holder.ivLeft.setVisibility(View.INVISIBLE);
                holder.tvLeft.setTextColor(context.getResources().getColor(R.color.color_a647ca));
                holder.tvLeft.setText("正在下载");

            } else {

                // 其他状态设置为不可见
                holder.ivLeftGif.setVisibility(View.INVISIBLE);
                // 其他状态设置成可见
                holder.ivLeft.setVisibility(View.VISIBLE);

                if (cursor.downloadStatus == 4) {
                    // 下载成功
                    holder.tvLeft.setText("下载完成");
                    holder.tvLeft.setTextColor(context.getResources().getColor(R.color.color_a647ca));
                    holder.ivLeft.setBackgroundResource(R.drawable.download_finish);
                } else if (cursor.downloadStatus == 0) {
                    holder.tvLeft.setText("下载视频");
                    holder.tvLeft.setTextColor(context.getResources().getColor(R.color.color_a647ca));
                    holder.ivLeft.setBackgroundResource(R.drawable.download_red);
                } else if (cursor.downloadStatus == 3) {
                    // 等待下载
                    holder.tvLeft.setText("等待下载");
                    holder.tvLeft.setTextColor(context.getResources().getColor(R.color.color_a647ca));
                    holder.ivLeft.setBackgroundResource(R.drawable.download_padding);

                } else if(cursor.downloadStatus == 2) {
                    // 已经暂停
                    holder.tvLeft.setText("已暂停");
                    holder.tvLeft.setTextColor(context.getResources().getColor(R.color.color_666666));

                    holder.ivLeft.setBackgroundResource(R.drawable.download_pause);

                }

            }
        }
    }

    /**
     * 更新pdf的ui
     * @param holder
     * @param cursor
     */
    private void updatePdfUI(ViewHolder holder, TgCourseData cursor) {

        // The handout button follows the video logic, using downloadPdfUrl and downloadPdfStatus,
        // with three differences. Status 4 reads "查看讲义". Status 3 is drawn exactly like
        // downloading, with the animation. Status 2 has no branch, so it keeps the label and icon
        // from an earlier bind.
        if (TGCommonUtils.isUrlEmpty(cursor.downloadPdfUrl)) {
            // 没有链接
            holder.ivRightGif.setVisibility(View.INVISIBLE);
            holder.ivRight.setVisibility(View.VISIBLE);
            holder.tvRight.setTextColor(context.getResources().getColor(R.color.color_666666));
            holder.ivRight.setBackgroundResource(R.drawable.download_grey);
            holder.tvRight.setText("暂无讲义");

        } else {

            if (cursor.downloadPdfStatus == 1) {
                // 正在下载
                holder.ivRightGif.setVisibility(View.VISIBLE);
                holder.ivRight.setVisibility(View.INVISIBLE);
                holder.tvRight.setText("正在下载");
                holder.tvRight.setTextColor(context.getResources().getColor(R.color.color_a647ca));

            } else {
                holder.ivRightGif.setVisibility(View.INVISIBLE);
                holder.ivRight.setVisibility(View.VISIBLE);

                if (cursor.downloadPdfStatus == 4) {
                    // 下载成功
                    holder.tvRight.setText("查看讲义");
                    holder.tvRight.setTextColor(context.getResources().getColor(R.color.color_a647ca));
                    holder.ivRight.setBackgroundResource(R.drawable.download_finish);
                } else if (cursor.downloadPdfStatus == 0) {
                    holder.tvRight.setText("下载讲义");
                    holder.tvRight.setTextColor(context.getResources().getColor(R.color.color_a647ca));
                    holder.ivRight.setBackgroundResource(R.drawable.download_red);
                } else if (cursor.downloadPdfStatus == 3) {
                    // 等待下载
                    holder.ivRightGif.setVisibility(View.VISIBLE);
                    holder.ivRight.setVisibility(View.INVISIBLE);
                    holder.tvRight.setText("正在下载");
                    holder.tvRight.setTextColor(context.getResources().getColor(R.color.color_a647ca));
                    holder.ivRight.setBackgroundResource(R.drawable.download_red);
                }
            }
        }



    }

    /**
     * Dispatches by view id. The tag holds the Integer position set during bind, and the cast
     * unboxes it. Ids other than the three cases are ignored.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // 事件操作

            switch (v.getId()) {
                case R.id.btn_left:
                    // 下载视频
                    itemClickListener.onLeftClick(v, (int) v.getTag());
                    break;
                case R.id.btn_right:
                    // 下载讲义
                    itemClickListener.onRightClick(v, (int) v.getTag());
                    break;
                case R.id.item_class_detail:

                    itemClickListener.onItemClick(v, (int) v.getTag());
                    break;
            }
        }
    };

    /**
     * 条目的点击事件监听器
     */
    private OnRecyclerViewItemClickListener itemClickListener = null;

    /**
     * Uses the same dispatch as onClickListener, for when the adapter itself is registered as a
     * view's click listener.
     */
    @Override
    public void onClick(View v) {
        // 条目的点击事件
        switch (v.getId()) {
            case R.id.btn_left:
                // 下载视频区域
                itemClickListener.onLeftClick(v, (int) v.getTag());
                break;
            case R.id.btn_right:
                // 下载讲义区域
                itemClickListener.onRightClick(v, (int) v.getTag());
                break;
            case R.id.item_class_detail:
                // 子项区域
                itemClickListener.onItemClick(v, (int) v.getTag());
                break;
        }
    }

    /**
     * onLeftClick and onRightClick report taps on the video and handout buttons, and onItemClick
     * reports a tap on the whole row. The position given is the one stored at the row's last bind.
     */
    public interface OnRecyclerViewItemClickListener {

        void onLeftClick(View view, int position);

        void onRightClick(View view, int position);

        /**
         * item点击事件
         *
         * @param view
         * @param position
         */
        void onItemClick(View view, int position);


    }


    /**
     * 设置条目的点击事件监听器
     *
     * @param l
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener l) {

        // Replaces any earlier listener. Every tap path calls it without a null check, so it has
        // to be set before the list is shown.
        this.itemClickListener = l;
    }

    /**
     * 根据地址选择老师头像
     *
     * @param url
     * @param teacher
     */
    private void showTeacher(String url, final CircleImageView teacher) {
        // The default avatar is applied only when the URL differs from the string stored as the
        // view's tag. TextUtils.equals counts two nulls as equal, so a null URL on an untagged
        // view leaves the current image in place.
        if (!TextUtils.equals(url, (String) teacher.getTag())) {
            // 不相等的时候，使用默认的，相等的时候，就使用现在的
            teacher.setImageResource(R.drawable.defaul_teacher);
        }
    }
}
