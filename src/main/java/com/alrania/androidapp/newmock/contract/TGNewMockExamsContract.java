/*
 * Declares the model, presenter and view roles for the mock exam home and paper screen. Each model
 * call reports asynchronously through a TGOnHttpCallBack, and the view methods receive the
 * matching result types. The presenter offers paper info, sign-up and the two list loads but no
 * getMockHomeData, while the view still has showMockData for MockBean.
 */
package com.alrania.androidapp.newmock.contract;

import com.alrania.androidapp.been.KaoshiZhiweiBean;
import com.alrania.androidapp.been.MockBean;
import com.alrania.androidapp.been.MockInfoBean;
import com.alrania.androidapp.been.MockSingUpResult;
import com.alrania.androidapp.been.ShiJuanKaoDianBean;
import com.alrania.androidapp.http.TGOnHttpCallBack;

public class TGNewMockExamsContract {

    public interface INewMockModel{

        /**
         * Takes examId as well as paperId and userId.
         */
        void getMockHomeData(int paperId, int userId,int examId, TGOnHttpCallBack<MockBean> callBack);

        /**
         * An overload without examId.
         */
        void getMockHomeData(int paperId, int userId, TGOnHttpCallBack<MockBean> callBack);

        //试卷信息请求
        void getMockPaperInfo(int paperId,int examId,int userId ,String userAuthKey, int zhiWeiId, TGOnHttpCallBack<MockBean> callBack);

        /**
         * The presenter's toSingUp takes only paperId, so userId, nickName and userAuthKey come
         * from TGConfig.
         */
        void toSingUp(int paperId, int userId, String nickName, String userAuthKey, TGOnHttpCallBack<MockSingUpResult> callBack);

        void getShiJuanKaoDianList(int paperId, int userId, String userAuthKey, TGOnHttpCallBack<ShiJuanKaoDianBean> callBack);

        void getKaoShiZhiWeiList(int examId, int userId,String userAuthKey, TGOnHttpCallBack<KaoshiZhiweiBean> callBack);


    }

    public interface INewMockPresenter{

        void getMockPaperInfo(int paperId,int examId,int userId ,String userAuthKey,int zhiWeiId);

        void toSingUp(int paperId);

        /**
         * Unlike toSingUp, the list loads receive userId and userAuthKey from the caller.
         */
        void getKaoShiZhiWeiList(int examId, int userId,String userAuthKey);

        void getShiJuanKaoDianList(int paperId, int userId, String userAuthKey);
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

        /**
         * Takes no argument, while showExit below receives a message string.
         */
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
