/*
 * Loads explanation lists for wrong, all or collected questions of normal and special papers, and
 * toggles a favourite. The six loaders share ExplainCallBack. It hides progress, then passes the
 * container list on "001", ends the login on "100" and shows the server's text otherwise.
 * addCollect shows no progress and reports its failures through showInfo.
 */
package com.alrania.androidapp.presenter;

import com.alrania.androidapp.been.TiKuJiXiBean;
import com.alrania.androidapp.been.TiKuResult;
import com.alrania.androidapp.contract.TGTiKuReportContract;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.model.TGTiKuReportModel;

/**
 * Presenter of the explanation pages. Replies succeed on MsgCode "001"; "100" ends the login.
 */
public class TGTiKuReportPresenter implements TGTiKuReportContract.IReportPresenter {
    private TGTiKuReportContract.IReportView view;
    private TGTiKuReportContract.IReportModel model;

    public TGTiKuReportPresenter(TGTiKuReportContract.IReportView view) {
        this.view = view;
        model = new TGTiKuReportModel();
    }

    @Override
    public void getWrongSubjectsExplain(String paperId) {
        view.showProgress();
        model.getWrongSubjectsExplain(paperId, new ExplainCallBack());
    }

    @Override
    public void getShouCang(String id) {
        view.showProgress();
        // The two getShouCang overloads reach different model calls; this one takes only the id,
        // the next one adds a subject id.
        model.getShouCang(id, new ExplainCallBack());
    }

    @Override
    public void getShouCang(String id, int subId) {
        view.showProgress();
        model.getShouCang(id, subId, new ExplainCallBack());
    }

    @Override
    public void getAllWrongSubjectsExplain(String paperId) {
        view.showProgress();
        model.getAllWrongSubjectsExplain(paperId, new ExplainCallBack());
    }

    @Override
    public void addCollect(int id, String Subjected) {
        // No progress is shown or hidden here. On "001" showAddCollect receives no data from the
        // reply.
        model.addCollect(id, Subjected, new TGOnHttpCallBack<TiKuResult>() {
            @Override
            public void onSuccessful(TiKuResult result) {
                if ("001".equals(result.getMsgCode())) {
                    view.showAddCollect();
                } else if ("100".equals(result.getMsgCode())) {
                    view.exitLogin(result.getMsgContent());
                } else {
                    view.showInfo(result.getMsgContent());
                }
            }

            @Override
            public void onFaild(String error) {
                view.showInfo(error);
            }
        });
    }

    @Override
    public void GetSpecialAllSubjectsExplain(String paperId) {
        view.showProgress();
        model.GetSpecialAllSubjectsExplain(paperId, new ExplainCallBack());
    }

    @Override
    public void GetSpecialWrongSubjectsExplain(String paperId) {
        view.showProgress();
        model.GetSpecialWrongSubjectsExplain(paperId, new ExplainCallBack());
    }

    /**
     * Shared by all six loaders; it holds no state and reads the enclosing view.
     */
    private class ExplainCallBack implements TGOnHttpCallBack<TiKuJiXiBean> {
        @Override
        public void onSuccessful(TiKuJiXiBean result) {
            view.hideProgress();
            if ("001".equals(result.getMsgCode())) {
                // Only the container list reaches the view; the other fields of the reply are not
                // passed on.
                view.showjiexiList(result.getListContainer());
            } else if ("100".equals(result.getMsgCode())) {
                view.exitLogin(result.getMsgContent());
            } else {
                view.showInfo(result.getMsgContent());
            }
        }

        @Override
        public void onFaild(String error) {
            view.hideProgress();
            view.showInfo(error);
        }
    }
}
