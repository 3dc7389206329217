package com.alrania.androidapp.model;

import com.alrania.androidapp.been.MockBean;
import com.alrania.androidapp.been.MockSingUpResult;
import com.alrania.androidapp.contract.TGMockExamsContract;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.http.TGRequest;
import com.alrania.androidapp.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 *  模考大赛报名  model  层
 */

public class TGMockModel implements TGMockExamsContract.IMockModel {

    /**
     *  报名
     * @param id
     * @param point
     * @param userName
     * @param mobile
     * @param callBack
     */
    @Override
    public void toSingUp(int id, int point, String userName, String mobile, TGOnHttpCallBack<MockSingUpResult> callBack) {
        // Forwards id, point, userName and mobile in this order, with no checks here.
        TGRequest.getInstance().getTgApi()
                .toSingUp(id,point,userName,mobile)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<MockSingUpResult>(callBack));
    }

    /**
     *  获取模考大赛首页数据
     * @param Id
     * @param pageSize
     * @param pageIndex
     * @param callBack
     */
    @Override
    public void getMockHomeData(int Id, int pageSize, int pageIndex, TGOnHttpCallBack<MockBean> callBack) {
        // The API takes pageSize first, then Id, then pageIndex, which is not this method's
        // parameter order.
        TGRequest.getInstance().getTgApi()
                .getMockHomeData(pageSize,Id,pageIndex)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<MockBean>(callBack));
    }

    /**
     *  获取模考大赛首页数据
     * @param Id
     * @param pageSize
     * @param callBack
     */
    @Override
    public void getMockHomeData(int Id, int pageSize, TGOnHttpCallBack<MockBean> callBack) {
        // This overload has no pageIndex. Here too pageSize is passed before Id.
        TGRequest.getInstance().getTgApi()
                .getMockHomeData(pageSize,Id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<MockBean>(callBack));
    }

}
