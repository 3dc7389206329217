/*
 * Builds a two-page pager whose page count and tab titles both come from the tabs array. Page 0 is
 * the live-class fragment and page 1 the playback fragment. Each fragment is created on first
 * request, cached in a field and handed a Bundle that carries the class ID under the key
 * "classID".
 */
package com.alrania.androidapp.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alrania.androidapp.fragment.MyClassLivingFragment;
import com.alrania.androidapp.fragment.MyClassPlayBackFragment;

/**
 * 支持直播、回放（需显示tab）
 */
public class LiveClassAdapter extends FragmentPagerAdapter {
    /**
     * 定义tab
     */
    private String[] tabs = {"直播", "回放"};

    /**
     * 直播的fragment
     */
    private MyClassLivingFragment mMyClassLivingFragment;
    /**
     * 回放的fragment
     */
    private MyClassPlayBackFragment mMyClassPlayBackFragment;
    /**
     * 传递参数的bundle
     */
    private Bundle mBundle;

    /**
     * classId
     */
    private String mClassID ;


    /**
     * The class ID given here is the only value passed on to either fragment, through the Bundle
     * built in getItem.
     */
    public LiveClassAdapter(FragmentManager fm, String classID) {
        super(fm);
        mClassID = classID;
    }

    @Override
    public Fragment getItem(int position) {
        // A fresh Bundle is built on every call, but it is attached only when the cached fragment
        // is still null, so later calls leave the first arguments in place.
        mBundle = new Bundle();
        mBundle.putString("classID", mClassID);
        switch (position) {
            case 0:
                // Caching in the field means a repeat request for position 0 returns the same
                // instance rather than a second one.
                if (mMyClassLivingFragment == null) {
                    mMyClassLivingFragment = MyClassLivingFragment.newInstance();
                    mMyClassLivingFragment.setArguments(mBundle);
                }
                return mMyClassLivingFragment;
            case 1:
                if (mMyClassPlayBackFragment == null) {
                    mMyClassPlayBackFragment = MyClassPlayBackFragment.newInstance();
                    mMyClassPlayBackFragment.setArguments(mBundle);
                }
                return mMyClassPlayBackFragment;
        }
        // getCount limits positions to 0 and 1, so this is reached only for a position outside
        // that range.
        return null;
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
