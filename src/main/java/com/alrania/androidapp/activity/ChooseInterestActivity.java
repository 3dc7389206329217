/*
 * Shows a list of exams gathered from every LanMuList in a LanMuData response and lets the user
 * pick one. onCreate binds the views and calls initView, which hands an empty ziKeMuItems list to
 * the adapter and asks TGInterestPresenter for data. The view-interface callbacks below clear and
 * refill that same list, then refresh the adapter. Tapping an item stores its exam ID and name in
 * TGConfig. The tap, the back button and the system back key all return the stored TGConfig values
 * to the caller as the activity result.
 */
package com.alrania.androidapp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrania.androidapp.R;
import com.alrania.androidapp.adapter.InterstedListAdapter;
import com.alrania.androidapp.base.BaseActivity;
import com.alrania.androidapp.been.LanMuData;
import com.alrania.androidapp.contract.TGInterestContract;
import com.alrania.androidapp.presenter.TGInterestPresenter;
import com.alrania.androidapp.utils.TGConfig;
import com.alrania.androidapp.utils.startusBarUtils.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

public class ChooseInterestActivity extends BaseActivity implements TGInterestContract.IInterestView {

    @BindView(R.id.list_view_intersted)
    ListView listViewIntersted;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    TGInterestPresenter presenter;

    private InterstedListAdapter adapter;
    /**
     * Handed to the adapter in initView; the callbacks clear and refill this same instance rather
     * than assigning a new list.
     */
    private ArrayList<LanMuData.LanMuList.ExamList> ziKeMuItems;

    /**
     * Index of the row whose exam ID matched the ID stored in TGConfig, or -1 when none matched;
     * it is only set in getClassListSuccess.
     */
    private int selectedItem = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_choose_interest);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);

        initView();
    }

    private void initView() {
        tvTitle.setText(R.string.title_choose_examination);
        ziKeMuItems = new ArrayList<>();
        // The presenter receives this activity, whose view-interface callbacks below fill the
        // list.
        presenter = new TGInterestPresenter(this);
        adapter = new InterstedListAdapter(ziKeMuItems, this);
        listViewIntersted.setAdapter(adapter);
        listViewIntersted.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.setSelectedItem(position);
                adapter.notifyDataSetChanged();
                // The choice is written to TGConfig before setActivityResult, because that method
                // reads the ID and name back from TGConfig rather than from the tapped item.
                TGConfig.setExamID(ziKeMuItems.get(position).getExamID());
                TGConfig.setExamName(ziKeMuItems.get(position).getExamName());
                setActivityResult();
                finish();
            }
        });

        //初始化数据
        presenter.getClassList();
    }

    @OnClick(R.id.btn_back)
    public void onClick() {
        setActivityResult();
        finish();
    }

    @Override
    public void onBackPressed() {
        // The result has to be set before super.onBackPressed finishes the activity.
        setActivityResult();
        super.onBackPressed();
    }

    /**
     * Packs the exam name and ID currently held in TGConfig as "dir_name" and "dir_id", always
     * with RESULT_OK, so backing out without a tap returns whatever was stored earlier.
     */
    private void setActivityResult(){
        Intent intent = new Intent();
        intent.putExtra("dir_name", TGConfig.getExamName());
        intent.putExtra("dir_id", TGConfig.getExamID());
        this.setResult(RESULT_OK, intent);
    }


    @Override
    public void showInfo(String msg) {

    }

    /**
     * Flattens every exam of every LanMuList into ziKeMuItems without removing repeated IDs or
     * restoring a selection; null or empty data leaves the list empty.
     */
    @Override
    public void showDrawerLeftData(LanMuData data) {
        ziKeMuItems.clear();
        if (data != null) {
            List<LanMuData.LanMuList> lanMuData = data.getLanMuList();
            if (lanMuData != null && lanMuData.size() > 0) {
                for (LanMuData.LanMuList list : lanMuData) {
                    List<LanMuData.LanMuList.ExamList> examListData = list.getExamList();
                    if (examListData != null && examListData.size() > 0) {
                        for (LanMuData.LanMuList.ExamList childItem: examListData) {
                            ziKeMuItems.add(childItem);
                        }
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getClassListSuccess(LanMuData data) {
        ziKeMuItems.clear();
        // Exams are collected here first so removeDuplicate can prune them before anything reaches
        // ziKeMuItems.
        ArrayList<LanMuData.LanMuList.ExamList> tempItems = new ArrayList<>();
        if (data != null) {
            List<LanMuData.LanMuList> lanMuData = data.getLanMuList();
            if (lanMuData != null && lanMuData.size() > 0) {
                for (LanMuData.LanMuList list : lanMuData) {
                    List<LanMuData.LanMuList.ExamList> examListData = list.getExamList();
                    if (examListData != null && examListData.size() > 0) {
                        for (LanMuData.LanMuList.ExamList childItem: examListData) {
                            tempItems.add(childItem);
                        }
                    }
                }
            }
        }

        ziKeMuItems.addAll(removeDuplicate(tempItems));

        //设置初始选中项
        String id = TGConfig.getExamID();
        // A non-empty stored ID marks its matching row; the loop does not break, so if an ID
        // repeated, the last index would win.
        if (!TextUtils.isEmpty(id)) { //如果已经设置考试ID，就直接选中对应的考试项
            for (int i = 0; i < ziKeMuItems.size(); i++) {
                if (id.equals(ziKeMuItems.get(i).getExamID())) {
                    selectedItem = i;
                    adapter.setSelectedItem(i);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 集合去重
     */
    public static List<LanMuData.LanMuList.ExamList> removeDuplicate(List<LanMuData.LanMuList.ExamList> list)   {
        // Works in place and keeps the first occurrence of each exam ID: for each i, j walks down
        // from the end to i+1 and removes later items with the same ID, and counting downward
        // means a removal only shifts items already checked. Example: IDs [A,B,A,C,A] with i=0
        // remove index 4, then index 2, giving [A,B,C]. Null items are never compared, and the
        // list returned is the argument itself.
        for ( int  i  =   0 ; i  <  list.size()  -   1 ; i ++ )   {
            for ( int  j  =  list.size()  -   1 ; j  >  i; j -- )   {
                LanMuData.LanMuList.ExamList item1 = list.get(i);
                LanMuData.LanMuList.ExamList item2 = list.get(j);
                if (item1 != null && item2 != null) {
                    if  (item1.getExamID().equals(item2.getExamID()))   {
                        list.remove(j);
                    }
                }
            }
        }
        return  list;
    }
}
