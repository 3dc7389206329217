/*
 * Lets the user pick one entry from a directory list supplied by the server and saves it. The
 * presenter delivers the list to showData, which fills a single-choice ListView and checks entries
 * already stored in TGConfig.getLikeClass. A tap stores the entry in mChoose and asks the
 * presenter to save its DirectoryID. On success, saveGanXinQuSuccess posts a
 * SaveLocalGanxinquEvent with that ID and name through EventBusUtil and closes the screen.
 */
package com.alrania.androidapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alrania.androidapp.R;
import com.alrania.androidapp.base.BaseActivity;
import com.alrania.androidapp.been.LRGanXinQuCourse;
import com.alrania.androidapp.been.LikeClassBean;
import com.alrania.androidapp.contract.LRGanXinQuCourseContract;
import com.alrania.androidapp.event.SaveLocalGanxinquEvent;
import com.alrania.androidapp.presenter.LRGanXinQuCoursePresenter;
import com.alrania.androidapp.utils.EventBusUtil;
import com.alrania.androidapp.utils.TGConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择感兴趣的课程：点一项即保存到服务器，课程页和题库页随之换到该栏目
 */
public class LRGanXinQuCourseActivity extends BaseActivity implements LRGanXinQuCourseContract.IGanXinQuCourseView {
    private ListView lvGanXinQu;
    private LRGanXinQuCoursePresenter mPresenter;
    /**
     * Holds the list last shown; its order matches the adapter rows, so a row position indexes it
     * directly.
     */
    private List<LikeClassBean> mList = new ArrayList<>();
    /**
     * Set on each tap and read by saveGanXinQuSuccess, so the event carries the most recently
     * tapped entry.
     */
    private LikeClassBean mChoose;

    /**
     * Starts this screen from any Context.
     */
    public static void go(Context context) {
        context.startActivity(new Intent(context, LRGanXinQuCourseActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gan_xin_qu_course);
        ((TextView) findViewById(R.id.tv_title)).setText("选择感兴趣的课程");
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lvGanXinQu = findViewById(R.id.lv_ganxinqu);
        lvGanXinQu.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lvGanXinQu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mChoose = mList.get(position);
                mPresenter.saveGanXinQuCourse(String.valueOf(mChoose.DirectoryID));
            }
        });
        mPresenter = new LRGanXinQuCoursePresenter(this);
        mPresenter.getGanXinQuCourseData();
    }

    @Override
    public void showData(LRGanXinQuCourse bean) {
        mList = bean.getResultData();
        List<String> names = new ArrayList<>();
        for (LikeClassBean item : mList) {
            names.add(item.DirectoryName);
        }
        // Rows show DirectoryName in the same order as mList.
        lvGanXinQu.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        // 已选的栏目打勾
        for (LikeClassBean like : TGConfig.getLikeClass()) {
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).DirectoryID == like.DirectoryID) {
                    lvGanXinQu.setItemChecked(i, true);
                }
            }
        }
    }

    @Override
    public void saveGanXinQuSuccess(String msg) {
        hideProgress();
        EventBusUtil.sendEvent(new SaveLocalGanxinquEvent(mChoose.DirectoryID, mChoose.DirectoryName));
        finish();
    }
}
