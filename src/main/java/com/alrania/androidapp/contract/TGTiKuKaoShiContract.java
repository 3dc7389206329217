package com.alrania.androidapp.contract;

import com.alrania.androidapp.been.TiKuKaoShiBean;
import com.alrania.androidapp.been.TiKuResult;
import com.alrania.androidapp.been.UserAnswer;
import com.alrania.androidapp.http.TGOnHttpCallBack;

import java.util.List;

public class TGTiKuKaoShiContract {
    public interface ITiKuKaoShiModel {
        void getTiKuKaoShiData(int id, TGOnHttpCallBack<TiKuKaoShiBean> tgOnHttpCallBack);

        void getBrushProblem(int subjectId, TGOnHttpCallBack<TiKuKaoShiBean> tgOnHttpCallBack);
        void getSpecialData(int paperId,int profession,TGOnHttpCallBack<TiKuKaoShiBean> tgOnHttpCallBack);
        void getContinueData(int id, TGOnHttpCallBack<TiKuKaoShiBean> tgOnHttpCallBack);
        void getContinueSpecialData(int id,int subjectID, TGOnHttpCallBack<TiKuKaoShiBean> tgOnHttpCallBack);
        /**
         * Takes the same six arguments, in the same order, as the presenter's AddExamPaperReport,
         * plus the callback.
         */
        void AddExamPaperReport(String paperID, int ptType, String beginTime, String endTime, int usetTime, List<UserAnswer.LstTExamSubjectsBean> lstTExamSubjects, TGOnHttpCallBack<TiKuResult> tgOnHttpCallBack);

        void AddSpecialExamPaperReport(String paperID, int usetTime, String examType, int classStatus, List<UserAnswer.LstTExamSubjectsBean> lstTExamSubjects, int profession, int specialChapterID, TGOnHttpCallBack<TiKuResult> tgOnHttpCallBack);

        void addCollect(int type, String subjectId, TGOnHttpCallBack<TiKuResult> tgOnHttpCallBack);
        void delSpecialPaper(int paperId, TGOnHttpCallBack<TiKuResult> tgOnHttpCallBack);
    }

    public interface ITiKuKaoShiPresenter {
        void getTiKuKaoShiData(int paperId);
        void getSpecialData(int paperId,int profession);
        void getContinueData(int paperId);
        void getContinueSpecialData(int paperId,int specialChapterID);
        void getBrushProblem(int subjectId );
        void AddExamPaperReport(String paperId, int ptType, String beginTime, String endTime, int usetTime, List<UserAnswer.LstTExamSubjectsBean> lstTExamSubjects);

        /**
         * Takes ptType and beginTime, while the model call needs examType and classStatus instead,
         * so the implementation must supply those.
         */
        void AddSpecialExamPaperReport(String paperId, int ptType, String beginTime, int usetTime, List<UserAnswer.LstTExamSubjectsBean> lstTExamSubjects, int profession, int specialChapterID);

        /**
         * Both this and the model's addCollect take an int and then a String. The int is named
         * subjectId here and type there, so pass arguments by position.
         */
        void addCollect(int subjectId,String type);
        /**
         * Takes one int named type, while the model's delSpecialPaper expects a paperId.
         */
        void delSpecialPaper(int type);
    }

    public interface ITiKuKaoShiView {
        void showProgress();

        void hideProgress();

        /**
         * Every loader in the model yields TiKuKaoShiBean, and this is the only view method that
         * takes one.
         */
        void showList(TiKuKaoShiBean tiKuKaoShiBean);

        void showBlankView();

        void showErrorMessage(String message);

        void showRecordInfo(TiKuResult result);

        void closePage();

        void showAddCollect();

        void exitLogin(String msg);
    }
}
