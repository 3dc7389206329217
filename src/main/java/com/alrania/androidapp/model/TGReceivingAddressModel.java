/*
 * Wraps the receiving-address requests of the shared TGRequest API: listing a user's addresses,
 * changing the default, deleting one, and loading city data. Each method starts its request on a
 * new thread. A TGSubscriber built around the caller's callback receives the result on the Android
 * main thread. No state is kept between calls.
 */
package com.alrania.androidapp.model;

import com.alrania.androidapp.been.AddressBean;
import com.alrania.androidapp.been.BaseResult;
import com.alrania.androidapp.been.ReceiverAddressBean;
import com.alrania.androidapp.contract.TGReceivingAddressActivityContract;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.http.TGRequest;
import com.alrania.androidapp.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TGReceivingAddressModel implements TGReceivingAddressActivityContract.IReceivingAddressModel {


    /**
     * 获取收货地址数据
     *
     * @param userId
     * @param userAuthKey
     * @param callBack
     */
    @Override
    public void getReceivingAddressData(int userId, String userAuthKey, final TGOnHttpCallBack<ReceiverAddressBean> callBack) {
        // userId and userAuthKey are passed to the API unchanged. The key is not read from
        // TGConfig here, so the caller must supply it.
        TGRequest.getInstance().getTgApi().getReceivingAddressData(userId, userAuthKey)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<ReceiverAddressBean>(callBack));

    }


    /**
     * 修改默认地址
     *
     * @param id
     * @param status
     * @param callBack
     */
    @Override
    public void changeDefaultAddress(int id, int status, final TGOnHttpCallBack<BaseResult> callBack) {
        // id names the address, and status is sent as its Status.
        TGRequest.getInstance().getTgApi().changeDefaultAddress(id, status)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<BaseResult>(callBack));
    }

    /**
     * 删除收件地址
     *
     * @param id
     * @param callBack
     */
    @Override
    public void deleteAddress(int id, final TGOnHttpCallBack<BaseResult> callBack) {
        // Only the address id is sent; no user id or key goes with the request.
        TGRequest.getInstance().getTgApi().deleteAddress(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<BaseResult>(callBack));
    }

    /**
     * 获取所有省市区数据
     *
     * @param callBack
     */
    @Override
    public void getCityData(final TGOnHttpCallBack<AddressBean> callBack) {
        // Takes no arguments, so every call sends the same request.
        TGRequest.getInstance().getTgApi().getCityData()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<AddressBean>(callBack));
    }
}
