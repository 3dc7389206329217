/*
 * Lists past exam papers or chapter exercises as expandable groups, each holding papers the user
 * can start, continue, redo or submit. It reads its mode, id, subject, title and purchase flag
 * from the starting Intent, hands loading to a TreeListPresenter, and gets results back through
 * the ITreeListView callbacks. Both load callbacks end in convertData, which turns the server
 * groups into level-0 and level-1 items for TreeListAdapter. Pull-to-refresh, the loading page's
 * retry and event-bus refresh tags all reload through refreshData. A submit request from the
 * adapter goes through the presenter to commitPaperSuccess, which opens the report.
 */
package com.alrania.androidapp.ui.question.tree;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.alrania.androidapp.R;
import com.alrania.androidapp.activity.LoginActivity;
import com.alrania.androidapp.activity.TestReportActivity;
import com.alrania.androidapp.base.BaseActivityNew;
import com.alrania.androidapp.been.TiKuResult;
import com.alrania.androidapp.been.TreeListBean;
import com.alrania.androidapp.been.TreeListLevel0Bean;
import com.alrania.androidapp.been.TreeListLevel1Bean;
import com.alrania.androidapp.customView.LoadingStatePage;
import com.alrania.androidapp.customView.TGCustomProgress;
import com.alrania.androidapp.utils.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *
 * 考试列表页
 */

public class TreeListActivity extends BaseActivityNew implements TreeListContract.ITreeListView {

    /**
     * Values for isFrom; getListData treats any other value like IS_FROM_OVER_YEAR.
     */
    public static final int IS_FROM_OVER_YEAR = 0; //往年真题
    public static final int IS_FROM_CHAPTER_EXERCISE = 1; //章节练习


    /**
     * Extra keys written by start and read back in initView; both sides must use the same
     * constants.
     */
    public static final String KEY_IS_FROM = "keyIsFrom";
    public static final String KEY_ID = "keyId";
    public static final String KEY_SUBJECT_NAME = "subjectName";
    public static final String KEY_TITLE_NAME = "titleName";
    public static final String KEY_IS_BUY = "isBuy";

    private int isFrom = IS_FROM_OVER_YEAR;
    /**
     * Replaced in initView by the Intent extra, which is null when the caller did not put one.
     */
    private String examId = "0";  //往年真题id 或者章节练习id
    private String titleName = ""; //标题名称
    private String subjectName = ""; //科目名称
    private boolean isBuy;


    @BindView(R.id.tv_datika_title)
    TextView mTvTitle ;

    @BindView(R.id.fl_content)
    FrameLayout fl_content;

    @BindView(R.id.refresh_tree_list)
    SmartRefreshLayout mRefreshLayout ;

    @BindView(R.id.rv_tree_list)
    RecyclerView rv ;

    private TreeListContract.ITreeListPresenter presenter;
    private TreeListAdapter adapter;

    private LoadingStatePage mLoadingStatePage ;
    private TGCustomProgress mProgress ;


    /**
     * Entry point for other screens; topicName is stored under KEY_TITLE_NAME and shown as the
     * screen title.
     */
    public static void start(Context context, int isFrom, String id, String subjectName, String topicName,boolean isBuy){
        Intent intent = new Intent(context,TreeListActivity.class)
                .putExtra(KEY_IS_FROM, isFrom)
                .putExtra(KEY_ID,id)
                .putExtra(KEY_SUBJECT_NAME,subjectName)
                .putExtra(KEY_TITLE_NAME,topicName)
                .putExtra(KEY_IS_BUY,isBuy);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutID() {
        return R.layout.activity_tree_list ;
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void initView() {
        presenter = new TreeListPresenter(this) ;

        Intent intent = getIntent() ;
        isFrom = intent.getIntExtra(KEY_IS_FROM,IS_FROM_OVER_YEAR);
        examId = intent.getStringExtra(KEY_ID);
        subjectName = intent.getStringExtra(KEY_SUBJECT_NAME);
        titleName = intent.getStringExtra(KEY_TITLE_NAME);
        isBuy = intent.getBooleanExtra(KEY_IS_BUY,false);

        // The loading page retries through refreshData and, from its login action, opens
        // LoginActivity with goToPageType 0.
        mLoadingStatePage = new LoadingStatePage(this) {
            @Override
            public void refresh() {
                TreeListActivity.this.refreshData() ;
            }

            @Override
            public void toLogin() {
                Intent intent = new Intent(TreeListActivity.this, LoginActivity.class);
                intent.putExtra("goToPageType", 0);
                TreeListActivity.this.startActivity(intent);          }
        } ;

        fl_content.addView(mLoadingStatePage);

        mProgress = new TGCustomProgress(this);

        // The title and the adapter use the extras read above, so these calls must stay after the
        // Intent is read.
        initTitle();

        initRv();

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });

    }

    private void initTitle() {
        mTvTitle.setText(titleName);
    }

    private void initRv(){
        // Starts with no data, since convertData later replaces the whole list. The mode, subject
        // and purchase flag are handed over once, so later changes to these fields do not reach
        // the adapter.
        adapter = new TreeListAdapter(null,isFrom,subjectName,isBuy);

        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(adapter);

        // Forwards a paper submit request to the presenter; the presenter's success result comes
        // back in commitPaperSuccess.
        adapter.setOnRequestComiitPaperListener(new TreeListAdapter.OnRequestCommitPaperListener() {
            @Override
            public void onRequestCommitPaper(String id) {
                if(presenter!=null){
                    presenter.commitPaper(id);
                }
            }
        });

        adapter.setEmptyView(R.layout.layout_empty, rv) ; //暂无数据

    }

