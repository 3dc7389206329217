// Stand-in for Banner 1.x OnBannerListener: tells which image was tapped.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
