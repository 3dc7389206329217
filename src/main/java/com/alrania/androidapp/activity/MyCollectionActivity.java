/*
 * Works in two modes on one screen: a RecyclerView of the subject's favourite topics, and a
 * ViewPager of the tapped topic's questions. getCollectionList fills the list. A tap stores
 * specialId, getQuestions loads that topic, and showQuestions puts its questions in the pager.
 * cancelCollection removes the page shown and rebuilds the pager, or goes back to the list when no
 * question remains. Which view is visible decides what back does. All three requests send the user
 * id and auth key from userParameters, run on a new thread, return on the main thread and pass the
 * server's code through checkCode.
 */
package com.alrania.androidapp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.alrania.androidapp.R;
import com.alrania.androidapp.adapter.collectionadapters.CollectionPagerAdapter;
import com.alrania.androidapp.base.BaseActivity;
import com.alrania.androidapp.been.CollectionBean;
import com.alrania.androidapp.been.TiKuJiXiBean;
import com.alrania.androidapp.been.TiKuResult;
import com.alrania.androidapp.http.TGAPIService;
import com.alrania.androidapp.http.TGConsts;
import com.alrania.androidapp.http.TGHttpBase64;
import com.alrania.androidapp.http.TGHttpParameters;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.http.TGRetrofitUtils;
import com.alrania.androidapp.http.TGSubscriber;
import com.alrania.androidapp.ui.question.collection.CollectionAdapter;
import com.alrania.androidapp.utils.TGConfig;
import com.alrania.androidapp.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 我的收藏: the favourite questions of a subject (extra SubjectID) grouped by topic; a topic opens
 * its questions with their answers and explanations, and the question shown can be removed from
 * the favourites.
 */
public class MyCollectionActivity extends BaseActivity {

