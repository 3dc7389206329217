/*
 * Shows one class's live lessons and replays on two tabs: the title comes from the classname
 * extra, LiveClassAdapter builds the pages for the classid extra, and the TabLayout takes its tabs
 * from that adapter through setupWithViewPager.
 */
package com.alrania.androidapp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alrania.androidapp.R;
import com.alrania.androidapp.adapter.LiveClassAdapter;
import com.alrania.androidapp.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;

/**
 * A class's lives: its live and replay lessons on two tabs (classid, classname).
 */
public class MyClassLiveActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_class_live);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("classname"));
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ViewPager pager = findViewById(R.id.vp_live_class);
        // A missing classid extra reaches the adapter as null.
        pager.setAdapter(new LiveClassAdapter(getSupportFragmentManager(), getIntent().getStringExtra("classid")));
        ((TabLayout) findViewById(R.id.tab_live_class)).setupWithViewPager(pager);
    }
}
