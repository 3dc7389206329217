/*
 * Hosts the unsigned and signed agreement pages and reports the outcome on the event bus. A
 * CheckAgreementEvent with status 0 coming from a page finishes the screen. Leaving by back, when
 * the screen was opened on the unsigned page, posts status 1.
 */
package com.alrania.androidapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alrania.androidapp.R;
import com.alrania.androidapp.adapter.MyAgreementPagerAdapter;
import com.alrania.androidapp.base.BaseActivity;
import com.alrania.androidapp.event.CheckAgreementEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的协议：待签协议与已签协议两页。签署后发出 CheckAgreementEvent(0)；未签就离开发出 CheckAgreementEvent(1)。
 */
public class MyAgreementActivity extends BaseActivity {
    /**
     * Set on signing, so that onBackPressed does not post status 1 afterwards.
     */
    private boolean signed;

    /**
     * @param showSigned true 先显示已签协议页
     */
    public static void go(Context context, boolean showSigned) {
        Intent intent = new Intent(context, MyAgreementActivity.class);
        intent.putExtra("showSigned", showSigned);
        context.startActivity(intent);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_agreement);
        ((TextView) findViewById(R.id.tv_title)).setText("我的协议");
        // Routed through onBackPressed so that the toolbar button also posts the status 1 event.
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        ViewPager viewPager = findViewById(R.id.vp_agreement);
        viewPager.setAdapter(new MyAgreementPagerAdapter(getSupportFragmentManager()));
        // Page 1 is the signed list and page 0 the unsigned one.
        viewPager.setCurrentItem(getIntent().getBooleanExtra("showSigned", false) ? 1 : 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CheckAgreementEvent event) {
        // This screen also receives its own status 1 post, and that post is ignored here.
        if (event.getStatus() == 0) {
            signed = true;
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Posts only when the screen was opened on the unsigned page and nothing was signed.
        if (!signed && !getIntent().getBooleanExtra("showSigned", false)) {
            EventBus.getDefault().post(new CheckAgreementEvent(1));
        }
        super.onBackPressed();
    }
}
