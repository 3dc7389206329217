/*
 * Model, presenter and view interfaces for the main screen. They load drawer data, check versions,
 * load activities, count activity actions and load a pk tag.
 */
package com.alrania.androidapp.contract;

import com.alrania.androidapp.been.ActivitiesResult;
import com.alrania.androidapp.been.LanMuData;
import com.alrania.androidapp.been.PkTagBean;
import com.alrania.androidapp.been.VersionBeen;
import com.alrania.androidapp.http.TGOnHttpCallBack;

public class TGMianActivityContract {
    public interface IMianActivityModel {
        void getDrawerLeftData(TGOnHttpCallBack<LanMuData> callBack);

        /**
         * Takes the current edition as a String; the reply is a VersionBeen, which the view gets
         * through showVersions.
         */
        void getVersions(String edition, TGOnHttpCallBack<VersionBeen> callBack);

        void getActivities(String activityKind, TGOnHttpCallBack<ActivitiesResult> callBack);

        /**
         * Replies with an ActivitiesResult, the same type as getActivities.
         */
        void addActiveCount(int activeId, int activeCount, TGOnHttpCallBack<ActivitiesResult> callBack);

        void getpkTg(TGOnHttpCallBack<PkTagBean> callBack);
    }

    public interface IMianActivityPresenter {
        void getDrawerLeftData();

        void getVersions();

        void getActivities();

        /**
         * Presenter arguments are named id and type, and the model's are activeId and activeCount;
         * both pairs are ints.
         */
        void addActiveCount(int id, int type);

        void getpkTg();
    }

    public interface IMianActivityView {
        void showDrawerLeftData(LanMuData data);

        void showInfo(String msg);

        void showVersions(VersionBeen versionBeen);

        void showActivities(ActivitiesResult result);
    }
}
