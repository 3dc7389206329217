/*
 * Lists the live lessons of one class and sends a tap on any row to MainActivity. initView wires
 * the RecyclerView, the empty-state text and the adapter over the shared datas list. lazyLoadDate
 * then fetches by the "classID" argument and refills that list. The callback uses mAdapter and
 * tvEmpty, so initView must have run before a result arrives.
 */
package com.alrania.androidapp.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrania.androidapp.R;
import com.alrania.androidapp.activity.MainActivity;
import com.alrania.androidapp.adapter.LiveRvDetailAdapter;
import com.alrania.androidapp.base.BaseMyClassFragment;
import com.alrania.androidapp.been.LiveClassDetailBean;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.model.TGLiveClassDetailModel;
import com.alrania.androidapp.utils.ToastUtil;

import java.util.ArrayList;

/**
 * 班级的直播列表（classID），进入直播到直播页
 */
public class MyClassLivingFragment extends BaseMyClassFragment {
    private TextView tvEmpty;
    /**
     * Handed to the adapter in initView; each load clears and refills this same list and then
     * notifies the adapter.
     */
    private ArrayList<LiveClassDetailBean.ClassList> datas = new ArrayList<>();
    private LiveRvDetailAdapter mAdapter;

    public static MyClassLivingFragment newInstance() {
        return new MyClassLivingFragment();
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
        mAdapter = new LiveRvDetailAdapter(datas, context);
        rvClassDetail.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new LiveRvDetailAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The position is ignored, so every row, and its left button, opens the same
                // screen.
                toLive();
            }

            @Override
            public void onLeftClick(View v, int position) {
                toLive();
            }
        });
    }

    private void toLive() {
        Intent intent = new Intent(context, MainActivity.class);
        // The fixed value 1 is passed to MainActivity as it stands.
        intent.putExtra("PARAS_Position", 1);
        startActivity(intent);
    }

    @Override
    protected void lazyLoadDate() {
        progress.show(context, getString(R.string.progress_loading), true, null);
        // getArguments() must be set and carry "classID"; with no arguments this line throws
        // NullPointerException.
        new TGLiveClassDetailModel().getLivingData("1", getArguments().getString("classID"), "1", new TGOnHttpCallBack<LiveClassDetailBean>() {
            @Override
            public void onSuccessful(LiveClassDetailBean result) {
                progress.hide();
                datas.clear();
                // A null list from the server counts as empty, so the list stays cleared and the
                // empty text shows.
                if (result.getClassList() != null) {
                    datas.addAll(result.getClassList());
                }
                mAdapter.notifyDataSetChanged();
                // No lessons gives VISIBLE; three lessons give GONE.
                tvEmpty.setVisibility(datas.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFaild(String message) {
                progress.hide();
                // On failure the rows from the previous load stay on screen; only the progress is
                // hidden and the message shown.
                ToastUtil.showShortoastBottom(context, message);
            }
        });
    }
}
