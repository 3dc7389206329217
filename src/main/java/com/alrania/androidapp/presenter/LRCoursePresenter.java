/*
 * Loads a page of courses for a subject and class type. Two entry points share the same request
 * and checks and differ only in the view method that receives the data. Each call shows progress,
 * and the model fetches an LRBaseHttpObjectBean of LRCourse. The success callback hides progress,
 * then inspects the bean's error code and message before handing over the result.
 */
package com.alrania.androidapp.presenter;

import android.text.TextUtils;

import com.alrania.androidapp.been.LRBaseHttpObjectBean;
import com.alrania.androidapp.been.LRCourse;
import com.alrania.androidapp.contract.LRCourseContract;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.model.LRCourseModel;

public class LRCoursePresenter implements LRCourseContract.ICoursePresenter {
    private LRCourseContract.ICourseModel mICourseModel;
    private LRCourseContract.ICourseView mICourseView;

    public LRCoursePresenter(LRCourseContract.ICourseView iCourseView) {
        mICourseView = iCourseView;
        mICourseModel = new LRCourseModel();
    }

    @Override
    public void getCourse(int subjectId, int classType,int pageIndex) {
        mICourseView.showProgress();
        mICourseModel.getCourse(subjectId, classType,pageIndex,new TGOnHttpCallBack<LRBaseHttpObjectBean<LRCourse>>() {
            @Override
            public void onSuccessful(LRBaseHttpObjectBean<LRCourse> object) {
                mICourseView.hideProgress();
                // The checks run in order. Error code "100" ends the login with the bean's error
                // message. Otherwise any non-empty error message is shown as info. Only a bean
                // with neither reaches showData. For example, errCode "200" with errMsg "" falls
                // through to showData.
                if (object.getErrCode() != null && object.getErrCode().equals("100")) {
                    mICourseView.exitLogin(object.getErrMsg());
                } else if (object.getErrMsg() != null && !TextUtils.isEmpty(object.getErrMsg())) {
                    mICourseView.showInfo(object.getErrMsg());
                } else {
                    mICourseView.showData(object.getResultData());
                }

            }



            @Override
            public void onFaild(String message) {
                mICourseView.hideProgress();
                mICourseView.showInfo(message);
            }
        });
    }

    @Override
    public void getCourseToRefreshItem(int subjectId, int classType,int pageIndex) {
        mICourseView.showProgress();
        mICourseModel.getCourse(subjectId, classType,pageIndex,new TGOnHttpCallBack<LRBaseHttpObjectBean<LRCourse>>() {
            @Override
            public void onSuccessful (LRBaseHttpObjectBean<LRCourse> object) {
                mICourseView.hideProgress();
                if (object.getErrCode() != null && object.getErrCode().equals("100")) {
                    mICourseView.exitLogin(object.getErrMsg());
                } else if (object.getErrMsg() != null && !TextUtils.isEmpty(object.getErrMsg())) {
                    mICourseView.showInfo(object.getErrMsg());
                } else {
                    // This variant hands the same result data to refreshItem instead of showData.
                    mICourseView.refreshItem(object.getResultData());
                }
            }

            @Override
            public void onFaild(String message) {
                mICourseView.hideProgress();
                mICourseView.showInfo(message);
            }
        });
    }


}
