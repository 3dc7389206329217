/*
 * Fetches open appointments for a caller-built request object through the TGApi singleton. The
 * call is subscribed on a new thread, and its OpenAppointmentBean or error text reaches the
 * callback on the Android main thread.
 */
package com.alrania.androidapp.model;

import com.alrania.androidapp.been.OpenAppointmentBean;
import com.alrania.androidapp.been.TGOpenRequest;
import com.alrania.androidapp.contract.TGOpenAppointmentContract;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.http.TGRequest;
import com.alrania.androidapp.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TGOpenAppointmentModel implements TGOpenAppointmentContract.IOpenAppointmentModel {
    @Override
    public void getOpenAppointment(TGOpenRequest request, TGOnHttpCallBack<OpenAppointmentBean> callBack) {
        // The request object is forwarded unchanged, with no null check at this point.
        TGRequest.getInstance().getTgApi()
                .getOpenAppointment(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<OpenAppointmentBean>(callBack));
    }
}
