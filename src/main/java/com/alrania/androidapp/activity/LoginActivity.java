/*
 * Runs the phone-and-password login screen. The login button is enabled only while both fields
 * hold text, and a tap hands the credentials plus a push token to a TGLoginPresenter. On success
 * the account data is written into TGConfig. The user is then sent either to an agreement screen
 * or straight to MainActivity, and GotoActivity notifies the opener according to the page type
 * from the launch intent. A later CheckAgreementEvent resumes the same path, and failures are
 * logged to the server and shown as a toast and a dialog.
 */
package com.alrania.androidapp.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrania.androidapp.R;
import com.alrania.androidapp.base.BaseActivity;
import com.alrania.androidapp.been.RegisterResultBean;
import com.alrania.androidapp.been.TGLogin;
import com.alrania.androidapp.contract.ErrorLogContract;
import com.alrania.androidapp.contract.TGLoginContract;
import com.alrania.androidapp.customView.CustomDialog;
import com.alrania.androidapp.customView.EmotionKeyBoard.SoftKeyBoardListener;
import com.alrania.androidapp.customView.TGCustomProgress;
import com.alrania.androidapp.event.CheckAgreementEvent;
import com.alrania.androidapp.event.RefreshActiveH5Event;
import com.alrania.androidapp.event.SaveLocalGanxinquEvent2;
import com.alrania.androidapp.presenter.ErrorLogPresenter;
import com.alrania.androidapp.presenter.TGLoginPresenter;
import com.alrania.androidapp.service.PostPlayRecordService;
import com.alrania.androidapp.utils.EventBusUtil;
import com.alrania.androidapp.utils.RxBus;
import com.alrania.androidapp.utils.TGCommonUtils;
import com.alrania.androidapp.utils.TGConfig;
import com.alrania.androidapp.utils.ToastUtil;
import com.alrania.androidapp.utils.log.LogUtils;
import com.alrania.androidapp.utils.startusBarUtils.StatusBarCompat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description：登录页面
 */

