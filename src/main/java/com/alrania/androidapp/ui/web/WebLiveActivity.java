/*
 * Shows a web page, given as the "url" intent extra, full-screen in an AdvancedWebView with a
 * video-capable chrome client. When the page's video enters or leaves fullscreen, the window flags
 * and requested orientation switch between sensor landscape and sensor portrait.
 * OrientationDetector is locked while in fullscreen, so it cannot undo the forced orientation.
 * Lifecycle calls are forwarded to the web view, and onDestroy tears it down. Links without an
 * http or https scheme go to other apps, and SSL errors cancel loading.
 */
package com.alrania.androidapp.ui.web;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alrania.androidapp.R;

/**
 * 直播间播放视频WebView
 */

public class WebLiveActivity extends Activity implements AdvancedWebView.Listener {

    private static final String TAG = "WebLiveActivity";
    private AdvancedWebView mWebView;
    /**
     * Kept as a field so the fullscreen callback can be registered after it is built.
     */
    private VideoEnabledWebChromeClient mWebChromeClient;
    private OrientationDetector mOrientationDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // hide status bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_web_live);
        mWebView = (AdvancedWebView) findViewById(R.id.webView);
        RelativeLayout nonVideoLayout = (RelativeLayout) findViewById(R.id.nonVideoLayout);
        RelativeLayout videoLayout = (RelativeLayout) findViewById(R.id.videoLayout);
        // Inflated with no parent and handed to the chrome client together with both layouts.
        View loadingView = getLayoutInflater().inflate(R.layout.view_loading_video, null);
        mOrientationDetector = new OrientationDetector(this);
        // The detector is enabled only when the device has a sensor it can read.
        if (mOrientationDetector.canDetectOrientation()) {
            mOrientationDetector.enable();
        } else {
            mOrientationDetector.disable();
        }
        mWebView.setListener(this, this);
        mWebView.setGeolocationEnabled(false);
        // Mixed content stays allowed unless the intent passes false explicitly.
        mWebView.setMixedContentAllowed(getIntent().getBooleanExtra("isMixedContentAllowed", true));
        mWebView.setCookiesEnabled(true);
        mWebView.setThirdPartyCookiesEnabled(true);
        mWebView.setWebViewClient(new InsideWebViewClient());
        // This override leaves onProgressChanged empty, so progress updates are ignored.
        mWebChromeClient = new VideoEnabledWebChromeClient(nonVideoLayout, videoLayout, loadingView, mWebView) {
            @Override
            public void onProgressChanged(WebView view, int progress) {

            }
        };
        mWebChromeClient.setOnToggledFullscreen(new VideoEnabledWebChromeClient.ToggledFullscreenCallback() {
            @Override
            public void toggledFullscreen(boolean fullscreen) {
                if (fullscreen) {
                    // Entering fullscreen sets the fullscreen and keep-screen-on flags on the
                    // current window attributes, dims system bars and forces sensor landscape.
                    WindowManager.LayoutParams attrs = getWindow().getAttributes();
                    attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getWindow().setAttributes(attrs);
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                } else {
                    WindowManager.LayoutParams attrs = getWindow().getAttributes();
                    // &= ~ clears only these two flags and leaves the other window flags as they
                    // were.
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getWindow().setAttributes(attrs);
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                }

                mWebView.clearFocus();
                //当进入全屏播放时，应该锁定屏幕当前方向
                mOrientationDetector.setLocked(fullscreen);
            }
        });
        mWebView.setWebChromeClient(mWebChromeClient);
        // This setting exists from API 17, and turning it off lets video start without a tap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        mWebView.addHttpHeader("X-Requested-With", "");
        // If the extra is absent, getStringExtra returns null and that is what gets loaded.
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onResume() {
        // pauseTimers and resumeTimers act on all WebViews in the process, not only this one.
        mWebView.onResume();
        mWebView.resumeTimers();

        super.onResume();
    }


    @Override
    protected void onPause() {
        mWebView.onPause();
        mWebView.pauseTimers();
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Loading an empty document stops the current page, including playing media, before
            // the view is destroyed.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();

            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            // The view is destroyed only after it has been removed from its parent.
            mWebView.destroy();
            // Nulling the field makes the null-guarded page callbacks below do nothing afterwards.
            mWebView = null;
        }
        if (mOrientationDetector != null){
            // Stops sensor updates so the detector no longer touches this activity.
            mOrientationDetector.disable();
        }
        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        mWebView.onActivityResult(requestCode, resultCode, intent);
    }


    @Override
    public void onBackPressed() {

        // A false return means the web view handled the press itself, so the activity stays open.
        if (!mWebView.onBackPressed()) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
        if (mWebView != null) {
            // The view is hidden while a page loads and shown again in onPageFinished.
            mWebView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPageFinished(String url) {
        if (mWebView != null) {
            mWebView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
        // Page errors are both shown as a toast and logged at error level.
        String msg = "onPageError(errorCode = " + errorCode + ",  description = " + description + ",  failingUrl = " + failingUrl + ")";
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        Log.e(TAG, msg);
    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {
        String msg = "onDownloadRequested(url = " + url + ",  suggestedFilename = " + suggestedFilename + ",  mimeType = " + mimeType + ",  contentLength = " + contentLength + ",  contentDisposition = " + contentDisposition + ",  userAgent = " + userAgent + ")";
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
        Log.i(TAG, msg);
    }

    @Override
    public void onExternalPageRequest(String url) {
        String msg = "onExternalPageRequest(url = " + url + ")";
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        Log.i(TAG, msg);
    }

    /**
     * Keeps http and https navigation inside this view and hands every other scheme to the system.
     */
    private class InsideWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null URL is left to the WebView's default handling.
            if (url == null) return false;
            try {
                // Schemes such as tel: or intent: open through ACTION_VIEW; if parsing fails or no
                // app can handle it, the exception is caught and true is returned so the WebView
                // does not try to load it.
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
            } catch (Exception e) {
                return true;
            }
            // The URL is loaded by hand and true is returned, so the default handling does not
            // load it a second time.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // cancel() stops the load, so a page with a certificate error is never shown.
            handler.cancel();
        }
    }
}