    private RecyclerView rvMyCollection;
    private ViewPager vpMyCollection;
    private TextView tvBlank;
    private TextView tvPosition;
    private View llBottom;
    private CollectionAdapter collectionAdapter;
    /**
     * The questions the pager shows. It stays empty until a topic loads, and while it is empty the
     * remove button does nothing. showQuestions replaces it rather than changing it.
     */
    private List<TiKuJiXiBean.ListContainerBean> questions = new ArrayList<>();
    private int subjectId;
    /**
     * Set by the list tap just before getQuestions reads it.
     */
    private int specialId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        subjectId = getIntent().getIntExtra("SubjectID", 0);
        rvMyCollection = findViewById(R.id.rv_my_collection);
        vpMyCollection = findViewById(R.id.vp_my_collection);
        tvBlank = findViewById(R.id.tv_my_collection_blank);
        tvPosition = findViewById(R.id.tv_my_collection_position);
        llBottom = findViewById(R.id.ll_my_collection_bottom);
        collectionAdapter = new CollectionAdapter();
        rvMyCollection.setLayoutManager(new LinearLayoutManager(this));
        rvMyCollection.setAdapter(collectionAdapter);
        collectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                specialId = collectionAdapter.getData().get(position).getSpecialID();
                getQuestions();
            }
        });
        vpMyCollection.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition();
            }
        });
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.tv_my_collection_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelCollection();
            }
        });
        getCollectionList();
    }

    @Override
    public void onBackPressed() {
        // From a topic's questions back to the list, which is loaded again.
        if (vpMyCollection.getVisibility() == View.VISIBLE) {
            showList();
            getCollectionList();
        } else {
            super.onBackPressed();
        }
    }

    private void getCollectionList() {
        TGHttpParameters parameters = userParameters();
        // The subject id is sent as ExamId; it is 0 when the extra is missing.
        parameters.add("ExamId", subjectId);
        showProgress();
        service().getCollectionData("SpecialExam.GetCollectionList", 1, parameters.getJson(parameters))
                .map(new Func1<ResponseBody, CollectionBean>() {
                    @Override
                    public CollectionBean call(ResponseBody responseBody) {
                        // This response body must pass through decode, while the question request
                        // below receives a parsed bean.
                        return decode(responseBody, CollectionBean.class);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<CollectionBean>(new TGOnHttpCallBack<CollectionBean>() {
                    @Override
                    public void onSuccessful(CollectionBean result) {
                        hideProgress();
                        if (!checkCode(result.getMsgCode(), result.getMsgContent())) {
                            return;
                        }
                        collectionAdapter.setNewData(result.getListContainer());
                        // The blank text shows when the server returns no topics.
                        tvBlank.setVisibility(collectionAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFaild(String error) {
                        hideProgress();
                        showInfo(error);
                    }
                }));
    }

    private void getQuestions() {
        TGHttpParameters parameters = userParameters();
        parameters.add("SpecialID", specialId);
        showProgress();
        service().getShoucangData("SpecialExam.GetCollectionSubjects", "1", parameters.getJson(parameters))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<TiKuJiXiBean>(new TGOnHttpCallBack<TiKuJiXiBean>() {
                    @Override
                    public void onSuccessful(TiKuJiXiBean result) {
                        hideProgress();
                        if (!checkCode(result.getMsgCode(), result.getMsgContent())) {
                            return;
                        }
                        // A null list is replaced by an empty one before showQuestions.
                        showQuestions(result.getListContainer() == null ? new ArrayList<TiKuJiXiBean.ListContainerBean>() : result.getListContainer(), 0);
                    }

                    @Override
                    public void onFaild(String error) {
                        hideProgress();
                        showInfo(error);
                    }
                }));
    }

    /**
     * The favourite toggle: sent for a question that is a favourite, it removes it.
     */
    private void cancelCollection() {
        if (questions.isEmpty()) {
            return;
        }
        // Read before the request and kept final, so the callback removes the page shown at the
        // tap even if the user swipes meanwhile.
        final int position = vpMyCollection.getCurrentItem();
        TGHttpParameters parameters = userParameters();
        parameters.add("SbjId", questions.get(position).getSbjId());
        // A timestamp in milliseconds.
        parameters.add("TimeStamp", System.currentTimeMillis());
        service().addCollect("SpecialExam.AddSpecialSubjectsCollection", "1", parameters.getJson(parameters))
                .map(new Func1<ResponseBody, TiKuResult>() {
                    @Override
                    public TiKuResult call(ResponseBody responseBody) {
                        return decode(responseBody, TiKuResult.class);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<TiKuResult>(new TGOnHttpCallBack<TiKuResult>() {
                    @Override
                    public void onSuccessful(TiKuResult result) {
                        if (!checkCode(result.getMsgCode(), result.getMsgContent())) {
                            return;
                        }
                        // The server's message is shown as the success toast.
                        ToastUtil.showShortToastCenter(MyCollectionActivity.this, result.getMsgContent());
                        // A copy is trimmed, so questions stays unchanged until showQuestions
                        // replaces it.
                        List<TiKuJiXiBean.ListContainerBean> rest = new ArrayList<>(questions);
                        rest.remove(position);
                        if (rest.isEmpty()) {
                            // With the pager visible, this returns to the list and reloads it.
                            onBackPressed();
                        } else {
                            // Keeps the same index, or moves to the new last one: of 5 questions,
                            // removing index 4 shows index 3, and removing index 1 shows the
                            // question that was at index 2.
                            showQuestions(rest, Math.min(position, rest.size() - 1));
                        }
                    }

                    @Override
                    public void onFaild(String error) {
                        // No progress was shown for this request, so there is none to hide.
                        showInfo(error);
                    }
                }));
    }

    private void showQuestions(List<TiKuJiXiBean.ListContainerBean> list, int position) {
        questions = list;
        rvMyCollection.setVisibility(View.GONE);
        vpMyCollection.setVisibility(View.VISIBLE);
        llBottom.setVisibility(View.VISIBLE);
        // The pages are made by setList, so the list is handed over there.
        CollectionPagerAdapter adapter = new CollectionPagerAdapter(this, null);
        adapter.setList(questions);
        vpMyCollection.setAdapter(adapter);
        // Setting a new adapter resets the pager to page 0, so the position is applied afterwards.
        vpMyCollection.setCurrentItem(position);
        showPosition();
    }

    private void showList() {
        vpMyCollection.setVisibility(View.GONE);
        llBottom.setVisibility(View.GONE);
        rvMyCollection.setVisibility(View.VISIBLE);
    }

    private void showPosition() {
        // Index 2 of 7 questions reads 3/7.
        tvPosition.setText((vpMyCollection.getCurrentItem() + 1) + "/" + questions.size());
    }

    /**
     * "001" goes on; "100" ends the login; anything else shows the server's message.
     */
    private boolean checkCode(String code, String msg) {
        // Returns true only for 001; the other two branches inform the user, and the caller stops.
        if ("001".equals(code)) {
            return true;
        }
        if ("100".equals(code)) {
            exitLogin(msg);
        } else {
            showInfo(msg);
        }
        return false;
    }

    private static TGHttpParameters userParameters() {
        TGHttpParameters parameters = new TGHttpParameters();
        String userAuthKey = TGConfig.getUserAuthKey();
        // A null or empty key is sent as an empty string.
        parameters.add("UserAuthKey", TextUtils.isEmpty(userAuthKey) ? "" : userAuthKey);
        parameters.add("UserID", TGConfig.getUserTableId());
        return parameters;
    }

    private static TGAPIService service() {
        return TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
    }

    private static <T> T decode(ResponseBody responseBody, Class<T> type) {
        try {
            // TGHttpBase64.decodeWithGBK decodes the body text before Gson parses it into the
            // given type.
            return new Gson().fromJson(TGHttpBase64.decodeWithGBK(responseBody.string()), type);
        } catch (IOException e) {
            // Thrown inside an Rx map, the exception ends the stream as an error, so onSuccessful
            // is not reached.
            throw new RuntimeException(e);
        }
    }
}
