/*
 * Supplies the two pages of a tabbed pager, for live and recorded lessons, with titles taken from
 * the tabs array. Each fragment is created on its first request, given a bundle holding the
 * package id under "packageID", and cached in a field so that later requests return the same
 * instance.
 */
package com.alrania.androidapp.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alrania.androidapp.fragment.MyClassLiveFragment;
import com.alrania.androidapp.fragment.MyClassRecordFragment;

/**
 * 课程详情界面适配器
 */
public class ClassDetailFragmentAdapter extends FragmentPagerAdapter {
	private String TAG="ClassDetailFragmentAdapter";
	/**
	 * The array length sets getCount, so getItem is only asked for positions 0 and 1.
	 */
	private String[] tabs = new String[]{ "直播", "录播"};
	private MyClassLiveFragment mMyClassLiveFragment;
	private MyClassRecordFragment mMyClassRecordFragment;
	private Bundle mBundle;
	private String packageId;

	public ClassDetailFragmentAdapter(FragmentManager fragmentManager,String packageId) {
		super(fragmentManager);
		this.packageId = packageId;
	}
	
	@Override
	public Fragment getItem(int position) {
		// A new bundle is built on every call, but it is only attached when a fragment is first
		// created.
		mBundle = new Bundle();
		mBundle.putString("packageID", packageId);
		switch (position) {
		case 0:// 直播
			if (mMyClassLiveFragment == null) {
				mMyClassLiveFragment = MyClassLiveFragment.newInstance();
				mMyClassLiveFragment.setArguments(mBundle);
			}
			return mMyClassLiveFragment;
		case 1: // 录播
			if (mMyClassRecordFragment == null) {
				mMyClassRecordFragment = MyClassRecordFragment.newInstance();
				mMyClassRecordFragment.setArguments(mBundle);
			}
			return mMyClassRecordFragment;
		}
		// Reached only for a position outside the two tabs.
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
