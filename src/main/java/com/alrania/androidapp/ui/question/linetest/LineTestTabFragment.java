/*
 * Builds the question-bank tab for one subject: a top banner, a swipeable menu pager, a
 * two-per-page news flipper and a list of free classes. initViews reads SubjectId, SubjectName and
 * isBuy from the arguments and wires the adapters. refreshData then asks
 * TGQuestiosFragmentPresenter for banner, special-item, pop-up, free-class and news data, and the
 * presenter calls back into the show* methods to fill the views. refreshData runs from initData,
 * from lazyLoad, from onResume after a pause, and on a SaveLocalGanxinquEvent received through
 * EventBus. Banner taps and the pop-up dialog use the same linkType mapping to open activity
 * pages, web pages, class lists or mock exams.
 */
package com.alrania.androidapp.ui.question.linetest;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.alrania.androidapp.R;
import com.alrania.androidapp.activity.ActivePageActivity;
import com.alrania.androidapp.activity.DataRecordActivity;
import com.alrania.androidapp.activity.FreeClassDetailActivity;
import com.alrania.androidapp.activity.FreeClassListActivity;
import com.alrania.androidapp.activity.LearningRecordActivity;
import com.alrania.androidapp.activity.LoginActivity;
import com.alrania.androidapp.activity.MockExamsActivity;
import com.alrania.androidapp.activity.MyAgreementActivity;
import com.alrania.androidapp.activity.MyCollectionActivity;
import com.alrania.androidapp.activity.NewsListActivity;
import com.alrania.androidapp.activity.OpenClassListActivity;
import com.alrania.androidapp.activity.TGHtmlActivity;
import com.alrania.androidapp.adapter.FlipperAdapter;
import com.alrania.androidapp.adapter.FreeClassAdapter;
import com.alrania.androidapp.adapter.LineTestMenuAdapter;
import com.alrania.androidapp.been.AppBannerDataResult;
import com.alrania.androidapp.been.FreeClassListBean;
import com.alrania.androidapp.been.ItemData;
import com.alrania.androidapp.been.MyAgreementResult;
import com.alrania.androidapp.been.NewsListBean;
import com.alrania.androidapp.been.ThreeBean;
import com.alrania.androidapp.contract.TGQuestionsFragmentContract;
import com.alrania.androidapp.customView.AdapterViewFlipper2;
import com.alrania.androidapp.customView.PopUpDialog;
import com.alrania.androidapp.customView.TGCustomProgress;
import com.alrania.androidapp.event.SaveLocalGanxinquEvent;
import com.alrania.androidapp.fragment.BaseFragment;
import com.alrania.androidapp.presenter.TGQuestiosFragmentPresenter;
import com.alrania.androidapp.ui.question.error.MyErrorListActivity;
import com.alrania.androidapp.utils.Constants;
import com.alrania.androidapp.utils.DensityUtil;
import com.alrania.androidapp.utils.EventBusUtil;
import com.alrania.androidapp.utils.StatisticsUtils;
import com.alrania.androidapp.utils.TGConfig;
import com.alrania.androidapp.utils.ThreeListManager;
import com.alrania.androidapp.utils.ToastUtil;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import rxhttp.RxHttp;

