/*
 * Declares the three roles for the past-paper and chapter-exercise list. The view receives loaded
 * data, a submit result and progress or error signals. The model fetches data and reports it
 * through a TGOnHttpCallBack, and the presenter takes the view's requests by id.
 */
package com.alrania.androidapp.ui.question.tree;

import com.alrania.androidapp.been.TiKuResult;
import com.alrania.androidapp.been.TreeListBean;
import com.alrania.androidapp.http.TGOnHttpCallBack;

/**
 *
 * 往年真题和章节练习
 */

public class TreeListContract {

    /**
     * 界面
     */
    public interface ITreeListView{

       void getOverYearListSuccess(TreeListBean listBean) ;

       void getChapterExerciseCourseChildListSuccess(TreeListBean listBean);

       void commitPaperSuccess(TiKuResult tiKuResult);

        void showProgress();
        void hideProgress();
        void showErrorMsg(String errCode, String errorMsg);
        void showExit(String errorMsg);

    }

    /**
     * 处理数据
     */
    public interface ITreeListModel{

        /**
         * Each model call hands its result to the callback instead of returning it.
         */
        void getOverYearList(String examId, TGOnHttpCallBack<TreeListBean> callBack);

        void getChapterExerciseCourseChildList(String examId, TGOnHttpCallBack<TreeListBean> callBack);

        void commitPaper(String paperId, TGOnHttpCallBack<TiKuResult> callBack); //交卷
    }

    /**
     * 中介者
     */
    public interface ITreeListPresenter{
        void getOverYearList(String examId) ;

        void getChapterExerciseCourseChildList(String examId);

        void commitPaper(String paperId); //交卷
    }
}
