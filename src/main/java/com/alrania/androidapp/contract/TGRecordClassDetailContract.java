/*
 * Declares the roles for loading one page of LuBoAndHuiFangListBean data for a class id. The view
 * shows progress, the page, or an info or exitLogin message.
 */
package com.alrania.androidapp.contract;

import com.alrania.androidapp.been.LuBoAndHuiFangListBean;
import com.alrania.androidapp.http.TGOnHttpCallBack;

public class TGRecordClassDetailContract {


     public interface IRecordClassDetailModel {
         /**
          * Takes the page size before the page index, and both are Strings, not ints.
          */
         void getLuBoListData(String classId, String pageSize, String pageIndex,TGOnHttpCallBack<LuBoAndHuiFangListBean> tgOnHttpCallBack);
     }

    public interface IRecordClassDetailPresenter {
         /**
          * Only pageIndex is passed. The model also needs classId and pageSize, which the
          * implementation must provide.
          */
         void getLuBoListData(String pageIndex);
    }

    public interface IRecordClassDetailView{
        void showProgress();

        void hideProgress();

        void showLuBoListData(LuBoAndHuiFangListBean luBoAndHuiFangListBean);
        void showInfo(String info);
        void exitLogin(String msg);
    }
}