public class LoginActivity extends BaseActivity implements TGLoginContract.ILoginView, ErrorLogContract.IErrorLogView {
    @BindView(R.id.btn_back) ImageView btnBack;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.ll_phone) FrameLayout llPhone;
    @BindView(R.id.et_phone) EditText etPhone;
    @BindView(R.id.iv_clear_phone) ImageView ivClearPhone;
    @BindView(R.id.ll_password) FrameLayout llPassword;
    @BindView(R.id.et_password) EditText etPassword;
    @BindView(R.id.iv_clear_password) ImageView ivClearPassword;
    @BindView(R.id.btn_login) Button btnLogin;
    @BindView(R.id.tv_lost) TextView tvLost;
    @BindView(R.id.tv_register) TextView tvRegister;
    /**
     * Created again on every login tap and used by showProgress and hideProgress, so those two
     * must not run before the first tap.
     */
    private TGCustomProgress mCustomProgress;
    private TGLoginPresenter mTGLoginPresenter;
    /**
     * Chooses what GotoActivity does after login. It is read from the goToPageType extra and
     * defaults to 1.
     */
    private int pageType;
    private String mActiveID;//今日活动网页来源：有则为参与活动登录
    /**
     * Created in login only after the network check passes. showInfo calls it, so it is set only
     * once an attempt has been sent.
     */
    private ErrorLogPresenter errorLogPresenter;
    /**
     * Set to this activity at the end of onCreate. It is used for toasts and for opening the
     * agreement screen.
     */
    private Context context;

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must follow setContentView, so the ids exist in the inflated layout. It must
        // also come before initView, which uses the bound views.
        ButterKnife.bind(this);
        //设置状态栏字体颜色为深色
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        //接收今日活动网页，参与活动跳转，提示用户领取成功
        Intent intent = getIntent();
        mActiveID = intent.getStringExtra("ActiveID");
        // A non-null ActiveID means the screen was opened from an activity web page, so a success
        // toast is shown at once.
        if (mActiveID != null) {
            ToastUtil.showShortToastCenter(this, "69元新人福利领取成功");
        }
        initView();
        context = this;
    }

    /**
     * One watcher is shared by both fields, and any edit re-checks both of them. This keeps each
     * clear icon and the login button in step with the current text of both fields.
     */
    class EditChangedListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (etPhone.getText().toString().equals("")) {
                ivClearPhone.setVisibility(View.GONE);
            } else {
                ivClearPhone.setVisibility(View.VISIBLE);
            }
            if (etPassword.getText().toString().equals("")) {
                ivClearPassword.setVisibility(View.GONE);
            } else {
                ivClearPassword.setVisibility(View.VISIBLE);
            }

            // Example: with a phone entered and an empty password, the button stays disabled. It
            // is enabled only when neither is empty. Text is not trimmed, so a lone space counts
            // as filled.
            if (etPhone.getText().toString().equals("") || etPassword.getText().toString().equals("")) {
                btnLogin.setEnabled(false);
            } else {
                btnLogin.setEnabled(true);
            }
        }
    }

    private void initView() {
        btnBack.setImageResource(R.drawable.close_datika);
        tvTitle.setText(R.string.title_login);
        //监听输入框内容改变
        EditChangedListener editChangedListener = new EditChangedListener();
        // The watchers are added before the saved phone is filled in. setText below therefore
        // fires the watcher, which shows the phone's clear icon while login stays disabled for the
        // empty password.
        etPhone.addTextChangedListener(editChangedListener);
        etPassword.addTextChangedListener(editChangedListener);
        //设置上次的手机号，方便用户登录
        String phone = TGConfig.getUserPhone();
        if (!TextUtils.isEmpty(phone)) {
            etPhone.setText(phone);
        }
        // Any value other than 1, 5, 14 or 15 falls to the default branch of GotoActivity, which
        // only finishes this screen.
        pageType = getIntent().getIntExtra("goToPageType", 1);

        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                // Each time the keyboard hides, its height is stored under soft_input_height in
                // the EmotionKeyboard preferences, replacing the previous value.
                SharedPreferences shp = getSharedPreferences("EmotionKeyboard", Context.MODE_PRIVATE);
                shp.edit().putInt("soft_input_height", height).apply();
            }
        });
    }

    /**
     * Notifies whatever opened login that it succeeded, then always finishes this screen. Types 1
     * and 15 post string events on EventBus. Type 14 posts RefreshActiveH5Event(true) on RxBus.
     * Type 5 returns result code 1 with IsLogin true to a caller that started this screen for a
     * result.
     */
    private void GotoActivity(int pageType) {
        Intent intent = new Intent();
        switch (pageType) {
            case 1:
                EventBus.getDefault().post("evenbus_tag_refresh");
                break;
            case 14:
                RxBus.getDefault().post(new RefreshActiveH5Event(true));
                break;
            case 5:
                intent.putExtra("IsLogin", true);
                setResult(1, intent);
                break;
            case 15:
                EventBus.getDefault().post("refresh_search");
                break;
            default:
                break;
        }
        finish();
    }

    /**
     * One handler serves both clear icons, told apart by id. Clearing a field also fires the
     * watcher, which hides that icon and disables login.
     */
    @OnClick({R.id.iv_clear_password, R.id.iv_clear_phone})
    public void clear(ImageView imageView) {
        switch (imageView.getId()) {
            case R.id.iv_clear_phone:
                etPhone.setText("");
                break;
            case R.id.iv_clear_password:
                etPassword.setText("");
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.btn_login)
    public void login() {
        String phone = etPhone.getText().toString();
        String password = etPassword.getText().toString();
        int tokenType;
        String tokenID;
        // The manufacturer check decides which stored push token and token type go with the login.
        // A matching device sends type 1 with the manufacturer token; any other device sends type
        // 0 with the registration ID.
        if (Build.MANUFACTURER.equalsIgnoreCase("HuaWei")) {
            tokenType = 1;//华为
            tokenID = TGConfig.getHuaWeiTokenID();
        } else {
            tokenType = 0;//极光的
            tokenID = TGConfig.getJPushRegistrationID();
        }
        // The phone is saved before the network check, so it is prefilled next time even if this
        // attempt never reaches the server.
        TGConfig.setUserPhone(phone);
        this.mCustomProgress = new TGCustomProgress(this);
        if (!TGCommonUtils.isNetworkConnected(LoginActivity.this)) {
            Toast.makeText(this, R.string.play_no_connect, Toast.LENGTH_SHORT).show();
            return;
        }
        // Fresh presenters are built on every tap with the current credentials and token, and
        // toLogin then starts the request.
        errorLogPresenter = new ErrorLogPresenter(this);
        mTGLoginPresenter = new TGLoginPresenter(this, this, phone, password, tokenID, tokenType);
        mTGLoginPresenter.toLogin();
    }

    @OnClick(R.id.tv_register)
    public void gotoRegister() {
        Intent intent = new Intent(this, RegisterActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tv_lost)
    public void gotoLost() {
        startActivity(new Intent(this, FindPasswordActivity.class));
    }

    @OnClick(R.id.btn_back)
    public void close() {
        finish();
    }

    @Override
    public void showProgress() {
        mCustomProgress.show(this, getString(R.string.progress_logining), true, null);
    }

    @Override
    public void hideProgress() {
        mCustomProgress.hide();
    }

    /**
     * Stores the login response in TGConfig before navigating, so screens opened next can read the
     * user's key, id and settings.
     */
    @Override
    public void showData(TGLogin tgLogin) {
        TGConfig.setIsVIP(tgLogin.getIsVIP());
        TGConfig.setImgUrl(tgLogin.getImgUrl());
        TGConfig.setUserAuthKey(tgLogin.getAuthKey());
        TGConfig.setUserTableId(tgLogin.getUserTableId());
        TGConfig.setNickName(tgLogin.getNicName());
        //用户的播放方式
        TGConfig.setSiteTypeValue(tgLogin.getSiteBoFangValue());
        //用户的下载方式
        TGConfig.setSiteDownTypeValue(tgLogin.getSiteDownValue());
        TGConfig.setSiteBoFangProtocolValue(tgLogin.getSiteBoFangProtocol());
        TGConfig.setSiteDownProtocolValue(tgLogin.getSiteDownProtocol());
        TGConfig.setCloseDownValue(tgLogin.getCloseDown());
        // 保存喜欢的科目
        TGConfig.saveLikeClass(tgLogin.LikeClass);
        // 保存用户的课程列表
        TGConfig.saveUserClassList(tgLogin.getUserClassList());
        TGConfig.setIsLogin(true);
        //保存本地干信趣
        EventBusUtil.sendEvent(new SaveLocalGanxinquEvent2());
        // When the agreement flag is 1, the user goes to the agreement screen and this activity
        // stays open, waiting for CheckAgreementEvent. Otherwise MainActivity is brought forward,
        // the agreement is marked complete, the play record service starts and GotoActivity
        // finishes this screen.
        if (tgLogin.getIsQianDingXieYi() == 1) {
            MyAgreementActivity.go(context, false);
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity and removes the activities
            // above it, instead of stacking a new copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            TGConfig.setAgreementComplete(true);
            startService(new Intent(this, PostPlayRecordService.class));
            GotoActivity(pageType);
        }
    }

    @Override
    public void showInfo(final String msg) {
        //请求错误,发送错误留痕数据到服务器
        errorLogPresenter.sendErrorLog(msg);
        // A plain wrong-password message is replaced by a combined account-or-password text, so
        // the user is not told which of the two was wrong.
        String desc = msg;
        if ("密码错误".equals(msg)) {
            desc = "账号或密码错误";
        }
        ToastUtil.showShortToastCenter(context, desc);
        // The same text is shown twice: first as a toast, then in a one-button dialog whose button
        // only dismisses it.
        CustomDialog customDialog = new CustomDialog.Builder(this, 1)
                .setBody("登录失败：" + desc)
                .setOKText("确定")
                .setOkOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .creatDialog();
        customDialog.show();
    }

    /**
     * Follows the same steps as showData for a different response type. Here the VIP value is
     * turned into a string and the agreement flag is compared with the string 1. A null response
     * or null data does nothing, so the user stays on the login screen.
     */
    @Override
    public void loginSuccess(RegisterResultBean loginBean) {
        if (loginBean != null) {
            RegisterResultBean.DataDTO bean = loginBean.getData();
            if (bean != null) {
                TGConfig.setIsVIP("" + bean.getIsVIP());
                TGConfig.setImgUrl(bean.getImgUrl());
                TGConfig.setUserAuthKey(bean.getAuthKey());
                TGConfig.setUserTableId(bean.getUserTableId());
                TGConfig.setNickName(bean.getNicName());
                //用户的播放方式
                TGConfig.setSiteTypeValue(bean.getSiteBoFangValue());
                //用户的下载方式
                TGConfig.setSiteDownTypeValue(bean.getSiteDownValue());
                TGConfig.setSiteBoFangProtocolValue(bean.getSiteBoFangProtocol());
                TGConfig.setSiteDownProtocolValue(bean.getSiteDownProtocol());
                TGConfig.setCloseDownValue(bean.getCloseDown());
                // 保存喜欢的科目
                TGConfig.saveLikeClass(bean.getLikeClass());
                // 保存用户的课程列表
                TGConfig.saveUserClassList(bean.getUserClassList());
                TGConfig.setIsLogin(true);
                //保存本地干信趣
                EventBusUtil.sendEvent(new SaveLocalGanxinquEvent2());
                if (bean.getIsQianDingXieYi().equals("1")) {
                    MyAgreementActivity.go(context, false);
                } else {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    TGConfig.setAgreementComplete(true);
                    startService(new Intent(this, PostPlayRecordService.class));
                    GotoActivity(pageType);
                }
            }
        }
    }

    /**
     * Only logs the string it receives.
     */
    @Override
    public void requestSuccess(String devicesID) {
        LogUtils.e("TAG请求返回的错误信息=" + devicesID);
    }

    /**
     * 收到签订协议的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CheckAgreementEvent event) {
        // Status 0 completes the post-login steps that were skipped when the agreement screen
        // opened. Any other status only marks the agreement incomplete and leaves this screen
        // open.
        int status = event.getStatus();
        //0=成功
        if (status == 0) {
            TGConfig.setAgreementComplete(true);
            startService(new Intent(this, PostPlayRecordService.class));
            GotoActivity(pageType);
        } else {  //未签订协议
            TGConfig.setAgreementComplete(false);
        }
    }
}
