package com.alrania.androidapp.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alrania.androidapp.customView.TGCustomProgress;
import com.alrania.androidapp.http.TGConsts;
import com.alrania.androidapp.utils.TGConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the app's screens: EventBus registration on request, progress, messages, log-out,
 * screen changes, and the mock-exam state codes.
 */
public class BaseActivity extends AppCompatActivity {
    private TGCustomProgress mCustomProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isRegisterEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        hideProgress();
        super.onDestroy();
    }

    protected boolean isRegisterEventBus() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String str) {
    }

    protected void refreshData() {
    }

    public void showProgress() {
        if (mCustomProgress == null) {
            mCustomProgress = new TGCustomProgress(this);
        }
        if (!mCustomProgress.isShowing()) {
            mCustomProgress.show(this, "加载中...", true, null);
        }
    }

    public void hideProgress() {
        if (mCustomProgress != null) {
            mCustomProgress.hide();
        }
    }

    public void showInfo(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The server ended the session: forget the login and ask for it again.
     */
    public void exitLogin(String msg) {
        TGConfig.exitToLogin(this, msg, 1);
    }

    public void readyGo(Class<?> clazz) {
        readyGo(clazz, null);
    }

    public void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Opens the online consultation page for the given probe.
     */
    public void toLeyu(String probeId) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(TGConsts.LEYU_URL + probeId)));
    }

    /**
     * State code of a mock exam: "0"/"1" while sign-up is open (not signed up / signed up), then
     * "0"+mockState or "1"+mockState for the later stages.
     */
    protected String getMockState(int enroll, int mockState) {
        String prefix = enroll == 1 ? "1" : "0";
        return mockState <= 1 ? prefix : prefix + mockState;
    }

    protected void showDefaultBtnBg(TextView bt, String state) {
    }

    protected void onClickHandIn(String state, int paperId, String reportId) {
    }

    protected void onClickReport(String state, int paperId, String reportId) {
    }
}
