/*
 * Declares the model, presenter and view roles used by NewMockReportListActivity. Loading the list
 * and signing up each go through an asynchronous TGOnHttpCallBack, and the results come back
 * through the view methods.
 */
package com.alrania.androidapp.newmock.contract;

import com.alrania.androidapp.been.MockPageResult;
import com.alrania.androidapp.been.MockSingUpResult;
import com.alrania.androidapp.http.TGOnHttpCallBack;

public class NewMockReportListContract {

    public interface IMockReportListModle{

        public void getMockPage(TGOnHttpCallBack<MockPageResult> callBack);

        /**
         * The presenter fills in userId, nickName and userAuthKey from TGConfig.
         */
        public void toSignUp(int paperId, int userId, String nickName, String userAuthKey, TGOnHttpCallBack<MockSingUpResult> callBack);
    }

    public interface IMockReportListPresenter{

        void getMockPage();

        /**
         * The view's showSignUp also takes a position, which the activity turns into the mList
         * index position minus one.
         */
        void toSignUp(int paperId, int position);
    }

    public interface IMockReportListView{


        void showProgress();

        void hideProgress();

        void showErroMsg();

        void showMockPage(MockPageResult data);

        void showSignUp(MockSingUpResult mockSingUpResult, int position);

        void showExit(String messge);
    }


}
