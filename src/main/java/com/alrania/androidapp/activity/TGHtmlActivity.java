/*
 * Web screen. web_pid is either a full address, opened as it is, or an ID appended to the purchase
 * page address. Pages run JavaScript and can call back into the app through the "purchase" object.
 * The header follows each loaded page's title, and back walks the page history before closing the
 * screen.
 */
package com.alrania.androidapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alrania.androidapp.R;
import com.alrania.androidapp.base.BaseActivity;
import com.alrania.androidapp.http.PurchaseInterface;
import com.alrania.androidapp.http.TGConsts;

/**
 * 网页（购买、订单、外部链接）：web_pid 为网址或班级编号，网页经 PurchaseInterface 回到 App。
 */
public class TGHtmlActivity extends BaseActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        final TextView tvTitle = findViewById(R.id.tv_title);
        // The header button goes through onBackPressed, so it also steps back through the web
        // history first.
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after every finished load, so links followed inside the page change the
                // header too.
                tvTitle.setText(view.getTitle());
            }
        });
        String pid = getIntent().getStringExtra("web_pid");
        // Registered before loadUrl, so the first page can already reach the object.
        webView.addJavascriptInterface(new PurchaseInterface(this, null, pid), "purchase");
        // 网址直接打开；否则为班级编号，打开其购买详情页
        webView.loadUrl(pid != null && pid.startsWith("http") ? pid : TGConsts.WEB_PURCHASE_URL + TGConsts.PAY_COURSEDETAILS + pid);
    }

    /**
     * PurchaseInterface.ToLogin 登录回来后刷新网页
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The page reloads only for request code 1 when the result says IsLogin is true. Any other
        // result leaves the page as it is.
        if (requestCode == 1 && data != null && data.getBooleanExtra("IsLogin", false)) {
            webView.reload();
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
