/*
 * Browses electives under one tag, two levels deep, in a single list. lazyLoad fills the list with
 * the tag's top-level items. Tapping a row shows a "< title" header and loads the children of that
 * row through a second presenter. Both presenters answer through the same showElectiveListData,
 * which replaces the rows, so one adapter serves both levels. Tapping the header hides it and
 * reloads the top level.
 */
package com.alrania.androidapp.fragment.electivecourse;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrania.androidapp.R;
import com.alrania.androidapp.been.ElectiveListResult;
import com.alrania.androidapp.contract.TGXuanKeFragmentContract;
import com.alrania.androidapp.contract.TGXuanKeSecondaryContract;
import com.alrania.androidapp.fragment.BaseFragment;
import com.alrania.androidapp.presenter.TGXuanKeFragmentPresenter;
import com.alrania.androidapp.presenter.TGXuanKeSecondaryPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 选修课：一个标签（elective_tag）下的选修课，点一门打开它下面的课程
 */
public class CourseFragment extends BaseFragment implements TGXuanKeFragmentContract.IXuanKeFragmentView, TGXuanKeSecondaryContract.IXuanKeSecondaryView {
    private TextView tvParent;
    private TextView tvEmpty;
    private BaseQuickAdapter<ElectiveListResult.InfoBean, BaseViewHolder> mAdapter;
    /**
     * Read once in initViews and sent with both the top-level and the child requests.
     */
    private int tagId;

    public static CourseFragment newInstance() {
        return new CourseFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_elective_course;
    }

    @Override
    public void initViews() {
        // A missing "elective_tag" key reads as 0; a null getArguments() throws
        // NullPointerException.
        tagId = getArguments().getInt("elective_tag");
        tvParent = getView().findViewById(R.id.tv_elective_parent);
        tvEmpty = getView().findViewById(R.id.tv_elective_empty);
        RecyclerView rvElective = getView().findViewById(R.id.rv_elective);
        rvElective.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new BaseQuickAdapter<ElectiveListResult.InfoBean, BaseViewHolder>(android.R.layout.simple_list_item_2) {
            @Override
            protected void convert(BaseViewHolder helper, ElectiveListResult.InfoBean item) {
                helper.setText(android.R.id.text1, item.getTitle());
                // A count of 5 shows as "5门课程".
                helper.setText(android.R.id.text2, item.getCount() + "门课程");
            }
        };
        rvElective.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every tap, at either level, takes the tapped row's id and loads its children.
                ElectiveListResult.InfoBean item = mAdapter.getItem(position);
                tvParent.setText("< " + item.getTitle());
                tvParent.setVisibility(View.VISIBLE);
                // The zeros are passed to the presenter as they stand; a new presenter is made for
                // each tap.
                new TGXuanKeSecondaryPresenter(CourseFragment.this).getElectiveListData(item.getElectiveId(), 0, tagId, 0);
            }
        });
        // 返回上一级
        tvParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvParent.setVisibility(View.GONE);
                // Hiding the header before the reload makes the screen match the top level even
                // before the data comes back.
                lazyLoad();
            }
        });
    }

    @Override
    protected void lazyLoad() {
        new TGXuanKeFragmentPresenter(this).getElectiveListData(tagId, 0, 0);
    }

    @Override
    public void showElectiveListData(ElectiveListResult electiveListResult) {
        // Both levels end here; setNewData replaces the rows instead of adding to them.
        mAdapter.setNewData(electiveListResult.getInfo());
        tvEmpty.setVisibility(mAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }
}
