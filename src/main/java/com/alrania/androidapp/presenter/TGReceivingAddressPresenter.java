/*
 * Loads a user's receiving addresses and the province and city data, and deletes an address or
 * changes which one is default, all through one TGReceivingAddressModel. Only the address list
 * request shows and hides progress. The other three requests send their replies to the view
 * without progress and do nothing on failure.
 */
package com.alrania.androidapp.presenter;

import com.alrania.androidapp.been.AddressBean;
import com.alrania.androidapp.been.BaseResult;
import com.alrania.androidapp.been.ReceiverAddressBean;
import com.alrania.androidapp.contract.TGReceivingAddressActivityContract;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.model.TGReceivingAddressModel;

import java.util.List;

public class TGReceivingAddressPresenter implements TGReceivingAddressActivityContract.IReceivingAddressPresenter {
    private TGReceivingAddressActivityContract.IReceivingAddressView view;
    private TGReceivingAddressActivityContract.IReceivingAddressModel receivingAddressModel;
    public TGReceivingAddressPresenter(TGReceivingAddressActivityContract.IReceivingAddressView view) {
        this.view = view;
        this.receivingAddressModel = new TGReceivingAddressModel();
    }
    private List<ReceiverAddressBean.InfoBean> mInfo;
    @Override
    public void getReceivingAddressData(int userId,String userAuthKey) {
        view.showProgress();
    receivingAddressModel.getReceivingAddressData( userId, userAuthKey,new TGOnHttpCallBack<ReceiverAddressBean>() {
            @Override
            public void onSuccessful(ReceiverAddressBean result) {
                view.hideProgress();
                // Message code "100" sends the view to exitLogin with the error message. Any other
                // code, null included, passes whatever getInfo returns straight to
                // showReceivingAddress, so the view must handle a reply that carries no usable
                // list.
                if(result.getMsgCode()!=null && result.getMsgCode().equals("100")){
                    view.exitLogin(result.getErrMsg());
                }else {
                    List<ReceiverAddressBean.InfoBean> info = result.getInfo();
                    view.showReceivingAddress(info);
                }
            }
            @Override
            public void onFaild(String errMesg) {
                // A failure only hides progress, and no message is shown.
                view.hideProgress();
            }
        });
    }

    @Override
    public void getCityData() {
    receivingAddressModel.getCityData(new TGOnHttpCallBack<AddressBean>() {
        @Override
        public void onSuccessful(AddressBean addressBean) {
        // Province and city data reach the view only for a non-null reply with code "001". Other
        // replies and failures leave the view unchanged.
        if (addressBean!= null && "001".equals(addressBean.getMsgCode())) {
            view.showProvinceAndCity(addressBean);
        }
        }

        @Override
        public void onFaild(String errMesg) {

        }
    });
    }

    @Override
    public void deleteAddress(int addressId) {
    receivingAddressModel.deleteAddress(addressId, new TGOnHttpCallBack<BaseResult>() {
        @Override
        public void onSuccessful(BaseResult result) {
            // The raw result goes to showResult with no code check, so the view decides whether
            // the delete worked.
            view.showResult(result);
        }

        @Override
        public void onFaild(String errMesg) {

        }
    });
    }

    public void changeDefaultAddress(int id,int status) {
        // Works like deleteAddress: id and status are forwarded unchanged, and the raw result
        // goes to showResult.
        receivingAddressModel.changeDefaultAddress(id, status,  new TGOnHttpCallBack<BaseResult>() {
        @Override
        public void onSuccessful(BaseResult result) {
            view.showResult(result);
        }
        @Override
        public void onFaild(String errMesg) {

        }
    });
    }


}
