/*
 * Pages through the user's study records of one subject and opens a report for a tapped one.
 * onCreate reads the SubjectID and PaperType extras, sets up the adapter, pull-to-refresh and
 * load-more, and requests page 1. Refresh resets page to 1 and load-more increments it; getRecords
 * sends the current page to the presenter. showRecordRefreshList replaces the rows on page 1 and
 * appends them otherwise. It then enables load-more only while fewer rows are held than the
 * server's total.
 */
package com.alrania.androidapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrania.androidapp.R;
import com.alrania.androidapp.base.BaseActivity;
import com.alrania.androidapp.been.StudyRecordBean;
import com.alrania.androidapp.contract.TGQuestionsListActivityContract;
import com.alrania.androidapp.presenter.TGQuestionsListActivityPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 学习记录: the papers the user answered in a subject (extra SubjectID, PaperType as text), newest
 * first, page by page; a record opens its report.
 */
public class LearningRecordActivity extends BaseActivity implements TGQuestionsListActivityContract.IQuestionsListView {

    /**
     * Number of records requested per page.
     */
    private static final int PAGE_SIZE = 20;
    private TGQuestionsListActivityContract.IQuestionListPresenter presenter;
    private BaseQuickAdapter<StudyRecordBean.ListContainerBean, BaseViewHolder> adapter;
    private SmartRefreshLayout refresh;
    private TextView tvBlank;
    private int subjectId;
    private int paperType;
    /**
     * 1-based page index shared by the refresh and load-more handlers. showRecordRefreshList reads
     * it to choose between replacing and appending.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning_record);
        subjectId = getIntent().getIntExtra("SubjectID", 0);
        String type = getIntent().getStringExtra("PaperType");
        // PaperType arrives as text; a missing or empty value becomes 0.
        paperType = TextUtils.isEmpty(type) ? 0 : Integer.parseInt(type);
        tvBlank = findViewById(R.id.tv_learning_record_blank);
        refresh = findViewById(R.id.refresh_learning_record);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new BaseQuickAdapter<StudyRecordBean.ListContainerBean, BaseViewHolder>(R.layout.item_learning_record) {
            @Override
            protected void convert(BaseViewHolder helper, StudyRecordBean.ListContainerBean item) {
                helper.setText(R.id.tv_item_learning_record_name, item.getPaperName());
                helper.setText(R.id.tv_item_learning_record_time, item.getCreateTime());
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                Intent intent = new Intent(LearningRecordActivity.this, TestReportActivity.class);
                // The position indexes the adapter's current data, which holds all loaded pages in
                // order.
                intent.putExtra("reportID", adapter.getData().get(position).getReportID());
                // TestReportActivity receives the fixed tag "moni_linian" along with the report
                // ID.
                intent.putExtra("tag", "moni_linian");
                startActivity(intent);
            }
        });
        RecyclerView rv = findViewById(R.id.rv_learning_record);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets to the first page so the response replaces the list instead of being
                // appended.
                page = 1;
                getRecords();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, so the call asks for the next page.
                page++;
                getRecords();
            }
        });
        presenter = new TGQuestionsListActivityPresenter(this);
        getRecords();
    }

    private void getRecords() {
        // The presenter takes the page index, the page size, the record type and the subject.
        presenter.getRecordRefreshData(page, PAGE_SIZE, paperType, subjectId);
    }

    @Override
    public void showRecordRefreshList(StudyRecordBean recordRefreshBean) {
        // Both are called so that whichever indicator is running, refresh or load-more, is
        // stopped.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        if (page == 1) {
            // On page 1 the rows are replaced outright with the new list.
            adapter.setNewData(recordRefreshBean.getListContainer());
        } else if (recordRefreshBean.getListContainer() != null) {
            adapter.addData(recordRefreshBean.getListContainer());
        }
        // ExtData is the number of records there are.
        refresh.setEnableLoadMore(adapter.getData().size() < Integer.parseInt(recordRefreshBean.getExtData()));
        // The blank text is shown only when no rows are loaded.
        tvBlank.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }
}
