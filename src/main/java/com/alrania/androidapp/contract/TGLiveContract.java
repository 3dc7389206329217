/*
 * Model, presenter and view interfaces for live-page support calls. These are a probe config, a
 * multiple-choice result, class feedback and sending a user phone.
 */
package com.alrania.androidapp.contract;

import com.alrania.androidapp.been.BaseResult;
import com.alrania.androidapp.been.BaseResultNew;
import com.alrania.androidapp.been.LeyuProbeConfig;
import com.alrania.androidapp.been.MultipleRequest;
import com.alrania.androidapp.been.MultipleResult;
import com.alrania.androidapp.http.TGOnHttpCallBack;

public class TGLiveContract {
    public interface ILiveModel {
        void getLeyuProbeConfig(TGOnHttpCallBack<LeyuProbeConfig> callBack);

        /**
         * Both evaluations are ints and the content is free text. The reply is a BaseResult, which
         * the view receives whole through showFeedBackResult.
         */
        void sendFeedBack(String classId, int teaEvaluate, int classEvaluate, String content, TGOnHttpCallBack<BaseResult> callBack);

        /**
         * Unlike sendFeedBack, this call replies with a BaseResultNew.
         */
        void sendUserPhone(MultipleRequest userPhone, TGOnHttpCallBack<BaseResultNew> callBack);

        /**
         * The model method is named getgetLiveMultiple, while the presenter's counterpart is
         * getLiveMultiple.
         */
        void getgetLiveMultiple(TGOnHttpCallBack<MultipleResult> back);
    }

    public interface ILivePresenter {
        void getLeyuProbeConfig();

        void getLiveMultiple();

        void sendFeedBack(String classId, int teaEvaluate, int classEvaluate, String content);

        void sendUserPhone(MultipleRequest request);
    }

    public interface ILiveView {
        void showLeyuProbeConfig(LeyuProbeConfig result);

        void showLiveMultiple(MultipleResult result);

        void showFeedBackResult(BaseResult result);

        void showUserPhoneResult(BaseResultNew result);

        void showInfo(String msg);
    }
}
