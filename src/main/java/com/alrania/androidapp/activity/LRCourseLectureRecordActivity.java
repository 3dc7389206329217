/*
 * Shows lecture records as swipeable tabs. onCreate binds views with ButterKnife and asks a
 * presenter for the records of the examId extra. showLectureData then builds one
 * LRLectureRecordFragment and one tab title per LessonData entry. It attaches them to the
 * ViewPager and the SlidingTabLayout.
 */
package com.alrania.androidapp.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrania.androidapp.R;
import com.alrania.androidapp.adapter.LRTabAdapter;
import com.alrania.androidapp.base.BaseActivity;
import com.alrania.androidapp.been.LRLectureBean;
import com.alrania.androidapp.contract.LRLectureRecordContract;
import com.alrania.androidapp.fragment.LRLectureRecordFragment;
import com.alrania.androidapp.presenter.LRCourseLectureRecordPresenter;
import com.alrania.androidapp.tabview.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 听课记录：栏目（examId）下每门考试一页
 */
public class LRCourseLectureRecordActivity extends BaseActivity implements LRLectureRecordContract.ILectureRecordView {
    @BindView(R.id.course_lecture_recode_tab)
    SlidingTabLayout courseLectureRecodeTab;
    @BindView(R.id.course_lecture_recode_tab_viewpager)
    ViewPager courseLectureRecodeTabViewpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_lecture_record);
        // Binding must come after setContentView, since the bound views come from that layout.
        ButterKnife.bind(this);
        int examId = getIntent().getIntExtra("examId", 0);
        // A missing examId extra is sent as "0"; the second argument is always 1 here.
        new LRCourseLectureRecordPresenter(this).getLectureRecord(String.valueOf(examId), 1);
    }

    @Override
    public void showLectureData(LRLectureBean data) {
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // A null result or null LessonData yields no pages; the empty check below handles that.
        if (data != null && data.LessonData != null) {
            for (LRLectureBean.LessonDataBean bean : data.LessonData) {
                fragments.add(LRLectureRecordFragment.getNewInstance(bean.getExamId(), bean.getLessonList()));
                titles.add(bean.getExamName());
            }
        }
        // With no entries, a message is shown and the pager is left without an adapter.
        if (fragments.isEmpty()) {
            showInfo("暂无听课记录");
            return;
        }
        // Fragments and titles are in the same order, one pair per LessonData entry.
        courseLectureRecodeTabViewpager.setAdapter(new LRTabAdapter(getSupportFragmentManager(), fragments, titles));
        // The tab strip is attached only after the pager has its adapter.
        courseLectureRecodeTab.setViewPager(courseLectureRecodeTabViewpager);
    }

    @OnClick(R.id.iv_course_lecture_recode_back)
    public void onViewClicked() {
        finish();
    }
}
