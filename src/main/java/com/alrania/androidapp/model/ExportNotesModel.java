/*
 * Requests notes for a user, exam and class type through the shared API client, and hands the
 * callback to a TGSubscriber that receives the NotesBean.
 */
package com.alrania.androidapp.model;

import com.alrania.androidapp.been.NotesBean;
import com.alrania.androidapp.contract.ExportNotesContract;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.http.TGRequest;
import com.alrania.androidapp.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExportNotesModel implements ExportNotesContract.IExportNotesModel{
    @Override
    public void getNotes(int userId, int examId, int classTypeId, TGOnHttpCallBack<NotesBean> callBack) {
        // Runs on a new thread; results and errors come back on the Android main thread.
        TGRequest.getInstance().getTgApi()
                .getNotes(userId,examId,classTypeId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<NotesBean>(callBack));
    }
}
