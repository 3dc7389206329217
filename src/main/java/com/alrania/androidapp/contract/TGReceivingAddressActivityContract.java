/*
 * Declares the roles for a list of receiving addresses: loading a user's addresses with an auth
 * key, loading province and city data, and deleting or changing the default address. The view
 * receives the address list as InfoBean items, not as the whole ReceiverAddressBean.
 */
package com.alrania.androidapp.contract;

import com.alrania.androidapp.been.AddressBean;
import com.alrania.androidapp.been.BaseResult;
import com.alrania.androidapp.been.ReceiverAddressBean;
import com.alrania.androidapp.http.TGOnHttpCallBack;

import java.util.List;

public class TGReceivingAddressActivityContract {
    public interface IReceivingAddressModel {
        void getReceivingAddressData(int userId, String userAuthKey, TGOnHttpCallBack<ReceiverAddressBean> tgOnHttpCallBack);

        void getCityData(TGOnHttpCallBack<AddressBean> tgOnHttpCallBack);
        void deleteAddress(int id, TGOnHttpCallBack<BaseResult> tgOnHttpCallBack);
        /**
         * Has no matching presenter method, unlike the other three model calls.
         */
        void changeDefaultAddress(int id, int status, TGOnHttpCallBack<BaseResult> tgOnHttpCallBack);


    }

    public interface IReceivingAddressPresenter {
        void getReceivingAddressData(int userId, String userAuthKey);

        void getCityData();


        /**
         * Takes only the address id. The model's deleteAddress reports a BaseResult, which matches
         * the type of showResult.
         */
        void deleteAddress(int addressId);
    }

    public interface IReceivingAddressView {
        void showProgress();

        void hideProgress();

        void exitLogin(String msg);

        void showReceivingAddress(List<ReceiverAddressBean.InfoBean> reportList);

        void showProvinceAndCity(AddressBean addressBean);

        void showResult(BaseResult baseResult);
    }
}
