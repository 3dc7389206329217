package com.alrania.androidapp.newmock.contract;

import com.alrania.androidapp.been.KaoshiZhiweiBean;
import com.alrania.androidapp.been.MockBean;
import com.alrania.androidapp.been.MockInfoBean;
import com.alrania.androidapp.been.MockSingUpResult;
import com.alrania.androidapp.been.ShiJuanKaoDianBean;
import com.alrania.androidapp.http.TGOnHttpCallBack;

/**
 * The contract for the mock exam screen: home data, paper info, sign-up, and the position and
 * exam-point lists.
 */
public class TGNewMockExamsContract {

    public interface INewMockModel{

        void getMockHomeData(int orignId, int examId,int classIds, TGOnHttpCallBack<MockBean> callBack);

        /**
         * An overload without classIds.
         */
        void getMockHomeData(int orignId, int examId, TGOnHttpCallBack<MockBean> callBack);

        //试卷信息请求
        void getMockPaperInfo(int seriesId,int examId,int paperId ,String orignId, int mockRecordId, TGOnHttpCallBack<MockBean> callBack);

        /**
         * The presenter's toSingUp takes only paperID, so regionID, keqpoints and tags come from
         * presenter state.
         */
        void toSingUp(int paperID, int regionID, String keqpoints, String tags, TGOnHttpCallBack<MockSingUpResult> callBack);

        /**
         * paperId is a String here and in getKaoShiZhiWeiList, but an int in getMockPaperInfo.
         */
        void getShiJuanKaoDianList(int orignId, int examId, String paperId, TGOnHttpCallBack<ShiJuanKaoDianBean> callBack);

        void getKaoShiZhiWeiList(int orignId, int examId,String paperId, TGOnHttpCallBack<KaoshiZhiweiBean> callBack);


    }

    public interface INewMockPresenter{

        /**
         * orignId is a String here but an int in getMockHomeData and the two list calls.
         */
        void getMockPaperInfo(int seriesId,int examId,int paperId ,String orignId,int mockRecordId);

        void toSingUp(int paperID);

        void getKaoShiZhiWeiList(int orignId, int examId,String paperId);

        void getShiJuanKaoDianList(int orignId, int examId, String paperId);
    }

    public interface INewMockExamsView{

        /**
         * 显示模考自定义的进度条
         */
        void showProgress();

        /**
         * 隐藏模考自定义的进度条
         */
        void hideProgress();

        //这个显示模考首页数据
        void showMockData(MockBean data);

        void showErrorInfo();//显示错误数据

        //显示报名结果
        void showSignUp(MockSingUpResult data);

        //这个显示试卷信息
        void showMockPaperInfo(MockInfoBean data);

        void showExit(String messge);

        //显示考试职位
        void showKaoShiZhiWeiList(KaoshiZhiweiBean data);

        //显示考点
        void showShiJuanKaoDianList(ShiJuanKaoDianBean data);
    }
}
