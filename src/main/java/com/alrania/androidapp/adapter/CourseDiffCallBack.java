/*
 * Tells the list diff which lessons are the same item by comparing lesson ids. Contents count as
 * unchanged only when the name, played flag, play position and keShi all match, so a change to any
 * of these makes that row redraw.
 */
package com.alrania.androidapp.adapter;

import com.chad.library.adapter.base.diff.BaseQuickDiffCallback;
import com.alrania.androidapp.been.LRCourse;

import java.util.List;

public class CourseDiffCallBack extends BaseQuickDiffCallback<LRCourse.LessonListBean> {
    public CourseDiffCallBack(List<LRCourse.LessonListBean> list) {
        super(list);
    }

    @Override
    protected boolean areItemsTheSame(LRCourse.LessonListBean courseBean, LRCourse.LessonListBean t1) {
        return courseBean.getLessonId()==t1.getLessonId();
    }

    @Override
    protected boolean areContentsTheSame(LRCourse.LessonListBean courseBean, LRCourse.LessonListBean t1) {
        return    courseBean.getLessonName().equals(t1.getLessonName())&& courseBean.isPlayed()== t1.isPlayed()
                &&courseBean.getPlayPosition()==t1.getPlayPosition() &&courseBean.getKeShi()==t1.getKeShi();
    }
}
