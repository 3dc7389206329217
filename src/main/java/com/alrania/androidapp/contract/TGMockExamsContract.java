/*
 * Model, presenter and view interfaces for a mock exam home page and sign-up.
 */
package com.alrania.androidapp.contract;

import com.alrania.androidapp.been.MockBean;
import com.alrania.androidapp.been.MockSingUpResult;
import com.alrania.androidapp.http.TGOnHttpCallBack;

public class TGMockExamsContract {
    public interface IMockModel {
        /**
         * Sign-up needs the user id, nick name and auth key besides the paper id. The presenter's
         * toSingUp passes only the paper id, so the rest has to come from the implementation.
         */
        void toSingUp(int paperId, int userId, String nickName, String userAuthKey, TGOnHttpCallBack<MockSingUpResult> callBack);

        void getMockHomeData(int paperId, int userId, int examId, TGOnHttpCallBack<MockBean> callBack);

        /**
         * Overload without examId; the presenter's getMockHomeData always passes one, matching the
         * three-id variant.
         */
        void getMockHomeData(int paperId, int userId, TGOnHttpCallBack<MockBean> callBack);
    }

    public interface IMockPresenter {
        void toSingUp(int paperId);

        void getMockHomeData(int paperId, int examId);
    }

    public interface IMockExamsView {
        void showProgress();

        void hideProgress();

        void showMockData(MockBean bean);

        void showSignUp(MockSingUpResult result);

        void showExit(String msg);

        void showErrorInfo();
    }
}
