/*
 * Binds a class's lesson list to a RecyclerView. Each row shows the lesson name and type, a live
 * badge when Status is "1", an export-handout action only when the lesson has handouts, and a
 * strip of round teacher avatars. Row taps go through the adapter's own onClick to onItemClick
 * with the position stored as the row tag. The export action opens ExportNotesActivity directly
 * with the lesson's ID, type and name, without involving the callback. The avatar strip is rebuilt
 * on every bind by showRoundHeadImages.
 */
package com.alrania.androidapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alrania.androidapp.R;
import com.alrania.androidapp.activity.ExportNotesActivity;
import com.alrania.androidapp.been.MyClassDetailBean;
import com.alrania.androidapp.http.TGConsts;
import com.alrania.androidapp.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的班级直播进入的recycleview 列表adapter
 */
public class MyClassLiveListAdapter extends RecyclerView.Adapter<MyClassLiveListAdapter.ViewHolder> implements View.OnClickListener {
    //设置context
    private Context context;
    /**
     * 这是RV的数据源
     */
    public ArrayList<MyClassDetailBean.ClassList> datas = null;
    public MyClassDetailBean.ClassList item = null;
    /**
     * RecyclerView的item的内部view的点击事件
     */
    private OnRecyclerViewItemClickListener itemClickListener = null;

    /**
     * The caller's list is stored by reference, and getItemCount reads its size directly.
     */
    public MyClassLiveListAdapter(ArrayList<MyClassDetailBean.ClassList> items, Context context) {
        datas = items;
        this.context = context;
    }

    /**
     * 借鉴Adapter在其中创建ViewHolder
     */
    @Override
    public MyClassLiveListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //绑定布局文件的操作类似于ListView中Adapter中的getView方法
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail_live, parent, false);
        //设置RV的Item的监听
        v.setOnClickListener(this);
        return new MyClassLiveListAdapter.ViewHolder(v);//将创建的ViewHolder返回,自动传入
    }

    /**
     * 这里绑定数据到ViewHolder中
     */
    @Override
    public void onBindViewHolder(MyClassLiveListAdapter.ViewHolder holder, int position) {
        //获取数据源的某个位置的数据
        if (datas != null && datas.size() > 0) {
            // Binding is skipped for a null or empty list, but the row still receives its position
            // tag below.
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
        return datas.size();
    }

    /*
     * 设置RecyclerView的Item的内部view的事件
     */
    public void setOnItemClickListener(
            OnRecyclerViewItemClickListener listener) {
        // Only whole-row taps use this callback; the export action starts its activity on its own.
        itemClickListener = listener;
    }

    /**
     * 实现RV的监听
     */
    @Override
    public void onClick(View v) {
        // v.getTag() returns the Integer position set in onBindViewHolder; with no listener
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
    }

    /**
     * ViewHolder内部类,为后面复用ViewHolder提供数据
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_islive_icon;
        TextView tv_live_class_type;
        TextView tv_export_notes;
        TextView tv_class_name;
        LinearLayout ll_teachers;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_islive_icon = itemView.findViewById(R.id.tv_islive_icon);
            tv_live_class_type = itemView.findViewById(R.id.tv_live_class_type);
            tv_class_name = itemView.findViewById(R.id.tv_class_name);
            tv_export_notes = itemView.findViewById(R.id.tv_export_notes);
            ll_teachers = itemView.findViewById(R.id.ll_teachers);
        }
    }

    /**
     * 各种业务逻辑写在这里
     */
    private void businessLogic(int position, ViewHolder holder, final ArrayList<MyClassDetailBean.ClassList> datas) {
        // itemData is never reassigned, which lets the export click listener below capture this
        // row's own data.
        MyClassDetailBean.ClassList itemData = datas.get(position);

        //当前课程是否有讲义
        if(itemData.JiangYiCount == 0){
            // Rows with no handouts hide the export action; the others show it again on a
            // recycled row.
            holder.tv_export_notes.setVisibility(View.GONE);

        } else {
            holder.tv_export_notes.setVisibility(View.VISIBLE);
        }

        //导出讲义
        holder.tv_export_notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClassId and ClassType are strings parsed to integers at tap time, so a
                // non-numeric value throws NumberFormatException when the action is tapped, not
                // during binding.
                ExportNotesActivity.go(v.getContext(),
                        Integer.valueOf(itemData.ClassId),
                        Integer.valueOf(itemData.ClassType),itemData.ClassName);
            }
        });
        //标题
        holder.tv_class_name.setText(itemData.ClassName);
        holder.tv_live_class_type.setText(itemData.ClassTypeName);

        //判断是否显示正在直播  1 正在直播
        holder.tv_islive_icon.setVisibility(View.GONE);
        // The badge is hidden just above and shown again only for status "1", so a recycled row
        // does not keep another lesson's badge.
        if ("1".equals(itemData.Status)) {
            holder.tv_islive_icon.setVisibility(View.VISIBLE);
        }

        //讲课老师总数
        int overTheNumber = Integer.parseInt(itemData.TeacherNum);

        //动态显示老师头像
        showRoundHeadImages(holder.ll_teachers, itemData.TeacherImgs, overTheNumber);
    }

    /**
     * For each entry in TeacherImgs, adds one 30dp square ImageView with a 15dp right margin and
     * loads it with Glide, using a circular crop and the default teacher drawable as placeholder
     * and error image. number is the total teacher count parsed from TeacherNum. When it exceeds
     * 3, one more 30dp view with a 10dp margin shows the more_teacher drawable. For example, 5
     * teachers with 3 images give 4 views, while 3 teachers with 3 images give 3.
     */
    private void showRoundHeadImages(LinearLayout ll_teachers, List<MyClassDetailBean.ClassList.TeacherImgs> TeacherImgs, int number) {
        // Clearing first matters because holders are recycled; without it, avatars from earlier
        // binds would pile up.
        ll_teachers.removeAllViews();
        for (int i = 0; i < TeacherImgs.size(); i++) {
            ImageView roundAngleImageView = new ImageView(context);
            LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 30), DensityUtil.dip2px(context, 30));
            lParams.rightMargin = DensityUtil.dip2px(context, 15);
            roundAngleImageView.setLayoutParams(lParams);
            ll_teachers.addView(roundAngleImageView);
            RequestOptions requestOptions = new RequestOptions()
                    .error(R.drawable.defaul_teacher)
                    .placeholder(R.drawable.defaul_teacher)
                    .circleCrop();
            Glide.with(context).load(TGConsts.Imgs_URL + TeacherImgs.get(i).ImgUrl).apply(requestOptions).into(roundAngleImageView);
        }
        // The more icon depends on the reported teacher count, not on how many images the list
        // carries.
        if (number > 3) {//判断是否显示显示省略图标
            ImageView roundAngleImageView = new ImageView(context);
            LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 30), DensityUtil.dip2px(context, 30));
            lParams.rightMargin = DensityUtil.dip2px(context, 10);
            roundAngleImageView.setLayoutParams(lParams);
            ll_teachers.addView(roundAngleImageView);
            roundAngleImageView.setBackgroundResource(R.drawable.more_teacher);
        }
    }
}
