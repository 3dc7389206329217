// Stand-in for UMeng share's UMShareAPI: the share SDK is not in this build, so there is no result to handle and no share app counts as installed.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    private static UMShareAPI sInstance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    /** No share screen is ever opened, so no result is meant for it. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }

    /** Sharing goes through no platform app here. */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return false;
    }
}
