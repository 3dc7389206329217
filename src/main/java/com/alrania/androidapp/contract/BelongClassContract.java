/*
 * Groups model, presenter and view interfaces for loading a common exam directory by level and
 * parent id. The model returns a CommonExamDirectory through its callback. The view exposes
 * progress, display and error hooks.
 */
package com.alrania.androidapp.contract;

import com.alrania.androidapp.been.CommonExamDirectory;
import com.alrania.androidapp.http.TGOnHttpCallBack;

public class BelongClassContract {
    public interface IBelongClassModel {
        void getCommonExamDirectory(int level, int parentId, TGOnHttpCallBack<CommonExamDirectory> callBack);
    }

    public interface IBelongClassPresenter {
        void getCommonExamDirectory(int level, int parentId);
    }

    public interface IBelongClassView {
        void showProgress();

        void hideProgress();

        void showCommonExamDirectory(CommonExamDirectory commonExamDirectory);

        void onError(String message);
    }
}
