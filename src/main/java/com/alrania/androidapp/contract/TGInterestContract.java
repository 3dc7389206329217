/*
 * Model, presenter and view interfaces for two argument-free loads. Both return LanMuData and
 * reach the view through showDrawerLeftData and getClassListSuccess respectively.
 */
package com.alrania.androidapp.contract;

import com.alrania.androidapp.been.LanMuData;
import com.alrania.androidapp.http.TGOnHttpCallBack;

public class TGInterestContract {
    public interface IInterestModel {
        void getDrawerLeftData(TGOnHttpCallBack<LanMuData> Back);

        void getClassList(TGOnHttpCallBack<LanMuData> back);
    }

    public interface IInterestPresenter {
        void getDrawerLeftData();

        void getClassList();
    }

    public interface IInterestView {
        void showInfo(String msg);

        void showDrawerLeftData(LanMuData data);

        void getClassListSuccess(LanMuData data);
    }
}
