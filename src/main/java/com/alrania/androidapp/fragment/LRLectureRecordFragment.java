/*
 * Shows lesson records for one exam id in a paged list with pull-to-refresh and load-more, and
 * opens a player for a tapped lesson. initViews sets up the adapter, fills it with the list given
 * to getNewInstance and requests page 1 from the presenter. The presenter answers through
 * showLectureData, which replaces the adapter data on page 1 and appends it on later pages.
 * pageIndex is the shared cursor: refresh and a successful UpdatePlayTimeEvent reset it to 1, and
 * load-more increments it before each request. A tap opens MediaPlayerActivity with a finished
 * local download when one exists, otherwise with a remote URL.
 */
package com.alrania.androidapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrania.androidapp.R;
import com.alrania.androidapp.activity.MediaPlayerActivity;
import com.alrania.androidapp.adapter.LRLectureRecordAdapter;
import com.alrania.androidapp.been.LRLectureBean;
import com.alrania.androidapp.contract.LRLectureRecordContract;
import com.alrania.androidapp.event.UpdatePlayTimeEvent;
import com.alrania.androidapp.presenter.LRCourseLectureRecordPresenter;
import com.alrania.androidapp.provider.TgCourseData;
import com.alrania.androidapp.provider.TgDataApi;
import com.alrania.androidapp.service.SavePlayRecordService;
import com.alrania.androidapp.utils.EventBusUtil;
import com.alrania.androidapp.utils.TGCommonUtils;
import com.alrania.androidapp.utils.TGConfig;
import com.alrania.androidapp.utils.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  听课记录
 */
