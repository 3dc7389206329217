/*
 * Registration screen: the phone number asks for a verification code through TGRegisterPresenter,
 * then the phone, password, the list from TGConfig.getSelectGanxinquIdList() and the ActiveID
 * extra go to TGPasswordSettingPresenter. The code box only has to be filled in. On success the
 * number is stored in TGConfig and the screen finishes, so the user is back on the screen that
 * opened it.
 */
package com.alrania.androidapp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alrania.androidapp.R;
import com.alrania.androidapp.base.BaseActivity;
import com.alrania.androidapp.been.RegisterResult;
import com.alrania.androidapp.been.RegisterResultBean;
import com.alrania.androidapp.been.TGSMSCode;
import com.alrania.androidapp.contract.TGPasswordSettingContract;
import com.alrania.androidapp.contract.TGRegisterContract;
import com.alrania.androidapp.presenter.TGPasswordSettingPresenter;
import com.alrania.androidapp.presenter.TGRegisterPresenter;
import com.alrania.androidapp.utils.TGConfig;

/**
 * 注册：手机号取验证码，再设置密码（Users.Register），成功后回到登录页。
 */
public class RegisterActivity extends BaseActivity implements TGRegisterContract.IRegisterView,
        TGPasswordSettingContract.IPasswordSettingView {
    private EditText etPhone;
    private EditText etCode;
    private EditText etPassword;
    /**
     * Phone number of the last register() attempt. registerSuccess stores this value, not whatever
     * the box holds when the reply arrives.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ((TextView) findViewById(R.id.tv_title)).setText("注册");
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        etPassword = findViewById(R.id.et_password);
        findViewById(R.id.btn_get_code).setOnClickListener(v -> getCode());
        Button btnCommit = findViewById(R.id.btn_commit);
        btnCommit.setText("注册");
        btnCommit.setOnClickListener(v -> register());
    }

    private void getCode() {
        // This local copy leaves the field alone, so only register() sets the number that gets
        // saved.
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showInfo("请输入手机号");
            return;
        }
        new TGRegisterPresenter(this, phone).getYanZhengMa();
    }

    private void register() {
        phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        // Unlike phone and code, the password is not trimmed, so leading or trailing spaces are
        // sent as part of it.
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code) || TextUtils.isEmpty(password)) {
            showInfo("请填写手机号、验证码和密码");
            return;
        }
        // ActiveID is null when the opener put no such extra. The fourth argument is always an
        // empty string here.
        new TGPasswordSettingPresenter(this, phone, password, TGConfig.getSelectGanxinquIdList(), "",
                getIntent().getStringExtra("ActiveID")).register();
    }

    @Override
    public void showData(TGSMSCode tgsmsCode) {
        // Shows the message that came back with the code request rather than a fixed text.
        showInfo(tgsmsCode.getMessage());
    }

    @Override
    public void showData(RegisterResult registerResult) {
    }

    @Override
    public void registerSuccess(RegisterResultBean registerResultBean) {
        showInfo("注册成功，请登录");
        TGConfig.setUserPhone(phone);
        finish();
    }
}
