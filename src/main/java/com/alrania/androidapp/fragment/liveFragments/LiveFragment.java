/*
 * Hosts the live-class tabs, a TabLayout tied to a ViewPager whose pages come from
 * LiveFragmentAdapter. The view is inflated once and reused, and ButterKnife rebinds it on each
 * onCreateView. initView sets up the pager only once TGConfig returns the "pktg" tag list, and is
 * retried each time the fragment is shown again.
 */
package com.alrania.androidapp.fragment.liveFragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.alrania.androidapp.R;
import com.alrania.androidapp.adapter.LiveFragmentAdapter;
import com.alrania.androidapp.been.PkTagBean;
import com.alrania.androidapp.utils.TGConfig;

import java.util.List;

/**
 * 直播课堂主界面
 */
public class LiveFragment extends Fragment {
    private View mView;
    private Context mContext;
    private Unbinder mBind;
    @BindView(R.id.tab_playlist_layout)
    TabLayout ta_eletive;//标签
    @BindView(R.id.vp_playlist)
    ViewPager vp_elective;//内容页面
    private LiveFragmentAdapter mAdapter;
    public static LiveFragment newInsteance() {
        return new LiveFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept across view recreation, so a returning fragment reuses its views and the existing
        // adapter.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_live, null);
        }
        mBind = ButterKnife.bind(this, mView);
        mContext = getActivity();
        initView();
        return mView;
    }
    private void initView() {
        List<PkTagBean.InfoBean> data = TGConfig.getPkTgString("pktg");
        // The adapter is built once, and only when stored tag data exists. With no data yet (the
        // tags arrive after the start) it is tried again when the tab is shown.
        if (mAdapter == null && data != null) {
            mAdapter = new LiveFragmentAdapter(getChildFragmentManager());
            vp_elective.setAdapter(mAdapter);
            // Keeps every tag's page alive; with 4 tags, 4 pages on each side of the current one
            // are retained. An empty list gives 0, which ViewPager raises to its default of 1.
            vp_elective.setOffscreenPageLimit(data.size());
            vp_elective.setCurrentItem(0);
            // Called after setAdapter so the tabs are built from the pager's adapter.
            ta_eletive.setupWithViewPager(vp_elective);
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initView();
        }
    }

}
