package com.alrania.androidapp.customView;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrania.androidapp.utils.TGCommonUtils;
import com.alrania.androidapp.utils.TGConfig;

/**
 * Page laid over a screen's content that shows its no-network, not-logged-in, logged-out and
 * empty states. It is hidden while the content can be shown. The retry button calls refresh(),
 * the login button calls toLogin().
 */
public abstract class LoadingStatePage extends LinearLayout {

    private final TextView mTip;
    private final Button mButton;

    public LoadingStatePage(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        // Eats the touches so the content below is not reachable while a state shows.
        setClickable(true);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTip = new TextView(context);
        mTip.setTextColor(Color.parseColor("#999999"));
        mTip.setGravity(Gravity.CENTER);
        addView(mTip);
        mButton = new Button(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = (int) (16 * context.getResources().getDisplayMetrics().density);
        addView(mButton, params);
        setVisibility(GONE);
    }

    /**
     * 重新加载
     */
    public abstract void refresh();

    /**
     * 去登录
     */
    public abstract void toLogin();

    /**
     * Checks network and login. Shows the matching state and returns false when one is missing;
     * hides the page and returns true when the data can be loaded.
     */
    public boolean show() {
        if (!TGCommonUtils.isNetworkConnected(getContext())) {
            showErrorLayout();
            return false;
        }
        if (!TGConfig.getIsLogin()) {
            showLoginLayout("您还没有登录，请先登录", "去登录");
            return false;
        }
        setVisibility(GONE);
        return true;
    }

    /**
     * Like show(), without the login check.
     */
    public boolean showNoLoginLayout() {
        if (!TGCommonUtils.isNetworkConnected(getContext())) {
            showErrorLayout();
            return false;
        }
        setVisibility(GONE);
        return true;
    }

    /**
     * The login was ended elsewhere: shows the message with a button to log in again.
     */
    public void showExitLoginLayout(String message) {
        showLoginLayout(message, "重新登录");
    }

    /**
     * No data: shows the message with a button to load again.
     */
    public void showBlankLayout(String message) {
        mTip.setText(message);
        mButton.setText("刷新");
        mButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        setVisibility(VISIBLE);
    }

    private void showErrorLayout() {
        mTip.setText("网络连接失败，请检查网络");
        mButton.setText("重新加载");
        mButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        setVisibility(VISIBLE);
    }

    private void showLoginLayout(String message, String buttonText) {
        mTip.setText(message);
        mButton.setText(buttonText);
        mButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toLogin();
            }
        });
        setVisibility(VISIBLE);
    }
}
