/*
 * Loads a web page into a WebView and keeps the title bar in step with that page's own title. It
 * also reloads the page after the user logs in. The address comes from the "3" extra. Unless
 * "all_url" is true, an address that does not start with "http" is prefixed with
 * TGConsts.WEB_PURCHASE_URL. Scripts in the page can reach a PurchaseInterface under the name
 * "purchase". A reload comes either from a RefreshActiveH5Event on the RxBus or from a result with
 * requestCode 1 that carries IsLogin true.
 */
package com.alrania.androidapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alrania.androidapp.R;
import com.alrania.androidapp.base.BaseActivity;
import com.alrania.androidapp.event.RefreshActiveH5Event;
import com.alrania.androidapp.http.PurchaseInterface;
import com.alrania.androidapp.http.TGConsts;
import com.alrania.androidapp.utils.RxBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 活动页：附加 "3" 为网址（all_url 为 false 时站内相对地址补全为网校地址）。
 */
public class ActivePageActivity extends BaseActivity {
    private WebView webView;
    private Subscription refresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        final TextView tvTitle = findViewById(R.id.tv_title);
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // The title is read when each page finishes loading, so it also follows links and back
        // navigation inside the WebView.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                tvTitle.setText(view.getTitle());
            }
        });
        String url = getIntent().getStringExtra("3");
        if (url != null && !getIntent().getBooleanExtra("all_url", false) && !url.startsWith("http")) {
            url = TGConsts.WEB_PURCHASE_URL + url;
        }
        // The interface is added before loadUrl, so scripts on the first page loaded can already
        // call it.
        webView.addJavascriptInterface(new PurchaseInterface(this, null, null), "purchase");
        webView.loadUrl(url);
        // 参与活动登录后（LoginActivity goToPageType 14）刷新网页
        refresh = RxBus.getDefault().toObservable(RefreshActiveH5Event.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> webView.reload());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data, with another request code or with IsLogin false leaves the page
        // as it is.
        if (requestCode == 1 && data != null && data.getBooleanExtra("IsLogin", false)) {
            webView.reload();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's own history and leaves the activity only when there is
        // none.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The RxBus subscription made in onCreate is released here, so later refresh events no
        // longer reach this activity's WebView.
        refresh.unsubscribe();
        super.onDestroy();
    }
}
