/*
 * Connects the tree-list view to TreeListModel. Each method shows progress, starts a model request
 * and, in both callbacks, hides progress before reporting. List replies count as success on
 * ErrCode "0" and submissions on MsgCode "001". In both, code "100" goes to showExit with the
 * server text. Other codes go to showErrorMsg with the code, and transport failures go to
 * showErrorMsg with a null code.
 */
package com.alrania.androidapp.ui.question.tree;

import com.alrania.androidapp.been.TiKuResult;
import com.alrania.androidapp.been.TreeListBean;
import com.alrania.androidapp.http.TGOnHttpCallBack;

/**
 * 树状列表
 */
public class TreeListPresenter implements TreeListContract.ITreeListPresenter {
    /**
     * Set once in the constructor and used from the callbacks, which run on the main thread.
     */
    private TreeListContract.ITreeListView view;
    private final TreeListContract.ITreeListModel mModel;

    public TreeListPresenter(TreeListContract.ITreeListView view) {
        this.view = view;
        // The model is created here and cannot be swapped afterwards.
        mModel = new TreeListModel();
    }

    @Override
    public void getOverYearList(String examId) {
        // Progress is shown before the request, and every callback path hides it first.
        view.showProgress();
        mModel.getOverYearList(examId,new TGOnHttpCallBack<TreeListBean>() {
            @Override
            public void onSuccessful(TreeListBean result) {
                view.hideProgress();
                // The constant is on the left, so a null ErrCode fails both checks and ends in
                // showErrorMsg(null, msg) instead of throwing.
                if ("0".equals(result.getErrCode())){
                    view.getOverYearListSuccess(result);
                } else if ("100".equals(result.getErrCode())){
                    view.showExit(result.getErrMsg());
                }else{
                    view.showErrorMsg(result.getErrCode(),result.getErrMsg());
                }
            }

            @Override
            public void onFaild(String error) {
                view.hideProgress();
                // A null code tells the view this was a network failure, not a server error code.
                view.showErrorMsg(null,error);
            }
        });
    }

    @Override
    public void getChapterExerciseCourseChildList(String examId) {
        view.showProgress();
        // Same flow as getOverYearList; only the model call and the success method differ.
        mModel.getChapterExerciseCourseChildList(examId,new TGOnHttpCallBack<TreeListBean>() {
            @Override
            public void onSuccessful(TreeListBean result) {
                view.hideProgress();
                // Code "100" asks the view to exit with the server message, as for the year list.
                if ("0".equals(result.getErrCode())){
                    view.getChapterExerciseCourseChildListSuccess(result);
                } else if ("100".equals(result.getErrCode())){
                    view.showExit(result.getErrMsg());
                }else{
                    view.showErrorMsg(result.getErrCode(),result.getErrMsg());
                }
            }

            @Override
            public void onFaild(String error) {
                view.hideProgress();
                view.showErrorMsg(null,error);
            }
        });
    }

    @Override
    public void commitPaper(String paperId) {
        view.showProgress();
        mModel.commitPaper(paperId,new TGOnHttpCallBack<TiKuResult>() {
            @Override
            public void onSuccessful(TiKuResult result) {
                view.hideProgress();
                // Submission replies use MsgCode/MsgContent, and success is "001", not "0".
                if("001".equals(result.getMsgCode())){
                    view.commitPaperSuccess(result);
                }else if(result.getMsgCode()!=null && result.getMsgCode().equals("100")) {
                    view.showExit(result.getMsgContent());
                }else{
                    view.showErrorMsg(result.getMsgCode(),result.getMsgContent());
                }

            }

            @Override
            public void onFaild(String error) {
                view.hideProgress();
                // Network failures from the model's own subscriber arrive here already as readable
                // messages.
                view.showErrorMsg(null,error);
            }
        });
    }
}
