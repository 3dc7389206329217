/*
 * Drives the answering screen: five loaders fetch question sets, two save methods send answers,
 * and two single actions toggle a favourite or delete a practice paper. All loaders share
 * ListCallBack and both saves share ResultCallBack. Each request except addCollect shows progress
 * first and hides it in whichever callback runs. Every reply is routed by its message code: "001"
 * goes to the matching view method, "100" to exitLogin with the server's text, and any other code
 * to showErrorMessage.
 */
package com.alrania.androidapp.presenter;

import com.alrania.androidapp.been.TiKuKaoShiBean;
import com.alrania.androidapp.been.TiKuResult;
import com.alrania.androidapp.been.UserAnswer;
import com.alrania.androidapp.contract.TGTiKuKaoShiContract;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.model.TGTiKuKaoShiModel;

import java.util.List;

/**
 * Presenter of the answering screen: loads a paper or a practice, saves or hands in the answers
 * and toggles a favourite. Replies succeed on MsgCode "001"; "100" ends the login.
 */
public class TGTiKuKaoShiPresenter implements TGTiKuKaoShiContract.ITiKuKaoShiPresenter {
    private TGTiKuKaoShiContract.ITiKuKaoShiView view;
    private TGTiKuKaoShiContract.ITiKuKaoShiModel model;

    public TGTiKuKaoShiPresenter(TGTiKuKaoShiContract.ITiKuKaoShiView view) {
        this.view = view;
        model = new TGTiKuKaoShiModel();
    }

    @Override
    public void getTiKuKaoShiData(int paperId) {
        view.showProgress();
        // The paper, practice, continue and brush loaders differ only in the model call; the reply
        // handling is identical.
        model.getTiKuKaoShiData(paperId, new ListCallBack());
    }

    @Override
    public void getSpecialData(int specialId, int specialLevel) {
        view.showProgress();
        model.getSpecialData(specialId, specialLevel, new ListCallBack());
    }

    @Override
    public void getContinueData(int paperId) {
        view.showProgress();
        model.getContinueData(paperId, new ListCallBack());
    }

    @Override
    public void getContinueSpecialData(int specialId, int specialLevel) {
        view.showProgress();
        model.getContinueSpecialData(specialId, specialLevel, new ListCallBack());
    }

    @Override
    public void getBrushProblem(int examId) {
        view.showProgress();
        model.getBrushProblem(examId, new ListCallBack());
    }

    /**
     * The arguments go to the model in the same order: report id ("" for a new report), paper id,
     * user id, total time used, save status ("1" hands the paper in) and the answers.
     */
    @Override
    public void AddExamPaperReport(String reportId, int paperId, String userId, String totalUseTime, int saveStatus, List<UserAnswer.LstTExamSubjectsBean> lstTExamSubjects) {
        view.showProgress();
        // On success ResultCallBack passes the whole reply to showRecordInfo, which is how the
        // view learns the outcome of the save.
        model.AddExamPaperReport(reportId, paperId, userId, totalUseTime, saveStatus, lstTExamSubjects, new ResultCallBack());
    }

    /**
     * Like AddExamPaperReport, with the special level and id instead of the user id.
     */
    @Override
    public void AddSpecialExamPaperReport(String reportId, int paperId, String totalUseTime, int saveStatus, List<UserAnswer.LstTExamSubjectsBean> lstTExamSubjects, int specialLevel, int specialId) {
        view.showProgress();
        model.AddSpecialExamPaperReport(reportId, paperId, totalUseTime, saveStatus, lstTExamSubjects, specialLevel, specialId, new ResultCallBack());
    }

    /**
     * paperId, then the question id: the server adds the question to the favourites or takes it
     * out again.
     */
    @Override
    public void addCollect(int paperId, String sbjId) {
        // No progress is shown or hidden for this call; a failure only shows the error text.
        model.addCollect(paperId, sbjId, new TGOnHttpCallBack<TiKuResult>() {
            @Override
            public void onSuccessful(TiKuResult result) {
                if ("001".equals(result.getMsgCode())) {
                    view.showAddCollect();
                } else if ("100".equals(result.getMsgCode())) {
                    view.exitLogin(result.getMsgContent());
                } else {
                    view.showErrorMessage(result.getMsgContent());
                }
            }

            @Override
            public void onFaild(String error) {
                view.showErrorMessage(error);
            }
        });
    }

    @Override
    public void delSpecialPaper(int paperId) {
        view.showProgress();
        model.delSpecialPaper(paperId, new TGOnHttpCallBack<TiKuResult>() {
            @Override
            public void onSuccessful(TiKuResult result) {
                view.hideProgress();
                if ("001".equals(result.getMsgCode())) {
                    // A successful delete closes the page; nothing is reloaded here.
                    view.closePage();
                } else if ("100".equals(result.getMsgCode())) {
                    view.exitLogin(result.getMsgContent());
                } else {
                    view.showErrorMessage(result.getMsgContent());
                }
            }

            @Override
            public void onFaild(String error) {
                view.hideProgress();
                view.showErrorMessage(error);
            }
        });
    }

    /**
     * Shared handler of the five loaders; it holds no state and reads the enclosing view.
     */
    private class ListCallBack implements TGOnHttpCallBack<TiKuKaoShiBean> {
        @Override
        public void onSuccessful(TiKuKaoShiBean result) {
            view.hideProgress();
            if ("001".equals(result.getMsgCode())) {
                List<TiKuKaoShiBean.ListContainerBean> containers = result.getListContainer();
                // The checks are ordered so each getter is reached only once the value before it
                // is non-null and non-empty. A reply with no containers, or whose first container
                // has no questions, gives the blank view. Only the first container is inspected,
                // so questions that sit only in later containers still count as empty.
                if (containers == null || containers.isEmpty() || containers.get(0).getLstTExamSubjects() == null
                        || containers.get(0).getLstTExamSubjects().isEmpty()) {
                    view.showBlankView();
                } else {
                    view.showList(result);
                }
            } else if ("100".equals(result.getMsgCode())) {
                // "100" is checked only after "001" fails, and the server's MsgContent is passed
                // along as the reason.
                view.exitLogin(result.getMsgContent());
            } else {
                view.showErrorMessage(result.getMsgContent());
            }
        }

        @Override
        public void onFaild(String error) {
            view.hideProgress();
            view.showErrorMessage(error);
        }
    }

    /**
     * Shared handler for both ways of saving answers.
     */
    private class ResultCallBack implements TGOnHttpCallBack<TiKuResult> {
        @Override
        public void onSuccessful(TiKuResult result) {
            view.hideProgress();
            if ("001".equals(result.getMsgCode())) {
                view.showRecordInfo(result);
            } else if ("100".equals(result.getMsgCode())) {
                view.exitLogin(result.getMsgContent());
            } else {
                view.showErrorMessage(result.getMsgContent());
            }
        }

        @Override
        public void onFaild(String error) {
            view.hideProgress();
            view.showErrorMessage(error);
        }
    }
}
