/*
 * Shows a share board over the activity and, when the user picks a platform, shares a web link
 * through the Umeng social SDK. The two shorter share overloads fill in a default title from the
 * title_share string resource and a default listener that logs and shows toasts for the outcome.
 * Every path ends in the four-argument share, which sets the board's click handler and shows the
 * board at the bottom of the window.
 */
package com.alrania.androidapp.utils;

import android.app.Activity;
import android.view.Gravity;
import android.widget.Toast;

import com.alrania.androidapp.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class UMShare {

    private Activity mActivity;
    private UMShareBroard shareBroard;

    public UMShare(Activity activity) {
        this.mActivity = activity;
        // One board is created per UMShare and reused by every share call.
        shareBroard = new UMShareBroard(activity);

    }

    public void share(String url, String description) {
        String title = mActivity.getString(R.string.title_share);

        share(url,title,description);
    }

    public void share(String url, String title, String description) {

        UMShareListener shareListener = new UMShareListener() {
            /**
             * @descrption 分享开始的回调
             * @param platform 平台类型
             */
            @Override
            public void onStart(SHARE_MEDIA platform) {
                DebugUtil.i("share","onStart" + platform);
            }

            /**
             * @descrption 分享成功的回调
             * @param platform 平台类型
             */
            @Override
            public void onResult(SHARE_MEDIA platform) {

                Toast.makeText(mActivity, "分享成功了", Toast.LENGTH_SHORT).show();

            }

            /**
             * @descrption 分享失败的回调
             * @param platform 平台类型
             * @param t 错误原因
             */
            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                DebugUtil.i("share","onError" + platform+t.toString());
                // An error shows a toast only when the chosen platform's app is not installed;
                // other failures are only logged.
                boolean installed = UMShareAPI.get(mActivity).isInstall(mActivity, platform);
                if( !installed){
                    Toast.makeText(mActivity, "您还没有安装此应用", Toast.LENGTH_SHORT).show();
                }

            }

            /**
             * @descrption 分享取消的回调
             * @param platform 平台类型
             */
            @Override
            public void onCancel(SHARE_MEDIA platform) {

                Toast.makeText(mActivity, "分享取消了", Toast.LENGTH_SHORT).show();

            }
        };

        share(url,title,description, shareListener);
    }

    public void share(final String url, final String title, final String description, final UMShareListener listener) {


        shareBroard.setShareBoardListener(new UMShareBroard.ShareBoardListener() {
            @Override
            public void onClick(SHARE_MEDIA platform) {

                // The link is built at click time from the url, title and description captured by
                // this call.
                UMWeb web = setUMWeb(url,title,description);
                //链接分享
                new ShareAction(mActivity)
                        .withMedia(web)
                        .setPlatform(platform)
                        .setCallback(listener)
                        .share();


                // The board is dismissed right after the share is started, whatever its later
                // result.
                shareBroard.dismiss();
            }
        });
        shareBroard.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM,0,0);
    }


    //链接分享
    private UMWeb setUMWeb(String url,String title,String description){
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        // Every share uses the app launcher icon as its thumbnail, whatever the url.
        web.setThumb(new UMImage(mActivity, R.mipmap.ic_launcher));  //缩略图
        web.setDescription(description);//描述
        return  web;
    }


}
