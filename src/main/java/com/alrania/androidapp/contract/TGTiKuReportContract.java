/*
 * Declares the roles for reviewing the explanations of a paper: wrong-only or all explanations,
 * their special variants, getShouCang lookups and adding a collect. The loaders return a
 * TiKuJiXiBean, and its ListContainerBean list is all the view receives; addCollect returns a
 * TiKuResult instead.
 */
package com.alrania.androidapp.contract;

import com.alrania.androidapp.been.TiKuJiXiBean;
import com.alrania.androidapp.been.TiKuResult;
import com.alrania.androidapp.http.TGOnHttpCallBack;

import java.util.List;

public class TGTiKuReportContract {
    public interface IReportModel {
        void getWrongSubjectsExplain(String paperId, TGOnHttpCallBack<TiKuJiXiBean> tgOnHttpCallBack);
        void getAllWrongSubjectsExplain(String paperId, TGOnHttpCallBack<TiKuJiXiBean> tgOnHttpCallBack);
        /**
         * Takes id as an int and the sub-id as a String, the reverse of the types in the
         * two-argument getShouCang overload.
         */
        void addCollect(int id, String  Subid, TGOnHttpCallBack<TiKuResult> tgOnHttpCallBack);
        void getShouCang(String id, TGOnHttpCallBack<TiKuJiXiBean> tgOnHttpCallBack);
        /**
         * Overloads getShouCang with an int sub-id, while the one-argument form passes only the
         * String id.
         */
        void getShouCang(String id, int Subid, TGOnHttpCallBack<TiKuJiXiBean> tgOnHttpCallBack);
        void GetSpecialAllSubjectsExplain(String paperId, TGOnHttpCallBack<TiKuJiXiBean> tgOnHttpCallBack);
        void GetSpecialWrongSubjectsExplain(String paperId, TGOnHttpCallBack<TiKuJiXiBean> tgOnHttpCallBack);

    }

    public interface IReportPresenter {
        void getWrongSubjectsExplain(String paperId);
        void getShouCang(String id);
        void getShouCang(String id, int subId);

        void getAllWrongSubjectsExplain(String paperId);
        void addCollect(int id,String Subjected);
        void GetSpecialAllSubjectsExplain(String paperId);
        void GetSpecialWrongSubjectsExplain(String paperId);
    }

    public interface IReportView {
        void showProgress();

        void hideProgress();

        void showInfo(String info);

        void showjiexiList(List<TiKuJiXiBean.ListContainerBean> jexliList);
        void showAddCollect();

        void exitLogin(String msg);
    }
}
