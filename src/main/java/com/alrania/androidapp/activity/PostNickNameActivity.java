/*
 * Prefills the stored nickname and sends the trimmed edit to TGPostNickNamePresenter. Only on
 * reply code 001 does it store the name in TGConfig and close; any other reply shows the server's
 * message and keeps the screen open.
 */
package com.alrania.androidapp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.alrania.androidapp.R;
import com.alrania.androidapp.base.BaseActivity;
import com.alrania.androidapp.been.PostNickNameBean;
import com.alrania.androidapp.contract.TGPostNickNameContract;
import com.alrania.androidapp.presenter.TGPostNickNamePresenter;
import com.alrania.androidapp.utils.TGConfig;

/**
 * 修改昵称：保存到服务器，成功后记在 TGConfig。
 */
public class PostNickNameActivity extends BaseActivity implements TGPostNickNameContract.IPostNickNameView {
    private EditText etNickName;
    /**
     * Holds the value that was sent, so the reply stores exactly that rather than rereading a box
     * the user may have edited meanwhile.
     */
    private String nickName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_nick_name);
        ((TextView) findViewById(R.id.tv_title)).setText("修改昵称");
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        etNickName = findViewById(R.id.et_nick_name);
        etNickName.setText(TGConfig.getNickName());
        findViewById(R.id.btn_save).setOnClickListener(v -> save());
    }

    private void save() {
        // Trimmed before the check, so a name of only spaces counts as empty and nothing is sent.
        nickName = etNickName.getText().toString().trim();
        if (TextUtils.isEmpty(nickName)) {
            showInfo("请输入昵称");
            return;
        }
        new TGPostNickNamePresenter(this).PostNickName(TGConfig.getUserID(), nickName);
    }

    @Override
    public void showPostNickNameData(PostNickNameBean postNickNameBean) {
        if ("001".equals(postNickNameBean.getMsgCode())) {
            TGConfig.setNickName(nickName);
            showInfo("昵称已修改");
            finish();
        } else {
            showInfo(postNickNameBean.getErrMsg());
        }
    }
}
