/*
 * Model, presenter and view interfaces for submitting a problem and uploading files. Submission
 * sends a SumbmitProblemRequest and yields a SumbmitProblemResult.
 */
package com.alrania.androidapp.contract;

import com.alrania.androidapp.been.SumbmitProblemRequest;
import com.alrania.androidapp.been.SumbmitProblemResult;
import com.alrania.androidapp.been.UploadFilesBean;
import com.alrania.androidapp.http.TGOnHttpCallBack;

import java.util.List;

import okhttp3.MultipartBody;

public class ProblemAskContract {
    public interface IProblemAskModel {
        void sumbmitProblem(SumbmitProblemRequest request, TGOnHttpCallBack<SumbmitProblemResult> callBack);

        /**
         * Files go as a list of OkHttp multipart parts, so callers build each MultipartBody.Part
         * before this call. The reply arrives as an UploadFilesBean.
         */
        void uploadFiles(List<MultipartBody.Part> partList, TGOnHttpCallBack<UploadFilesBean> callBack);
    }

    public interface IProblemAskPresenter {
        void sumbmitProblem(SumbmitProblemRequest request);

        void uploadFiles(List<MultipartBody.Part> partList);
    }

    public interface IProblemAskView {
        void showProgress();

        void hideProgress();

        void showSumbmitProblem(SumbmitProblemResult result);

        /**
         * Upload and submit results reach the view through separate methods, while failures of
         * either share onError.
         */
        void showUploadFiles(UploadFilesBean bean);

        void onError(String message);
    }
}
