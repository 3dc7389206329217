/*
 * Lists study records, of one type and one subject, in two-line rows that show the paper name and
 * its creation time. lazyLoadDate reads the type and subject from the arguments and asks a new
 * presenter for the first page of 20. The presenter calls back showRecordRefreshList, which
 * replaces the adapter's data and toggles the empty text. The rows have no click handling.
 */
package com.alrania.androidapp.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrania.androidapp.R;
import com.alrania.androidapp.base.BaseMyClassFragment;
import com.alrania.androidapp.been.StudyRecordBean;
import com.alrania.androidapp.contract.TGQuestionsListActivityContract;
import com.alrania.androidapp.presenter.TGQuestionsListActivityPresenter;
import com.alrania.androidapp.utils.Constants;
import com.alrania.androidapp.utils.TGConfig;
import com.alrania.androidapp.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 我的学习：真题（study_record_type 0）或练习（1）的做题记录
 */
public class RecordFragment extends BaseMyClassFragment implements TGQuestionsListActivityContract.IQuestionsListView {
    private TextView tvEmpty;
    private BaseQuickAdapter<StudyRecordBean.ListContainerBean, BaseViewHolder> mAdapter;

    public static RecordFragment newInstance() {
        return new RecordFragment();
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_class_detail_list;
    }

    @Override
    protected void initView() {
        RecyclerView rvClassDetail = mView.findViewById(R.id.rv_class_detail);
        tvEmpty = mView.findViewById(R.id.tv_class_detail_empty);
        rvClassDetail.setLayoutManager(new LinearLayoutManager(context));
        // Uses the platform's two-line row, so text1 and text2 are the platform's ids, not the
        // app's.
        mAdapter = new BaseQuickAdapter<StudyRecordBean.ListContainerBean, BaseViewHolder>(android.R.layout.simple_list_item_2) {
            @Override
            protected void convert(BaseViewHolder helper, StudyRecordBean.ListContainerBean item) {
                helper.setText(android.R.id.text1, item.getPaperName());
                helper.setText(android.R.id.text2, item.getCreateTime());
            }
        };
        rvClassDetail.setAdapter(mAdapter);
    }

    @Override
    protected void lazyLoadDate() {
        // Bundle.getInt gives 0 when the key is absent, so a missing type reads as type 0 and a
        // missing subject as 0.
        int type = getArguments().getInt(Constants.STUDY_RECORD_TYPE);
        int subjectId = getArguments().getInt("SubjectID");
        // A fresh presenter is made on every load and is not kept; only page 1 of size 20 is ever
        // requested.
        new TGQuestionsListActivityPresenter(this).getRecordRefreshData(1, 20, type, subjectId);
    }

    @Override
    public void showRecordRefreshList(StudyRecordBean recordRefreshBean) {
        // Replaces the rows rather than appending, so each load shows only the newest page.
        mAdapter.setNewData(recordRefreshBean.getListContainer());
        // Checks the adapter's own data after the replacement; no rows shows the empty text.
        tvEmpty.setVisibility(mAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showInfo(String info) {
        ToastUtil.showShortoastBottom(context, info);
    }

    @Override
    public void exitLogin(String msg) {
        // Passes the message and the fixed value 1 to TGConfig for the return to login.
        TGConfig.exitToLogin(context, msg, 1);
    }

    @Override
    public void showProgress() {
        progress.show(context, getString(R.string.progress_loading), true, null);
    }

    @Override
    public void hideProgress() {
        progress.hide();
    }
}
