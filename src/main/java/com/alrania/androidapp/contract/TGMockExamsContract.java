package com.alrania.androidapp.contract;

import com.alrania.androidapp.been.MockBean;
import com.alrania.androidapp.been.MockSingUpResult;
import com.alrania.androidapp.http.TGOnHttpCallBack;

public class TGMockExamsContract {
    public interface IMockModel {
        void toSingUp(int id, int point, String userName, String mobile, TGOnHttpCallBack<MockSingUpResult> callBack);

        void getMockHomeData(int Id, int pageSize, int pageIndex, TGOnHttpCallBack<MockBean> callBack);

        void getMockHomeData(int Id, int pageSize, TGOnHttpCallBack<MockBean> callBack);
    }

    public interface IMockPresenter {
        void toSingUp(int paperId);

        void getMockHomeData(int stype, int page);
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
