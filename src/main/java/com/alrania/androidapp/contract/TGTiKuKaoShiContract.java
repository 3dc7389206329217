/*
 * Declares the roles for working through an exam paper: loading questions for a paper, an exam, a
 * special level or a continued attempt, saving answers as a report, and collecting or deleting
 * papers. Every loader returns a TiKuKaoShiBean, while the report, collect and delete calls return
 * a TiKuResult. Each presenter method mirrors a model method without the callback. The view gets
 * questions, an empty state, errors, record info or a close request.
 */
package com.alrania.androidapp.contract;

import com.alrania.androidapp.been.TiKuKaoShiBean;
import com.alrania.androidapp.been.TiKuResult;
import com.alrania.androidapp.been.UserAnswer;
import com.alrania.androidapp.http.TGOnHttpCallBack;

import java.util.List;

public class TGTiKuKaoShiContract {
    public interface ITiKuKaoShiModel {
        void getTiKuKaoShiData(int id, TGOnHttpCallBack<TiKuKaoShiBean> tgOnHttpCallBack);

        void getBrushProblem(int examId, TGOnHttpCallBack<TiKuKaoShiBean> tgOnHttpCallBack);
        void getSpecialData(int specialId,int specialLevel,TGOnHttpCallBack<TiKuKaoShiBean> tgOnHttpCallBack);
        void getContinueData(int id, TGOnHttpCallBack<TiKuKaoShiBean> tgOnHttpCallBack);
        void getContinueSpecialData(int specialId,int specialLevel, TGOnHttpCallBack<TiKuKaoShiBean> tgOnHttpCallBack);
        /**
         * Takes userId and totalUseTime as Strings, while paperId and saveStatus are ints.
         */
        void AddExamPaperReport(String reportId, int paperId, String userId, String totalUseTime, int saveStatus, List<UserAnswer.LstTExamSubjectsBean> lstTExamSubjects, TGOnHttpCallBack<TiKuResult> tgOnHttpCallBack);

        /**
         * Unlike AddExamPaperReport, it takes no userId and adds specialLevel and specialId after
         * the answer list, so the argument order differs between the two.
         */
        void AddSpecialExamPaperReport(String reportId, int paperId, String totalUseTime, int saveStatus, List<UserAnswer.LstTExamSubjectsBean> lstTExamSubjects, int specialLevel, int specialId, TGOnHttpCallBack<TiKuResult> tgOnHttpCallBack);

        void addCollect(int paperId, String sbjId, TGOnHttpCallBack<TiKuResult> tgOnHttpCallBack);
        void delSpecialPaper(int paperId, TGOnHttpCallBack<TiKuResult> tgOnHttpCallBack);
    }

    public interface ITiKuKaoShiPresenter {
        /**
         * Takes a paper id, which the matching model call names id.
         */
        void getTiKuKaoShiData(int paperId);
        void getSpecialData(int specialId,int specialLevel);
        void getContinueData(int paperId);
        void getContinueSpecialData(int specialId,int specialLevel);
        void getBrushProblem(int examId );
        void AddExamPaperReport(String reportId, int paperId, String userId, String totalUseTime, int saveStatus, List<UserAnswer.LstTExamSubjectsBean> lstTExamSubjects);

        void AddSpecialExamPaperReport(String reportId, int paperId, String totalUseTime, int saveStatus, List<UserAnswer.LstTExamSubjectsBean> lstTExamSubjects, int specialLevel, int specialId);

        void addCollect(int paperId,String sbjId);
        void delSpecialPaper(int paperId);
    }

    public interface ITiKuKaoShiView {
        void showProgress();

        void hideProgress();

        void showList(TiKuKaoShiBean tiKuKaoShiBean);

        void showBlankView();

        void showErrorMessage(String message);

        void showRecordInfo(TiKuResult result);

        void closePage();

        void showAddCollect();

        void exitLogin(String msg);
    }
}
