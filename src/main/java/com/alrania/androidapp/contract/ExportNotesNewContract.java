/*
 * Model, presenter and view interfaces for a paged notes list. Every argument is a String,
 * including page index and size. The presenter mirrors the model's six parameters without the
 * callback.
 */
package com.alrania.androidapp.contract;

import com.alrania.androidapp.been.NotesNewBean;
import com.alrania.androidapp.http.TGOnHttpCallBack;

public class ExportNotesNewContract {
    public interface IExportNewNotesModel {
        /**
         * Paging values arrive as strings, so any numeric parsing or validation is left to the
         * implementation.
         */
        void getNotesList(String useTableId, String userAuthKey, String typeId, String classId, String pageIndex, String pageSize, TGOnHttpCallBack<NotesNewBean> callBack);
    }

    public interface IExportNewNotesPresenter {
        void getNotesList(String useTableId, String userAuthKey, String typeId, String classId, String pageIndex, String pageSize);
    }

    public interface IExportNewNotesView {
        void showProgress();

        void hideProgress();

        void getNotesListSuccess(NotesNewBean bean);

        void onError(String msg);
    }
}
