/*
 * Shows the chapter-practice screen: a vertical list of chapter directories for one subject, where
 * tapping a row opens a tree list for that directory. initView reads the subject id from the
 * launch intent, creates the progress dialog and presenter, and sets up the list. initData then
 * asks the presenter for the course list, and the presenter answers through showProgress,
 * hideProgress, showError or getCourseListSuccess. getListData uses the presenter created in
 * initView, so it must run after initView.
 */
package com.alrania.androidapp.ui.question.chapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrania.androidapp.R;
import com.alrania.androidapp.base.BaseActivityNew;
import com.alrania.androidapp.been.ChapterCourseBean;
import com.alrania.androidapp.customView.TGCustomProgress;
import com.alrania.androidapp.ui.question.tree.TreeListActivity;
import com.alrania.androidapp.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *  章节练习界面
 */
public class ChapterExerciseActivity extends BaseActivityNew implements ChapterExerciseContract.IChapterExerciseView {

    private TGCustomProgress mProgress;

    @BindView(R.id.tv_datika_title)
    TextView mTvTitle;
    @BindView(R.id.rv_chapter_exercise)
    RecyclerView rv;

    private ChapterExerciseAdapter adapter;

    private List<ChapterCourseBean.ResultDataDTO> dataList = new ArrayList<>();
    private ChapterExerciseContract.IChapterExercisePresenter presenter;
    private int subjectId;

    /**
     * Launches this screen with the given id under the "subjectId" extra, which initView reads
     * back; the parameter is named examId but is stored as the subject id.
     */
    public static void start(Context context, int examId) {

        Intent starter = new Intent(context, ChapterExerciseActivity.class);
        starter.putExtra("subjectId", examId);
        context.startActivity(starter);
    }

    @Override
    public void initView() {

        // Defaults to 0 when the extra is absent, and that 0 is then sent as the exam id of the
        // request.
        subjectId = getIntent().getIntExtra("subjectId", 0);
        mProgress = new TGCustomProgress(this);
        presenter = new ChapterExercisePresenter(this);

        mTvTitle.setText(getString(R.string.questions_zangjie));
        initRv();
    }

    private void initRv() {

        adapter = new ChapterExerciseAdapter();
        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                List<ChapterCourseBean.ResultDataDTO> data = adapter.getData();
                // Guards against an empty list; position comes from the tapped row, so it indexes
                // the adapter's current data.
                if (data.size()>0){
                    ChapterCourseBean.ResultDataDTO dto = data.get(position);
                    // Passes a fixed 1, the directory id as text, the directory name twice and
                    // false; what each slot means is decided by TreeListActivity.start.
                    TreeListActivity.start(ChapterExerciseActivity.this,1,
                            dto.getDirectoryID().toString(), dto.getDirectoryName(), dto.getDirectoryName(), false);
                }

            }
        });
        // Shows the empty layout whenever the adapter holds no rows, including an empty response.
        adapter.setEmptyView(R.layout.layout_empty,rv);
    }

    @Override
    public void initData() {

        getListData();
    }

    private void getListData() {

        presenter.getCourseList(subjectId);
    }

    @Override
    public void getCourseListSuccess(ChapterCourseBean entity) {

        // A null entity leaves the previous rows in place; otherwise the response's list replaces
        // both dataList and the adapter's contents.
        if (entity!=null){
            dataList = entity.getResultData();
            adapter.setNewData(dataList);
        }

    }

    @Override
    public void showProgress() {

        // mProgress is created in initView, so this check covers calls that arrive before it
        // exists.
        if(mProgress!=null)
            mProgress.show(this, getString(R.string.progress_loading), true,null);
    }

    @Override
    public void hideProgress() {

        if(mProgress!=null)
            mProgress.hide();

    }

    @Override
    public void showError() {

        // Hides the dialog here too, so it closes even when this method is reached directly; the
        // presenter also hides it before calling here.
        ChapterExerciseActivity.this.hideProgress();
        ToastUtil.showShortoastBottom(this,"亲，请检查网络");
    }

    @Override
    public int getLayoutID() {

        return R.layout.activity_chapter_exercise;
    }

    @Override
    public boolean isRegisterEventBus() {

        return false;
    }

    @OnClick({R.id.btn_datika_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_datika_back:
                finish();
                break;
        }
    }
}
