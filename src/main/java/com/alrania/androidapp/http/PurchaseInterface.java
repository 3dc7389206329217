/*
 * Connects JavaScript in a WebView purchase page to native navigation, because the
 * @JavascriptInterface methods are what page script can call. Each method opens another activity
 * from the held Activity. The constructor stores the package name and id so that ToLearn can
 * forward them to the detail screen. Tosuccess, ToLearn and Topay also finish the hosting
 * activity, which removes it from the back stack.
 */
package com.alrania.androidapp.http;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.alrania.androidapp.activity.ClassDetailActivity;
import com.alrania.androidapp.activity.DingdanListActivity;
import com.alrania.androidapp.activity.LoginActivity;
import com.alrania.androidapp.activity.MyClassListActivity;
import com.alrania.androidapp.utils.TGConfig;

public class PurchaseInterface {
    private Activity mActivity;
    private String packageId;
    private String packageName;

    public PurchaseInterface(Activity mActivity, String packageName,String packageId) {
        this.mActivity = mActivity;
        this.packageName = packageName;
        this.packageId = packageId;
    }

    /**
     * 去登录
     */
    @JavascriptInterface
    public void ToLogin() {
        // Login opens only while TGConfig reports no session. Otherwise the call does nothing.
        if (!TGConfig.getIsLogin()) {
            Intent intent = new Intent(mActivity, LoginActivity.class);
            intent.putExtra("goToPageType", 5);
            // This starts LoginActivity for a result with request code 1, so the outcome returns
            // to the hosting activity's onActivityResult. The intent carries goToPageType set to
            // 5.
            mActivity.startActivityForResult(intent, 1);
        }
    }

    /**
     * 购买成功
     */
    @JavascriptInterface
    public void Tosuccess() {
        Intent intent=new Intent(mActivity, MyClassListActivity.class);
        mActivity.startActivity(intent);
        mActivity.finish();
    }

    /**
     * 进入学习页
     */
    @JavascriptInterface
    public void ToLearn() {
        Intent intent=new Intent(mActivity, ClassDetailActivity.class);
        intent.putExtra("PARAS_TITLE", packageName);
        intent.putExtra("PARAS_PackageId", packageId);
        mActivity.startActivity(intent);
        mActivity.finish();
    }

    /**
     * 购买失败
     */
    @JavascriptInterface
    public void Topay() {
        Intent intent=new Intent(mActivity, DingdanListActivity.class);
        mActivity.startActivity(intent);
        mActivity.finish();
    }


}
