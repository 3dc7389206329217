/*
 * Declares the roles for uploading one picture for an id as an OkHttp MultipartBody.Part. The
 * presenter takes the same two values as the model, and the view shows progress, info, the
 * UploadPictureDataResult or an exitLogin message.
 */
package com.alrania.androidapp.contract;

import com.alrania.androidapp.been.UploadPictureDataResult;
import com.alrania.androidapp.http.TGOnHttpCallBack;

import okhttp3.MultipartBody;

public class TGUploadPictureContract {
    public interface IUploadPictureModel {
        void getUploadPicture(int id, MultipartBody.Part image, TGOnHttpCallBack<UploadPictureDataResult> tgOnHttpCallBack);
    }

   public interface IUploadPicturePresenter{
        void getUploadPicture(int id,MultipartBody.Part image);
    }

    public interface IUploadPictureView {
        void showProgress();

        void hideProgress();

        void showInfo(String info);

        void showUploadPictureData(UploadPictureDataResult uploadPictureDataResult);

        void exitLogin(String msg);
    }
}
