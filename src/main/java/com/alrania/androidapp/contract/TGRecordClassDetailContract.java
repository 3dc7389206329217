package com.alrania.androidapp.contract;

import com.alrania.androidapp.been.LuBoAndHuiFangListBean;
import com.alrania.androidapp.http.TGOnHttpCallBack;

public class TGRecordClassDetailContract {


     public interface IRecordClassDetailModel {
         void getLuBoListData(String subjectId, String packageFlag, String type,TGOnHttpCallBack<LuBoAndHuiFangListBean> tgOnHttpCallBack);
     }

    public interface IRecordClassDetailPresenter {
         /**
          * Only type is passed. The model also needs subjectId and packageFlag, which the
          * implementation must provide.
          */
         void getLuBoListData(String type);
    }

    public interface IRecordClassDetailView{
        void showProgress();

        void hideProgress();

        void showLuBoListData(LuBoAndHuiFangListBean luBoAndHuiFangListBean);
        void showInfo(String info);
        void exitLogin(String msg);
    }
}
