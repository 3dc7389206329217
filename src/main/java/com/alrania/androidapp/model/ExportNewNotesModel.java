/*
 * Loads one page of notes documents. The six string arguments become a JSON request string, which
 * RxHttp sends as a GET whose query carries the method name, version, request and a timestamp. The
 * parsed NotesNewBean goes to the callback on the main thread.
 */
package com.alrania.androidapp.model;

import com.hjq.toast.ToastUtils;
import com.alrania.androidapp.been.NotesNewBean;
import com.alrania.androidapp.contract.ExportNotesNewContract;
import com.alrania.androidapp.http.TGHttpParameters;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.utils.log.LogUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import rxhttp.RxHttp;

public class ExportNewNotesModel implements ExportNotesNewContract.IExportNewNotesModel{
    @Override
    public void getNotesList(String useTableId, String userAuthKey, String typeId, String classId, String pageIndex, String pageSize, TGOnHttpCallBack<NotesNewBean> callBack) {
        TGHttpParameters httpParameters = new TGHttpParameters();
        httpParameters.add("UserTableId",useTableId);
        httpParameters.add("UserAuthKey",userAuthKey);
        httpParameters.add("TypeId",typeId);
        httpParameters.add("ClassId",classId);
        httpParameters.add("PageIndex",pageIndex);
        httpParameters.add("PageSize",pageSize);
        // All values, including page index and size, are passed as the caller's strings with no
        // parsing or checking.
        String paramReq = httpParameters.getJson(httpParameters);

        RxHttp.get("APIService.aspx/")
                .add("method","NewApp.GetDocList")
                .add("v","3")
                .add("req",paramReq)
                .add("timestamp",System.currentTimeMillis())
                .asClass(NotesNewBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(notesBean -> {
                    callBack.onSuccessful(notesBean);
                }, throwable -> {
                    // A failure has three effects: the callback gets the message, the message is
                    // logged, and it is shown as a toast. A null message reaches the callback as
                    // null and appears as the word null in the log and toast.
                    callBack.onFaild(throwable.getMessage());
                    LogUtils.e("请求发生错误："+throwable.getMessage());
                    ToastUtils.show("请求发生错误："+throwable.getMessage());
                });
    }
}
