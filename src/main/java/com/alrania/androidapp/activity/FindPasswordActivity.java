/*
 * Reuses the registration layout as a password-reset form. getCode asks the model directly for an
 * SMS code for the typed phone number. changePassword hands the phone, code and new password to a
 * new presenter. The presenter reports success through showData, which stores the phone number in
 * TGConfig and closes the screen.
 */
package com.alrania.androidapp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alrania.androidapp.R;
import com.alrania.androidapp.base.BaseActivity;
import com.alrania.androidapp.been.TGSMSCode;
import com.alrania.androidapp.contract.TGPasswordChangeContract;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.model.TGFindPasswordModel;
import com.alrania.androidapp.presenter.TGPasswordChangePresenter;
import com.alrania.androidapp.utils.TGConfig;

/**
 * 找回密码：手机号取验证码，凭验证码设置新密码，成功后回到登录页。
 */
public class FindPasswordActivity extends BaseActivity implements TGPasswordChangeContract.IPasswordChangeView {
    private EditText etPhone;
    private EditText etCode;
    private EditText etPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The register layout is reused; the title, password hint and commit button text are
        // overwritten below so it reads as a reset form.
        setContentView(R.layout.activity_register);
        ((TextView) findViewById(R.id.tv_title)).setText("找回密码");
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        etPassword = findViewById(R.id.et_password);
        etPassword.setHint("请输入新密码");
        findViewById(R.id.btn_get_code).setOnClickListener(v -> getCode());
        Button btnCommit = findViewById(R.id.btn_commit);
        btnCommit.setText("确定");
        btnCommit.setOnClickListener(v -> changePassword());
    }

    private void getCode() {
        // The phone is trimmed, so input of only spaces counts as empty and no request is sent.
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showInfo("请输入手机号");
            return;
        }
        // The progress indicator is hidden in both callbacks, so it stays up until the request
        // succeeds or fails.
        showProgress();
        new TGFindPasswordModel().getYanZhengMa(phone, new TGOnHttpCallBack<TGSMSCode>() {
            @Override
            public void onSuccessful(TGSMSCode result) {
                hideProgress();
                showInfo(result.getMessage());
            }

            @Override
            public void onFaild(String errorMsg) {
                hideProgress();
                showInfo(errorMsg);
            }
        });
    }

    private void changePassword() {
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        // Unlike the phone and code, the password is not trimmed, so leading or trailing spaces
        // stay part of it.
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code) || TextUtils.isEmpty(password)) {
            showInfo("请填写手机号、验证码和新密码");
            return;
        }
        // A new presenter is built on each tap with this activity as its view; its success result
        // arrives in showData.
        new TGPasswordChangePresenter(this, phone, code, password).changePassword();
    }

    @Override
    public void showData(TGSMSCode tgsmsCode) {
        showInfo("密码已重置，请登录");
        // The phone is read again from the field at success time, so an edit made while the
        // request was running is what gets stored.
        TGConfig.setUserPhone(etPhone.getText().toString().trim());
        finish();
    }
}