public class LineTestTabFragment extends BaseFragment implements TGQuestionsFragmentContract.IQuestionsFragmnetView, OnBannerListener {
    public static final String TAG = "LineTestTabFragment";
    @BindView(R.id.tiku_banner)
    Banner tiku_banner;
    private int activityId;
    @BindView(R.id.vp_menu)
    ViewPager vp_menu;
    @BindView(R.id.view_flipper)
    AdapterViewFlipper2 viewFlipper;
    @BindView(R.id.rlv_xingce)
    RecyclerView mRlvXingce;
    private FlipperAdapter flipperAdapter;
    private Context context;
    private TGQuestiosFragmentPresenter mTGLineTestPresenter;
    private TGCustomProgress mCustomProgress;
    private String mAdvertisingUrl;
    @BindView(R.id.tv_cuoti)
    TextView mTvCuoti;
    @BindView(R.id.tv_record)
    TextView mTvRecord;
    @BindView(R.id.tv_report)
    TextView tv_report;
    @BindView(R.id.content_xingce)
    NestedScrollView content_xingce;
    private String mNewImage;
    private int subjectId;
    private String subjectName;
    /**
     * Kept index-aligned with mImage: both lists receive only entries that have a non-empty image,
     * so a banner position points at the matching bean in OnBannerClick.
     */
    private List<AppBannerDataResult.InfoBean> mAdverBeans;
    private int isShare; //是否需要分享
    private Intent mIntent;
    private boolean isBuy;
    /**
     * Set in onPause and cleared in onResume after a refresh, so returning to a visible tab
     * reloads its data once.
     */
    private boolean isOnPause;
    private List<String> mImage = new ArrayList<>();
    /**
     * showFreeClass replaces this whole list. The item click handler indexes into it, so it has to
     * stay the same list the adapter displays.
     */
    private List<FreeClassListBean.DataBean> dataList = new ArrayList<>();
    private FreeClassAdapter adapter;
    /**
     * Turned false after the first non-empty pop-up result, so later refreshes of this fragment
     * instance never show the dialog again.
     */
    private boolean isFirstPopUpShow = true;
    private int adJumpTag = -1;
    /**
     * Each inner list is one flipper page holding one or two news items. FlipperAdapter holds this
     * same list object, so it is cleared and refilled in place rather than reassigned.
     */
    private List<List<NewsListBean.DataDTO>> newsData = new ArrayList<>();

    /**
     * The bundle is expected to carry SubjectId as an int, SubjectName and isBuy; initViews reads
     * them, and missing keys fall back to 0, null and false.
     */
    public static LineTestTabFragment getNewInstance(Bundle bundle) {
        LineTestTabFragment fragment = new LineTestTabFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_line_test_tab;
    }

    @Override
    public void initViews() {
        // context is taken from the hosting activity and is used later for intents, adapters,
        // dialogs and toasts.
        context = getActivity();
        Bundle arguments = getArguments();
        // Without arguments, subjectId stays 0, subjectName stays null and isBuy stays false, and
        // those values still reach the menu adapter and the presenter requests.
        if (arguments != null) {
            subjectId = arguments.getInt("SubjectId", 0);
            subjectName = arguments.getString("SubjectName");
            isBuy = arguments.getBoolean("isBuy");
        }
        mCustomProgress = new TGCustomProgress(getContext());
        mTGLineTestPresenter = new TGQuestiosFragmentPresenter(this);
        // The adapter is given newsData itself, so showNewsList only needs to call
        // notifyDataSetChanged after refilling it.
        flipperAdapter = new FlipperAdapter(newsData, context);
        viewFlipper.setAdapter(flipperAdapter);
        // Both helpers depend on context and the subject fields assigned above, so they must run
        // after them.
        this.initVp();
        this.initRv();
    }

    private void initVp() {
        vp_menu.setAdapter(new LineTestMenuAdapter(getChildFragmentManager(), subjectId, subjectName, isBuy));
    }

