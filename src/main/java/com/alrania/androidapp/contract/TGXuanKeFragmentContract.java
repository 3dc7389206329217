/*
 * Declares the roles for loading an ElectiveListResult by type, subject id and sortType. The
 * presenter call has the model's arguments without the callback, and the view shows progress, info
 * or the list.
 */
package com.alrania.androidapp.contract;

import com.alrania.androidapp.been.ElectiveListResult;
import com.alrania.androidapp.http.TGOnHttpCallBack;

public class TGXuanKeFragmentContract {

    public interface IXuanKeFragmentModel {
        void getElectiveListData(int type, int subjectId ,int sortType,TGOnHttpCallBack<ElectiveListResult> tgOnHttpCallBack);
    }

    public interface IXuanKeFragmentPresenter {
        void getElectiveListData(int type, int subjectId ,int sortType);
    }

    public interface IXuanKeFragmentView {
        void showProgress();

        void hideProgress();

        void showInfo(String info);

        void showElectiveListData(ElectiveListResult electiveListResult);
    }
}
