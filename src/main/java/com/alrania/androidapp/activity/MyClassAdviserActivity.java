/*
 * Shows the signed-in user's class adviser and lets them dial the adviser, dial customer service,
 * or open the adviser's QR code. onCreate binds the views, styles the status bar and, through
 * initView, creates the presenter and progress dialog before refreshData asks it for the adviser
 * and the customer-service info. The presenter answers through the view callbacks:
 * showClassAdviser fills the adviser fields or shows the empty state, and getKeFuInfoSuccess
 * stores the service number and builds the tappable footer. onClick later reads the stored phone,
 * service number and QR value, so those actions work only after the matching callback has filled
 * them.
 */
package com.alrania.androidapp.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alrania.androidapp.R;
import com.alrania.androidapp.base.BaseActivity;
import com.alrania.androidapp.been.ClassAdviserResult;
import com.alrania.androidapp.been.KeFuBean;
import com.alrania.androidapp.contract.TGClassAdviserContract;
import com.alrania.androidapp.customView.TGCustomProgress;
import com.alrania.androidapp.customView.TeacherPopupWindow;
import com.alrania.androidapp.presenter.TGClassAdviserPresenter;
import com.alrania.androidapp.utils.DebugUtil;
import com.alrania.androidapp.utils.TGConfig;
import com.alrania.androidapp.utils.ToastUtil;
import com.alrania.androidapp.utils.log.LogUtils;
import com.alrania.androidapp.utils.startusBarUtils.StatusBarCompat;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的班主任页面
 */

public class MyClassAdviserActivity extends BaseActivity implements TGClassAdviserContract.IClassAdviserView {

    /**
     * Tag under which showInfo logs the text the presenter sends.
     */
    private static final String TAG = "MyClassAdviserActivity";
    @BindView(R.id.iv_teacher_head)
    ImageView ivTeacherHead;
    @BindView(R.id.tv_teacher_name2_value)
    TextView tvTeacherName2;
    @BindView(R.id.tv_teacher_phone_value)
    TextView tvTeacherPhone;
    @BindView(R.id.tv_teacher_send_word_value)
    TextView tvSendWord;
    @BindView(R.id.tv_teacher_personal_value)
    TextView tvTeacherPersonal;
    @BindView(R.id.tv_teacher_bottom_tips2)
    TextView tvTeacherPhoneTips2;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    @BindView(R.id.group_teacher)
    Group groupTeacher;

