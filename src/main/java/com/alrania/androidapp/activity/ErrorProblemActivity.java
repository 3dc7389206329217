/*
 * Requests the user's wrong-question counts per topic through TGErrorProblemModel and shows them
 * as an indented list. Which topics are open is kept in the ThreeListManager singleton, keyed by
 * SpecialID rather than stored on the items. changeWrongData turns the tree plus that state into
 * the rows. Tapping a topic with sub-topics flips its entry and rebuilds the rows. Tapping one
 * without sub-topics starts WrongExerciseActivity with the topic's name, its id and tag "cuiti".
 */
package com.alrania.androidapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrania.androidapp.R;
import com.alrania.androidapp.base.BaseActivity;
import com.alrania.androidapp.been.ItemData;
import com.alrania.androidapp.been.ThreeBean;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.model.TGErrorProblemModel;
import com.alrania.androidapp.utils.TGConfig;
import com.alrania.androidapp.utils.ThreeListManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 错题专项: the user's wrong questions counted per topic, three levels deep. A topic with
 * sub-topics opens and closes them; one without opens its wrong questions for practice.
 */
public class ErrorProblemActivity extends BaseActivity {

    private BaseQuickAdapter<ItemData, BaseViewHolder> adapter;
    private TextView tvBlank;
    private List<ThreeBean.InfoBean> topics = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_problem);
        tvBlank = findViewById(R.id.tv_error_problem_blank);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new BaseQuickAdapter<ItemData, BaseViewHolder>(R.layout.item_data_record) {
            @Override
            protected void convert(BaseViewHolder helper, ItemData item) {
                // Sub-topics are indented by level, so a level-3 row gets a left padding of 72.
                helper.itemView.setPadding(item.getLevel() * 24, 24, 24, 24);
                helper.setText(R.id.tv_item_data_record_name, item.getSpecialName());
                helper.setText(R.id.tv_item_data_record_count, "错题" + item.getTotalNum() + "道");
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                ItemData item = adapter.getData().get(position);
                int id = item.getSpecialID();
                // A null or empty sub-list makes the topic a leaf, which opens the exercise screen
                // instead of toggling.
                if (item.getSubClass() != null && !item.getSubClass().isEmpty()) {
                    // The open state is toggled by removing the id's entry or by adding it with
                    // true.
                    if (ThreeListManager.getSingleton().getExPandWr(id)) {
                        ThreeListManager.getSingleton().deleteWr(id);
                    } else {
                        ThreeListManager.getSingleton().addWr(id, true);
                    }
                    showTopics();
                } else {
                    Intent intent = new Intent(ErrorProblemActivity.this, WrongExerciseActivity.class);
                    intent.putExtra("special_name", item.getSpecialName());
                    intent.putExtra("SpecialID", id);
                    intent.putExtra("tag", "cuiti");
                    startActivity(intent);
                }
            }
        });
        RecyclerView rv = findViewById(R.id.rv_error_problem);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        showProgress();
        new TGErrorProblemModel().getErrorProblemData(TGConfig.getUserAuthKey(), TGConfig.getUserID(), "1", new TGOnHttpCallBack<ThreeBean>() {
            @Override
            public void onSuccessful(ThreeBean result) {
                hideProgress();
                // "001" shows the topics, "100" logs the user out, and any other code only shows
                // the message.
                if ("001".equals(result.getMsgCode())) {
                    // Null info becomes an empty list, which shows the blank text.
                    topics = result.getInfo() == null ? new ArrayList<ThreeBean.InfoBean>() : result.getInfo();
                    showTopics();
                } else if ("100".equals(result.getMsgCode())) {
                    exitLogin(result.getErrMsg());
                } else {
                    showInfo(result.getErrMsg());
                }
            }

            @Override
            public void onFaild(String error) {
                hideProgress();
                showInfo(error);
            }
        });
    }

    private void showTopics() {
        // changeWrongData refills one shared list, so the rows are copied.
        adapter.setNewData(new ArrayList<>(ThreeListManager.getSingleton().changeWrongData(topics)));
        // The blank text depends on the top-level topics, not on how many rows are open.
        tvBlank.setVisibility(topics.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
