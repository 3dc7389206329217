/*
 * Shows a course package as a titled screen with swipeable pages. The "PARAS_TITLE" extra fills
 * the title and the "PARAS_PackageId" extra goes to ClassDetailFragmentAdapter, which supplies the
 * pages. The tab strip is attached after the adapter is set, so its tabs come from that adapter.
 */
package com.alrania.androidapp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alrania.androidapp.R;
import com.alrania.androidapp.adapter.ClassDetailFragmentAdapter;
import com.alrania.androidapp.base.BaseActivity;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * 课程详情：直播、录播两页（PARAS_TITLE、PARAS_PackageId）
 */
public class ClassDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_detail);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("PARAS_TITLE"));
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ViewPager viewPager = findViewById(R.id.vp_class_detail);
        // A missing "PARAS_PackageId" extra reaches the adapter as null.
        viewPager.setAdapter(new ClassDetailFragmentAdapter(getSupportFragmentManager(), getIntent().getStringExtra("PARAS_PackageId")));
        ((SlidingTabLayout) findViewById(R.id.tab_class_detail)).setViewPager(viewPager);
    }
}
