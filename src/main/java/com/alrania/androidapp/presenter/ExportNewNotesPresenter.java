package com.alrania.androidapp.presenter;

import com.alrania.androidapp.been.NotesNewBean;
import com.alrania.androidapp.contract.ExportNotesNewContract;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.model.ExportNewNotesModel;

/**
 * Presenter for the paged notes list. The user table id, auth key, type and class ids, page
 * index and page size go to the model as strings, unchanged.
 */
public class ExportNewNotesPresenter implements ExportNotesNewContract.IExportNewNotesPresenter {
    private ExportNotesNewContract.IExportNewNotesModel model;
    private ExportNotesNewContract.IExportNewNotesView view;

    public ExportNewNotesPresenter(ExportNotesNewContract.IExportNewNotesView view) {
        this.view = view;
        model = new ExportNewNotesModel();
    }

    @Override
    public void getNotesList(String useTableId, String userAuthKey, String typeId, String classId, String pageIndex, String pageSize) {
        // Progress is shown before the request and hidden first in both callbacks, whatever the
        // outcome.
        view.showProgress();
        model.getNotesList(useTableId, userAuthKey, typeId, classId, pageIndex, pageSize, new TGOnHttpCallBack<NotesNewBean>() {
            @Override
            public void onSuccessful(NotesNewBean bean) {
                view.hideProgress();
                view.getNotesListSuccess(bean);
            }

            @Override
            public void onFaild(String message) {
                view.hideProgress();
                view.onError(message);
            }
        });
    }

}
