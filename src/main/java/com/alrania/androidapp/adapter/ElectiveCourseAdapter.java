/*
 * Turns a list of course tags into ViewPager pages. Each page is a new CourseFragment that
 * receives its tag id under "elective_tag", and each page title is the tag name. setTabData
 * replaces the list, and the page count follows its size, so an empty list gives no pages.
 */
package com.alrania.androidapp.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alrania.androidapp.been.PkTagBean;
import com.alrania.androidapp.fragment.electivecourse.CourseFragment;

import java.util.ArrayList;
import java.util.List;

public class ElectiveCourseAdapter extends FragmentPagerAdapter {
    private static final String TAG = "ElectiveCourseAdapter";

    private Bundle mBundle;
    private List<PkTagBean.InfoBean> tabList = new ArrayList<>();

    public ElectiveCourseAdapter(FragmentManager fm) {
        super(fm);

    }

    @Override
    public Fragment getItem(int position) {
        // A fresh Bundle is made for each page, so fragments never share arguments even though the
        // mBundle field is reused.
        mBundle = new Bundle();
        mBundle.putInt("elective_tag", tabList.get(position).getTagId());

        CourseFragment courseFragment = CourseFragment.newInstance();
        courseFragment.setArguments(mBundle);
        return courseFragment;
    }

    @Override
    public int getCount() {
        return tabList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabList.get(position).getTagName();
    }

    /**
     * Only replaces the list reference; this method does not call a notify method.
     */
    public void setTabData(List<PkTagBean.InfoBean> tabList) {
        this.tabList = tabList;
    }
}
