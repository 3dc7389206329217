/*
 * Lists the lessons of one class and starts playback of a tapped lesson. onCreate sets up an empty
 * adapter, then requests the lesson list for the ClassID from the intent on a new thread. It fills
 * the adapter on the main thread and shows failures as a message. A tap highlights the row and
 * passes the lesson to toPlay, which builds the video address and opens MediaPlayerActivity.
 */
package com.alrania.androidapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import com.alrania.androidapp.R;
import com.alrania.androidapp.adapter.FreeClassDetailAdapter;
import com.alrania.androidapp.base.BaseActivity;
import com.alrania.androidapp.been.FreeClassDetailBean;
import com.alrania.androidapp.http.TGAPIService;
import com.alrania.androidapp.http.TGConsts;
import com.alrania.androidapp.http.TGHttpParameters;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.http.TGRetrofitUtils;
import com.alrania.androidapp.http.TGSubscriber;
import com.alrania.androidapp.service.SavePlayRecordService;
import com.alrania.androidapp.utils.ToastUtil;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The lessons of one free class (extras PARAS_ClassId, PARAS_ClassName); a tap marks the lesson and
 * plays it in MediaPlayerActivity, joined from BoFangUrl and TsTopUrl as the course screens do.
 */
public class FreeClassDetailActivity extends BaseActivity {

    private FreeClassDetailAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_class_detail);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("PARAS_ClassName"));
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        ListView lv = findViewById(R.id.lv_lesson);
        // Starts empty until the response arrives; refreshList later replaces the content.
        adapter = new FreeClassDetailAdapter(new ArrayList<>(), this);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener((parent, view, position, id) -> {
            adapter.setSelectedItem(position);
            toPlay((FreeClassDetailBean.DataDTO) adapter.getItem(position));
        });

        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("ClassID", getIntent().getStringExtra("PARAS_ClassId"));
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .getDianBoDetailData("Android.Product.GetDianBoDetail", "1", parameters.getJson(parameters))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<FreeClassDetailBean>(new TGOnHttpCallBack<FreeClassDetailBean>() {
                    @Override
                    public void onSuccessful(FreeClassDetailBean result) {
                        // A null result or a null data list leaves the current rows in place.
                        if (result != null && result.getData() != null) {
                            // The data is copied into a new list before the adapter gets it.
                            adapter.refreshList(new ArrayList<>(result.getData()));
                        }
                    }

                    @Override
                    public void onFaild(String errorMsg) {
                        showInfo(errorMsg);
                    }
                }));
    }

    private void toPlay(FreeClassDetailBean.DataDTO bean) {
        // A lesson without TsTopUrl has nothing to play, so only a toast is shown.
        if (TextUtils.isEmpty(bean.getTsTopUrl())) {
            ToastUtil.showShortoastBottom(this, "暂无课件!");
            return;
        }
        String top = bean.getTsTopUrl().startsWith("/") && bean.getBoFangUrl().endsWith("/") ? bean.getTsTopUrl().substring(1) : bean.getTsTopUrl();
        Intent intent = new Intent(this, MediaPlayerActivity.class);
        intent.putExtra("strVideoPath", top.endsWith(".mp4") ? bean.getBoFangUrl() + top : bean.getBoFangUrl() + top + "/low.m3u8");
        intent.putExtra("lessonName", bean.getLessonName());
        intent.putExtra("lesson_id", bean.getLessonId());
        // The player receives type 1 under the SavePlayRecordService key, together with the lesson
        // name and ID.
        intent.putExtra(SavePlayRecordService.PARAS_VIDEOTYPE, 1);
        startActivity(intent);
    }
}
