/*
 * Fetches wrong-question practice sets, saves practice answers and toggles favourites for one
 * report, whose id is given to the model at construction. Each call handles "001" itself and sends
 * every other code through other, so the "002", "100" and fallback rules live in one place.
 * Loading and saving show progress around the request; addCollect does not. Every failed request
 * shows its error text through showErrorMessage.
 */
package com.alrania.androidapp.presenter;

import com.alrania.androidapp.been.TiKuKaoShiBean;
import com.alrania.androidapp.been.TiKuResult;
import com.alrania.androidapp.been.UserAnswer;
import com.alrania.androidapp.contract.TGTiKuWrongExerciseContract;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.model.TGTiKuWrongExerciseModel;

import java.util.List;

/**
 * "001" goes to the view, "002" (nothing to practise) shows the blank view, "100" ends the login,
 * any other code shows the server's message.
 */
public class TGTiKuWrongExercisePresenter implements TGTiKuWrongExerciseContract.ITiKuWrongExercisePresenter {
    private final TGTiKuWrongExerciseContract.ITiWrongExerciseView view;
    private final TGTiKuWrongExerciseContract.ITiKuWrongExerciseModel mModel;

    public TGTiKuWrongExercisePresenter(TGTiKuWrongExerciseContract.ITiWrongExerciseView view, String reportID) {
        this.view = view;
        // The report id goes to the model only here and none of the methods below take it, so a
        // different report needs a new presenter.
        this.mModel = new TGTiKuWrongExerciseModel(reportID);
    }

    @Override
    public void getWrongExerciseData(String paperId, int classStatus) {
        view.showProgress();
        mModel.getWrongExerciseData(paperId, classStatus, new TGOnHttpCallBack<TiKuKaoShiBean>() {
            @Override
            public void onSuccessful(TiKuKaoShiBean result) {
                view.hideProgress();
                if ("001".equals(result.getMsgCode())) {
                    view.showWrongExerciseData(result);
                } else {
                    other(result.getMsgCode(), result.getMsgContent());
                }
            }

            @Override
            public void onFaild(String error) {
                view.hideProgress();
                view.showErrorMessage(error);
            }
        });
    }

    @Override
    public void getErrorListFromReport(String paperId) {
        view.showProgress();
        mModel.getErrorListFromReport(paperId, new TGOnHttpCallBack<TiKuKaoShiBean>() {
            @Override
            public void onSuccessful(TiKuKaoShiBean result) {
                view.hideProgress();
                if ("001".equals(result.getMsgCode())) {
                    // The reply type is the same as in getWrongExerciseData, but the view method
                    // is separate, so the view can tell which request answered.
                    view.getErrorListFromReportSuccess(result);
                } else {
                    other(result.getMsgCode(), result.getMsgContent());
                }
            }

            @Override
            public void onFaild(String error) {
                view.hideProgress();
                view.showErrorMessage(error);
            }
        });
    }

    @Override
    public void addCollect(String id) {
        mModel.addCollect(id, new TGOnHttpCallBack<TiKuResult>() {
            @Override
            public void onSuccessful(TiKuResult result) {
                // Even a favourite toggle can reach showBlankView through other when the code is
                // "002".
                if ("001".equals(result.getMsgCode())) {
                    view.showAddCollect();
                } else {
                    other(result.getMsgCode(), result.getMsgContent());
                }
            }

            @Override
            public void onFaild(String error) {
                view.showErrorMessage(error);
            }
        });
    }

    @Override
    public void updateSpecialReportWrExc(List<UserAnswer.LstTExamSubjectsBean> lstTExamSubjects) {
        view.showProgress();
        // Only the answers are passed; no paper or report id is given here.
        mModel.updateSpecialReportWrExc(lstTExamSubjects, new TGOnHttpCallBack<TiKuResult>() {
            @Override
            public void onSuccessful(TiKuResult result) {
                view.hideProgress();
                if ("001".equals(result.getMsgCode())) {
                    view.showCommitSuccess();
                } else {
                    other(result.getMsgCode(), result.getMsgContent());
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
     * Shared fallback for every non-"001" code. Example: code "002" gives the blank view, "100"
     * with message m calls showExitLogin(m), and "005" or null shows msg as an error. Because the
     * string constants come first, a null code reaches the last branch without throwing.
     */
    private void other(String code, String msg) {
        if ("002".equals(code)) {
            view.showBlankView();
        } else if ("100".equals(code)) {
            view.showExitLogin(msg);
        } else {
            view.showErrorMessage(msg);
        }
    }
}
