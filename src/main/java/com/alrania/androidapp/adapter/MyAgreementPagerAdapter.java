/*
 * Builds a two-tab pager whose pages are both AgreementFragment instances, told apart by the
 * position stored under "AGREEMENT_TAG": 0 for the first tab title and 1 for the second.
 */
package com.alrania.androidapp.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alrania.androidapp.fragment.AgreementFragment;

public class MyAgreementPagerAdapter extends FragmentPagerAdapter {

    private String TAG = "MyAgreementPagerAdapter";
    /**
     * 定义tab
     */
    private String[] tabs = {"待签协议", "已签协议"};

    public MyAgreementPagerAdapter(FragmentManager fm) {
        super(fm);
    }


    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on every call, and the position is the only argument it
        // receives.
        Bundle bundle = new Bundle();
        bundle.putInt("AGREEMENT_TAG", position);
        AgreementFragment agreementFragment = AgreementFragment.newInstance();
        agreementFragment.setArguments(bundle);
        return agreementFragment;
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
