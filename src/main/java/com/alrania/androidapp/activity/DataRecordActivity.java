/*
 * Fetches two reports for the logged-in user and shows them. getInfoDes fills the three summary
 * lines and getInfo supplies the topic tree. The whole tree stays in topics, and the RecyclerView
 * shows a flattened copy from rows(), rebuilt each time a tap flips a topic's expand flag. Both
 * responses pass through checkCode, which accepts "001", calls exitLogin on "100" and shows the
 * message otherwise. Only the getInfo callbacks hide the progress indicator.
 */
package com.alrania.androidapp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrania.androidapp.R;
import com.alrania.androidapp.base.BaseActivity;
import com.alrania.androidapp.been.DataReportBean;
import com.alrania.androidapp.been.DataReportDes;
import com.alrania.androidapp.been.ReportItemData;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.http.TGRequest;
import com.alrania.androidapp.http.TGSubscriber;
import com.alrania.androidapp.utils.TGConfig;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 数据报告: what the user answered, counted together and per topic; a topic opens and closes its
 * sub-topics.
 */
public class DataRecordActivity extends BaseActivity {

    private TextView tvTotal;
    private TextView tvRate;
    private TextView tvTime;
    private TextView tvBlank;
    private BaseQuickAdapter<ReportItemData, BaseViewHolder> adapter;
    /**
     * The full tree; expand flags live on its items, so they survive every rebuild of the rows.
     */
    private List<ReportItemData> topics = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_record);
        tvTotal = findViewById(R.id.tv_data_record_total);
        tvRate = findViewById(R.id.tv_data_record_rate);
        tvTime = findViewById(R.id.tv_data_record_time);
        tvBlank = findViewById(R.id.tv_data_record_blank);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new BaseQuickAdapter<ReportItemData, BaseViewHolder>(R.layout.item_data_record) {
            @Override
            protected void convert(BaseViewHolder helper, ReportItemData item) {
                // Sub-topics are indented by their level.
                helper.itemView.setPadding(item.getLevel() * 24, 24, 24, 24);
                helper.setText(R.id.tv_item_data_record_name, item.getSpecialName());
                // Example: 30 questions at 80 shows "做题30道  正确率80%".
                helper.setText(R.id.tv_item_data_record_count, "做题" + item.getTotalNum() + "道  正确率" + item.getRightPer() + "%");
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // position indexes the flattened rows, but the item is the same object held in
                // topics, so flipping its flag changes the tree itself.
                ReportItemData item = adapter.getData().get(position);
                item.setExpand(!item.isExpand());
                // Rows are rebuilt from topics. Closing a topic hides all its descendants while
                // their own flags stay, so reopening brings back the same open sub-topics.
                adapter.setNewData(rows(topics));
            }
        });
        RecyclerView rv = findViewById(R.id.rv_data_record);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        getData();
    }

    private void getData() {
        showProgress();
        // The two requests run independently and their responses can arrive in either order.
        TGRequest.getInstance().getTgApi().getInfoDes(0, 1, TGConfig.getUserID())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<DataReportDes>(new TGOnHttpCallBack<DataReportDes>() {
                    @Override
                    public void onSuccessful(DataReportDes result) {
                        // The summary lines change only when checkCode accepts the response.
                        if (checkCode(result.getMsgCode(), result.getErrMsg())) {
                            tvTotal.setText("做题" + result.getInfo().getTotalNum() + "道");
                            tvRate.setText("正确率" + result.getInfo().getRightPer() + "%");
                            tvTime.setText("用时" + result.getInfo().getUseTime() + "秒");
                        }
                    }

                    @Override
                    public void onFaild(String error) {
                        showInfo(error);
                    }
                }));
        TGRequest.getInstance().getTgApi().getInfo(0, TGConfig.getUserID())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<DataReportBean>(new TGOnHttpCallBack<DataReportBean>() {
                    @Override
                    public void onSuccessful(DataReportBean result) {
                        hideProgress();
                        if (checkCode(result.getMsgCode(), result.getErrMsg())) {
                            // Null info becomes an empty list, which leaves no rows and shows the
                            // blank text.
                            topics = result.getInfo() == null ? new ArrayList<ReportItemData>() : result.getInfo();
                            adapter.setNewData(rows(topics));
                            tvBlank.setVisibility(topics.isEmpty() ? View.VISIBLE : View.GONE);
                        }
                    }

                    @Override
                    public void onFaild(String error) {
                        hideProgress();
                        showInfo(error);
                    }
                }));
    }

    /**
     * The rows shown: each topic followed by the rows of its sub-topics when it is open.
     */
    private static List<ReportItemData> rows(List<ReportItemData> items) {
        // Example: A open with children A1 and A2, and B closed, gives [A, A1, A2, B]. If A1 is
        // also open with child A1a, the result is [A, A1, A1a, A2, B].
        List<ReportItemData> rows = new ArrayList<>();
        for (ReportItemData item : items) {
            rows.add(item);
            // A null sub-list is treated like a closed topic, so it adds no rows.
            if (item.isExpand() && item.getSubClass() != null) {
                rows.addAll(rows(item.getSubClass()));
            }
        }
        return rows;
    }

    /**
     * True only for "001". Any other code shows msg, and "100" also logs the user out through
     * exitLogin.
     */
    private boolean checkCode(String code, String msg) {
        if ("001".equals(code)) {
            return true;
        }
        if ("100".equals(code)) {
            exitLogin(msg);
        } else {
            showInfo(msg);
        }
        return false;
    }
}
