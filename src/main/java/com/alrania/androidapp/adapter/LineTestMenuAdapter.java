/*
 * Supplies a two-page pager in which both pages are the same menu fragment. The pages are told
 * apart by the position argument and share the subject id, name and purchase flag.
 */
package com.alrania.androidapp.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alrania.androidapp.fragment.lineTestMenus.LineTestMenu;

/**
 * The two menu pages of a subject: 0 the question-bank entries, 1 job search.
 */
public class LineTestMenuAdapter extends FragmentPagerAdapter {
    private int subjectId;
    private String subjectName;
    private boolean isBuy;

    public LineTestMenuAdapter(FragmentManager fm, int subjectId, String subjectName, boolean isBuy) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.subjectId = subjectId;
        this.subjectName = subjectName;
        this.isBuy = isBuy;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when no fragment is kept for the position. Each
        // page's arguments are therefore fixed when the page is first created.
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putInt("subjectId", subjectId);
        bundle.putString("subjectName", subjectName);
        bundle.putBoolean("isBuy", isBuy);
        LineTestMenu menu = new LineTestMenu();
        menu.setArguments(bundle);
        return menu;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
