/*
 * Collects feedback text and sends it through a new TGFeedBackPresenter for each submission. The
 * presenter reports success through sendSuccess, which thanks the user and closes the screen. The
 * text is trimmed first, and empty or whitespace-only input is stopped with a prompt before any
 * request is made.
 */
package com.alrania.androidapp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.alrania.androidapp.R;
import com.alrania.androidapp.base.BaseActivity;
import com.alrania.androidapp.contract.TGFeedBackContract;
import com.alrania.androidapp.presenter.TGFeedBackPresenter;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity implements TGFeedBackContract.IFeedBackView {
    private EditText etContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ((TextView) findViewById(R.id.tv_title)).setText("意见反馈");
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        etContent = findViewById(R.id.et_content);
        findViewById(R.id.btn_commit).setOnClickListener(v -> commit());
    }

    private void commit() {
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showInfo("请输入您的意见或建议");
            return;
        }
        // Each tap creates a new presenter, so tapping again before a reply sends the text again.
        new TGFeedBackPresenter(this).sendYiJian(content);
    }

    @Override
    public void sendSuccess() {
        showInfo("提交成功，感谢您的反馈！");
        finish();
    }
}
