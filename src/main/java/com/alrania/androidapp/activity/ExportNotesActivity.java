/*
 * Shows the notes for one exam and class type, and lets the user download each note's file or
 * share a file already downloaded. onCreate binds the views, builds the list and a
 * LoadingStatePage, then refreshData asks ExportNotesPresenter for rows. The presenter answers
 * through showProgress, hideProgress, showNotes or onError. An export tap fills a PdfInfo and
 * hands it to PdfDownManager. mListener shows and hides ll_progress, and on completion stores the
 * saved path in TGConfig under the download URL, where the share handler reads it back.
 */
package com.alrania.androidapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrania.androidapp.R;
import com.alrania.androidapp.adapter.NotesAdapter;
import com.alrania.androidapp.base.BaseActivity;
import com.alrania.androidapp.been.NotesBean;
import com.alrania.androidapp.contract.ExportNotesContract;
import com.alrania.androidapp.customView.ColorDividerItemDecoration;
import com.alrania.androidapp.customView.LoadingStatePage;
import com.alrania.androidapp.customView.TGCustomProgress;
import com.alrania.androidapp.http.PdfDownload.HttpPdfOnNextListener;
import com.alrania.androidapp.http.PdfDownload.PdfDownManager;
import com.alrania.androidapp.http.PdfDownload.PdfInfo;
import com.alrania.androidapp.presenter.ExportNotesPresenter;
import com.alrania.androidapp.service.HuancunReport;
import com.alrania.androidapp.utils.DebugUtil;
import com.alrania.androidapp.utils.SystemShareUtil;
import com.alrania.androidapp.utils.TGCommonUtils;
import com.alrania.androidapp.utils.TGConfig;
import com.alrania.androidapp.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ExportNotesActivity extends BaseActivity implements ExportNotesContract.IExportNotesView {
    private static final String TAG = ExportNotesActivity.class.getSimpleName();
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.x_recyclerview_notes)
    RecyclerView rlv;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    @BindView(R.id.ll_progress)
    LinearLayout ll_progress;
    private LoadingStatePage defaultPage;
    private Context mContext;
    private TGCustomProgress mProgress;
    private List<NotesBean.InfoBean> mMLList;
    private NotesAdapter mAdapter;
    private ExportNotesPresenter presenter;
    //刷新所需
    private int examId;
    private int classTypeId;
    private PdfDownManager mPdfDownManager;
    private PdfInfo mPdfInfo;

    /**
     * Does nothing for a null context. initView reads these three extras back under the same keys,
     * so the keys must match on both sides.
     */
    public static void go(Context context, int examId, int classTypeId, String classname) {
        if (context == null)
            return;
        Intent intent = new Intent(context, ExportNotesActivity.class);
        intent.putExtra("examId", examId);
        intent.putExtra("classTypeId", classTypeId);
        intent.putExtra("classname", classname);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes_list);
        mContext = this;
        // initView uses the bound views, so ButterKnife.bind must run first. The presenter is
        // created after initView but before the first refreshData, which calls it.
        ButterKnife.bind(this);
        initView();
        mProgress = new TGCustomProgress(mContext);
        presenter = new ExportNotesPresenter(this);
        //页面出现的耗时操作
        refreshData();
    }


    private void initView() {

        Intent intent = getIntent();
        // getIntExtra returns 0 when the caller left an extra out, and that 0 is then sent to the
        // presenter unchanged.
        examId = intent.getIntExtra("examId", 0);
        classTypeId = intent.getIntExtra("classTypeId", 0);
        String classname = intent.getStringExtra("classname");
        tv_title.setText(classname);

        // Its refresh hook reruns refreshData, so a retry from this page repeats the same request
        // with the same examId and classTypeId.
        defaultPage = new LoadingStatePage(mContext) {
            @Override
            public void refresh() {
                refreshData();
            }

            @Override
            public void toLogin() {
            }
        };
        fl_content.addView(defaultPage);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv.setLayoutManager(layoutManager);
        //添加分隔线
        ColorDividerItemDecoration decoration =
                new ColorDividerItemDecoration(getResources().getColor(R.color.color_dddddd), 1.0F);
        rlv.addItemDecoration(decoration);
        // showNotes refills this list in place and then notifies mAdapter, which was built from
        // it; the click handlers also index into it by adapter position.
        mMLList = new ArrayList<>();
        mAdapter = new NotesAdapter(mMLList);
        rlv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new NotesAdapter.OnRecyclerViewItemClickListener() {

            @Override
            public void onExportClick(View view, int position) {
                //先判断网络是否连接
                if (!TGCommonUtils.isNetworkConnected(mContext)) {
                    ToastUtil.showShortoastBottom(mContext, "亲，请检查网络!");
                    return;
                }
                NotesBean.InfoBean jiangyiBean = mMLList.get(position);
                String jiangyiTitle = jiangyiBean.getJiangyiTitle();
                String downloadURL = jiangyiBean.getJiangyiUrl();
                String typeStr = jiangyiBean.getExtension();

                // The title and extension are joined with nothing between them, then passed
                // through toFileName. For example, title "Unit 3/4" and extension ".pdf" give
                // "Unit 3_4.pdf" inside the PDF directory.
                String filePath = TGCommonUtils.createPdfDir(mContext, getResources().
                        getString(R.string.pdfDownLoadPath)).getAbsolutePath() + "/" + toFileName(jiangyiTitle + typeStr); //这里的路径，需要根据类型来判断是pdf 还是word
                // The download URL doubles as the PdfInfo id. onComplete stores the saved path
                // under that id, and onFinish looks it up by the URL, so the two values must stay
                // equal.
                mPdfInfo = new PdfInfo();
                mPdfInfo.setId(downloadURL);
                mPdfInfo.setDownUrl(downloadURL);
                mPdfInfo.setSavePath(filePath);
                mPdfInfo.setListener(mListener);
                mPdfInfo.setYuMing(jiangyiBean.getYuMin());
                mPdfInfo.setClassId(jiangyiBean.getClassId() + "");
                mPdfInfo.setLessonId(jiangyiBean.getLessonId() + "");
                // mPdfInfo and mPdfDownManager are kept in fields so mListener.onError and
                // onDestroy can stop the download later.
                mPdfDownManager = PdfDownManager.getInstance();
                mPdfDownManager.startDown(mPdfInfo);
                //网页中下载  统计
                HuancunReport.huancunJiangyiReport(jiangyiBean.getClassId() + "", jiangyiBean.getLessonId() + "");
            }

            @Override
            public void onFinish(View view, int position) {
                //分享文件
                NotesBean.InfoBean jiangyiBean = mMLList.get(position);
                // Reads back the path that mListener.onComplete stored under this same URL.
                String path = TGConfig.getPdf(jiangyiBean.getJiangyiUrl());
                SystemShareUtil.sendFileByApp(mContext, path);
                //分享 统计
                HuancunReport.huancunJiangyiReport(jiangyiBean.getClassId() + "", jiangyiBean.getLessonId() + "");
            }

            @Override
            public void onPause(View view, int position) {
                DebugUtil.d(TAG, "下载PDF出现错误");
            }
        });
    }

    @Override
    protected void refreshData() {
        // A request is made only when defaultPage.show() returns true.
        if (defaultPage.show()) {
            String userTableId = TGConfig.getUserTableId();
            try {
                // Integer.valueOf throws NumberFormatException for a null or non-numeric user id.
                // It is caught here, so in that case the presenter is never called.
                presenter.getNotes(Integer.valueOf(userTableId), examId, classTypeId);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void showProgress() {
        mProgress.show(mContext, "加载中...", true, null);
    }

    @Override
    public void hideProgress() {
        mProgress.hide();
    }

    @Override
    public void showNotes(NotesBean bean) {
        // A null bean keeps the previous rows. An empty list refreshes the adapter and shows the
        // blank page.
        if (bean != null) {
            mMLList.clear();
            mMLList.addAll(bean.getInfo());
        }
        if (mMLList.size() == 0) {
            mAdapter.notifyDataSetChanged();
            /*显示空页面*/
            defaultPage.showBlankLayout(mContext.getResources().getString(R.string.no_data));
            return;
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String msg) {
        // msg is ignored; every load failure shows the same blank-page text.
        defaultPage.showBlankLayout("加载失败");
    }

    private HttpPdfOnNextListener mListener = new HttpPdfOnNextListener() {
        @Override
        public void onStart() {
            //显示进度
            showPdfProgress();
        }

        @Override
        public void onComplete(Object o) {
            // Uses the PdfInfo passed in rather than the mPdfInfo field, because a later export
            // tap may already have replaced that field.
            PdfInfo baseDownEntity = (PdfInfo) o;
            TGConfig.setDownPdf(baseDownEntity.getId(), baseDownEntity.getSavePath());
            hidePdfProgress();
            mAdapter.notifyDataSetChanged();
            String path = baseDownEntity.getSavePath();
            // The file is shared, and the manager stopped, only when TGCommonUtils.isForeground
            // reports true for this TAG. Otherwise the path is stored but nothing is shared.
            if (TGCommonUtils.isForeground(mContext, TAG)) {
                SystemShareUtil.sendFileByApp(mContext, path);
                mPdfDownManager.stopDown();
            }
        }

        @Override
        public void onNext(Object o) {

        }

        @Override
        public void onError(Throwable e) {
            DebugUtil.d(TAG, e.toString());
            // Both fields are null until the first export tap, so stopDown runs only once a
            // download has been started from this screen.
            if (mPdfDownManager != null) {
                if (mPdfInfo != null) {
                    mPdfDownManager.stopDown();
                }
            }
            hidePdfProgress();
            ToastUtil.showShortoastBottom(mContext, "下载失败!");
        }

        @Override
        public void updateProgress(long readLength, long countLength) {
        }
    };

    /**
     * Replaces forward slashes, backslashes and the platform separator with underscores, so a
     * title cannot add directory levels. For example, "a\b/c" becomes "a_b_c".
     */
    private static String toFileName(String name) {
        return name.replace('/', '_').replace('\\', '_').replace(java.io.File.separatorChar, '_');
    }

    private void showPdfProgress() {
        ll_progress.setVisibility(View.VISIBLE);
    }

    private void hidePdfProgress() {
        ll_progress.setVisibility(View.GONE);
    }

    @OnClick({R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mPdfDownManager stays null until the first export tap, so a screen closed without
        // downloading skips stopDown.
        if (mPdfDownManager != null) {
            mPdfDownManager.stopDown();
        }
    }

}
