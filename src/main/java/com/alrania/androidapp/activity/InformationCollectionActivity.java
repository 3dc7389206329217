/*
 * Loads a consultation web page in a WebView. The address is TGConsts.LEYU_URL followed by a probe
 * ID. The first entry of the config from TGLiveModel replaces the default ID when it is present
 * and non-empty. Otherwise, and when the request fails, the default is used.
 */
package com.alrania.androidapp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alrania.androidapp.R;
import com.alrania.androidapp.base.BaseActivity;
import com.alrania.androidapp.been.LeyuProbeConfig;
import com.alrania.androidapp.http.TGConsts;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.model.TGLiveModel;

/**
 * 在线咨询: the consult page of the probe the server's config names, as the live room opens it.
 */
public class InformationCollectionActivity extends BaseActivity {
    /**
     * Fallback ID, used when the server config is missing, empty or fails.
     */
    private String probeID = "10093593";
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_collection);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = findViewById(R.id.web_consult);
        // JavaScript is enabled for the page, and the plain WebViewClient keeps link navigation
        // inside this WebView instead of handing it to a browser.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        new TGLiveModel().getLeyuProbeConfig(new TGOnHttpCallBack<LeyuProbeConfig>() {
            @Override
            public void onSuccessful(LeyuProbeConfig result) {
                if (result != null && result.getListContainer() != null && result.getListContainer().size() > 0
                        && !TextUtils.isEmpty(result.getListContainer().get(0).getProbeID())) {
                    probeID = result.getListContainer().get(0).getProbeID();
                }
                // The page is loaded only after the config request answers, so the view stays
                // blank until then.
                webView.loadUrl(TGConsts.LEYU_URL + probeID);
            }

            @Override
            public void onFaild(String error) {
                webView.loadUrl(TGConsts.LEYU_URL + probeID);
            }
        });
    }
}
