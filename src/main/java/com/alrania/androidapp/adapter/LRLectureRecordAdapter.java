/*
 * Lists lecture records, each row showing the lesson name and how far playback got.
 */
package com.alrania.androidapp.adapter;

import android.text.format.DateUtils;

import com.alrania.androidapp.R;
import com.alrania.androidapp.been.LRLectureBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 听课记录列表
 */
public class LRLectureRecordAdapter extends BaseQuickAdapter<LRLectureBean.LessonListBean, BaseViewHolder> {

    public LRLectureRecordAdapter() {
        super(R.layout.item_lecture_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, LRLectureBean.LessonListBean item) {
        helper.setText(R.id.tv_lecture_record_name, item.getLessonName());
        // playPosition is text holding whole seconds. formatElapsedTime renders, e.g., 125 as
        // 02:05 and 3725 as 1:02:05.
        helper.setText(R.id.tv_lecture_record_position, "上次观看至 " + DateUtils.formatElapsedTime(Long.parseLong(item.getPlayPosition())));
    }
}
