package com.alrania.androidapp.contract;

import com.alrania.androidapp.been.BaseResultNew;
import com.alrania.androidapp.been.RecommendGiftResult;
import com.alrania.androidapp.http.TGOnHttpCallBack;

public class TGRecommendContract {
    public interface IRecommendModel {
        void getRedPackCount(int userId, TGOnHttpCallBack<RecommendGiftResult> tgOnHttpCallBack);

        void addRedPacket(int userId, TGOnHttpCallBack<BaseResultNew> tgOnHttpCallBack);
    }

    public interface IRecommendPresenter {
        void getRedPackCount(int userId);

        void addRedPacket(int userId);
    }

    public interface IRecommendView {
        void showProgress();

        void hideProgress();

        void showInfo(String info);

        /**
         * Receives the RecommendGiftResult returned for getRedPackCount.
         */
        void showRedPackCount(RecommendGiftResult result);

        /**
         * Has the same name as the presenter method, but this one receives the BaseResultNew
         * outcome, not a user id.
         */
        void addRedPacket(BaseResultNew result);
    }
}
