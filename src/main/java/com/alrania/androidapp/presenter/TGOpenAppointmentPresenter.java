/*
 * Sends a booking or cancelling request for one live class through the model and reports the
 * outcome to the view. Progress is shown before the request and hidden in both callbacks. A reply
 * without Info, or a failed request, ends in a message through showInfo instead of new data.
 */
package com.alrania.androidapp.presenter;

import com.alrania.androidapp.been.OpenAppointmentBean;
import com.alrania.androidapp.been.TGOpenRequest;
import com.alrania.androidapp.contract.TGOpenAppointmentContract;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.model.TGOpenAppointmentModel;

/**
 * Books ("1") or cancels ("0") the reminder for an open live class.
 */
public class TGOpenAppointmentPresenter implements TGOpenAppointmentContract.IOpenAppointmentPresenter {
    /**
     * The screen that receives progress, data and messages; it is set once in the constructor.
     */
    TGOpenAppointmentContract.IOpenAppointmentView view;
    TGOpenAppointmentContract.IOpenAppointmentModel model;

    public TGOpenAppointmentPresenter(TGOpenAppointmentContract.IOpenAppointmentView view) {
        this.view = view;
        this.model = new TGOpenAppointmentModel();
    }

    @Override
    public void getOpenAppointment(String userTableId, int liveId, String type) {
        view.showProgress();
        // The three arguments are packed into one request object in the order user id, live id,
        // type.
        model.getOpenAppointment(new TGOpenRequest(userTableId, liveId, type), new TGOnHttpCallBack<OpenAppointmentBean>() {
            @Override
            public void onSuccessful(OpenAppointmentBean result) {
                view.hideProgress();
                // The view reads the new status from Info.
                if (result.getInfo() != null) {
                    // Only reached when Info is non-null, so the view never gets a reply it cannot
                    // read the new status from.
                    view.showOpenAppointmentData(result);
                } else {
                    view.showInfo("发生未知错误");
                }
            }

            @Override
            public void onFaild(String errMesg) {
                view.hideProgress();
                view.showInfo(errMesg);
            }
        });
    }
}
