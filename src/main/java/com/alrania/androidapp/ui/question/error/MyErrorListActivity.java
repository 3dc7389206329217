/*
 * Shows the user's wrong-answer papers for one subject as a paged, pull-to-refresh list, with a
 * LoadingStatePage overlay for network, empty and logged-out states. initView reads the subject
 * id, builds the presenter and overlay, and wires refresh and load-more to reset or advance
 * currentPage before calling refreshData. getErrorListSuccess replaces the rows on page one and
 * appends them on later pages, while showError rolls currentPage back after a failure. Tapping a
 * row opens the wrong-exercise screen for that paper's report.
 */
package com.alrania.androidapp.ui.question.error;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrania.androidapp.R;
import com.alrania.androidapp.activity.LoginActivity;
import com.alrania.androidapp.activity.WrongExerciseActivity;
import com.alrania.androidapp.base.BaseActivityNew;
import com.alrania.androidapp.been.ErrorListBean;
import com.alrania.androidapp.customView.ErrorListTipDialog;
import com.alrania.androidapp.customView.LoadingStatePage;
import com.alrania.androidapp.customView.TGCustomProgress;
import com.alrania.androidapp.utils.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 错题列表界面
 */
public class MyErrorListActivity extends BaseActivityNew implements MyErrorListContract.IMyErrorListView {

    @BindView(R.id.fl_content)
    FrameLayout fl_content;//展示无网或空布局

    @BindView(R.id.btn_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_share)
    ImageView ivTitleRight;

    @BindView(R.id.refresh_my_error_list)
    SmartRefreshLayout refresh;
    @BindView(R.id.rv_my_error_list)
    RecyclerView rv;

    private ErrorListTipDialog mDialog;

    private MyErrorListAdapter adapter;
    private TGCustomProgress mProgress;
    private MyErrorListContract.IMyErrorListPresenter presenter;
    /**
     * Accumulates rows across pages; the adapter is given this same list, so clearing it on page
     * one resets what is shown.
     */
    private ArrayList<ErrorListBean.ListContainerDTO> errorList = new ArrayList<>();
    /**
     * Sent unchanged as the RecordCount argument of every request.
     */
    private int recordCount = 1000;
    /**
     * Set from each response's ExtData; load-more requests another page only while currentPage is
     * below it.
     */
    private int totalPage = 1;
    /**
     * Page index starting at 1; pull-to-refresh resets it, load-more advances it, and showError
     * steps it back after a failed later page.
     */
    private int currentPage = 1;
    private LoadingStatePage mLoadingStatePage;
    private int subjectId;

