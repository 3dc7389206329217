/*
 * Shows one mock exam paper for a chosen job direction and turns the user's state for that paper
 * into a single action button. On resume the presenter loads the job list, and
 * showKaoShiZhiWeiList picks the stored or first job before calling refreshData to request paper
 * info. showMockData stores the paper fields, asks for the paper's exam points and redraws the
 * header and button. A state code from getMockState(mEnroll, mMockState) drives three switches
 * that must agree: showDefaultBtnBg for the label, onClickHandIn for the action and onClickReport
 * for report access. Signing up sets mIsClickHandIn, so the next showMockData runs the button
 * action, and state "1" toggles a calendar reminder keyed on the last loaded paper.
 */
package com.alrania.androidapp.newmock.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.alrania.androidapp.R;
import com.alrania.androidapp.activity.LoginActivity;
import com.alrania.androidapp.activity.MainActivity;
import com.alrania.androidapp.activity.MockExamsQuestionsActivity;
import com.alrania.androidapp.base.BaseActivity;
import com.alrania.androidapp.been.KaoshiZhiweiBean;
import com.alrania.androidapp.been.MockBean;
import com.alrania.androidapp.been.MockInfoBean;
import com.alrania.androidapp.been.MockSingUpResult;
import com.alrania.androidapp.been.ShiJuanKaoDianBean;
import com.alrania.androidapp.been.UserAnswer;
import com.alrania.androidapp.customView.LoadingStatePage;
import com.alrania.androidapp.customView.TGCustomProgress;
import com.alrania.androidapp.newmock.contract.TGNewMockExamsContract;
import com.alrania.androidapp.newmock.presenter.TGNewMockExamsPresenter;
import com.alrania.androidapp.utils.CalendarHelper;
import com.alrania.androidapp.utils.DateUtil;
import com.alrania.androidapp.utils.QuestionsManager;
import com.alrania.androidapp.utils.TGCommonUtils;
import com.alrania.androidapp.utils.TGConfig;
import com.alrania.androidapp.utils.TGPreferences;
import com.alrania.androidapp.utils.ToastUtil;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

/**
 * Acts as the view side of the contract: the presenter calls the show* methods with results, and
 * this class keeps the last paper's fields so later clicks can use them.
 */
public class NewMockExamsActivity extends BaseActivity implements TGNewMockExamsContract.INewMockExamsView {
    private Unbinder mBind;
    private Context mContext;

