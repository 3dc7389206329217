/*
 * Builds the live tab's pager from tags that TGConfig returns for the key "pktg". It has at most
 * two pages: position 0 and every other position each create their own fragment, and each page is
 * titled by the tag at its position.
 */
package com.alrania.androidapp.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alrania.androidapp.been.PkTagBean;
import com.alrania.androidapp.fragment.liveFragments.MyClassFragment;
import com.alrania.androidapp.fragment.liveFragments.OpenClassFragment;
import com.alrania.androidapp.utils.TGConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The live tab's pages, titled by the stored "pktg" tags: the open classes first, then the user's
 * own live classes.
 */
public class LiveFragmentAdapter extends FragmentPagerAdapter {
    private List<PkTagBean.InfoBean> mTags;

    public LiveFragmentAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mTags = TGConfig.getPkTgString("pktg");
        // A missing tag list becomes empty, which gives a pager with no pages rather than failing
        // on size().
        if (mTags == null) {
            mTags = new ArrayList<>();
        }
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return position == 0 ? OpenClassFragment.newInsteance() : MyClassFragment.newInsteance();
    }

    @Override
    public int getCount() {
        // For example, three stored tags give two pages, and one tag gives only the first page.
        return Math.min(mTags.size(), 2);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTags.get(position).getTagName();
    }
}
