/*
 * Declares the roles for practising wrong answers: loading them by paper id and type or from a
 * report, collecting a question, and submitting updated answers. The two loaders return a
 * TiKuKaoShiBean to separate view methods, while collect and update return a TiKuResult.
 */
package com.alrania.androidapp.contract;

import com.alrania.androidapp.been.TiKuKaoShiBean;
import com.alrania.androidapp.been.TiKuResult;
import com.alrania.androidapp.been.UserAnswer;
import com.alrania.androidapp.http.TGOnHttpCallBack;

import java.util.List;

public class TGTiKuWrongExerciseContract {
    public interface ITiKuWrongExerciseModel {
        void getWrongExerciseData(String paperId,int type, TGOnHttpCallBack<TiKuKaoShiBean> tgOnHttpCallBack);
        void getErrorListFromReport(String paperId ,TGOnHttpCallBack<TiKuKaoShiBean> tgOnHttpCallBack);
        /**
         * Takes only a sub-id, unlike the exam paper addCollect, which also takes a paper id.
         */
        void addCollect(String  Subid, TGOnHttpCallBack<TiKuResult> tgOnHttpCallBack);
        void updateSpecialReportWrExc(List<UserAnswer.LstTExamSubjectsBean> lstTExamSubjects, TGOnHttpCallBack<TiKuResult> tgOnHttpCallBack);
    }

    public interface ITiKuWrongExercisePresenter {
        /**
         * Its second argument is named classStatus here but type in the model call.
         */
        void getWrongExerciseData(String paperId,int classStatus);
        void getErrorListFromReport(String paperId );
        void addCollect(String id);
        void updateSpecialReportWrExc(List<UserAnswer.LstTExamSubjectsBean> lstTExamSubjects);
    }

    public interface ITiWrongExerciseView {
        void showProgress();

        void hideProgress();

        void showWrongExerciseData(TiKuKaoShiBean tiKuKaoShiBean);
        void getErrorListFromReportSuccess(TiKuKaoShiBean tiKuKaoShiBean);
        void showBlankView();

        void showErrorMessage(String message);
        void showAddCollect();
        void showCommitSuccess();

        void showExitLogin(String msg);
    }
}
