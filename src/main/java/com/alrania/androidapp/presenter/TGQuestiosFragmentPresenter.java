/*
 * Fetches several independent pieces of data for a questions screen through one
 * TGQuestionsFragmnetModel: a special-item list keyed by the stored user table id, banner data,
 * pop-up data, free classes and a news list. Each method starts its own request and passes the
 * reply to its own view method. The calls share no state and need no particular order. Only
 * getSpecialItemData checks a message code and reports failures. The other four pass every
 * successful reply on unchecked and do nothing on failure.
 */
package com.alrania.androidapp.presenter;

import android.text.TextUtils;

import com.alrania.androidapp.been.AppBannerDataResult;
import com.alrania.androidapp.been.FreeClassListBean;
import com.alrania.androidapp.been.NewsListBean;
import com.alrania.androidapp.been.ThreeBean;
import com.alrania.androidapp.contract.TGQuestionsFragmentContract;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.model.TGQuestionsFragmnetModel;
import com.alrania.androidapp.utils.TGConfig;

public class TGQuestiosFragmentPresenter implements TGQuestionsFragmentContract.IQuestionsFragmentPresenter {
    TGQuestionsFragmentContract.IQuestionsFragmentModel questionsFragmentModel;
    TGQuestionsFragmentContract.IQuestionsFragmnetView questionsFragmentView;
    public TGQuestiosFragmentPresenter(TGQuestionsFragmentContract.IQuestionsFragmnetView questionsFragmentView) {
        this.questionsFragmentModel=new TGQuestionsFragmnetModel();
        this.questionsFragmentView=questionsFragmentView;
    }
    @Override
    public void getSpecialItemData() {

        String userTableId = TGConfig.getUserTableId();
        // A null or empty stored id leaves tableId at 0. Otherwise the string is parsed, so "42"
        // gives 42, and a non-numeric value throws NumberFormatException before any request is
        // sent.
        int tableId = 0;
        if (userTableId != null && !TextUtils.isEmpty(userTableId)) {
           tableId = Integer.parseInt(userTableId);
        }

        questionsFragmentModel.getSpecialItemData(tableId, new TGOnHttpCallBack<ThreeBean>() {
        @Override
        public void onSuccessful(ThreeBean result) {
            questionsFragmentView.hideProgress();
            // Only code "001" counts as success. Anything else, null included, shows the reply's
            // error message.
            if (result.getMsgCode() != null &&  result.getMsgCode().equals("001")) {
                questionsFragmentView.showSpecialItemData(result);
            } else {
                questionsFragmentView.showInfo(result.getErrMsg());
            }
        }
        @Override
        public void onFaild(String errMesg) {
             // A failure shows the error text but leaves progress untouched, unlike the success
             // path, which hides it.
             questionsFragmentView.showInfo(errMesg);
        }


    });
    }

    @Override
    public void getAdvertisingData(int subjectId) {
    // The banner reply goes to the view with no code check, and a failure is dropped, so the view
    // hears nothing when this request fails.
    questionsFragmentModel.getAdvertisingData(subjectId, new TGOnHttpCallBack<AppBannerDataResult>() {
        @Override
        public void onSuccessful(AppBannerDataResult result) {
        questionsFragmentView.showAdvertisingData(result);
        }
        @Override
        public void onFaild(String errMesg) {
        }
    });
    }

    @Override
    public void getPopUpData() {
        // The pop-up reply is handled like the banner reply: passed on unchecked on success, with
        // nothing done on failure.
        questionsFragmentModel.getPopUpData(new TGOnHttpCallBack<AppBannerDataResult>() {
            @Override
            public void onSuccessful(AppBannerDataResult result) {
                questionsFragmentView.showPopUpData(result);
            }
            @Override
            public void onFaild(String errMesg) {

            }
        });
    }

    @Override
    public void getFreeClass(String index) {
    // The page index is passed to the model as the same string it arrives as.
    questionsFragmentModel.getFreeClass(index,new TGOnHttpCallBack<FreeClassListBean>() {
        @Override
        public void onSuccessful(FreeClassListBean result) {
        questionsFragmentView.showFreeClass(result);
        }
        @Override
        public void onFaild(String errMesg) {

        }
    });
    }

    @Override
    public void getNewsList(int subjectId, int pageSize) {
        // As with the other feed requests here, a failure is silent and a success is passed on
        // unchecked.
        questionsFragmentModel.getNewsList(subjectId, pageSize, new TGOnHttpCallBack<NewsListBean>() {
            @Override
            public void onSuccessful(NewsListBean result) {
                questionsFragmentView.showNewsList(result);
            }

            @Override
            public void onFaild(String errMesg) {

            }
        });
    }

}
