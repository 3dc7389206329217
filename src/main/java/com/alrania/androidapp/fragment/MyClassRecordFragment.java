/*
 * Lists the recorded lessons of a course package and plays a tapped lesson in MediaPlayerActivity.
 * initView builds the list and creates the presenter with the "packageID" argument. lazyLoadDate
 * asks that presenter for the data, so initView must run first. The presenter answers through the
 * view methods: showLuBoListData refills the shared datas list, and the others show messages,
 * progress or the way back to login. toPlay turns a lesson's address parts into a playable path.
 */
package com.alrania.androidapp.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrania.androidapp.R;
import com.alrania.androidapp.activity.MediaPlayerActivity;
import com.alrania.androidapp.adapter.PlayBackAdapter;
import com.alrania.androidapp.base.BaseMyClassFragment;
import com.alrania.androidapp.been.LuBoAndHuiFangListBean;
import com.alrania.androidapp.contract.TGRecordClassDetailContract;
import com.alrania.androidapp.presenter.TGRecordClassDetailPresenter;
import com.alrania.androidapp.service.SavePlayRecordService;
import com.alrania.androidapp.utils.TGConfig;
import com.alrania.androidapp.utils.ToastUtil;

import java.util.ArrayList;

/**
 * 课程详情--录播：课程包（packageID）里的录播课时，点一项播放
 */
public class MyClassRecordFragment extends BaseMyClassFragment implements TGRecordClassDetailContract.IRecordClassDetailView {
    private RecyclerView rvClassDetail;
    private TextView tvEmpty;
    /**
     * The adapter shows this list and onItemClick indexes it with the adapter position, so both
     * must stay the same list.
     */
    private ArrayList<LuBoAndHuiFangListBean.ClassList> datas = new ArrayList<>();
    private PlayBackAdapter mAdapter;
    private TGRecordClassDetailPresenter presenter;

    public static MyClassRecordFragment newInstance() {
        return new MyClassRecordFragment();
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_class_detail_list;
    }

    @Override
    protected void initView() {
        rvClassDetail = mView.findViewById(R.id.rv_class_detail);
        tvEmpty = mView.findViewById(R.id.tv_class_detail_empty);
        rvClassDetail.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new PlayBackAdapter(context, datas);
        rvClassDetail.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new PlayBackAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onLeftClick(View view, int position) {
                // 下载在课程列表中进行
            }

            @Override
            public void onRightClick(View view, int position) {
            }

            @Override
            public void onItemClick(View view, int position) {
                toPlay(datas.get(position));
            }
        });
        // The package id is read once here; a null getArguments() throws NullPointerException.
        presenter = new TGRecordClassDetailPresenter(this, getArguments().getString("packageID"));
    }

    @Override
    protected void lazyLoadDate() {
        presenter.getLuBoListData("1");
    }

    private void toPlay(LuBoAndHuiFangListBean.ClassList bean) {
        // A lesson with no top path cannot be played; the user sees a toast and no screen opens.
        if (TextUtils.isEmpty(bean.getTsTopUrl())) {
            ToastUtil.showShortoastBottom(context, "暂无课件!");
            return;
        }
        // An empty per-lesson base falls back to the app-wide play base from TGConfig.
        String boFangUrl = TextUtils.isEmpty(bean.getBoFangUrl()) ? TGConfig.getBoFangUrl() : bean.getBoFangUrl();
        // Drops a leading slash only when the base already ends in one, so base ".../v/" with
        // "/a/b" joins as ".../v/a/b", not ".../v//a/b".
        String top = bean.getTsTopUrl().startsWith("/") && boFangUrl.endsWith("/") ? bean.getTsTopUrl().substring(1) : bean.getTsTopUrl();
        // A path ending in ".mp4" is played directly; any other path is treated as a folder, so
        // "a/b" becomes base + "a/b/low.m3u8".
        String path = top.endsWith(".mp4") ? boFangUrl + top : boFangUrl + top + "/low.m3u8";
        Intent intent = new Intent(context, MediaPlayerActivity.class);
        intent.putExtra("strVideoPath", path);
        intent.putExtra("lessonName", bean.getClassName());
        intent.putExtra("currPosition", bean.getPlayPosition());
        // A class id that is not an integer throws NumberFormatException here, before the player
        // starts.
        intent.putExtra("lesson_id", Integer.parseInt(bean.getClassId()));
        intent.putExtra(SavePlayRecordService.PARAS_VIDEOTYPE, 1);
        startActivity(intent);
    }

    @Override
    public void showLuBoListData(LuBoAndHuiFangListBean luBoAndHuiFangListBean) {
        // The list is replaced rather than appended to; a null list from the server leaves it
        // empty.
        datas.clear();
        if (luBoAndHuiFangListBean.getClassList() != null) {
            datas.addAll(luBoAndHuiFangListBean.getClassList());
        }
        mAdapter.notifyDataSetChanged();
        tvEmpty.setVisibility(datas.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showInfo(String info) {
        ToastUtil.showShortoastBottom(context, info);
    }

    @Override
    public void exitLogin(String msg) {
        // Hands the message and the fixed value 1 to TGConfig, which handles the return to login.
        TGConfig.exitToLogin(context, msg, 1);
    }

    @Override
    public void showProgress() {
        progress.show(context, getString(R.string.progress_loading), true, null);
    }

    @Override
    public void hideProgress() {
        progress.hide();
    }
}