    @Override
    public void initView() {

        Intent intent = getIntent();
        if (intent != null) {
            // Stays 0 when there is no intent or no SubjectID extra.
            subjectId = intent.getIntExtra("SubjectID", 0);
        }
        mProgress = new TGCustomProgress(this);
        presenter = new MyErrorListPresenter(this);

        // refresh() re-runs refreshData without resetting currentPage, and toLogin opens
        // LoginActivity with goToPageType 0.
        mLoadingStatePage = new LoadingStatePage(MyErrorListActivity.this) {
            @Override
            public void refresh() {

                MyErrorListActivity.this.refreshData();
            }
            @Override
            public void toLogin() {
                //跳转到登录页面，等待校验登录
                Intent loginIntent = new Intent(MyErrorListActivity.this, LoginActivity.class);
                loginIntent.putExtra("goToPageType", 0);
                MyErrorListActivity.this.startActivity(loginIntent);
            }
        };
        fl_content.addView(mLoadingStatePage);

        tvTitle.setText(getString(R.string.questions_cuoti));
        ivTitleRight.setImageResource(R.drawable.ic_question_mark);
        ivTitleRight.setVisibility(View.VISIBLE);

        initRv();

        refresh.setEnableLoadMore(true);
        // Lets load-more fire even when the first page does not fill the screen.
        refresh.setEnableLoadMoreWhenContentNotFull(true);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes getErrorListSuccess clear the old rows before adding the
                // new ones.
                currentPage = 1;
                //请求列表数据
                MyErrorListActivity.this.refreshData();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3 and currentPage 2, the page moves to 3 and loads; at
                // currentPage 3 no request is made.
                if (currentPage < totalPage) {
                    currentPage++;
                    //请求列表数据
                    MyErrorListActivity.this.refreshData();
                } else {
                    // No request is made on this branch, so the load-more indicator is closed here
                    // because no response will close it.
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    protected void refreshData() {

        // Pull-to-refresh, load-more and the overlay all request through this same show() check.
        if (mLoadingStatePage.show()) {
            //请求数据
            getErrorList();
        }
    }

    @Override
    public void showExit(String errMessage) {

        mLoadingStatePage.showExitLoginLayout(errMessage);
    }

    private void showEmptyView() {

        // Called only when the accumulated list is still empty after a response.
        mLoadingStatePage.showBlankLayout(getResources().getString(R.string.no_cuoti));
    }

    private void initRv() {

        adapter = new MyErrorListAdapter();
        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Reads the activity's adapter field, which is the same adapter this listener was
                // set on.
                List<ErrorListBean.ListContainerDTO> data = MyErrorListActivity.this.adapter.getData();
                if (data.size() > 0) {
                    ErrorListBean.ListContainerDTO dto = data.get(position);
                    // Skips null rows; the chosen paper's name and report id go to
                    // WrongExerciseActivity with tag "cuiti".
                    if (dto != null) {
                        Intent intent = new Intent(MyErrorListActivity.this, WrongExerciseActivity.class);
                        intent.putExtra("special_name", dto.getPaperName());
                        intent.putExtra("reportID", dto.getReportID());
                        intent.putExtra("tag", "cuiti");
                        startActivity(intent);
                    }
                }

            }
        });
    }

    @Override
    public void initData() {

        // The first load calls getErrorList directly, without the overlay's show() check that
        // refreshData uses.
        getErrorList();
    }

    private void getErrorList() {

        // Sent as strings; for example, the first request sends "1000", "1" and the subject id.
        presenter.getErrorList("" + recordCount, "" + currentPage, subjectId);
    }

    @Override
    public void showProgress() {

        // Skipped while the activity is finishing, so no dialog is shown over a closing window.
        if (!isFinishing())
            mProgress.show(this, "正在加载...", true, null);
    }

    @Override
    public void hideProgress() {

        mProgress.hide();
    }

    @Override
    public void showError(String errMessage) {

        ToastUtil.showShortoastBottom(MyErrorListActivity.this, errMessage);
        // Both indicators are finished because the same handler serves refresh and load-more
        // requests.
        if (null != refresh) {
            refresh.finishRefresh();
            refresh.finishLoadMore();
        }
        // A failed later page is requested again on the next load-more.
        if (currentPage > 1) {
            // Example: a failed page 3 sets currentPage back to 2, so the next load-more asks for
            // page 3 again.
            currentPage--;
        }
    }

    @Override
    public void getErrorListSuccess(ErrorListBean bean) {

        if (null != refresh) {
            refresh.finishRefresh();
            refresh.finishLoadMore();
        }

        if (bean != null) {
            // ExtData is parsed as the total page count that load-more compares against
            // currentPage.
            totalPage = Integer.parseInt(bean.getExtData());
            if (currentPage == 1) {
                //第一页时清空旧数据
                errorList.clear();
            }
            // On page 2 and later the rows are appended, so two pages of 10 rows leave 20 in the
            // list.
            errorList.addAll(bean.getListContainer());
            // Passes the activity's own list each time, so the adapter shows every accumulated
            // row.
            adapter.setNewData(errorList);
            // Emptiness is judged on the whole list, so an empty later page does not show the
            // blank layout when earlier rows exist.
            if (errorList.isEmpty()) {
                showEmptyView();
            }
        }
    }

    @Override
    public boolean isRegisterEventBus() {

        return true;
    }

    @OnClick({R.id.btn_back, R.id.iv_share})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;

            case R.id.iv_share:

                // A new help dialog is built on each tap of the right title icon.
                mDialog = new ErrorListTipDialog(MyErrorListActivity.this);
                mDialog.setCancelable(true);
                mDialog.show();
                break;
        }
    }

    @Override
    public int getLayoutID() {

        return R.layout.activity_my_error_list;
    }
}