    private void initRv() {
        adapter = new FreeClassAdapter();
        mRlvXingce.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRlvXingce.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Logged-out users are sent to login with goToPageType 0. Otherwise position i
                // indexes dataList to get the class id and name for the detail screen.
                if (!TGConfig.getIsLogin()) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("goToPageType", 0);
                    startActivity(intent);
                } else {
                    FreeClassListBean.DataBean data = dataList.get(i);
                    Intent intent = new Intent(context, FreeClassDetailActivity.class);
                    intent.putExtra("PARAS_ClassId", data.getClassID());
                    intent.putExtra("PARAS_ClassName", data.getClassName());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void showSpecialItemData(ThreeBean bean) {
        List<ThreeBean.InfoBean> info = bean.getInfo();
        //耗时的工作转到子线程,去完成转换数据工作
        Observable.create((Observable.OnSubscribe<List<ItemData>>) subscriber -> {
                    subscriber.onNext(ThreeListManager.getSingleton().changeData(info));
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//界面的内容刷新，转到主线程操作
                .subscribe(new Action1<List<ItemData>>() {
                    @Override
                    public void call(List<ItemData> datas) {
                    }
                });
    }

    @Override
    public void showAdvertisingData(AppBannerDataResult result) {
        // Only a non-empty result rebuilds the banner. A null or empty result leaves the previous
        // images and click targets in place.
        if (result != null && result.getInfo() != null && result.getInfo().size() > 0) {
            // Both lists restart from index 0 together. Example: three entries where the second
            // has an empty image leave two items in each list, and banner position 1 maps to the
            // third entry.
            mAdverBeans = new ArrayList<>();
            if (mImage != null && mImage.size() != 0) {
                mImage.clear();
            }
            for (int i = 0; i < result.getInfo().size(); i++) {
                String url = result.getInfo().get(i).getNewImage();
                if (!TextUtils.isEmpty(url)) {
                    mImage.add(url);
                    mAdverBeans.add(result.getInfo().get(i));
                }
            }
            tiku_banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
            //设置图片加载器
            tiku_banner.setImageLoader(new MyLoader());
            tiku_banner.setImages(mImage);
            tiku_banner.setBannerAnimation(Transformer.Default);
            tiku_banner.setDelayTime(3000);//设置轮播时间
            tiku_banner.isAutoPlay(true);
            tiku_banner.setIndicatorGravity(BannerConfig.CENTER);
            // Registers this fragment to receive OnBannerClick with the tapped banner position.
            tiku_banner.setOnBannerListener(this);
            tiku_banner.start();
        }
    }

    @Override
    public void showPopUpData(AppBannerDataResult result) {
        if (result != null && result.getInfo() != null && result.getInfo().size() > 0) {
            List<AppBannerDataResult.InfoBean> popUpBeans = result.getInfo();
            // Only the first entry is used: its image fills the dialog and its link decides where
            // a tap goes. Later entries are ignored.
            if (isFirstPopUpShow) {
                PopUpDialog dialog = new PopUpDialog(context, result.getInfo().get(0).getNewImage());
                dialog.setClicklistener(new PopUpDialog.ClickListenerInterface() {
                    @Override
                    public void onClick() {
                        // This uses the same linkType mapping as OnBannerClick.
                        int linkType = popUpBeans.get(0).getLinkType();
                        String newSrc = popUpBeans.get(0).getNewSrc();
                        Intent intent = new Intent();
                        if (linkType == 0 && !TextUtils.isEmpty(newSrc)) {
                            //活动页
                            intent.setClass(context, ActivePageActivity.class);
                            intent.putExtra("3", popUpBeans.get(0).getNewSrc());
                            intent.putExtra("ACTIVE_ISSHARE", popUpBeans.get(0).getIsShare());
                            intent.putExtra("ActiveID", String.valueOf(popUpBeans.get(0).getActivityId()));
                            startActivity(intent);
                        } else if (linkType == 1) {
                            //选修课
                            EventBusUtil.sendEvent("ElectiveCourse");
                        } else if (linkType == 2) {
                            //公开课
                            intent.setClass(context, OpenClassListActivity.class);
                            startActivity(intent);
                        } else if (linkType == 4 && !TextUtils.isEmpty(newSrc)) {
                            //外网直接跳原生webview
                            intent.setClass(context, TGHtmlActivity.class);
                            intent.putExtra("web_pid", popUpBeans.get(0).getNewSrc());
                            intent.putExtra("web_uid", TGConfig.getUserTableId() == null ? "" : TGConfig.getUserTableId());
                            startActivity(intent);
                        } else if (linkType == 5) {
                            //模拟考试
                            intent.setClass(context, MockExamsActivity.class);
                            startActivity(intent);
                        }
                    }
                });
                dialog.show();
            }
            // This line is reached only with a non-empty result, so an empty first response does
            // not use up the one-time pop-up.
            isFirstPopUpShow = false;
        }
    }

    @Override
    public void showFreeClass(FreeClassListBean freeClassListBean) {
        // dataList and the adapter receive the same list, so click positions match the displayed
        // rows. A null bean keeps the old list.
        if (freeClassListBean != null) {
            dataList = freeClassListBean.getData();
            adapter.setNewData(dataList);
        }
    }

    @Override
    public void OnBannerClick(int position) {
        // Mapping: linkType 0 with a source opens ActivePageActivity, passing the source under key
        // "3", the share flag and the activity id. 1 posts an ElectiveCourse event, 2 opens the
        // open-class list, and 4 with a source opens TGHtmlActivity with the page and user table
        // id (empty string if null). 5 opens mock exams. Any other value does nothing, and so do 0
        // or 4 with an empty source.
        int linkType = mAdverBeans.get(position).getLinkType();
        String newSrc = mAdverBeans.get(position).getNewSrc();
        Intent intent = new Intent();
        if (linkType == 0 && !TextUtils.isEmpty(newSrc)) {
            //活动页
            intent.setClass(context, ActivePageActivity.class);
            intent.putExtra("3", mAdverBeans.get(position).getNewSrc());
            intent.putExtra("ACTIVE_ISSHARE", mAdverBeans.get(position).getIsShare());
            intent.putExtra("ActiveID", String.valueOf(mAdverBeans.get(position).getActivityId()));
            startActivity(intent);
        } else if (linkType == 1) {
            //选修课
            EventBusUtil.sendEvent("ElectiveCourse");
        } else if (linkType == 2) {
            //公开课
            intent.setClass(context, OpenClassListActivity.class);
            startActivity(intent);
        } else if (linkType == 4 && !TextUtils.isEmpty(newSrc)) {
            //外网直接跳原生webview
            intent.setClass(context, TGHtmlActivity.class);
            intent.putExtra("web_pid", mAdverBeans.get(position).getNewSrc());
            intent.putExtra("web_uid", TGConfig.getUserTableId() == null ? "" : TGConfig.getUserTableId());
            startActivity(intent);
        } else if (linkType == 5) {
            //模拟考试
            intent.setClass(context, MockExamsActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void showNewsList(NewsListBean newsListBean) {
        // newsListBean must not be null, since its data is read before any check.
        List<NewsListBean.DataDTO> data = newsListBean.getData();
        // A null or empty list keeps the previous pages.
        if (data != null && data.size() > 0) {
            this.newsData.clear();
            // Items are paired two per page: five items give the pages [0,1], [2,3] and [4]. The i
            // + 1 check leaves the last page with a single item when the count is odd.
            for (int i = 0; i < data.size(); i = i + 2) {
                List<NewsListBean.DataDTO> list = new ArrayList<>();
                list.add(data.get(i));
                if ((i + 1) < data.size()) {
                    list.add(data.get(i + 1));
                }
                this.newsData.add(list);
            }
            flipperAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Starts five independent presenter requests, each answered through its own show* callback.
     * The news request asks for page 0 of this subject.
     */
    public void refreshData() {
        mTGLineTestPresenter.getAdvertisingData(subjectId);//课程顶部广告
        mTGLineTestPresenter.getSpecialItemData();//专项练习
        mTGLineTestPresenter.getPopUpData();//首页弹窗广告
        mTGLineTestPresenter.getFreeClass(subjectId + "");
        mTGLineTestPresenter.getNewsList(subjectId, 0);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with unregister in onDestroyView, so events posted after the view is destroyed
        // are no longer delivered to this fragment.
        EventBusUtil.register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtil.unregister(this);
    }

    @Override
    public void showProgress() {
        // Shows only when the dialog is not already open and the fragment is added and visible, so
        // the several requests started by refreshData share one dialog.
        if (!mCustomProgress.isShowing() && isVisible() && isAdded())
            mCustomProgress.show(context, getString(R.string.progress_loading), true, null);
    }

    @Override
    public void hideProgress() {
        mCustomProgress.hide();
    }

    @OnClick({R.id.iv_zixun, R.id.tv_shiting_more, R.id.tv_cuoti, R.id.iv_zixun_2, R.id.tv_shoucang, R.id.tv_record, R.id.tv_news_more, R.id.tv_report})
    public void onClick(View view) {
        // The target screens read different keys: news and free classes use subjectId, while the
        // error, collection and learning-record screens use SubjectID. Statistics events are
        // logged before navigating.
        switch (view.getId()) {
            case R.id.iv_zixun_2:
            case R.id.tv_news_more:
            case R.id.iv_zixun://资讯
                mIntent = new Intent(context, NewsListActivity.class);
                mIntent.putExtra("subjectId", subjectId);
                mIntent.putExtra("subjectName", subjectName);
                mIntent.putExtra("isBuy", isBuy);
                startActivity(mIntent);
                break;
            case R.id.tv_cuoti:
                StatisticsUtils.onEvent(context, "TIKU_CUOTI");
                mIntent = new Intent(context, MyErrorListActivity.class);
                mIntent.putExtra("SubjectID", subjectId);
                startActivity(mIntent);
                break;
            case R.id.tv_shiting_more:
                mIntent = new Intent(context, FreeClassListActivity.class);
                mIntent.putExtra("subjectId", subjectId);
                startActivity(mIntent);
                break;
            case R.id.tv_shoucang:
                StatisticsUtils.onEvent(context, "TIKU_SHOUCANG");
                mIntent = new Intent(context, MyCollectionActivity.class);
                mIntent.putExtra("SubjectID", subjectId);
                startActivity(mIntent);
                break;
            case R.id.tv_record:
                StatisticsUtils.onEvent(context, "TIKU_XUEXI");
                mIntent = new Intent(context, LearningRecordActivity.class);
                mIntent.putExtra("SubjectID", subjectId);
                // The learning record opens on the paper type Constants.PAGER_TYPE_REAL.
                mIntent.putExtra("PaperType", Constants.PAGER_TYPE_REAL);
                startActivity(mIntent);
                break;
            case R.id.tv_report:
                mIntent = new Intent(context, DataRecordActivity.class);
                startActivity(mIntent);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SaveLocalGanxinquEvent event) {
        // Runs on the main thread because of ThreadMode.MAIN, so refreshData can start view work
        // directly.
        if (event != null) {
            refreshData();
        }
    }

    @Override
    public void showInfo(String msg) {
        // Any failure message from the presenter is replaced by a fixed network-check toast, after
        // the progress dialog is closed.
        hideProgress();
        ToastUtil.showShortoastBottom(context, "亲，请检查网络");
    }

    public void initData() {
        refreshData();
    }

    @Override
    protected void lazyLoad() {
        refreshData();
        checkIsSignAgreement();
    }

    @Override
    protected void onVisibleChange(boolean isVisible) {

    }

    /**
     * Static, so it keeps no reference to the fragment. path is one URL from mImage, loaded with a
     * 5 dp rounded center crop, and the default banner image shows while loading or on error.
     */
    private static class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            //Glide 加载图片简单用法
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.banner_default)
                    .error(R.drawable.banner_default)
                    .transforms(new CenterCrop(), new RoundedCorners(DensityUtil.dip2px(context, 5)));
            Glide.with(context).load((String) path).apply(options).into(imageView);
        }
    }

    @Override
    public void exitLogin(String msg) {
        // Hands session expiry to TGConfig.exitToLogin, passing the server's message.
        TGConfig.exitToLogin(mContext, msg, 1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the inherited isVisible flag. A refresh happens only for a visible tab coming back
        // from a pause, and only once initViews has created the presenter.
        if (isVisible && isOnPause) {
            if (mTGLineTestPresenter != null) {
                refreshData();
                isOnPause = false;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isOnPause = true;
    }

    private void checkIsSignAgreement() {
        // Requests the user's agreement records with type 0. A "001" response with at least one
        // record opens MyAgreementActivity. The isAdded check guards requireActivity, which throws
        // once the fragment is detached. The main-thread scheduler comes from RxJava 3 because
        // RxHttp returns an RxJava 3 observable, unlike the RxJava 1 chains above.
        RxHttp.get("api/XieYi")
                .setDomainToBaseUrlAPIIfAbsent()
                .add("userID", TGConfig.getUserTableId())
                .add("type", "0")
                .add("UserAuthKey", TGConfig.getUserAuthKey())
                .asClass(MyAgreementResult.class)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result != null) {
                        String msgCode = result.getMsgCode();
                        if (msgCode != null && msgCode.equals("001")) {
                            List<MyAgreementResult.InfoBean> info = result.getInfo();
                            if (info != null && info.size() > 0 && isAdded()) {
                                //显示协议提示窗
                                MyAgreementActivity.go(requireActivity(), false);
                            }
                        }
                    }
                }, throwable -> {
                    // A request or parse error is shown as a toast with the throwable's message,
                    // and the agreement screen stays closed.
                    ToastUtils.show("请求发生错误：" + throwable.getMessage());
                });
    }
}
