/*
 * Model, presenter and view interfaces for a paged mock exam ranking list returned as a
 * MockRankingListResult.
 */
package com.alrania.androidapp.contract;

import com.alrania.androidapp.been.MockRankingListResult;
import com.alrania.androidapp.http.TGOnHttpCallBack;

public class TGMockRankingListContract {
    public interface IMockRankingListModle {
        void getMockRankingList(int paperId, int page, TGOnHttpCallBack<MockRankingListResult> callBack);
    }

    public interface IMockRankingListPresenter {
        /**
         * Takes only the page, while the model also needs a paperId, so the implementation has to
         * hold the paper id.
         */
        void getMockRankingList(int page);
    }

    public interface IMockRankingListView {
        void showProgress();

        void hideProgress();

        void showMockRankingList(MockRankingListResult result);
    }
}
