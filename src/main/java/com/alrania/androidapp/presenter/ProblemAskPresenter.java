/*
 * Submits a question and uploads its files as multipart parts, each through the model the
 * constructor creates. Both operations follow the same pattern. They show progress, call the
 * model, and hide progress in either callback, then pass the result bean to the view or report an
 * error.
 */
package com.alrania.androidapp.presenter;

import com.alrania.androidapp.been.SumbmitProblemRequest;
import com.alrania.androidapp.been.SumbmitProblemResult;
import com.alrania.androidapp.been.UploadFilesBean;
import com.alrania.androidapp.contract.ProblemAskContract;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.model.ProblemAskModel;

import java.util.List;

import okhttp3.MultipartBody;

public class ProblemAskPresenter implements ProblemAskContract.IProblemAskPresenter {
    private ProblemAskContract.IProblemAskModel model;
    private ProblemAskContract.IProblemAskView view;

    public ProblemAskPresenter(ProblemAskContract.IProblemAskView view) {
        this.view = view;
        model = new ProblemAskModel();
    }

    @Override
    public void sumbmitProblem(SumbmitProblemRequest request) {
        view.showProgress();
        model.sumbmitProblem(request, new TGOnHttpCallBack<SumbmitProblemResult>() {
            @Override
            public void onSuccessful(SumbmitProblemResult response) {
                view.hideProgress();
                view.showSumbmitProblem(response);
            }

            @Override
            public void onFaild(String message) {
                view.hideProgress();
                // The model's failure message is dropped, and the view receives a fixed
                // submit-failure text instead.
                view.onError("提交失败");
            }
        });
    }

    @Override
    public void uploadFiles(List<MultipartBody.Part> partList) {
        view.showProgress();
        // The part list goes to the model as given. On failure the view again gets fixed text
        // rather than the model's message.
        model.uploadFiles(partList, new TGOnHttpCallBack<UploadFilesBean>() {
            @Override
            public void onSuccessful(UploadFilesBean response) {
                view.hideProgress();
                view.showUploadFiles(response);
            }

            @Override
            public void onFaild(String message) {
                view.hideProgress();
                view.onError("图片上传失败");
            }
        });
    }
}
