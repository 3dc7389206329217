/*
 * Shows mock exam reports in a list. onResume calls refreshData, which asks
 * NewMockReportListPresenter for the page, and the presenter answers through the
 * IMockReportListView callbacks below. showMockPage copies the returned items into mList, which
 * both the row binder and showSignUp index by position minus one. A LoadingStatePage added to
 * flContent covers the blank, exit-login and retry states, and its hooks lead back to refreshData
 * or LoginActivity. A row's button opens NewMockReportActivity only for items with status 7.
 */
package com.alrania.androidapp.newmock.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.alrania.androidapp.R;
import com.alrania.androidapp.activity.LoginActivity;
import com.alrania.androidapp.base.BaseActivity;
import com.alrania.androidapp.been.MockPageResult;
import com.alrania.androidapp.been.MockSingUpResult;
import com.alrania.androidapp.customView.LoadingStatePage;
import com.alrania.androidapp.customView.TGCustomProgress;
import com.alrania.androidapp.newmock.contract.NewMockReportListContract;
import com.alrania.androidapp.newmock.presenter.NewMockReportListPresenter;
import com.alrania.androidapp.utils.QuestionsManager;
import com.alrania.androidapp.utils.TGCommonUtils;
import com.alrania.androidapp.utils.TGConfig;
import com.alrania.androidapp.utils.ToastUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

