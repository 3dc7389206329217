/*
 * Both variants send the subject id to the model, receive an LRChooseClass and apply the same
 * checks to it. Error code "100" leads to exitLogin, a non-empty error message to showInfo, and a
 * non-null resultData to the variant's data method. Transport failures go to showInfo in both.
 */
package com.alrania.androidapp.presenter;

import android.text.TextUtils;

import com.alrania.androidapp.been.LRChooseClass;
import com.alrania.androidapp.contract.LRPackageContract;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.model.LRPackageModel;

/**
 * Loads package data for a subject id in two variants, each delivering to its own view method.
 */
public class LRPackagePresenter implements LRPackageContract.ILRPackagePresenter {
    private LRPackageContract.ILRPackageModel packageModel;
    private LRPackageContract.ILRPackageView packageView;

    public LRPackagePresenter(LRPackageContract.ILRPackageView iLRPackageView) {
        packageView = iLRPackageView;
        packageModel = new LRPackageModel();
    }

    @Override
    public void getLRPackage(int subjectId) {
        // getLRPackage brackets its request with showProgress and hideProgress, and the callbacks
        // hide progress before any branch.
        packageView.showProgress();
        packageModel.getLRPackage(subjectId, new TGOnHttpCallBack<LRChooseClass>() {
            @Override
            public void onSuccessful(LRChooseClass lrcc) {
                packageView.hideProgress();
                if (lrcc.getErrCode() != null && lrcc.getErrCode().equals("100")) {
                    packageView.exitLogin(lrcc.getErrMsg());
                } else if (lrcc.getErrMsg() != null && !TextUtils.isEmpty(lrcc.getErrMsg())) {
                    packageView.showInfo(lrcc.getErrMsg());
                } else if (lrcc.getResultData() != null) {
                    packageView.showData(lrcc);
                }
            }

            @Override
            public void onFaild(String message) {
                packageView.hideProgress();
                packageView.showInfo(message);
            }
        });
    }

    @Override
    public void getLRPackageShiChang(int subjectId) {
        // Unlike getLRPackage, this variant shows and hides no progress, and a valid result goes
        // to showDataShiChang.
        packageModel.getLRPackageShiChang(subjectId, new TGOnHttpCallBack<LRChooseClass>() {
            @Override
            public void onSuccessful(LRChooseClass lrcc) {
                // With a null errCode and a null errMsg but resultData set, the first two tests
                // fail and the bean reaches showDataShiChang. If resultData is also null, nothing
                // reaches the view.
                if (lrcc.getErrCode() != null && lrcc.getErrCode().equals("100")) {
                    packageView.exitLogin(lrcc.getErrMsg());
                } else if (lrcc.getErrMsg() != null && !TextUtils.isEmpty(lrcc.getErrMsg())) {
                    packageView.showInfo(lrcc.getErrMsg());
                } else if (lrcc.getResultData() != null) {
                    packageView.showDataShiChang(lrcc);
                }
            }

            @Override
            public void onFaild(String message) {
                packageView.showInfo(message);
            }
        });
    }
}
