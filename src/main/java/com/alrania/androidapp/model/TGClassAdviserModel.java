package com.alrania.androidapp.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.alrania.androidapp.been.ClassAdviserResult;
import com.alrania.androidapp.been.KeFuBean;
import com.alrania.androidapp.contract.TGClassAdviserContract;
import com.alrania.androidapp.http.TGAPIService;
import com.alrania.androidapp.http.TGConsts;
import com.alrania.androidapp.http.TGHttpBase64;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.http.TGRequest;
import com.alrania.androidapp.http.TGRetrofitUtils;
import com.alrania.androidapp.http.TGSubscriber;
import com.alrania.androidapp.utils.log.LogUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The user's class adviser (api/banzhuren) and the customer-service hotline.
 */
public class TGClassAdviserModel implements TGClassAdviserContract.IClassAdviserModel {
    @Override
    public void getClassAdviser(int userId, TGOnHttpCallBack<ClassAdviserResult> callBack) {
        TGRequest.getInstance().getTgApi()
                .getClassAdviser(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<ClassAdviserResult>(callBack));
    }

    /**
     * The reply is encoded text; it is decoded with decodeWithGB32 and parsed as KeFuBean.
     */
    @Override
    public void getKeFuInfo(final TGOnHttpCallBack<KeFuBean> callBack) {
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .getKeFuInfo("Common.APP.GetKeFuInfo", 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            int code = ((HttpException) e).code();
                            if (code == 500 || code == 404) {
                                callBack.onFaild("服务器出错");
                            }
                        } else if (e instanceof ConnectException) {
                            callBack.onFaild("网络断开,请打开网络!");
                        } else if (e instanceof SocketTimeoutException) {
                            callBack.onFaild("网络连接超时!!");
                        } else {
                            callBack.onFaild("发生未知错误" + e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String s = body.string();
                            LogUtils.i("返回的加密数据 = " + s);
                            String json = TGHttpBase64.decodeWithGB32(s);
                            LogUtils.i("返回的解密数据 json= " + json);
                            if (!TextUtils.isEmpty(json)) {
                                KeFuBean bean = new Gson().fromJson(json, KeFuBean.class);
                                if (bean != null) {
                                    callBack.onSuccessful(bean);
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
