/*
 * Shows the free classes of one subject in a RecyclerView and opens a class's lesson list on tap.
 * onCreate wires the adapter and click handler, then asks the server for one page of up to 100
 * classes for the subjectId extra. The answer is handled on the main thread. Taps by a logged-out
 * user open the login screen instead of the detail screen.
 */
package com.alrania.androidapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrania.androidapp.R;
import com.alrania.androidapp.adapter.FreeClassAdapter;
import com.alrania.androidapp.base.BaseActivity;
import com.alrania.androidapp.been.FreeClassListBean;
import com.alrania.androidapp.http.TGAPIService;
import com.alrania.androidapp.http.TGConsts;
import com.alrania.androidapp.http.TGHttpParameters;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.http.TGRetrofitUtils;
import com.alrania.androidapp.http.TGSubscriber;
import com.alrania.androidapp.utils.TGConfig;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * All free classes of a subject (extra subjectId); a class opens FreeClassDetailActivity.
 */
public class FreeClassListActivity extends BaseActivity {

    private FreeClassAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_class_list);
        ((TextView) findViewById(R.id.tv_title)).setText("免费试听");
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        RecyclerView rv = findViewById(R.id.rv_free_class);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FreeClassAdapter();
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int i) {
                if (!TGConfig.getIsLogin()) {
                    Intent intent = new Intent(FreeClassListActivity.this, LoginActivity.class);
                    intent.putExtra("goToPageType", 0);
                    startActivity(intent);
                } else {
                    // The adapter's item at the tapped position supplies the ClassID and name,
                    // which FreeClassDetailActivity reads as PARAS_ClassId and PARAS_ClassName.
                    FreeClassListBean.DataBean data = adapter.getItem(i);
                    Intent intent = new Intent(FreeClassListActivity.this, FreeClassDetailActivity.class);
                    intent.putExtra("PARAS_ClassId", data.getClassID());
                    intent.putExtra("PARAS_ClassName", data.getClassName());
                    startActivity(intent);
                }
            }
        });

        TGHttpParameters parameters = new TGHttpParameters();
        // A missing subjectId extra is sent as 0.
        parameters.add("ExamId", getIntent().getIntExtra("subjectId", 0));
        parameters.add("PageIndex", 1);
        // Only one request is made, for page 1 with size 100, so classes past the hundredth are
        // not fetched.
        parameters.add("PageSize", 100);
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .getDianBoKe("Android.Product.GetDianBoList", "1", parameters.getJson(parameters))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<FreeClassListBean>(new TGOnHttpCallBack<FreeClassListBean>() {
                    @Override
                    public void onSuccessful(FreeClassListBean result) {
                        if (result != null) {
                            // setNewData replaces any current rows; a null result leaves the list
                            // as it is.
                            adapter.setNewData(result.getData());
                        }
                    }

                    @Override
                    public void onFaild(String errorMsg) {
                        // On failure only the message is shown, and the list keeps whatever it
                        // had.
                        showInfo(errorMsg);
                    }
                }));
    }
}
