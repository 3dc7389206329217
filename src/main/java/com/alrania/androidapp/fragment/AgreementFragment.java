/*
 * Lists agreements for the signed-in user and lets the pending page sign them. lazyLoad asks
 * api/XieYi for type 0 or 2 depending on AGREEMENT_TAG; the sign button sends type 1 through the
 * same request. A list reply rebuilds one clickable title per agreement that opens its URL in
 * ActivePageActivity, while a sign reply only posts CheckAgreementEvent(0) on EventBus; msgCode
 * 100 in either reply logs the user out.
 */
package com.alrania.androidapp.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrania.androidapp.R;
import com.alrania.androidapp.activity.ActivePageActivity;
import com.alrania.androidapp.been.MyAgreementResult;
import com.alrania.androidapp.event.CheckAgreementEvent;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.http.TGRequest;
import com.alrania.androidapp.http.TGSubscriber;
import com.alrania.androidapp.utils.TGConfig;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 一页协议（AGREEMENT_TAG 0 待签，1 已签）。待签页可一次签署全部待签协议。
 */
public class AgreementFragment extends BaseFragment {
    /** api/XieYi 的 type：0 待签列表，1 签署，2 已签列表 */
    private static final int TYPE_SIGN = 1;
    private LinearLayout llAgreements;
    private TextView tvEmpty;
    private Button btnSign;
    /**
     * Page kind read from the arguments in initViews: 0 is the pending page, any other value the
     * signed page.
     */
    private int tag;

    public static AgreementFragment newInstance() {
        return new AgreementFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_agreement;
    }

    @Override
    public void initViews() {
        // Missing arguments or a missing key both give 0, the pending page.
        tag = getArguments() == null ? 0 : getArguments().getInt("AGREEMENT_TAG");
        llAgreements = getView().findViewById(R.id.ll_agreements);
        tvEmpty = getView().findViewById(R.id.tv_empty);
        btnSign = getView().findViewById(R.id.btn_sign);
        btnSign.setOnClickListener(v -> request(TYPE_SIGN));
    }

    @Override
    protected void lazyLoad() {
        request(tag == 0 ? 0 : 2);
    }

    private void request(final int type) {
        showProgress();
        // The call runs on a new thread and its callbacks on the main thread, where the views can
        // be touched.
        TGRequest.getInstance().getTgApi().getMyAgreement(TGConfig.getUserID(), type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<MyAgreementResult>(new TGOnHttpCallBack<MyAgreementResult>() {
                    @Override
                    public void onSuccessful(MyAgreementResult result) {
                        hideProgress();
                        // The view may be destroyed before the reply arrives; the progress is
                        // hidden first either way, and then nothing touches the views.
                        if (getView() == null) {
                            return;
                        }
                        if ("100".equals(result.getMsgCode())) {
                            exitLogin("请重新登录");
                        } else if (type == TYPE_SIGN) {
                            // Signing does not reload this list; whoever receives the event reacts
                            // to it.
                            EventBus.getDefault().post(new CheckAgreementEvent(0));
                        } else {
                            show(result.getInfo());
                        }
                    }

                    @Override
                    public void onFaild(String errorMsg) {
                        hideProgress();
                        showInfo(errorMsg);
                    }
                }));
    }

    private void show(List<MyAgreementResult.InfoBean> list) {
        // Clearing first keeps repeated loads from stacking rows.
        llAgreements.removeAllViews();
        boolean empty = list == null || list.isEmpty();
        tvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        // Example: a pending page with three items shows the list and the sign button; the signed
        // page never shows the button; an empty or null list shows only tvEmpty.
        btnSign.setVisibility(tag == 0 && !empty ? View.VISIBLE : View.GONE);
        if (empty) {
            return;
        }
        for (final MyAgreementResult.InfoBean bean : list) {
            TextView tv = new TextView(mContext);
            tv.setText(bean.getTitle());
            tv.setTextSize(16);
            // Padding in pixels, not dp.
            tv.setPadding(0, 24, 0, 24);
            tv.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, ActivePageActivity.class);
                intent.putExtra("3", bean.getUrl());
                intent.putExtra("all_url", true);
                startActivity(intent);
            });
            llAgreements.addView(tv);
        }
    }
}
