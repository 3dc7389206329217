/*
 * Fetches the user's purchased course packages once in onCreate and lists their names. Tapping a
 * row opens ClassDetailActivity with that package's name and id. getMyClassList sends the user id,
 * auth key and a timestamp to Android.Product.GetMyClassList. showData keeps the returned list in
 * mList, so row positions map straight to packages.
 */
package com.alrania.androidapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alrania.androidapp.R;
import com.alrania.androidapp.base.BaseActivity;
import com.alrania.androidapp.been.MyClassListBean;
import com.alrania.androidapp.http.TGAPIService;
import com.alrania.androidapp.http.TGConsts;
import com.alrania.androidapp.http.TGHttpParameters;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.http.TGRetrofitUtils;
import com.alrania.androidapp.http.TGSubscriber;
import com.alrania.androidapp.utils.TGConfig;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的班级：已购买的课程包，点一项进入课程详情
 */
public class MyClassListActivity extends BaseActivity {
    private ListView lvMyClass;
    private TextView tvEmpty;
    /**
     * Indexed by row position in the click listener, so it must hold the same items, in the same
     * order, as the adapter's names.
     */
    private List<MyClassListBean.ClassList> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_class_list);
        ((TextView) findViewById(R.id.tv_title)).setText("我的班级");
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvEmpty = findViewById(R.id.tv_my_class_empty);
        lvMyClass = findViewById(R.id.lv_my_class);
        lvMyClass.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position matches mList because showData builds the names from mList in
                // order.
                MyClassListBean.ClassList item = mList.get(position);
                Intent intent = new Intent(MyClassListActivity.this, ClassDetailActivity.class);
                intent.putExtra("PARAS_TITLE", item.PackageName);
                intent.putExtra("PARAS_PackageId", item.PackageId);
                startActivity(intent);
            }
        });
        getMyClassList();
    }

    private void getMyClassList() {
        // Hidden again in both callbacks.
        showProgress();
        TGHttpParameters param = new TGHttpParameters();
        param.add("UserTableId", TGConfig.getUserTableId());
        param.add("UserAuthKey", TGConfig.getUserAuthKey());
        // Milliseconds since the epoch, sent as text.
        param.add("TimeStamp", String.valueOf(System.currentTimeMillis()));
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .getMyClassList("Android.Product.GetMyClassList", "1", param.getJson(param))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<MyClassListBean>(new TGOnHttpCallBack<MyClassListBean>() {
                    @Override
                    public void onSuccessful(MyClassListBean result) {
                        hideProgress();
                        // Error code 100 ends the login: the user is sent to log in and no list is
                        // shown.
                        if ("100".equals(result.errCode)) {
                            TGConfig.exitToLogin(MyClassListActivity.this, result.errMsg, 1);
                            return;
                        }
                        showData(result.ClassList);
                    }

                    @Override
                    public void onFaild(String message) {
                        hideProgress();
                        // On failure the list and the empty text stay as they were.
                        showInfo(message);
                    }
                }));
    }

    private void showData(List<MyClassListBean.ClassList> list) {
        // A null list becomes an empty one, so the empty text shows.
        mList = list == null ? new ArrayList<MyClassListBean.ClassList>() : list;
        List<String> names = new ArrayList<>();
        for (MyClassListBean.ClassList item : mList) {
            names.add(item.PackageName);
        }
        // A new adapter for each call; the name at index i belongs to the item at mList index i.
        lvMyClass.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        tvEmpty.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
