/*
 * Builds one page per elective tag. The adapter is attached to the ViewPager while still empty,
 * and the tag list is requested. On success the tags go into the adapter, the adapter is notified,
 * and only then is the tab strip bound to the pager. If the response carries no info, its error
 * message is shown and the pager stays empty with no tabs.
 */
package com.alrania.androidapp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alrania.androidapp.R;
import com.alrania.androidapp.adapter.ElectiveCourseAdapter;
import com.alrania.androidapp.base.BaseActivity;
import com.alrania.androidapp.been.PkTagBean;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.http.TGRequest;
import com.alrania.androidapp.http.TGSubscriber;
import com.flyco.tablayout.SlidingTabLayout;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 选修课：按标签分页
 */
public class ElectiveCourseActivity extends BaseActivity {
    private ViewPager vpElective;
    private SlidingTabLayout tabElective;
    private ElectiveCourseAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elective_course);
        ((TextView) findViewById(R.id.tv_title)).setText("选修课");
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        vpElective = findViewById(R.id.vp_elective);
        tabElective = findViewById(R.id.tab_elective);
        // The pager gets its adapter before any data exists; pages appear only once setTabData and
        // notifyDataSetChanged run.
        mAdapter = new ElectiveCourseAdapter(getSupportFragmentManager());
        vpElective.setAdapter(mAdapter);
        showProgress();
        // The request runs on a new thread and its result is delivered on the main thread, where
        // the views are touched.
        TGRequest.getInstance().getTgApi().getpkTg()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<PkTagBean>(new TGOnHttpCallBack<PkTagBean>() {
                    @Override
                    public void onSuccessful(PkTagBean bean) {
                        hideProgress();
                        // Null info is handled like a failure: the tabs are never bound.
                        if (bean.getInfo() == null) {
                            showInfo(bean.getErrMsg());
                            return;
                        }
                        mAdapter.setTabData(bean.getInfo());
                        mAdapter.notifyDataSetChanged();
                        // Binding comes after notifyDataSetChanged, so the tabs are built from the
                        // loaded tags rather than from the empty adapter.
                        tabElective.setViewPager(vpElective);
                    }

                    @Override
                    public void onFaild(String message) {
                        hideProgress();
                        showInfo(message);
                    }
                }));
    }
}
