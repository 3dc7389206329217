/*
 * Declares the roles for a screen that loads five separate pieces of data: a pop-up, a special
 * item, advertising, a news list and free classes. Each presenter call has a model call of the
 * same name. Each result type has a matching show method on the view, and the pop-up and
 * advertising calls share AppBannerDataResult.
 */
package com.alrania.androidapp.contract;

import com.alrania.androidapp.been.AppBannerDataResult;
import com.alrania.androidapp.been.FreeClassListBean;
import com.alrania.androidapp.been.NewsListBean;
import com.alrania.androidapp.been.ThreeBean;
import com.alrania.androidapp.http.TGOnHttpCallBack;

public class TGQuestionsFragmentContract {
    public interface IQuestionsFragmentModel {
        void getPopUpData(TGOnHttpCallBack<AppBannerDataResult> tgOnHttpCallBack);
        void getSpecialItemData(int id, TGOnHttpCallBack<ThreeBean> tgOnHttpCallBack);
        void getAdvertisingData(int subjectId, TGOnHttpCallBack<AppBannerDataResult> tgOnHttpCallBack);
        void getNewsList(int subjectId, int pageSize, TGOnHttpCallBack<NewsListBean> tgOnHttpCallBack);
        /**
         * Takes the subject id as a String, while the advertising and news calls take it as an
         * int.
         */
        void getFreeClass(String subjectId, TGOnHttpCallBack<FreeClassListBean> tgOnHttpCallBack);
    }

    public interface IQuestionsFragmentPresenter {
        void getPopUpData();
        /**
         * Takes no id, while the model call needs one, so the implementation must provide it.
         */
        void getSpecialItemData();
        void getAdvertisingData(int subjectId);
        void getNewsList(int subjectId, int pageSize);
        void getFreeClass(String subjectId);
    }

    public interface IQuestionsFragmnetView {
        void showProgress();

        void hideProgress();

        void showInfo(String info);

        void showPopUpData(AppBannerDataResult appBannerDataResult);

        void showSpecialItemData(ThreeBean threeBean);

        void showAdvertisingData(AppBannerDataResult appBannerDataResult);

        void showNewsList(NewsListBean newsListBean);

        void showFreeClass(FreeClassListBean freeClassListBean);
    }
}
