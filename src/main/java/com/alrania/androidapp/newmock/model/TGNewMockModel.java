/*
 * Wraps the mock-exam API calls for sign-up, home data with or without an exam id, paper info, and
 * two list lookups. Sign-up, home data and paper info go through the shared TGRequest client with
 * positional arguments. The two list calls instead build a JSON body with TGHttpParameters and
 * send it, with a dotted method string, to a TGAPIService created for TGConsts.API_URL. Every call
 * subscribes on a new thread, observes on the main thread and reports to the caller's callback
 * through TGSubscriber. The model holds no state between calls.
 */
package com.alrania.androidapp.newmock.model;

import com.alrania.androidapp.been.KaoshiZhiweiBean;
import com.alrania.androidapp.been.MockBean;
import com.alrania.androidapp.been.MockSingUpResult;
import com.alrania.androidapp.been.ShiJuanKaoDianBean;
import com.alrania.androidapp.http.TGAPIService;
import com.alrania.androidapp.http.TGConsts;
import com.alrania.androidapp.http.TGHttpParameters;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.http.TGRequest;
import com.alrania.androidapp.http.TGRetrofitUtils;
import com.alrania.androidapp.http.TGSubscriber;
import com.alrania.androidapp.newmock.contract.TGNewMockExamsContract;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TGNewMockModel implements TGNewMockExamsContract.INewMockModel {
    @Override
    public void toSingUp(int paperId, int userId, String nickName, String userAuthKey, TGOnHttpCallBack<MockSingUpResult> tgOnHttpCallBack) {
        // The arguments pass through in the same order the API takes them, unlike the home-data
        // calls below.
        TGRequest.getInstance().getTgApi().toSingUp(paperId, userId, nickName, userAuthKey)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).
                subscribe(new TGSubscriber<MockSingUpResult>(tgOnHttpCallBack));
    }

    @Override
    public void getMockHomeData(int paperId, int userId, int examId, TGOnHttpCallBack<MockBean> tgOnHttpCallBack) {
        // The API takes userId before paperId, which is the reverse of this method's parameter
        // order.
        TGRequest.getInstance().getTgApi().getMockHomeData(userId, paperId, examId)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<MockBean>(tgOnHttpCallBack));
    }

    @Override
    public void getMockHomeData(int paperId, int userId, TGOnHttpCallBack<MockBean> tgOnHttpCallBack) {
        // Same reversed userId/paperId order as the other overload, only without an examId.
        TGRequest.getInstance().getTgApi().getMockHomeData(userId, paperId)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<MockBean>(tgOnHttpCallBack));
    }

    @Override
    public void getKaoShiZhiWeiList(int examId, int userId, String userAuthKey, TGOnHttpCallBack<KaoshiZhiweiBean> tgOnHttpCallBack) {
        // The JSON keys must match the field names the server reads. PageIndex 1 and PageSize 10
        // are fixed, so this method only ever requests the first page of 10.
        TGHttpParameters mTGHttpParameters = new TGHttpParameters();
        mTGHttpParameters.add("ExamId", examId);
        mTGHttpParameters.add("UserID", userId);
        mTGHttpParameters.add("UserAuthKey", userAuthKey);
        mTGHttpParameters.add("PageIndex", 1);
        mTGHttpParameters.add("PageSize", 10);
        // getJson turns the collected parameters into the JSON string that is sent as the last
        // request argument.
        String json = mTGHttpParameters.getJson(mTGHttpParameters);
        // A new service is created for TGConsts.API_URL on every call rather than reusing
        // TGRequest's client. The diamond TGSubscriber infers KaoshiZhiweiBean from the callback's
        // type.
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class).GetKaoShiZhiWeiList("Android.SpecialExam.GetKaoShiZhiWeiList", 1, json)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(tgOnHttpCallBack));
    }
    @Override
    public void getShiJuanKaoDianList(int paperId, int userId, String userAuthKey, TGOnHttpCallBack<ShiJuanKaoDianBean> tgOnHttpCallBack) {
        // The request has the same shape as getKaoShiZhiWeiList, but it is keyed by PaperID and
        // carries no paging fields.
        TGHttpParameters mTGHttpParameters = new TGHttpParameters();
        mTGHttpParameters.add("PaperID", paperId);
        mTGHttpParameters.add("UserID", userId);
        mTGHttpParameters.add("UserAuthKey", userAuthKey);

        String json = mTGHttpParameters.getJson(mTGHttpParameters);
        // Apart from the method string, this uses the same per-call service creation and threading
        // as the position list above.
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class).GetShiJuanKaoDianList("Android.SpecialExam.GetShiJuanKaoDianList", 1, json)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(tgOnHttpCallBack));
    }
    @Override
    public void getMockPaperInfo(int paperId, int examId, int userId, String userAuthKey, int zhiWeiId, TGOnHttpCallBack<MockBean> tgOnHttpCallBack) {
        // The API order is userId, paperId, examId, zhiWeiId, userAuthKey. It differs from this
        // method's parameter order, so keep the mapping by name.
        TGRequest.getInstance().getTgApi().getMockExamInfo(userId, paperId, examId, zhiWeiId, userAuthKey)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<MockBean>(tgOnHttpCallBack));
    }
}
