/*
 * Wraps a single notes request. The view's progress is shown, and the model fetches the notes by
 * user, exam and class type ids. Either callback then hides progress before passing on the bean or
 * the error message.
 */
package com.alrania.androidapp.presenter;

import com.alrania.androidapp.been.NotesBean;
import com.alrania.androidapp.contract.ExportNotesContract;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.model.ExportNotesModel;

/**
 * Loads a user's notes for an exam and class type. The presenter creates its own model and
 * reports to the given view.
 */
public class ExportNotesPresenter implements ExportNotesContract.IExportNotesPresenter {
    private ExportNotesContract.IExportNotesModel model;
    private ExportNotesContract.IExportNotesView view;

    public ExportNotesPresenter(ExportNotesContract.IExportNotesView view) {
        this.view = view;
        model = new ExportNotesModel();
    }

    @Override
    public void getNotes(int userId, int examId, int classTypeId) {
        // Showing progress here is balanced by the hideProgress call in both callbacks below.
        view.showProgress();
        model.getNotes(userId, examId, classTypeId, new TGOnHttpCallBack<NotesBean>() {
            @Override
            public void onSuccessful(NotesBean bean) {
                view.hideProgress();
                view.showNotes(bean);
            }

            @Override
            public void onFaild(String message) {
                view.hideProgress();
                view.onError(message);
            }
        });
    }
}
