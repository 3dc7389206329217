/*
 * Both requests go through the model created in the constructor and report to the same view.
 * Loading shows progress and sorts the response by error code and message. Saving passes the class
 * id string to the model and, on success, hands the bean's errMsg to saveGanXinQuSuccess.
 */
package com.alrania.androidapp.presenter;

import android.text.TextUtils;

import com.alrania.androidapp.been.EmptyBean;
import com.alrania.androidapp.been.LRGanXinQuCourse;
import com.alrania.androidapp.contract.LRGanXinQuCourseContract;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.model.LRGanXinQuCourseModel;

/**
 * Presenter that loads course data and saves a selection of class ids through its own model.
 */
public class LRGanXinQuCoursePresenter implements LRGanXinQuCourseContract.IGanXinQuCoursePresenter {
    private LRGanXinQuCourseContract.IGanXinQuCourseModel iGanXinQuCourseModel;
    private LRGanXinQuCourseContract.IGanXinQuCourseView iGanXinQuCourseView;

    public LRGanXinQuCoursePresenter(LRGanXinQuCourseContract.IGanXinQuCourseView iGanXinQuCourseView) {
        this.iGanXinQuCourseView = iGanXinQuCourseView;
        iGanXinQuCourseModel = new LRGanXinQuCourseModel();
    }

    @Override
    public void getGanXinQuCourseData() {
        iGanXinQuCourseView.showProgress();
        iGanXinQuCourseModel.getGanXinQuCourseData(new TGOnHttpCallBack<LRGanXinQuCourse>() {
            @Override
            public void onSuccessful(LRGanXinQuCourse bean) {
                iGanXinQuCourseView.hideProgress();
                // An error code of "100" wins over any message and calls exitLogin. Next, a
                // non-empty error message goes to showInfo. Only then is a non-null resultData
                // shown. A bean with no code, no message and null resultData hides progress and
                // calls nothing else on the view.
                if (bean.getErrCode() != null && bean.getErrCode().equals("100")) {
                    iGanXinQuCourseView.exitLogin(bean.getErrMsg());
                } else if (bean.getErrMsg() != null && !TextUtils.isEmpty(bean.getErrMsg())) {
                    iGanXinQuCourseView.showInfo(bean.getErrMsg());
                } else if (bean.getResultData() != null) {
                    iGanXinQuCourseView.showData(bean);
                }
            }

            @Override
            public void onFaild(String message) {
                iGanXinQuCourseView.hideProgress();
                iGanXinQuCourseView.showInfo(message);
            }
        });
    }

    @Override
    public void saveGanXinQuCourse(String classIds) {
        iGanXinQuCourseView.showProgress();
        iGanXinQuCourseModel.saveGanXinQuCourse(classIds, new TGOnHttpCallBack<EmptyBean>() {
            @Override
            public void onSuccessful(EmptyBean bean) {
                iGanXinQuCourseView.saveGanXinQuSuccess(bean.errMsg);
            }

            @Override
            public void onFaild(String message) {
                iGanXinQuCourseView.hideProgress();
                iGanXinQuCourseView.showInfo(message);
            }
        });
    }
}
