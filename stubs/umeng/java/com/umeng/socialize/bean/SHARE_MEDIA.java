// Stand-in for UMeng share's SHARE_MEDIA: the platforms the share board offers.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    QZONE,
    SINA,
    WEIXIN,
    WEIXIN_CIRCLE
}
