/*
 * Shows the app name as a centred text view while a presenter fetches the configuration. It then
 * opens MainActivity, on success and on error alike; the config result itself is not used here.
 */
package com.alrania.androidapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.alrania.androidapp.R;
import com.alrania.androidapp.base.BaseActivity;
import com.alrania.androidapp.been.TgConfigBean;
import com.alrania.androidapp.contract.LauncherContract;
import com.alrania.androidapp.presenter.LauncherPresenter;

/**
 * The start screen: fetches the app configuration, then opens the home screen, also when the
 * request fails.
 */
public class LauncherActivity extends BaseActivity implements LauncherContract.ILauncherView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.app_name);
        title.setTextSize(24);
        title.setGravity(Gravity.CENTER);
        setContentView(title);
        // The presenter reports back through showConfig or onError, and both lead to goHome.
        new LauncherPresenter(this).getConfig();
    }

    @Override
    public void showConfig(TgConfigBean config) {
        goHome();
    }

    @Override
    public void onError(String message) {
        goHome();
    }

    private void goHome() {
        startActivity(new Intent(this, MainActivity.class));
        // finish removes this screen, so Back from MainActivity does not return to it.
        finish();
    }
}