public class LRLectureRecordFragment extends BaseFragment implements LRLectureRecordContract.ILectureRecordView {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lecture_record;
    }

    @BindView(R.id.rv_lecture_record)
    RecyclerView mRecyclerView;
    private LRLectureRecordAdapter mLectureRecordAdapter;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * 1-based page of the latest request. showLectureData reads it when the answer arrives to
     * choose between replacing and appending; the value is not captured with the request.
     */
    private int pageIndex = 1;

    private LRCourseLectureRecordPresenter presenter;
    /**
     * Exam whose records are shown; also selects which LessonData group of a response is used.
     */
    private int examId;
    private List<LRLectureBean.LessonListBean> listBeans;

    /**
     * examId is passed in the arguments bundle so it survives recreation. The initial list is
     * kept in a plain field and is stored as given.
     */
    public static LRLectureRecordFragment getNewInstance(int examId, List<LRLectureBean.LessonListBean> listBeans) {
        LRLectureRecordFragment fragment = new LRLectureRecordFragment();
        Bundle args = new Bundle();
        args.putInt("examId", examId);
        fragment.setArguments(args);
        fragment.setExamId(examId);
        fragment.setListBeans(listBeans);
        return fragment;
    }

    public void setExamId(int examId) {
        this.examId = examId;
    }

    public void setListBeans(List<LRLectureBean.LessonListBean> listBeans) {
        this.listBeans = listBeans;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registering here and unregistering in onDestroyView means play-time events arrive only
        // while the view exists.
        EventBusUtil.register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtil.unregister(this);
    }

    @Override
    public void initViews() {

        // The arguments value overrides the field set by getNewInstance and is the one still
        // present after recreation.
        examId = getArguments().getInt("examId");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mLectureRecordAdapter = new LRLectureRecordAdapter();
        mRecyclerView.setAdapter(mLectureRecordAdapter);

        // Shows the passed-in list at once. The page-1 request at the end of this method replaces
        // it unless that response has no lesson data.
        mLectureRecordAdapter.setNewData(listBeans);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                getRecordData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request, so after pages 1 and 2 a load-more asks
                // for page 3.
                pageIndex++;
                getRecordData();
            }
        });

        mLectureRecordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LRLectureBean.LessonListBean bean = mLectureRecordAdapter.getItem(position);
                // An item without TSTopUrl has nothing to play and only shows a toast.
                if (TextUtils.isEmpty(bean.getTSTopUrl())){
                    ToastUtil.showShortoastBottom(mContext,"暂无课件!");
                }else {
                    Intent intentVodia = new Intent(mContext, MediaPlayerActivity.class);
                    String strVideoPath = "";
                    TgCourseData tgCourseData = TgDataApi.getCursorData(view.getContext(), bean.getLessonId());
                    // A local copy is used only when a record exists, its path is non-empty, the
                    // file is on disk and downloadStatus equals 4. In that case isLocal is set and
                    // no quality paths are added.
                    if (tgCourseData != null && !TextUtils.isEmpty(tgCourseData.localPath)  &&
                            TGCommonUtils.isFileExist(tgCourseData.localPath) && tgCourseData.downloadStatus == 4){
                        strVideoPath = tgCourseData.localPath;
                        intentVodia.putExtra("isLocal", true);
                    }else{
                        String szM3U8;
                        // An empty BoFangUrl falls back to the base stored in TGConfig. A
                        // non-empty one is used and also stored, so later items without a base
                        // reuse the last one seen.
                        if (TextUtils.isEmpty(bean.getBoFangUrl())){
                            szM3U8 = TGConfig.getBoFangUrl();
                        }else{
                            szM3U8 = bean.getBoFangUrl();
                            TGConfig.setBoFangUrl(bean.getBoFangUrl());
                        }
                        if (!TextUtils.isEmpty(bean.getTSTopUrl())) {
                            // With base "h/", TSTopUrl "v.mp4" gives "h/v.mp4" and TSTopUrl "v"
                            // gives "h/v/low.m3u8". The high and mid quality paths below get the
                            // same base prefix.
                            if (bean.getTSTopUrl().endsWith(".mp4")) {
                                strVideoPath = szM3U8 + bean.getTSTopUrl();
                            }else {
                                strVideoPath = szM3U8 + bean.getTSTopUrl() + "/low.m3u8";
                            }
                        }
                        if (!TextUtils.isEmpty(bean.getHighPath())){//高清
                            intentVodia.putExtra("highPath", szM3U8 + bean.getHighPath());
                        }
                        if (!TextUtils.isEmpty(bean.getMidPath())){//标清
                            intentVodia.putExtra("midPath", szM3U8 + bean.getMidPath());
                        }
                    }
                    intentVodia.putExtra("strVideoPath", strVideoPath);
                    intentVodia.putExtra("lessonName", bean.getLessonName());
                    // PlayPosition is parsed as an integer start position and sent with the lesson
                    // id and video type 1.
                    intentVodia.putExtra("currPosition", Integer.parseInt(bean.getPlayPosition()));
                    intentVodia.putExtra("lesson_id", bean.getLessonId());
                    intentVodia.putExtra(SavePlayRecordService.PARAS_VIDEOTYPE, 1);
                    startActivity(intentVodia);
                }
            }
        });

        presenter = new LRCourseLectureRecordPresenter(this);
        getRecordData();
    }

    private void getRecordData() {
        // The exam id is sent as a string with the current page; the answer comes back through
        // showLectureData.
        presenter.getLectureRecord(String.valueOf(examId), pageIndex);
    }

    @Override
    public void showLectureData(LRLectureBean data) {

        // The indicator matching the request is stopped before any data check, so a null or empty
        // answer still ends the refresh or load-more animation. Page 1 also turns load-more back
        // on.
        if (null != mRefreshLayout) {
            if (pageIndex == 1) {
                mRefreshLayout.setEnableLoadMore(true);
                mRefreshLayout.finishRefresh();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        }
        // With no lesson data the adapter keeps what it already shows.
        if (null == data || null == data.LessonData || data.LessonData.size() <= 0) {
            return;
        }
        List<LRLectureBean.LessonListBean> list = new ArrayList<>();
        // Only the first group whose examId matches is used. A page with fewer than 10 lessons,
        // for example 7, marks the end and stops further load-more. If no group matches, the list
        // stays empty: page 1 then clears the adapter and later pages add nothing.
        for (LRLectureBean.LessonDataBean bean : data.LessonData) {
            if (examId == bean.getExamId()) {
                list.addAll(bean.getLessonList());
                if (bean.getLessonList().size() < 10 && null != mRefreshLayout) mRefreshLayout.setNoMoreData(true);
                break;
            }
        }
        if (pageIndex == 1) {
            mLectureRecordAdapter.setNewData(list);
        } else {
            mLectureRecordAdapter.addData(list);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdatePlayTimeEvent event) {
        // A successful play-time update reloads the list from page 1; a failed one changes
        // nothing.
        if (event.isUpdateSuccess()) {
            pageIndex = 1;
            getRecordData();
        }
    }
}
