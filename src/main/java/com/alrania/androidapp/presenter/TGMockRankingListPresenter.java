/*
 * Fetches one page of the ranking list for the paper id fixed at construction and hands the whole
 * result to the view, showing progress for the request. A failure only hides progress, so the view
 * keeps whatever it showed before.
 */
package com.alrania.androidapp.presenter;

import com.alrania.androidapp.been.MockRankingListResult;
import com.alrania.androidapp.contract.TGMockRankingListContract;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.model.TGMockRankingListModle;

public class TGMockRankingListPresenter implements TGMockRankingListContract.IMockRankingListPresenter {

    private TGMockRankingListContract.IMockRankingListView view;
    private TGMockRankingListContract.IMockRankingListModle modle;
    /**
     * Fixed for the presenter's lifetime. Only page changes between calls, so another paper needs
     * a new presenter.
     */
    private int PaperId;

    public TGMockRankingListPresenter(int paperId, TGMockRankingListContract.IMockRankingListView view) {
        this.view = view;
        modle = new TGMockRankingListModle();
        PaperId = paperId;
    }

    @Override
    public void getMockRankingList(int page) {
        view.showProgress();

        modle.getMockRankingList(PaperId, page, new TGOnHttpCallBack<MockRankingListResult>() {
            @Override
            public void onSuccessful(MockRankingListResult result) {
                // On success the list is shown before progress is hidden, and the result reaches
                // the view without any msgCode check.
                view.showMockRankingList(result);
                view.hideProgress();
            }

            @Override
            public void onFaild(String errorMsg) {
                view.hideProgress();
            }
        });

    }
}
