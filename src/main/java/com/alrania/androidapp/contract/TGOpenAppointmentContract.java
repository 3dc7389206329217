/*
 * Model, presenter and view interfaces for an open class appointment.
 */
package com.alrania.androidapp.contract;

import com.alrania.androidapp.been.OpenAppointmentBean;
import com.alrania.androidapp.been.TGOpenRequest;
import com.alrania.androidapp.http.TGOnHttpCallBack;

public class TGOpenAppointmentContract {
    public interface IOpenAppointmentModel {
        /**
         * The model takes a single TGOpenRequest, while the presenter takes a user table id, an
         * int live id and a String type. The presenter side has to build the request from those
         * three values.
         */
        void getOpenAppointment(TGOpenRequest request, TGOnHttpCallBack<OpenAppointmentBean> callBack);
    }

    public interface IOpenAppointmentPresenter {
        void getOpenAppointment(String userTableId, int liveId, String type);
    }

    public interface IOpenAppointmentView {
        void showProgress();

        void hideProgress();

        void showInfo(String info);

        void showOpenAppointmentData(OpenAppointmentBean openAppointmentBean);
    }
}