public class NewMockReportListActivity extends BaseActivity implements NewMockReportListContract.IMockReportListView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.x_recyclerview)
    XRecyclerView xRecyclerview;
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    private TGCustomProgress mProgress;
    private NewMockReportListPresenter mPresenter;
    private Context mContext;
    private LoadMoreWrapper mWrapper;
    private LoadingStatePage mLoadingStatePage;
    /**
     * Row data shared by the binder, showMockPage and showSignUp; it is created once in initView
     * and afterwards only cleared and refilled, never reassigned.
     */
    List<MockPageResult.InfoBean> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_mock_report_list);
        ImmersionBar.with(this).transparentStatusBar().init();
        ButterKnife.bind(this);

        // Must be set before initView, which builds the loading page, adapter and progress dialog
        // from mContext.
        mContext = this;

        // Runs after ButterKnife.bind because it reads the bound views.
        initView();
    }

    private void initView() {
        tvTitle.setText("模考报告");

        mList = new ArrayList<>();

        mLoadingStatePage = new LoadingStatePage(mContext) {
            @Override
            public void refresh() {
                NewMockReportListActivity.this.refreshData();
            }

            @Override
            public void toLogin() {
                Intent intent = new Intent(NewMockReportListActivity.this.mContext, LoginActivity.class);
                intent.putExtra("goToPageType",0);
                NewMockReportListActivity.this.startActivity(intent);
            }
        };

        flContent.addView(mLoadingStatePage);

        initXRecyclerView();


        // onCreate finishes before onResume, so refreshData finds the presenter already created.
        mPresenter = new NewMockReportListPresenter(NewMockReportListActivity.this);
        mProgress = new TGCustomProgress(mContext);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs each time the activity returns to the foreground, for example after coming back
        // from NewMockReportActivity, so the list is requested again.
        refreshData();
    }

    private void initXRecyclerView() {
        xRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        //禁止下拉刷新
        xRecyclerview.setPullRefreshEnabled(false);
        // Pull-to-refresh and load-more are both off, so rows only change through showMockPage.
        xRecyclerview.setLoadingMoreEnabled(false);
        xRecyclerview.setRefreshProgressStyle(22);
        xRecyclerview.setLoadingMoreProgressStyle(22);


        CommonAdapter adapter = new CommonAdapter(mContext, R.layout.item_mock_report, mList) {
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {

                TextView tvTitle = holder.getView(R.id.item_model_test_title_tv);
                TextView tvTime = holder.getView(R.id.item_model_test_time_tv);
                // The binder position is one past the list index: position 1 reads mList.get(0).
                MockPageResult.InfoBean bean = mList.get(position-1);
                tvTitle.setText(bean.getExamTitle());
                tvTime.setText(bean.getTime());

                View.OnClickListener listener = new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {

                            case R.id.btn_report:
                                // Checks run in order: with no network a toast is shown, then a
                                // logged-out user goes to LoginActivity, and only after both is
                                // the status checked.
                                if (!TGCommonUtils.isNetworkConnected(mContext)){
                                    ToastUtil.showShortoastBottom(mContext, TGCommonUtils.getString(mContext,R.string.no_network_upgrade));

                                }
                                else if(!TGConfig.getIsLogin()){
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    intent.putExtra("goToPageType",0);
                                    startActivity(intent);
                                }
                                else{

                                    // Any status other than 7 shows the not-completed toast and
                                    // stops before navigating.
                                    if (bean.getStatus() != 7) {

                                        ToastUtil.showShortToastCenter(mContext,mContext.getResources().getString(R.string.no_completer));

                                        return;
                                    }

                                    // NewMockReportActivity receives the paper id under
                                    // MOCK_EXAMS_PAGERID and the report id under reportID.
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("MOCK_EXAMS_PAGERID",bean.getPaperId());
                                    bundle.putString("reportID",bean.getReportID());
                                    readyGo(NewMockReportActivity.class,bundle);

                                }

                                break;

                            default:
                                break;
                        }

                    }
                };

                TextView textView = holder.getView(R.id.btn_report);
                textView.setOnClickListener(listener);

                int paperID = bean.getPaperId();
                int mockState = bean.getStatus();
                // This runs on every bind, so it repeats whenever a row is redrawn, such as on
                // scrolling or after a refresh.
                if(mockState != 3 && mockState != 5)//状态不是3或5时，清除本地存在的答案
                    QuestionsManager.getSingleton().deleteAllAnswerData(paperID);


                // Only status 7 gets an enabled 查看报告 button; any other status gets a disabled
                // 报告生成中 button, so its click listener cannot fire.
                if(mockState == 7){
                    holder.setText(R.id.btn_report,"查看报告");
                    textView.setEnabled(true);
                    textView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#8133B4")));
                }else{
                    holder.setText(R.id.btn_report,"报告生成中");
                    textView.setEnabled(false);
                    textView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#D8D8D8")));
                }

            }
        };


        // The recycler view holds the wrapper, so data changes are announced through mWrapper.
        mWrapper = new LoadMoreWrapper(adapter);


        xRecyclerview.setAdapter(mWrapper);

    }


    @Override
    protected void refreshData() {

        // The presenter is called only when show() returns true; otherwise nothing is requested.
        if(mLoadingStatePage.show())
            mPresenter.getMockPage();
    }


    @OnClick({R.id.btn_back})
    public void onClick() {
        finish();
    }

    @Override
    public void showProgress() {

        mProgress.show(NewMockReportListActivity.this, getString(R.string.progress_loading), true, null);
    }

    @Override
    public void hideProgress() {
        mProgress.hide();
    }

    @Override
    public void showMockPage(MockPageResult mockPageResult) {

        List<MockPageResult.InfoBean> list = mockPageResult.getInfo();

        // A null or empty list shows the blank layout and returns before touching mList, so rows
        // from an earlier load are kept.
        if(list == null || list.size() == 0){

            mLoadingStatePage.showBlankLayout("暂无模考信息");

            return;
        }

        mList.clear();
        mList.addAll(list);
        mWrapper.notifyDataSetChanged();

        // The counter shows the item count, e.g. three reports display "3".
        tvNum.setText(String.valueOf(mList.size()));

    }

    @Override
    public void showErroMsg() {

    }

    @Override
    public void showSignUp(MockSingUpResult mockSingUpResult, int position) {
        int mockState = mockSingUpResult.getInfo().getMockState();

        // position carries the same one-past offset as the binder, so position 2 reads
        // mList.get(1).
        int paperId = mList.get((position-1)).getPaperId();
        String reportID = mList.get((position-1)).getReportID();

        // getMockState is given 1 and the returned mock state, and its result goes with the row's
        // paper and report ids to onClickHandIn.
        onClickHandIn(getMockState( 1,mockState),paperId,reportID);
    }

    @Override
    public void showExit(String toast) {
        // The exit-login layout's toLogin hook opens LoginActivity with goToPageType 0.
        mLoadingStatePage.showExitLoginLayout(toast);
    }
}