    @Override
    public void initData() {
        refreshData();
    }

    @Override
    protected void refreshData() {
        // Loads only when the loading page's show returns true; otherwise no request is made and
        // convertData, which ends the refresh indicator, is not reached.
        if(mLoadingStatePage.show()){
            getListData();
        }
    }

    private void getListData() {
        switch (isFrom){
            case IS_FROM_OVER_YEAR :
                getOverYearList() ;
                break;
            case IS_FROM_CHAPTER_EXERCISE :
                getChapterExerciseList();
                break;
            default:
                getOverYearList() ;
                break;
        }
    }

    /**
     * 章节练习
     */
    private void getChapterExerciseList() {
        presenter.getChapterExerciseCourseChildList(examId);
    }

    /**
     * 往年真题
     */
    private void getOverYearList() {
        presenter.getOverYearList(examId);
    }

    /**
     * Reverses each group's paper list in place, so papers A, B, C from the server show as C, B,
     * A; the groups keep their order, and chapter exercises are not reversed.
     */
    @Override
    public void getOverYearListSuccess(TreeListBean bean) {
        //倒序显示
        List<TreeListBean.ResultDataDTO> list = bean.getResultData();
        if (list != null) {
            for (TreeListBean.ResultDataDTO dto : list) {
                if (dto.getPaperList() != null) {
                    Collections.reverse(dto.getPaperList());
                }
            }
        }
        convertData(bean);
    }

    @Override
    public void getChapterExerciseCourseChildListSuccess(TreeListBean bean) {
        convertData(bean);
    }

    /**
     * Opens the report for the submitted paper, passing the result's extra data as the report id
     * and the same tag the adapter uses to start a paper.
     */
    @Override
    public void commitPaperSuccess(TiKuResult result) {
        Intent intent = new Intent(this,TestReportActivity.class);
        intent.putExtra("reportID",result.getExtData());
        intent.putExtra("tag","moni_linian");
        startActivity(intent);
    }

    private void convertData(TreeListBean listBean){
        //将返回的数据,转换成需要的数据结构

        if(mRefreshLayout!=null){
            // Stops the pull-to-refresh indicator before any early return, so it also ends when
            // the result is null or empty.
            mRefreshLayout.finishRefresh();
        }
        // A null or empty result returns without touching the adapter, so the previous list stays
        // on screen.
        if(listBean==null){
            return;
        }
        List<TreeListBean.ResultDataDTO> list = listBean.getResultData();
        if(list==null || list.size()<=0){
            return;
        }
        List<MultiItemEntity> dataLists = new ArrayList<>(); //最终返回的数据

        // Each server group becomes one level-0 item whose count is its paper list size. A group
        // with three papers shows 3套 and gets three level-1 children, and a group with no list is
        // still added with count 0 and no children.
        for (TreeListBean.ResultDataDTO resultDataDTO : list) {
            TreeListLevel0Bean level0Bean = new TreeListLevel0Bean();
            level0Bean.setExamName(resultDataDTO.getExamName());
            level0Bean.setPagerCount(resultDataDTO.getPaperList()!=null?resultDataDTO.getPaperList().size():0);

            List<TreeListBean.ResultDataDTO.PaperListDTO> paperListDTOS = resultDataDTO.getPaperList();

            if(paperListDTOS==null || paperListDTOS.size()<=0){
               //没有数据
            }else{
                //有数据
                for (TreeListBean.ResultDataDTO.PaperListDTO paperListDTO : paperListDTOS) {
                    TreeListLevel1Bean level1Bean = new TreeListLevel1Bean();
                    level1Bean.setPaperName(paperListDTO.getPaperName());
                    level1Bean.setPaperId(paperListDTO.getPaperId());
                    level1Bean.setPassScore(paperListDTO.getPassScore());
                    level1Bean.setScore(paperListDTO.getScore());
                    level1Bean.setTimeLimit(paperListDTO.getTimeLimit());
                    level1Bean.setOperateStatus(paperListDTO.getOperateStatus());
                    // Children are attached to the group rather than to the flat list, so they
                    // appear only when the adapter expands that group.
                    level0Bean.addSubItem(level1Bean);
                }
            }
            dataLists.add(level0Bean);
        }

        adapter.setNewData(dataLists);
    }

    @OnClick({R.id.btn_datika_back})
    public void onClick(View view){
        // Only the back button is bound to this handler, so other ids fall through and do nothing.
        switch (view.getId()){
            case R.id.btn_datika_back :
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void showProgress() {
        if(mProgress!=null){
            mProgress.show(this, getString(R.string.progress_loading), true, null);
        }
    }

    @Override
    public void hideProgress() {
        if(mProgress!=null){
            mProgress.hide();
        }
    }

    @Override
    public void showErrorMsg(String errCode, String errorMsg) {
        // Hides the progress dialog first so an error does not leave it showing under the toast.
        hideProgress();
        ToastUtil.showShortoastBottom(this,errorMsg);
    }

    @Override
    public void showExit(String errMsg) {
        // Hands the message to the loading page's exit-login layout; it does nothing before
        // initView has created that page.
        if(mLoadingStatePage!= null){
            mLoadingStatePage.showExitLoginLayout(errMsg);
        }
    }

    /**
     * Runs on the main thread because refreshData touches views, and arrives only while
     * isRegisterEventBus returns true. Either of the two refresh tags reloads the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(String tag){
        if (tag.equals("refresh_tag") ||
                tag.equals("evenbus_tag_refresh")) {
            refreshData();
        }
    }
}
