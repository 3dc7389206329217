/*
 * Loads one page of study records through TGQuestionsListActivityModel and passes the reply to the
 * view, with progress shown before the request and hidden in both callbacks.
 */
package com.alrania.androidapp.presenter;

import com.alrania.androidapp.been.StudyRecordBean;
import com.alrania.androidapp.contract.TGQuestionsListActivityContract;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.model.TGQuestionsListActivityModel;

public class TGQuestionsListActivityPresenter implements TGQuestionsListActivityContract.IQuestionListPresenter {
    private TGQuestionsListActivityContract.IQuestionsListView questionsListView;
    /**
     * The field is typed as the concrete model class, not a contract interface, so a different
     * model cannot be used without editing this class.
     */
    private TGQuestionsListActivityModel mModel;
    public TGQuestionsListActivityPresenter(TGQuestionsListActivityContract.IQuestionsListView questionsListView) {
        this.questionsListView = questionsListView;
        this.mModel = new TGQuestionsListActivityModel();
    }
    @Override
    public void getRecordRefreshData(int pageIndex,int pageSize,int type,int directoryId) {
        // The model takes the page size before the page index. Progress shown here is hidden by
        // either callback.
        questionsListView.showProgress();
        mModel.getRecordRefreshData(pageSize, pageIndex,type,directoryId,new TGOnHttpCallBack<StudyRecordBean>() {
            @Override
            public void onSuccessful(StudyRecordBean result) {
                questionsListView.hideProgress();
                // Both "001" and "002" count as a record list and go to showRecordRefreshList, so
                // the view must tell the two apart if it needs to. "100" forces exitLogin, and any
                // other code, null included, shows the message content.
                if ("001".equals(result.getMsgCode()) ||  "002".equals(result.getMsgCode())){
                    questionsListView.showRecordRefreshList(result);
                } else if (result.getMsgCode()!=null &&result.getMsgCode().equals("100")) {
                    questionsListView.exitLogin(result.getMsgContent());
                } else {
                    questionsListView.showInfo(result.getMsgContent());
                }
            }
            @Override
            public void onFaild(String errMesg) {
                questionsListView.hideProgress();
                questionsListView.showInfo(errMesg);
            }
        });
    }
}
