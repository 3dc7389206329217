/*
 * Loads one page of the mock-contest ranking list for a paper through the shared TGRequest API,
 * with TGSubscriber delivering the result on the Android main thread.
 */
package com.alrania.androidapp.model;

import com.alrania.androidapp.been.MockRankingListResult;
import com.alrania.androidapp.contract.TGMockRankingListContract;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.http.TGRequest;
import com.alrania.androidapp.http.TGSubscriber;
import com.alrania.androidapp.utils.TGConfig;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 *   获取模拟大赛排行榜  model 层
 */

public class TGMockRankingListModle implements TGMockRankingListContract.IMockRankingListModle{

	/**
	 * 获取排行榜信息
	 * @param paperId
	 * @param page
	 * @param callBack
	 */
	@Override
	public void getMockRankingList(int paperId, int page, TGOnHttpCallBack<MockRankingListResult> callBack) {
		// The user id read from TGConfig must be a decimal integer string, or Integer.valueOf
		// throws NumberFormatException before any request starts. The fourth argument is the
		// constant 20.
		TGRequest.getInstance().getTgApi()
				.getMockRankingList(paperId, Integer.valueOf(TGConfig.getUserTableId()), page, 20)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.newThread())
				.subscribe(new TGSubscriber<MockRankingListResult>(callBack));
	}
}
