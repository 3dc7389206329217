/*
 * Adapts an RxJava 1 subscription to a TGOnHttpCallBack. Each emitted value goes to onSuccessful,
 * and each error is turned into a user-facing message passed to onFaild. Completion does nothing,
 * so the callback learns of success only through onNext.
 */
package com.alrania.androidapp.http;

import com.alrania.androidapp.utils.DebugUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * Hands a result to the callback, and an error as the message the hand-written subscribers give.
 */
public class TGSubscriber<T> extends Subscriber<T> {
    private TGOnHttpCallBack<T> callBack;

    public TGSubscriber(TGOnHttpCallBack<T> callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            // Only 500 and 404 get the server-error text; any other status, e.g. 401, falls to the
            // unknown-error text with the exception message appended.
            if (code == 500 || code == 404) {
                callBack.onFaild("服务器出错");
            } else {
                callBack.onFaild("发生未知错误" + e.getMessage());
            }
        } else if (e instanceof ConnectException) {
            callBack.onFaild("网络断开,请打开网络!");
        } else if (e instanceof SocketTimeoutException) {
            callBack.onFaild("网络连接超时!!");
        } else {
            // Only this branch logs; an exception with a null message gives the text followed by
            // "null".
            callBack.onFaild("发生未知错误" + e.getMessage());
            DebugUtil.e("HttpException", e.getMessage());
        }
    }

    @Override
    public void onNext(T t) {
        callBack.onSuccessful(t);
    }
}
