package com.alrania.androidapp.newmock.contract;

import com.alrania.androidapp.been.MockPageResult;
import com.alrania.androidapp.been.MockSingUpResult;
import com.alrania.androidapp.http.TGOnHttpCallBack;

/**
 * The contract for the report list screen.
 */
public class NewMockReportListContract {

    public interface IMockReportListModle{

        public void getMockPage(TGOnHttpCallBack<MockPageResult> callBack);

        /**
         * Besides the two ids, this needs classId and orignId, which the presenter fills in.
         */
        public void toSignUp(int seriesId, int examId, String classId, String orignId, TGOnHttpCallBack<MockSingUpResult> callBack);
    }

    public interface IMockReportListPresenter{

        void getMockPage();

        void toSignUp(int seriesId, int examId);
    }

    public interface IMockReportListView{


        void showProgress();

        void hideProgress();

        void showErroMsg();

        void showMockPage(MockPageResult data);

        /**
         * position is the list row, including the header offset, so the view subtracts one.
         */
        void showSignUp(MockSingUpResult mockSingUpResult, int position);

        /**
         * In the list activity, this switches the state page to its exit-login layout.
         */
        void showExit(String messge);
    }


}