    @BindView(R.id.btn_back)
    ImageView mBtnBack;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    @BindView(R.id.tv_job)
    TextView tv_job;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.iv_float)
    ImageView iv_float;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_model_test_title)
    TextView tv_model_test_title;
    @BindView(R.id.tv_model_test_time)
    TextView tv_model_test_time;
    @BindView(R.id.rv_mock_examination_point)
    RecyclerView rv_mock_examination_point;
    @BindView(R.id.tv_mock_sing_up)
    TextView tv_mock_sing_up;
    @BindView(R.id.tv_mock_report)
    TextView tv_mock_report;

    private TGNewMockExamsPresenter mPresenter;
    private TGCustomProgress mProgress;

    private int subjectId;
    private int mEnrolmentNum;
    private int mJobId;
    private int mNowTime;
    /**
     * Raw mock state from the server, -1 until the first showMockData or showSignUp sets it;
     * combined with mEnroll to derive mState.
     */
    private int mMockState = -1;
    /**
     * Enrolment flag from the server, -1 until loaded; the second input to getMockState.
     */
    private int mEnroll = -1;
    /**
     * Paper id used by sign-up, the exam point request and the launched screens; starts from the
     * intent extra but is overwritten by each showMockData.
     */
    private int mPagerId = 0;
    /**
     * State code string such as "0", "02" or "16" that every switch below keys on; it stays null
     * until the first showMockData computes it.
     */
    private String mState;
    private String mImgUrl, mExaminationNotes;
    private String mReportId;
    private String mPackageIdStr, mPackageTitle;
    /**
     * Start and end time strings of the paper, converted by DateUtil.toTimestamp whenever a
     * calendar event is added, deleted or looked up.
     */
    private String StartTime, EndTime;
    private boolean mJpushTag;//是否是极光推送点击进入的
    private String timeTitle, examTitle, timeText;//时间提示
    private boolean mIsClickHandIn; //上报信息后加载数据的标记
    private boolean mIsRefreshMockReport;//刷新模考报告标记
    private LoadingStatePage mLoadingStatePage;
    private ExaminationPointAdapter examinationPointAdapter;
    /**
     * Job list from the last showKaoShiZhiWeiList; the popup callback indexes into it by position,
     * so it must be the list the popup was built with.
     */
    private List<KaoshiZhiweiBean.ListContainerDTO> mJobs;
    private JobPopupWind jobPopupWind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_mock_exams);
        ImmersionBar.with(this).transparentStatusBar().init();
        mContext = this;
        // Binding has to happen before initView, because initView reads the bound views mTvNum,
        // fl_content and rv_mock_examination_point.
        mBind = ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        //设置下划线
        mTvNum.setPaintFlags(mTvNum.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        Intent intent = getIntent();
        if (intent != null) {
            mPagerId = intent.getIntExtra("MOCK_EXAMS_PAGERID", 0);
            mJpushTag = getIntent().getBooleanExtra("JPUSH_TAG", false);
            // Defaults to 0 when the extra is missing, and 0 is then sent as the subject id in
            // both presenter requests.
            subjectId = intent.getIntExtra("SubjectID", 0);
        }
        mProgress = new TGCustomProgress(mContext);
        mPresenter = new TGNewMockExamsPresenter(this);

        // The page's retry hook reloads paper info. The login hook opens the login screen.
        mLoadingStatePage = new LoadingStatePage(mContext) {
            @Override
            public void refresh() {
                NewMockExamsActivity.this.refreshData();
            }

            @Override
            public void toLogin() {
                Intent intent = new Intent(mContext, LoginActivity.class);
                intent.putExtra("goToPageType", 0);
                startActivity(intent);
            }
        };
        // The state page sits inside fl_content, so its blank, no-login and exit layouts appear
        // over the content area.
        fl_content.addView(mLoadingStatePage);

        examinationPointAdapter = new ExaminationPointAdapter();
        // The adapter starts empty; showShiJuanKaoDianList fills it once the exam points for the
        // current paper arrive.
        rv_mock_examination_point.setAdapter(examinationPointAdapter);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        if (null != intent) {
            // Only the paper id is replaced; mJpushTag and subjectId keep their onCreate values,
            // and the next showMockData overwrites mPagerId again with the server's paper id.
            mPagerId = intent.getIntExtra("MOCK_EXAMS_PAGERID", 0);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The job list reloads on every resume, and only when showNoLoginLayout() returns true;
        // the same gate guards refreshData.
        if (mLoadingStatePage.showNoLoginLayout()) {
            mPresenter.getKaoShiZhiWeiList(subjectId, TGConfig.getUserID(), TGConfig.getUserAuthKey());
        }
    }

    @Override
    protected void refreshData() {
        if (mLoadingStatePage.showNoLoginLayout()) {
            // The paper is looked up by subject and mJobId, not by mPagerId, so changing the job
            // in the popup can return a different paper.
            mPresenter.getMockPaperInfo(0, subjectId, TGConfig.getUserID(), TGConfig.getUserAuthKey(), mJobId);
        }
    }

    @OnClick({R.id.btn_back, R.id.ll_job, R.id.tv_mock_sing_up, R.id.tv_mock_detail, R.id.tv_mock_report, R.id.iv_float})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                if (mJpushTag) {
                    readyGo(MainActivity.class);
                }
                // finish runs in both cases; with mJpushTag set, readyGo(MainActivity.class) is
                // called first. onBackPressed repeats the same pair of calls.
                finish();
                break;
            //职业方向
            case R.id.ll_job:
                if (jobPopupWind == null) {
                    // Built on the first tap after each job list load, so the popup gets the list
                    // loaded at that moment. The callback reads mJobs when a job is picked.
                    jobPopupWind = new JobPopupWind(this, mJobs, position -> {
                        mJobId = mJobs.get(position).getId();
                        tv_job.setText(mJobs.get(position).getName());
                        // The id is stored under mock_job_id, the same key showKaoShiZhiWeiList
                        // reads to restore the choice after the next job list load.
                        TGPreferences.setIntegerValue("mock_job_id", mJobId);
                        refreshData();
                    });
                }
                jobPopupWind.showPopupWindow(view);
                break;
            //报名、参考、查看报告按钮
            //报名
            case R.id.tv_mock_sing_up:
                // The network check comes before the login check, so an offline user sees the
                // network toast even when logged out.
                if (!TGCommonUtils.isNetworkConnected(mContext)) {
                    ToastUtil.showShortoastBottom(mContext, TGCommonUtils.getString(mContext, R.string.no_network_upgrade));
                } else {//有网
                    if (!TGConfig.getIsLogin()) {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        intent.putExtra("goToPageType", 0);
                        startActivity(intent);
                    } else {
                        // The flag is set before the request so the showMockData that follows the
                        // sign-up reload runs onClickHandIn; showErrorInfo clears it if the
                        // request fails.
                        mIsClickHandIn = true;
                        mIsRefreshMockReport = false;
                        mPresenter.toSingUp(mPagerId);
                    }
                }
                break;
            case R.id.tv_mock_detail:
                // Notes and image URL come from the last showMockData and are null if no paper has
                // loaded yet.
                MockInstructionsDialog mockInstructionsDialog = new MockInstructionsDialog(NewMockExamsActivity.this, mExaminationNotes, mImgUrl);
                mockInstructionsDialog.show();
                break;
            case R.id.tv_mock_report:
                readyGo(NewMockReportListActivity.class);
                break;
            case R.id.iv_float:
                readyGo(NewMockReportListActivity.class);
                break;

        }
    }

    @Override
    public void showProgress() {
        // Shows the loading dialog with a fixed loading message; hideProgress and showErrorInfo
        // close it.
        mProgress.show(mContext, "正在加载...", true, null);
    }

    @Override
    public void hideProgress() {
        mProgress.hide();
    }

    @Override
    public void showSignUp(MockSingUpResult bean) {
        MockSingUpResult.InfoBean info = bean.getInfo();
        mMockState = info.getMockState();
        // 07 is an octal literal equal to 7, so the report id is stored only when the new mock
        // state is 7.
        if (mMockState == 07) {
            mReportId = info.getReportId();
        }
        // The sign-up result is not drawn here; the screen is reloaded and redrawn from fresh
        // paper info.
        refreshData();
    }

    @Override
    public void showExit(String message) {
        // Replaces the content with the exit-login layout carrying the server's message.
        mLoadingStatePage.showExitLoginLayout(message);
    }

    @Override
    public void showMockData(MockBean bean) {
        if (bean != null) {
            MockBean.InfoBean info = bean.getInfo();
            // A missing info block shows the blank layout and returns before any field or view is
            // touched.
            if (info == null) {
                mLoadingStatePage.showBlankLayout("暂无模考数据");
                return;
            }
            // Only the first mock message is read; its paper id becomes mPagerId for everything
            // that follows.
            MockBean.InfoBean.MockMessageBean mockMessageBean = info.getMockMessage().get(0);

            timeTitle = info.getStrTimeTitle();
            examTitle =  mockMessageBean.getExamTitle();
            timeText = info.getStrTime();

            mExaminationNotes = mockMessageBean.getExaminationNotes();
            mImgUrl = info.getImgUrl();
            mEnroll = info.getEnroll();
            mMockState = info.getMockState();
            mNowTime = info.getNowTime();
            mPagerId = mockMessageBean.getPaperId();
            mReportId = info.getReportId();
            mEnrolmentNum = mockMessageBean.getEnrolmentNum();
            mPackageIdStr = mockMessageBean.getPackageIdStr();
            mPackageTitle = mockMessageBean.getPackageTitle();
            StartTime = mockMessageBean.getStartTime();
            EndTime = mockMessageBean.getEndTime();
            // The exam points are requested with the new paper id, and their result fills the
            // RecyclerView through showShiJuanKaoDianList.
            mPresenter.getShiJuanKaoDianList(mPagerId, TGConfig.getUserID(), TGConfig.getUserAuthKey());
        }

        // These lines also run when bean is null, redrawing the values kept from the previous
        // load.
        tv_model_test_title.setText(examTitle);
        tv_model_test_time.setText(timeText);
        // Concatenating with an empty string passes a String; TextView.setText(int) would treat
        // the number as a resource id.
        mTvNum.setText("" + mEnrolmentNum);
        if (mIsClickHandIn) {
            // This runs before mState is recomputed below, so the action uses the state from the
            // previous load with the new paper and report ids.
            onClickHandIn(mState, mPagerId, mReportId);
            mIsClickHandIn = false;
        }
        if (mIsRefreshMockReport) {
            onClickReport(mState, mPagerId, mReportId);
            mIsRefreshMockReport = false;
        }

        // The new state is computed only after the pending actions have run, and then sets the
        // button's color, background and label.
        mState = getMockState(mEnroll, mMockState);
        showDefaultBtnBg(tv_mock_sing_up, mState);

        //按钮为"继续考试“才查看本地是否有答案
        if (!mState.equals("12") && !mState.equals("13")){
            //清除本次考试的答案
            QuestionsManager.getSingleton().deleteAllAnswerData(mPagerId);
        }else {
            // States "12" and "13" keep the locally saved answers for this paper; any other state
            // deletes them in the branch above.
            List<UserAnswer.LstTExamSubjectsBean> locationMockAnswers = QuestionsManager.getSingleton().getAllMockExamAnswers(String.valueOf(mPagerId));
            // With saved answers the label from showDefaultBtnBg is replaced, so state "12" with
            // one saved answer reads 继续考试 instead of the start label.
            if (locationMockAnswers != null && locationMockAnswers.size() > 0) {
                tv_mock_sing_up.setText("继续考试");
            }
        }


        // The content block appears only after data arrives, including when bean was null and old
        // values were redrawn.
        ll_content.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMockPaperInfo(MockInfoBean bean) {

    }

    @Override
    public void showKaoShiZhiWeiList(KaoshiZhiweiBean bean) {
        // The popup is dropped along with the old list, so the next tap on ll_job builds one over
        // the new list.
        mJobs = bean.getListContainer();
        jobPopupWind = null;
        int savedJobId = TGPreferences.getIntegerValue("mock_job_id");
        boolean matched = false;
        // Example with job ids 5, 8, 9 and stored id 8: the first pass writes 5, the second
        // matches 8 and sets matched, the third changes nothing, so 8 stays selected.
        if (mJobs != null && mJobs.size() > 0) {
            for (KaoshiZhiweiBean.ListContainerDTO job : mJobs) {
                if (savedJobId == job.getId()) {
                    mJobId = job.getId();
                    tv_job.setText(job.getName());
                    matched = true;
                }
                // This is checked on every pass. Before a match, the first job is written. A later
                // match overwrites it and keeps matched true. With no stored match the first job stays.
                if (matched == false) {
                    tv_job.setText(mJobs.get(0).getName());
                    mJobId = mJobs.get(0).getId();
                }
            }
        }
        // refreshData runs even for an empty or null list, and then mJobId keeps its previous
        // value, initially 0.
        refreshData();
    }

    @Override
    public void showShiJuanKaoDianList(ShiJuanKaoDianBean bean) {
        List<ShiJuanKaoDianBean.ListContainerDTO> listContainer = bean.getListContainer();
        // setNewData replaces the adapter's whole list with the points for the current paper.
        examinationPointAdapter.setNewData(listContainer);
    }

    @Override
    public void showErrorInfo() {
        hideProgress();
        // Clearing the flag keeps a later successful load from running a sign-up action that
        // failed.
        mIsClickHandIn = false;
        ToastUtil.showShortoastBottom(mContext,"亲，请检查网络");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the Umeng share SDK so its share and login callbacks receive
        // them.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (mJpushTag) {
            readyGo(MainActivity.class);
        }
        finish();
    }

    private void test() {
        // 将被提醒的事件
        Intent intent = new Intent(Intent.ACTION_INSERT).setData(CalendarContract.Events.CONTENT_URI);
        // 1 * 1000 * 60 * 60 is 3,600,000 ms, so the event starts one hour from now and, below,
        // ends one hour after that.
        long startTime = System.currentTimeMillis() + 1 * 1000 * 60 * 60;// 当前时间一小时后
        intent.putExtra(CalendarContract.Events.TITLE, "津学模考大赛要开始了");
        intent.putExtra(CalendarContract.Events.DESCRIPTION, examTitle);
        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startTime);
        intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, startTime + 1 * 1000 * 60 * 60);// 默认，一个小时
        intent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, false);
        intent.putExtra(CalendarContract.Events.HAS_ALARM, true);

        // Opens the system calendar's insert screen with these fields filled in; the user saves
        // the event there.
        startActivity(intent);
    }

    private void addEvent() {
        CalendarHelper calendarHelper = new CalendarHelper(this);
        // The callback gets allGranted plus the granted and denied permission lists; the event is
        // written only when every requested permission is granted.
        calendarHelper.requestCalendarPermission((allGranted, granted, denied) -> {
            if (allGranted) {
                long startTimeMillis = DateUtil.toTimestamp(StartTime);
                long endTimeMillis = DateUtil.toTimestamp(EndTime);
                // 添加日历事件逻辑
                String title ="津学模考大赛要开始了";
                // The title is fixed and the description is examTitle, so the event can be found
                // later by isEventExist and deleteEvent with the same four values.
                long eventId = calendarHelper.addEvent(title, examTitle, startTimeMillis, endTimeMillis);
                // A return of -1 counts as failure; any other value is taken as the new event's id
                // and switches the button to the cancel label.
                if (eventId != -1) {
                    ToastUtil.showShortoastBottom(NewMockExamsActivity.this, "添加成功");
                    tv_mock_sing_up.setText("取消考试提醒");

                } else {
                    ToastUtil.showShortoastBottom(NewMockExamsActivity.this, "添加失败");

                }
            } else {
                // The denied list is appended to the toast as its toString() form.
                ToastUtil.showShortoastBottom(NewMockExamsActivity.this, "您拒绝了部分权限 " + denied.toString());
            }
        });

    }

    private void deleteEvent() {
        CalendarHelper calendarHelper = new CalendarHelper(this);
        calendarHelper.requestCalendarPermission((allGranted, granted, denied) -> {
            if (allGranted) {
                String name ="津学模考大赛要开始了";
                // 要删除的事件的标题、描述、开始时间和结束时间
                String title = examTitle ;
                long startTime = DateUtil.toTimestamp(StartTime);
                long endTime = DateUtil.toTimestamp(EndTime);
                // 删除日历事件逻辑
                boolean deleted = calendarHelper.deleteEvent(name, title, startTime, endTime);
                if (deleted) {
                    ToastUtil.showShortoastBottom(NewMockExamsActivity.this, "取消成功");
                    tv_mock_sing_up.setText("开启考试提醒");
                } else {
                    ToastUtil.showShortoastBottom(NewMockExamsActivity.this, "取消失败");
                }
            } else {
                ToastUtil.showShortoastBottom(NewMockExamsActivity.this, "您拒绝了部分权限 " + denied.toString());
            }
        });

    }

    /**
     * Matches on title, description (examTitle), start and end. addEvent and deleteEvent use the same
     * four values, so changing one in only one place stops the lookup from finding the event.
     */
    private boolean isEventExist() {
        // Unlike addEvent and deleteEvent, this lookup requests no permission first and runs at
        // once, including each time state "1" is drawn.
        CalendarHelper calendarHelper = new CalendarHelper(this);
        // 要查找的事件的标题、描述、开始时间和结束时间
        String name ="津学模考大赛要开始了";
        long startTime = DateUtil.toTimestamp(StartTime);
        long endTime = DateUtil.toTimestamp(EndTime);
        // 检查日历事件是否存在
        return calendarHelper.isEventExist(name, examTitle, startTime, endTime);
    }

    @Override
    protected void showDefaultBtnBg(TextView bt, String state) {
        switch (state) {
            case "0":
                bt.setTextColor(getResources().getColor(R.color.color_9d4ecb));
                bt.setBackgroundResource(R.drawable.ic_mock_baoming);
                bt.setText(TGCommonUtils.getString(this, R.string.to_sing_up));
                break;
            case "1":
                bt.setTextColor(getResources().getColor(R.color.color_9d4ecb));
                bt.setBackgroundResource(R.drawable.ic_mock_baoming);
                // The label reflects whether a matching reminder is already in the calendar, and
                // onClickHandIn toggles it in the same way.
                if (isEventExist()) {
                    bt.setText("取消考试提醒");
                } else {
                    bt.setText("开启考试提醒");
                }
                break;
            case "02":
                bt.setTextColor(getResources().getColor(R.color.color_9d4ecb));
                bt.setBackgroundResource(R.drawable.ic_mock_baoming);
                bt.setText(TGCommonUtils.getString(this, R.string.to_sing_up));
                break;
            case "03":
                bt.setTextColor(getResources().getColor(R.color.white));
                bt.setBackgroundResource(R.drawable.ic_mock_report);
                bt.setText(TGCommonUtils.getString(this, R.string.in_exam));
                break;
            case "04":
                bt.setTextColor(getResources().getColor(R.color.color_9d4ecb));
                bt.setBackgroundResource(R.drawable.ic_mock_end);
                bt.setText(TGCommonUtils.getString(this, R.string.endExam));
                break;
            case "05":
                bt.setTextColor(getResources().getColor(R.color.color_9d4ecb));
                bt.setBackgroundResource(R.drawable.ic_mock_end);
                bt.setText(TGCommonUtils.getString(this, R.string.endExam));
                break;
            case "06":
                bt.setTextColor(getResources().getColor(R.color.color_9d4ecb));
                bt.setBackgroundResource(R.drawable.ic_mock_end);
                bt.setText(TGCommonUtils.getString(this, R.string.endExam));
                break;
            case "12":
                bt.setTextColor(getResources().getColor(R.color.white));
                bt.setBackgroundResource(R.drawable.ic_mock_report);
                bt.setText(TGCommonUtils.getString(this, R.string.startExam));
                break;
            case "13":
                bt.setTextColor(getResources().getColor(R.color.white));
                bt.setBackgroundResource(R.drawable.ic_mock_report);
                bt.setText(TGCommonUtils.getString(this, R.string.in_exam));
                break;
            case "14":
                bt.setTextColor(getResources().getColor(R.color.color_9d4ecb));
                bt.setBackgroundResource(R.drawable.ic_mock_end);
                bt.setText(TGCommonUtils.getString(this, R.string.commit));
                break;
            case "15":
                bt.setTextColor(getResources().getColor(R.color.color_9d4ecb));
                bt.setBackgroundResource(R.drawable.ic_mock_end);
                bt.setText(TGCommonUtils.getString(this, R.string.endExam));
                break;
            case "16":
                bt.setTextColor(getResources().getColor(R.color.white));
                bt.setBackgroundResource(R.drawable.ic_mock_report);
                bt.setText(TGCommonUtils.getString(this, R.string.show_explain));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onClickReport(String state, int pagerId, String mMockReportId) {
        switch (state) {
            case "0":
            case "1":
            case "02":
                ToastUtil.showShortToastCenter(NewMockExamsActivity.this, "考试结束后方可查看模考报告");
                break;
            case "03":
                ToastUtil.showShortToastCenter(NewMockExamsActivity.this, "您未参加本次模考，请关注下期模考");
                break;
            case "04":
                ToastUtil.showShortToastCenter(NewMockExamsActivity.this, "您未参加本次模考，请关注下期模考");
                break;
            case "05":
                ToastUtil.showShortToastCenter(NewMockExamsActivity.this, "您未参加本次模考，请关注下期模考");
                break;
            case "06":
                ToastUtil.showShortToastCenter(NewMockExamsActivity.this, "您未参加本次模考，请关注下期模考");
                break;
            case "12":
                ToastUtil.showShortToastCenter(NewMockExamsActivity.this, "考试结束后方可查看模考报告");
                break;
            case "13":
                ToastUtil.showShortToastCenter(NewMockExamsActivity.this, "考试结束后方可查看模考报告");
                break;
            case "14":
                // State "14" tells the user the report is generated 10 minutes after all
                // candidates have submitted.
                ToastUtil.showShortToastCenter(NewMockExamsActivity.this, "系统将在全体考生提交试卷10分钟后生成报告，请耐心等待");
                break;
            case "15":
                ToastUtil.showShortToastCenter(NewMockExamsActivity.this, "您未参加本次模考，请关注下期模考");
                break;
            case "16":

                Intent i = new Intent(NewMockExamsActivity.this, NewMockReportActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("MOCK_EXAMS_PAGERID", pagerId);
                bundle.putString("reportID", mMockReportId);
                i.putExtras(bundle);
                startActivity(i);
                break;
        }
    }

    @Override
    protected void onClickHandIn(String state, int pagerId, String mMockReportId) {
        switch (state) {
            case "0":
                break;
            case "1":
                // Toggles the reminder: an existing event is deleted, otherwise the reminder
                // dialog opens and the event is added only when the user agrees.
                if (isEventExist()) {
                    deleteEvent();
                } else {
                    MockReminderDialog mockReminderDialog = new MockReminderDialog(NewMockExamsActivity.this, agree -> {
                        if (agree) addEvent();
                    });
                    mockReminderDialog.show();
                }


                break;
            case "02":
                break;
            case "03":
                // State "03" shows the overtime toast instead of opening the exam.
                ToastUtil.showShortToastCenter(NewMockExamsActivity.this, TGCommonUtils.getString(this, R.string.overtime));
                break;
            case "04":

                break;
            case "05":

                break;
            case "06":

                break;
            case "12":
                // The cannot_test preference is reset to false before the questions screen opens
                // for this paper id.
                TGPreferences.setBooleanValue("cannot_test", false);
                Intent i = new Intent(NewMockExamsActivity.this, MockExamsQuestionsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("MOCK_EXAMS_PAGERID", pagerId);
                i.putExtras(bundle);
                startActivity(i);
                break;
            case "13":
                // State "13" reopens the exam only when answers for this paper are saved locally;
                // with none it shows the same overtime toast as "03".
                List<UserAnswer.LstTExamSubjectsBean> locationMockAnswers = QuestionsManager.getSingleton().getAllMockExamAnswers(String.valueOf(pagerId));
                if (locationMockAnswers != null && locationMockAnswers.size() > 0) {
                    Intent i1 = new Intent(NewMockExamsActivity.this, MockExamsQuestionsActivity.class);
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("MOCK_EXAMS_PAGERID", pagerId);
                    i1.putExtras(bundle1);
                    startActivity(i1);
                } else {
                    ToastUtil.showShortToastCenter(NewMockExamsActivity.this, TGCommonUtils.getString(this, R.string.overtime));
                }
                break;
            case "14":
                break;
            case "15":

                break;
            case "16":
                // Same launch as the state "16" case in onClickReport, with the paper id and
                // report id in the extras.
                Intent i2 = new Intent(NewMockExamsActivity.this, NewMockReportActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putInt("MOCK_EXAMS_PAGERID", pagerId);
                bundle2.putString("reportID", mMockReportId);
                i2.putExtras(bundle2);
                startActivity(i2);
                break;
        }
    }
}
