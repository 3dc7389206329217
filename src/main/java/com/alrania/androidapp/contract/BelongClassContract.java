package com.alrania.androidapp.contract;

import com.alrania.androidapp.been.CommonExamDirectory;
import com.alrania.androidapp.http.TGOnHttpCallBack;

public class BelongClassContract {
    public interface IBelongClassModel {
        void getCommonExamDirectory(int classId, int subjectId, TGOnHttpCallBack<CommonExamDirectory> callBack);
    }

    public interface IBelongClassPresenter {
        void getCommonExamDirectory(int pid, int classid);
    }

    public interface IBelongClassView {
        void showProgress();

        void hideProgress();

        void showCommonExamDirectory(CommonExamDirectory commonExamDirectory);

        void onError(String message);
    }
}
