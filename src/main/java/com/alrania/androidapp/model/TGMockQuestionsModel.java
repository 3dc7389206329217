/*
 * Handles mock-exam question requests: loading a paper's questions, adding a subject to the user's
 * collection, and submitting answers. Loading and submitting go through the shared TGRequest API,
 * with TGSubscriber handling the callback. addMockCollection instead reads the user key and id
 * from TGConfig, builds a JSON string and calls a Retrofit service built per call for
 * TGConsts.API_URL. It then decodes the raw body with TGHttpBase64 and parses it with Gson into
 * TiKuResult. Every request runs on a new thread and calls back on the Android main thread.
 */
package com.alrania.androidapp.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.alrania.androidapp.been.BaseResult;
import com.alrania.androidapp.been.TestMessage;
import com.alrania.androidapp.been.TiKuKaoShiBean;
import com.alrania.androidapp.been.TiKuResult;
import com.alrania.androidapp.contract.TGMockQuestionsContract;
import com.alrania.androidapp.http.TGAPIService;
import com.alrania.androidapp.http.TGConsts;
import com.alrania.androidapp.http.TGHttpBase64;
import com.alrania.androidapp.http.TGHttpParameters;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.http.TGRequest;
import com.alrania.androidapp.http.TGRetrofitUtils;
import com.alrania.androidapp.http.TGSubscriber;
import com.alrania.androidapp.utils.TGConfig;
import com.alrania.androidapp.utils.log.LogUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TGMockQuestionsModel implements TGMockQuestionsContract.IMockQuestionsModel{

	@Override
	public void getMockQuestionsData(int userId, int paperId, String userAuthKey, TGOnHttpCallBack<TiKuKaoShiBean> callBack) {
		// The fourth argument is the constant 1; only userId, paperId and userAuthKey come from
		// the caller.
		TGRequest.getInstance().getTgApi()
				.getMockQuestionsData(userId,paperId,userAuthKey,1)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.newThread())
				.subscribe(new TGSubscriber<TiKuKaoShiBean>(callBack));
	}

	@Override
	public void addMockCollection(String paperId, String sbjId, final TGOnHttpCallBack<TiKuResult> callBack) {
		TGHttpParameters parameters = new TGHttpParameters();
		// A missing auth key or user id becomes an empty string, and the user id is sent as text
		// while PaperID and SbjId below are sent as integers.
		String userAuthKey = TGConfig.getUserAuthKey();
		String userTableIdCode = TGConfig.getUserTableId();
		userAuthKey = TextUtils.isEmpty(userAuthKey) ? "" : userAuthKey;
		userTableIdCode = TextUtils.isEmpty(userTableIdCode) ? "" : userTableIdCode;
		parameters.add("UserAuthKey", userAuthKey);    	 // 用户KEY
		parameters.add("UserID", userTableIdCode);   	  // 用户ID
		// paperId and sbjId must both be decimal integer strings, or parseInt throws
		// NumberFormatException before any request is made.
		parameters.add("PaperID", Integer.parseInt(paperId)); 		//   真题模考ID
		parameters.add("SbjId", Integer.parseInt(sbjId));            //  科目唯一标识号
		String json = parameters.getJson(parameters);
		TGAPIService api = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
		api.addCollect("SpecialExam.AddSpecialSubjectsCollection", "1", json)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.newThread())
				.subscribe(new Subscriber<ResponseBody>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
						// The mapping matches the other models: 500 or 404 gives 服务器出错, while
						// other statuses and unclassified errors give 发生未知错误 plus the message.
						// This method logs none of them through DebugUtil.
						if (e instanceof HttpException) {     //   HTTP错误
							HttpException httpException = (HttpException) e;
							int httpCode = httpException.code();
							switch (httpCode){
								case 500:
								case 404:
									callBack.onFaild("服务器出错");
									break;
								default:
									callBack.onFaild("发生未知错误"+e.getMessage());
									break;
							}
						} else if (e instanceof ConnectException) {   // 连接错误
							callBack.onFaild("网络断开,请打开网络!");
						} else if (e instanceof SocketTimeoutException) {   //  连接超时
							callBack.onFaild("网络连接超时!!");
						} else {
							//其他错误
							callBack.onFaild("发生未知错误"+e.getMessage());
						}
					}

					@Override
					public void onNext(ResponseBody body) {
						String result = null;
						try {
							// body.string() reads the whole response once. An IOException here is
							// printed and reported through onFaild.
							result = body.string();
							LogUtils.i("返回的加密数据 = "+result);
							// The body arrives encoded and must go through decodeWithGBK before
							// Gson can parse it. Only a non-empty decode that parses to an object
							// reaches onSuccessful.
							String decodeWithGBK = TGHttpBase64.decodeWithGBK(result);
							LogUtils.i("返回的解密数据 json= "+decodeWithGBK);
							if(!TextUtils.isEmpty(decodeWithGBK)){
								TiKuResult resultBean = new Gson().fromJson(decodeWithGBK, TiKuResult.class);
								if (resultBean !=null){
									callBack.onSuccessful(resultBean);
									return;
								}
							}
							// This line is reached when the decode is empty or Gson returns null;
							// e.g. a decode of only spaces passes isEmpty but parses to null.
							callBack.onFaild("发生未知错误");
						} catch (IOException e) {
							e.printStackTrace();
							callBack.onFaild("发生未知错误"+e.getMessage());
						}
					}
				});
	}

	@Override
	public void sendMockQuestionResult(TestMessage message, TGOnHttpCallBack<BaseResult> callBack) {
		// The TestMessage is passed to the API unchanged, and TGSubscriber reports the BaseResult
		// or the failure.
		TGRequest.getInstance().getTgApi()
				.sendMockQuestionResult(message)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.newThread())
				.subscribe(new TGSubscriber<BaseResult>(callBack));
	}
}
