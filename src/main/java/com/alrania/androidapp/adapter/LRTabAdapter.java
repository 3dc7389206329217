/*
 * Pages over a fixed fragment list built by the caller: page i shows fragment i under title i. The
 * title list needs at least as many entries as the fragment list.
 */
package com.alrania.androidapp.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * One page per subject: the given fragments under the given titles (parallel lists).
 */
public class LRTabAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> mFragmentList;
    private List<String> mTitleList;

    public LRTabAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titleList) {
        // Only the visible page's fragment is resumed and neighbouring pages stay started, so work
        // tied to onResume runs only for the page on screen.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragmentList = fragmentList;
        mTitleList = titleList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitleList.get(position);
    }
}
