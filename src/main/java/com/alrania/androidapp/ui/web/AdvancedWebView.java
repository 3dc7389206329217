/*
 * Sets up a WebView with JavaScript and DOM storage and routes page and download events to one
 * Listener. init installs a download listener and a default WebViewClient; the overridden
 * setWebViewClient wraps whatever client is given, so the Listener hears page start, finish and
 * error before that client does. Headers added with addHttpHeader go with every loadUrl(String)
 * call. onBackPressed walks the page history and tells the caller when it is used up.
 */
package com.alrania.androidapp.ui.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;

/**
 * A WebView that reports page events to a Listener, sends extra request headers and handles the
 * back key by going back in its history.
 */
public class AdvancedWebView extends WebView {

    public interface Listener {
        void onPageStarted(String url, Bitmap favicon);

        void onPageFinished(String url);

        void onPageError(int errorCode, String description, String failingUrl);

        void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent);

        void onExternalPageRequest(String url);
    }

    /**
     * Null until setListener is called; each callback checks for null first.
     */
    private Listener mListener;
    /**
     * Sent with loadUrl(String); adding a name again replaces its earlier value.
     */
    private final Map<String, String> mHttpHeaders = new HashMap<>();

    public AdvancedWebView(Context context) {
        super(context);
        init();
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                if (mListener != null) {
                    // The file name is guessed by URLUtil from the url, the Content-Disposition
                    // header and the MIME type.
                    mListener.onDownloadRequested(url, android.webkit.URLUtil.guessFileName(url, contentDisposition, mimetype),
                            mimetype, contentLength, contentDisposition, userAgent);
                }
            }
        });
        // Goes through the overridden setWebViewClient, so the Listener gets page events even if
        // the caller never sets a client.
        setWebViewClient(new WebViewClient());
    }

    /**
     * The activity argument is not used; only the listener is kept.
     */
    public void setListener(Activity activity, Listener listener) {
        mListener = listener;
    }

    public void setGeolocationEnabled(boolean enabled) {
        getSettings().setGeolocationEnabled(enabled);
    }

    public void setMixedContentAllowed(boolean allowed) {
        // true lets https pages load http content; false blocks it.
        getSettings().setMixedContentMode(allowed ? WebSettings.MIXED_CONTENT_ALWAYS_ALLOW : WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

    public void setCookiesEnabled(boolean enabled) {
        CookieManager.getInstance().setAcceptCookie(enabled);
    }

    public void setThirdPartyCookiesEnabled(boolean enabled) {
        // This applies to this view only, while the accept-cookie setting above is process-wide
        // through CookieManager.
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, enabled);
    }

    public void addHttpHeader(String name, String value) {
        mHttpHeaders.put(name, value);
    }

    /**
     * The given client still handles the page; the listener hears of start, finish and errors.
     */
    @Override
    public void setWebViewClient(final WebViewClient client) {
        // The given client must not be null, since every forwarded callback calls it; callbacks
        // not overridden below fall to WebViewClient defaults rather than to that client.
        super.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Whether to override a url is left entirely to the given client; the Listener is
                // not asked.
                return client.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // In each page callback the Listener is told first and the client second.
                if (mListener != null) {
                    mListener.onPageStarted(url, favicon);
                }
                client.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (mListener != null) {
                    mListener.onPageFinished(url);
                }
                client.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (mListener != null) {
                    mListener.onPageError(errorCode, description, failingUrl);
                }
                client.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, android.webkit.SslErrorHandler handler, android.net.http.SslError error) {
                // SSL errors go to the client alone; the Listener hears nothing of them.
                client.onReceivedSslError(view, handler, error);
            }
        });
    }

    @Override
    public void loadUrl(String url) {
        // Without headers the plain load is used; with any, every header in the map goes with this
        // request.
        if (mHttpHeaders.isEmpty()) {
            super.loadUrl(url);
        } else {
            super.loadUrl(url, mHttpHeaders);
        }
    }

    /**
     * This view starts no activities of its own, so there is no result to take.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    /**
     * @return true when the page has no history left and the activity may close
     */
    public boolean onBackPressed() {
        // false means the press was used to go back one page; true means there was no history to
        // go back to.
        if (canGoBack()) {
            goBack();
            return false;
        }
        return true;
    }
}