    private Context mContext;
    private TGClassAdviserPresenter mPresenter;
    private TGCustomProgress mProgress;
    /**
     * Customer-service number; it stays null until getKeFuInfoSuccess receives a non-empty value,
     * and the footer tap checks it before dialing.
     */
    private String keFuNum;
    private String wx;
    /**
     * Adviser phone stored by showClassAdviser and dialed when the phone text is tapped.
     */
    private String yeWuMobile;
    /**
     * QR value kept from the adviser result and handed to the popup by onClickCopy.
     */
    private String weiXinErWeiMa;
    private TeacherPopupWindow teacherPopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_class_adviser);
        // Binding must happen before initView, because refreshData can lead to presenter callbacks
        // that write into these bound views.
        ButterKnife.bind(this);
        mContext = this;
        StatusBarCompat.setStatusBarColor(this, 0xF8F9FA);
        StatusBarCompat.StatusBarLightMode(this);
        initView();
    }

    private void initView() {
        mPresenter = new TGClassAdviserPresenter(this);
        mProgress = new TGCustomProgress(mContext);
        refreshData();
    }

    private void setBottomPhone() {
        LogUtils.e("当前的客服电话=" + keFuNum);
        // The fixed prefix is seven characters long, so the number begins at index 7, which the
        // spans below rely on.
        String phone = "请拨打投诉电话" + keFuNum + "（09:00 - 18:00）";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(phone);
        // 高亮并下划线显示客服电话号码部分
        spannableStringBuilder.setSpan(
                new ForegroundColorSpan(
                        getResources().getColor(R.color.option_checked)),
                7,
                keFuNum.length() + 7,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Both spans cover only the number; for a 10-digit number they run from index 7 to 17,
        // leaving the prefix and the hours suffix unstyled.
        spannableStringBuilder.setSpan(new UnderlineSpan(), 7, keFuNum.length() + 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTeacherPhoneTips2.setText(spannableStringBuilder);
    }

    @Override
    protected void refreshData() {
        // A missing or empty user table id is sent as 0 instead of being parsed.
        int userTableId = TextUtils.isEmpty(TGConfig.getUserTableId()) ? 0 : Integer.valueOf(TGConfig.getUserTableId());
        mPresenter.getClassAdviser(userTableId);
        //获取客服电话
        mPresenter.getKeFuInfo();
    }

    @OnClick({R.id.iv_qr, R.id.btn_back, R.id.tv_teacher_phone_value, R.id.iv_get_qr, R.id.tv_teacher_bottom_tips2})
    public void onClick(View view) {
        switch (view.getId()) {
            // Both QR views fall through to the same popup.
            case R.id.iv_get_qr:
            case R.id.iv_qr:
                onClickCopy();
                break;
            case R.id.tv_teacher_phone_value:
                //点击班主任电话
                try {
                    Intent intent = new Intent();
                    // ACTION_DIAL only opens the dialer with the number filled in and places no
                    // call; any exception from startActivity is caught and printed, so the screen
                    // stays open.
                    intent.setAction(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + yeWuMobile);
                    intent.setData(data);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_teacher_bottom_tips2:
                // Nothing is dialed until a service number has been received.
                if (TextUtils.isEmpty(keFuNum)) {
                    break;
                }
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + keFuNum);
                    intent.setData(data);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering only when registered keeps this safe for an instance that never
        // subscribed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * 点击二维码
     */
    public void onClickCopy() {
        // The popup is created on first use and reused on later taps.
        if (teacherPopupWindow == null) {
            teacherPopupWindow = new TeacherPopupWindow(this);
        }
        teacherPopupWindow.show(weiXinErWeiMa);
    }

    @Override
    public void showProgress() {
        mProgress.show(this, getString(R.string.progress_loading), true, null);
    }

    @Override
    public void hideProgress() {
        mProgress.hide();
    }

    @Override
    public void showClassAdviser(ClassAdviserResult bean) {
        LogUtils.e("没有班主任，当前的MsgCode=" + bean.getMsgCode());
        String msgCode = bean.getMsgCode();
        //info有可能为空或者banzhurenId=0，都表示没有班主任
        ClassAdviserResult.InfoBean info = bean.getInfo();
        // An adviser counts as present only when msgCode is "0", info is non-null and the adviser
        // id is non-zero; any other combination takes the empty-state branch.
        if ("0".equals(msgCode) && info != null && info.getBanzhurenId() != 0) {
            weiXinErWeiMa = info.getWeiXinErWeiMa();
            llEmpty.setVisibility(View.GONE);
            groupTeacher.setVisibility(View.VISIBLE);
            if (info != null) {
                tvTeacherName2.setText(info.getBanzhurenName());
                wx = info.getWxId();
                yeWuMobile = info.getYeWuMobile();

                tvTeacherPhone.setText("联系电话：" + yeWuMobile);
                // An empty message leaves the send-word text as it was rather than clearing it.
                if (!TextUtils.isEmpty(bean.getInfo().getMessage())) {
                    tvSendWord.setText(info.getMessage());
                }
                RequestOptions options = new RequestOptions();
                // The same icon is both placeholder and error image, so a loading, missing or
                // failed head image shows the default adviser icon.
                options.placeholder(R.drawable.icon_class_adviser)
                        .error(R.drawable.icon_class_adviser);
                Glide.with(mContext).load(bean.getInfo().getBanzhurenImg())
                        .apply(options)
                        .into(ivTeacherHead);
                tvTeacherPersonal.setText(info.getJianjie());
            }
        } else {
            // The empty state hides the adviser group, shows the empty layout and shows a bottom
            // toast.
            groupTeacher.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
            ToastUtil.showShortoastBottom(MyClassAdviserActivity.this, "您还没有班主任!");
        }
    }

    @Override
    public void showInfo(String info) {
        DebugUtil.e(TAG, info);
    }

    //  获取客服电话
    @Override
    public void getKeFuInfoSuccess(KeFuBean keFuBean) {
        String keFuReXian = keFuBean.getKeFuReXian();
        //成功获取到了客服电话才更新底部提示
        if (!TextUtils.isEmpty(keFuReXian)) {
            keFuNum = keFuReXian;
            setBottomPhone();
        }
    }
}
