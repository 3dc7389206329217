/*
 * Submits a question and uploads files through the shared TGApi service from TGRequest. Each
 * method makes one request, subscribed on a new thread, and TGSubscriber hands its result or error
 * text to the callback on the Android main thread.
 */
package com.alrania.androidapp.model;

import com.alrania.androidapp.been.SumbmitProblemRequest;
import com.alrania.androidapp.been.SumbmitProblemResult;
import com.alrania.androidapp.been.UploadFilesBean;
import com.alrania.androidapp.contract.ProblemAskContract;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.http.TGRequest;
import com.alrania.androidapp.http.TGSubscriber;

import java.util.List;

import okhttp3.MultipartBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProblemAskModel implements ProblemAskContract.IProblemAskModel {
    @Override
    public void sumbmitProblem(SumbmitProblemRequest request, TGOnHttpCallBack<SumbmitProblemResult> callBack) {
        // The request object is forwarded unchanged; TGApi decides how it is encoded.
        TGRequest.getInstance().getTgApi()
                .sumbmitProblem(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<SumbmitProblemResult>(callBack));
    }

    @Override
    public void uploadFiles(List<MultipartBody.Part> partList, TGOnHttpCallBack<UploadFilesBean> callBack) {
        // Same flow as sumbmitProblem, so an upload failure reaches the callback as the same
        // TGSubscriber message texts.
        TGRequest.getInstance().getTgApi()
                .uploadFiles(partList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<UploadFilesBean>(callBack));
    }
}
