/*
 * Declares the same ElectiveListResult request with an extra leading avtiveFenLeiId. Here type
 * comes after subjectId, whereas the fragment contract puts type first, so callers must keep the
 * order straight.
 */
package com.alrania.androidapp.contract;

import com.alrania.androidapp.been.ElectiveListResult;
import com.alrania.androidapp.http.TGOnHttpCallBack;

public class TGXuanKeSecondaryContract {
    public interface IXuanKeSecondaryModel {
        void getElectiveListData(int avtiveFenLeiId, int subjectId, int type, int sortType,TGOnHttpCallBack<ElectiveListResult> tgOnHttpCallBack);
    }

    public interface IXuanKeSecondaryPresenter {
        void getElectiveListData(int avtiveFenLeiId, int subjectId, int type, int sortType);
    }

    public interface IXuanKeSecondaryView {
        void showProgress();

        void hideProgress();

        void showInfo(String info);

        void showElectiveListData(ElectiveListResult electiveListResult);
    }
}
