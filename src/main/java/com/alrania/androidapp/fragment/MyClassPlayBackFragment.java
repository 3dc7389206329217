/*
 * Lists the replays of one class and opens MainActivity when a row is tapped. initView builds the
 * list over the shared datas list and installs the click handlers. lazyLoadDate requests replays
 * for the "classID" argument and copies them into datas. Both the adapter and the empty text come
 * from initView, so a result can only be shown after it has run.
 */
package com.alrania.androidapp.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrania.androidapp.R;
import com.alrania.androidapp.activity.MainActivity;
import com.alrania.androidapp.adapter.PlayBackAdapter;
import com.alrania.androidapp.base.BaseMyClassFragment;
import com.alrania.androidapp.been.LuBoAndHuiFangListBean;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.model.TGLiveClassDetailModel;
import com.alrania.androidapp.utils.ToastUtil;

import java.util.ArrayList;

/**
 * 班级的直播回放列表（classID），观看回放到直播页
 */
public class MyClassPlayBackFragment extends BaseMyClassFragment {
    private TextView tvEmpty;
    /**
     * Given to the adapter; the load callback clears and refills it in place, then calls
     * notifyDataSetChanged.
     */
    private ArrayList<LuBoAndHuiFangListBean.ClassList> datas = new ArrayList<>();
    private PlayBackAdapter mAdapter;

    public static MyClassPlayBackFragment newInstance() {
        return new MyClassPlayBackFragment();
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_class_detail_list;
    }

    @Override
    protected void initView() {
        RecyclerView rvClassDetail = mView.findViewById(R.id.rv_class_detail);
        tvEmpty = mView.findViewById(R.id.tv_class_detail_empty);
        rvClassDetail.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new PlayBackAdapter(context, datas);
        rvClassDetail.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new PlayBackAdapter.OnRecyclerViewItemClickListener() {
            // The left and right buttons of a row do nothing here; only a tap on the row itself
            // acts.
            @Override
            public void onLeftClick(View view, int position) {
            }

            @Override
            public void onRightClick(View view, int position) {
            }

            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(context, MainActivity.class);
                // Whatever row is tapped, MainActivity gets the same fixed value 1, and nothing
                // from the row is passed.
                intent.putExtra("PARAS_Position", 1);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void lazyLoadDate() {
        progress.show(context, getString(R.string.progress_loading), true, null);
        // Missing arguments make getArguments() null and throw NullPointerException. The literals
        // "20", "1" and "2" go to the model unchanged.
        new TGLiveClassDetailModel().getHuiFangData(getArguments().getString("classID"), "20", "1", "2", new TGOnHttpCallBack<LuBoAndHuiFangListBean>() {
            @Override
            public void onSuccessful(LuBoAndHuiFangListBean result) {
                progress.hide();
                datas.clear();
                // A null list is treated as no replays, which leaves datas empty.
                if (result.getClassList() != null) {
                    datas.addAll(result.getClassList());
                }
                mAdapter.notifyDataSetChanged();
                // Shows the empty text only when the refill left zero rows.
                tvEmpty.setVisibility(datas.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFaild(String message) {
                progress.hide();
                // A failed load leaves the earlier rows in place and only reports the message.
                ToastUtil.showShortoastBottom(context, message);
            }
        });
    }
}
