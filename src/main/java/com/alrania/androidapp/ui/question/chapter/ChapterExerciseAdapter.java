/*
 * Renders each chapter directory as a row of item_chapter_exercise, setting only the directory
 * name text.
 */
package com.alrania.androidapp.ui.question.chapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrania.androidapp.R;
import com.alrania.androidapp.been.ChapterCourseBean;

public class ChapterExerciseAdapter extends BaseQuickAdapter<ChapterCourseBean.ResultDataDTO, BaseViewHolder> {
    public ChapterExerciseAdapter() {
        super(R.layout.item_chapter_exercise);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChapterCourseBean.ResultDataDTO item) {

        helper.setText(R.id.tv_item_chapter_exercise_name,item.getDirectoryName());
    }
}
