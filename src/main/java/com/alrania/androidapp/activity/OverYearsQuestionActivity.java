/*
 * Loads the province list through TGOverYearsQuestionPresenter, builds one clickable text view per
 * province, and clicks the first so its papers load at once. A province click recolors the row and
 * asks TGProvinceQuestionPresenter for page 1 of the subject's past papers in that province.
 * showQuestionsList then refills the papers list that backs the adapter. From a paper's start
 * button, the same presenter either hands the paper in, and showJiaoJuan opens TestReportActivity,
 * or TiKuKaoShiActivity is opened to answer it.
 */
package com.alrania.androidapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrania.androidapp.R;
import com.alrania.androidapp.adapter.ProvinceQuestionAdapter;
import com.alrania.androidapp.base.BaseActivity;
import com.alrania.androidapp.been.OverYearsProvincesBean;
import com.alrania.androidapp.been.QuestionListBean;
import com.alrania.androidapp.been.TiKuResult;
import com.alrania.androidapp.contract.ProvinceQuestionsContract;
import com.alrania.androidapp.contract.TGOverYearsQuestionContract;
import com.alrania.androidapp.presenter.TGOverYearsQuestionPresenter;
import com.alrania.androidapp.presenter.TGProvinceQuestionPresenter;
import com.alrania.androidapp.utils.Constants;
import com.alrania.androidapp.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 历年真题 by province: the provinces, and the past papers (PaperType 2) of a subject (extra
 * SubjectID) in the province chosen. A paper opens for answering, or is handed in when all its
 * questions are answered, as the past-paper tree does.
 */
public class OverYearsQuestionActivity extends BaseActivity implements ProvinceQuestionsContract.IProvinceQuestionsView,
        TGOverYearsQuestionContract.IOverYearsQuestionView {

    /**
     * Only page 1 is ever requested, so a province lists at most its first 50 papers here.
     */
    private static final int PAGE_SIZE = 50;
    /**
     * Kept as a field because it serves both the paper list queries and the hand-in call.
     */
    private TGProvinceQuestionPresenter presenter;
    private LinearLayout llProvinces;
    private TextView tvBlank;
    /**
     * The click handler reads this list by the adapter's position, so it is cleared and refilled
     * in place and never reassigned.
     */
    private final List<QuestionListBean.ListContainerBean> papers = new ArrayList<>();
    private ProvinceQuestionAdapter adapter;
    private int subjectId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_over_years_question);
        // 0 when the extra is absent; sent as a string with every list query.
        subjectId = getIntent().getIntExtra("SubjectID", 0);
        llProvinces = findViewById(R.id.ll_over_years_provinces);
        tvBlank = findViewById(R.id.tv_over_years_question_blank);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new ProvinceQuestionAdapter(papers, this);
        adapter.setOnItemClickListener(new ProvinceQuestionAdapter.OnRecyclerViewItemClickListener() {
            // Only the start button acts on this screen; export, pause and finish clicks do
            // nothing.
            @Override
            public void onExportClick(View view, int position) {
            }

            @Override
            public void onPause(View view, int position) {
            }

            @Override
            public void onFinish(View view, int position) {
            }

            @Override
            public void onStartClick(View view, int position) {
                QuestionListBean.ListContainerBean paper = papers.get(position);
                // 0 start, 1 continue, 2 hand in, 3 redo.
                if (paper.getOperateStatus() == 2) {
                    presenter.jiaojuan(String.valueOf(paper.getPaperID()));
                } else {
                    // Any other status is passed on unchanged, with the tag moni_linian that the
                    // report screen also receives.
                    TiKuKaoShiActivity.start(OverYearsQuestionActivity.this, "moni_linian", paper.getPaperID(), paper.getOperateStatus());
                }
            }
        });
        RecyclerView rv = findViewById(R.id.rv_over_years_question);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        // Created before the province request, because showing the provinces clicks the first one,
        // and that click calls this presenter.
        presenter = new TGProvinceQuestionPresenter(this);
        new TGOverYearsQuestionPresenter(this).getOverYearsQuestionData();
    }

    @Override
    public void showOverYearsQuestionData(OverYearsProvincesBean overYearsProvincesBean) {
        // Cleared first so a repeat load replaces the row instead of appending to it.
        llProvinces.removeAllViews();
        for (final OverYearsProvincesBean.InfoBean province : overYearsProvincesBean.getInfo()) {
            TextView tv = new TextView(this);
            tv.setText(province.getProvinceName());
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(36, 0, 36, 0);
            tv.setTextColor(getResources().getColor(R.color.color_666666));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectProvince(v, province.getProvinceSort());
                }
            });
            llProvinces.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // performClick runs the listener above, so the first province is highlighted and its
        // papers are requested. With no provinces nothing is requested, and the blank view keeps
        // its layout state.
        if (llProvinces.getChildCount() > 0) {
            llProvinces.getChildAt(0).performClick();
        }
    }

    private void selectProvince(View selected, int provinceSort) {
        for (int i = 0; i < llProvinces.getChildCount(); i++) {
            TextView tv = (TextView) llProvinces.getChildAt(i);
            // Compared by identity, so only the tapped view turns blue and every other province
            // goes back to grey.
            tv.setTextColor(getResources().getColor(tv == selected ? R.color.color_3599fe : R.color.color_666666));
        }
        // The presenter's first two arguments go out as SubjectID and PaperType.
        presenter.getQuestionsListData(String.valueOf(subjectId), Constants.PAGER_TYPE_OVERYEAR, 1, PAGE_SIZE, provinceSort);
    }

    @Override
    public void showQuestionsList(QuestionListBean bean) {
        papers.clear();
        // A null container leaves the list empty, so the blank view shows.
        if (bean.getListContainer() != null) {
            papers.addAll(bean.getListContainer());
        }
        adapter.notifyDataSetChanged();
        tvBlank.setVisibility(papers.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showJiaoJuan(TiKuResult result) {
        Intent intent = new Intent(this, TestReportActivity.class);
        // The hand-in reply's ExtData is what the report screen receives as reportID.
        intent.putExtra("reportID", result.getExtData());
        intent.putExtra("tag", "moni_linian");
        startActivity(intent);
    }

    @Override
    public void showError() {
        // Failures reported to this view get the same network toast, whatever the call was.
        ToastUtil.showShortToastCenter(this, "亲，请检查网络");
    }
}
