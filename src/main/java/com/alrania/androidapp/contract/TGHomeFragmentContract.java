/*
 * Declares only a model interface with three calls. It loads the banner list, loads one banner's
 * data by String id, and loads the current live class for a user id.
 */
package com.alrania.androidapp.contract;

import com.alrania.androidapp.been.AppBannerDataResult;
import com.alrania.androidapp.been.AppBannerResult;
import com.alrania.androidapp.been.LiveNowResult;
import com.alrania.androidapp.http.TGOnHttpCallBack;

public class TGHomeFragmentContract {
    public interface IHomeFragmentModel {
        void getAppBanner(TGOnHttpCallBack<AppBannerResult> callBack);

        void getAppBannerData(String bannerId, TGOnHttpCallBack<AppBannerDataResult> callBack);

        void getLiveNowClass(int userId, TGOnHttpCallBack<LiveNowResult> callBack);
    }
}
