/*
 * Pages two study-record tabs, "真题" and "练习", each a new RecordFragment told its tab index and its
 * subject. getItem passes the position under Constants.STUDY_RECORD_TYPE, so the first tab gets 0
 * and the second gets 1, and it passes the subject id under "SubjectID".
 */
package com.alrania.androidapp.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alrania.androidapp.fragment.RecordFragment;
import com.alrania.androidapp.utils.Constants;

/**
 * 我的--我的学习  适配器
 *
 */

public class RecordAdapter extends FragmentPagerAdapter {

    private static final String TAG = "RecordAdapter";
    private RecordFragment mRecordFragment;
    private int subjectId;

    /**
     * This constructor leaves subjectId at 0, which every page then receives.
     */
    public RecordAdapter(FragmentManager fm) {
        super(fm);

    }

    public RecordAdapter(FragmentManager fm, int subjectId) {
        super(fm);
        this.subjectId = subjectId;
    }

    private String[] tabs = {"真题", "练习"};
    private Bundle mBundle;

    @Override
    public Fragment getItem(int position) {

        // A new bundle and a new fragment are made on each call, and the two fields only keep the
        // most recent ones.
        mBundle = new Bundle();
        mBundle.putInt(Constants.STUDY_RECORD_TYPE, position);
        mBundle.putInt("SubjectID", subjectId);
        mRecordFragment = RecordFragment.newInstance();
        mRecordFragment.setArguments(mBundle);
        return mRecordFragment;
    }


    @Override
    public int getCount() {
        return tabs.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs[position];
    }
}
