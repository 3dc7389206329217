/*
 * Model, presenter and view interfaces for fetching notes by user, exam and class type. The
 * presenter takes the same three ids as the model. The view shows a NotesBean or an error message.
 */
package com.alrania.androidapp.contract;

import com.alrania.androidapp.been.NotesBean;
import com.alrania.androidapp.http.TGOnHttpCallBack;

public class ExportNotesContract {
    public interface IExportNotesModel {
        void getNotes(int userId, int examId, int classTypeId, TGOnHttpCallBack<NotesBean> callBack);
    }

    public interface IExportNotesPresenter {
        void getNotes(int userId, int examId, int classTypeId);
    }

    public interface IExportNotesView {
        void showProgress();

        void hideProgress();

        void showNotes(NotesBean bean);

        void onError(String msg);
    }
}
