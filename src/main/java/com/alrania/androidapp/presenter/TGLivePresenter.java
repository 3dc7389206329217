/*
 * Forwards four live-room requests from TGLiveModel to the view. The probe config and the playback
 * multiple are shown only when their reply passes a check. Their failures, like that of
 * sendUserPhone, are only logged under TAG, and just the lesson-feedback failure reaches the user
 * through showInfo.
 */
package com.alrania.androidapp.presenter;

import com.alrania.androidapp.been.BaseResult;
import com.alrania.androidapp.been.BaseResultNew;
import com.alrania.androidapp.been.LeyuProbeConfig;
import com.alrania.androidapp.been.MultipleRequest;
import com.alrania.androidapp.been.MultipleResult;
import com.alrania.androidapp.contract.TGLiveContract;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.model.TGLiveModel;
import com.alrania.androidapp.utils.DebugUtil;

/**
 * Live-room requests: probe config, playback multiple, lesson feedback and the user's phone.
 */
public class TGLivePresenter implements TGLiveContract.ILivePresenter {
    /**
     * Tag used for this presenter's DebugUtil log lines.
     */
    private static final String TAG = "TGLivePresenter";
    TGLiveContract.ILiveView view;
    TGLiveContract.ILiveModel model;

    public TGLivePresenter(TGLiveContract.ILiveView view) {
        this.view = view;
        this.model = new TGLiveModel();
    }

    @Override
    public void getLeyuProbeConfig() {
        model.getLeyuProbeConfig(new TGOnHttpCallBack<LeyuProbeConfig>() {
            @Override
            public void onSuccessful(LeyuProbeConfig result) {
                // The view reads the first item, so an empty list keeps its default probe id.
                if (result != null && result.getListContainer() != null && result.getListContainer().size() > 0) {
                    view.showLeyuProbeConfig(result);
                }
            }

            @Override
            public void onFaild(String error) {
                // A failed probe request is only logged, so the view gets no call at all.
                DebugUtil.e(TAG, "getLeyuProbeConfig " + error);
            }
        });
    }

    @Override
    public void getLiveMultiple() {
        model.getgetLiveMultiple(new TGOnHttpCallBack<MultipleResult>() {
            @Override
            public void onSuccessful(MultipleResult result) {
                // The literal comes first, so a null MsgCode fails the test instead of throwing. A
                // reply with code "001" but no Info is dropped, as is a reply with any other code.
                if ("001".equals(result.getMsgCode()) && result.getInfo() != null) {
                    view.showLiveMultiple(result);
                }
            }

            @Override
            public void onFaild(String error) {
                DebugUtil.e(TAG, "getLiveMultiple " + error);
            }
        });
    }

    @Override
    public void sendFeedBack(String classId, int teaEvaluate, int classEvaluate, String content) {
        // Both ratings and the text go to the model unchanged, and the whole BaseResult is passed
        // to showFeedBackResult.
        model.sendFeedBack(classId, teaEvaluate, classEvaluate, content, new TGOnHttpCallBack<BaseResult>() {
            @Override
            public void onSuccessful(BaseResult result) {
                view.showFeedBackResult(result);
            }

            @Override
            public void onFaild(String error) {
                // This is the only failure in this presenter that is shown to the user.
                view.showInfo(error);
            }
        });
    }

    @Override
    public void sendUserPhone(MultipleRequest request) {
        model.sendUserPhone(request, new TGOnHttpCallBack<BaseResultNew>() {
            @Override
            public void onSuccessful(BaseResultNew result) {
                view.showUserPhoneResult(result);
            }

            @Override
            public void onFaild(String error) {
                // A failed phone upload is only logged, and the view is not told.
                DebugUtil.e(TAG, "sendUserPhone " + error);
            }
        });
    }
}
