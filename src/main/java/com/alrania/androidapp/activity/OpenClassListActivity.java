/*
 * Hosts OpenClassFragment in this screen's fl_open_class container under a fixed title, with a
 * back button that closes the screen. The fragment is added only on first creation.
 */
package com.alrania.androidapp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alrania.androidapp.R;
import com.alrania.androidapp.base.BaseActivity;
import com.alrania.androidapp.fragment.liveFragments.OpenClassFragment;

/**
 * 公开课列表: the live tab's open classes on a screen of their own.
 */
public class OpenClassListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_class_list);
        ((TextView) findViewById(R.id.tv_title)).setText("公开课");
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // On recreation the fragment manager restores the fragment already added, so adding it
        // again here would stack a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_open_class, OpenClassFragment.newInsteance())
                    .commit();
        }
    }
}
