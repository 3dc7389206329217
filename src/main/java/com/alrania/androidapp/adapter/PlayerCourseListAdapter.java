/*
 * Lists lessons by name, colouring the title at the current index purple and every other title
 * white. setCurrent changes that index and redraws every row. current starts at 0, so the first
 * lesson is highlighted until setCurrent is called.
 */
package com.alrania.androidapp.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrania.androidapp.R;
import com.alrania.androidapp.been.LRCourse;

/**
 * 使用base的课程列表的适配器
 *
 */
public class PlayerCourseListAdapter extends BaseQuickAdapter<LRCourse.LessonListBean,BaseViewHolder> {

    public static final String TAG = "CourseListAdapter";
    private int current;

    public PlayerCourseListAdapter() {
        super(R.layout.item_couse_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, LRCourse.LessonListBean cl) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setText(cl.getLessonName());
        //设置改变字体颜色
        if (current == getData().indexOf(cl)){
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_a647ca));
        }else{
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.white));

        }
    }
    public void setCurrent(int current) {
        this.current = current;
        this.notifyDataSetChanged();
    }
    public int getCurrent(){
        return current;
    }

}
