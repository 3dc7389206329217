/*
 * Shows a swipeable row of test tabs, one LineTestTabFragment per course directory, chosen from
 * the logged-in user's bought and liked courses or else from locally saved selections.
 * onCreateView inflates the view once and reuses it, then initFragment gets entries from
 * buildData, falls back to cached id/name strings or a default entry, builds one page per entry
 * and links the tab strip to the pager. Tab taps and page swipes store the index in TGConfig and
 * post a TabPageChaneEvent, which this fragment also receives, moving the pager to the stored
 * index; onResume does the same. Course-save events rebuild every tab.
 */
package com.alrania.androidapp.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.alrania.androidapp.R;
import com.alrania.androidapp.activity.LRGanXinQuCourseActivity;
import com.alrania.androidapp.activity.LoginActivity;
import com.alrania.androidapp.adapter.LRTabAdapter;
import com.alrania.androidapp.been.LikeClassBean;
import com.alrania.androidapp.customView.IsSlideViewPager;
import com.alrania.androidapp.event.SaveLocalGanxinquEvent;
import com.alrania.androidapp.event.SaveLocalGanxinquEvent2;
import com.alrania.androidapp.event.TabPageChaneEvent;
import com.alrania.androidapp.tabview.GanxinquSlidingLayout;
import com.alrania.androidapp.ui.question.linetest.LineTestTabFragment;
import com.alrania.androidapp.utils.EventBusUtil;
import com.alrania.androidapp.utils.ListUtils;
import com.alrania.androidapp.utils.StatisticsUtils;
import com.alrania.androidapp.utils.TGConfig;
import com.alrania.androidapp.utils.log.LogUtils;
import com.alrania.androidapp.utils.startusBarUtils.StatusBarCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 线上测试
 */
public class LineTestFragment extends Fragment {
    @BindView(R.id.vp_line_test_container)
    IsSlideViewPager vpLineTestContainer;
    @BindView(R.id.tv_search)
    AppCompatImageView tv_search;
    @BindView(R.id.tablayout_line_test)
    SlidingTabLayout tablayoutLineTest;

    /**
     * Parallel lists: title i labels fragment i, and both are cleared at the start of each rebuild
     * so old pages are not kept.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();
    private LRTabAdapter tabAdapter;
    private View mView;
    Unbinder unbinder;
    /**
     * Packs the directory id, title and bought flag into a Bundle under the keys SubjectId,
     * SubjectName and isBuy for the tab page.
     */
    private GanxinquSlidingLayout.FragmentFactory mFragmentFactory;
    /**
     * Kept so that a rebuild can remove the previous listener first; without that, each rebuild
     * would add another listener and save the position once more per swipe.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * When true, an extra first tab titled liveThem with directory id -1 is added, and it is
     * selected after every rebuild.
     */
    private boolean haveLive = false;
    private String liveThem = "518校庆";


    public static LineTestFragment newInstance() {
        return new LineTestFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is cached across view recreation, so a later call only detaches and rebinds it.
        if (null == mView) {
            mView = inflater.inflate(R.layout.fragment_line_test2, null);
        }
        // A view can have only one parent, so a cached view still attached to the old container
        // must be removed before it is returned.
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (null != parent) {
            parent.removeView(mView);
        }
        // Binding runs each time because onDestroyView unbinds, which sets the bound fields to
        // null.
        unbinder = ButterKnife.bind(this, mView);
        initView();
        return mView;
    }

    private void initView() {
        initFragment();
    }


    private void initFragment() {
        mFragmentList.clear();
        mTitleList.clear();

        mFragmentFactory = new GanxinquSlidingLayout.FragmentFactory() {
            @Override
            public Fragment createFragment(int DirectoryID, String Title, boolean isBuy) {
                Bundle bundle = new Bundle();
                bundle.putInt("SubjectId", DirectoryID);
                bundle.putString("SubjectName", Title);
                bundle.putBoolean("isBuy", isBuy);
                return LineTestTabFragment.getNewInstance(bundle);
            }
        };

        if (haveLive) {
            mTitleList.add(liveThem);
            mFragmentList.add(mFragmentFactory.createFragment(-1, liveThem, false));
        }

        List<LikeClassBean> list = buildData();
        if (ListUtils.isEmpty(list)) {//用户没有任何课程默认以及本地缓存甘薯座
            String selectGanxinquIdList = TGConfig.getSelectGanxinquIdList();
            String selectGanxinquNameList = TGConfig.getSelectGanxinquNameList();
            if (TextUtils.isEmpty(selectGanxinquIdList) && TextUtils.isEmpty(selectGanxinquNameList)) {
                list.add(new LikeClassBean(1019, "法律职业考试"));
            } else {
                // Both strings are split on commas and paired by index, so ids "3,7" with names
                // "A,B" give the entries (3, A) and (7, B); an id segment that is not a number
                // makes Integer.parseInt throw.
                List<String> ids = new ArrayList<>(Arrays.asList(selectGanxinquIdList.split(",")));
                List<String> names = new ArrayList<>(Arrays.asList(selectGanxinquNameList.split(",")));
                if (ids.size() > 0 && names.size() > 0) {
                    for (int i = 0; i < ids.size(); i++) {
                        list.add(new LikeClassBean(Integer.parseInt(ids.get(i)), names.get(i)));
                    }
                }
            }
        }

        // Stays 0 when no entry matches the saved selection; if several match, the last index
        // wins, so saved id 7 over ids [3, 7] gives position 1.
        int position = 0;
        for (int i = 0, s = list.size(); i < s; i++) {
            LikeClassBean bean = list.get(i);
            if (bean.DirectoryID == TGConfig.getSelectGanxinqu()) { //定位到上次的用户定位
                position = i;
            }
            mFragmentList.add(mFragmentFactory.createFragment(bean.DirectoryID, bean.DirectoryName, bean.isBuy));
            mTitleList.add(bean.DirectoryName);
        }

        tabAdapter = new LRTabAdapter(getChildFragmentManager(), mFragmentList, mTitleList);
        // The adapter must be on the pager before setViewPager, because the tab strip reads its
        // titles from that adapter.
        vpLineTestContainer.setAdapter(tabAdapter);

        if (haveLive) {
            position = 0;
        }
        vpLineTestContainer.setCurrentItem(position);
        tablayoutLineTest.setViewPager(vpLineTestContainer);

        tablayoutLineTest.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab taps and page swipes both go through savePosition, so the stored index
                // follows either kind of change.
                savePosition(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        if (pageChangeListener != null) {
            vpLineTestContainer.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                savePosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        vpLineTestContainer.addOnPageChangeListener(pageChangeListener);

    }

    /**
     * 发送页面切换消息
     *
     * @param position
     */
    private void sendPageChangeMsg(int position) {
        EventBusUtil.sendEvent(new TabPageChaneEvent(position));
    }

    /**
     * 保存选择的位置 保存到本地
     *
     * @param position
     */
    private void savePosition(int position) {
        // The index is stored before the event is posted, so the onEvent receiver reads the new
        // value when it calls jumpSelectPage.
        TGConfig.setSelectClassTabPosition(position);
        sendPageChangeMsg(position);//发送页面切换消息
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TabPageChaneEvent event) {
        jumpSelectPage();
    }


    /**
     * 展示逻辑
     * 登录状态下：
     * 1，购买甘薯座和点赞课程都是空的,使用切换的甘薯座的信息
     * 2，购买甘薯座有数据，点赞无，使用购买的数据
     * 3，购买甘薯座无数据，点赞有数据，使用点赞的数据
     * 4，二者都有数据，购买排在前面，点赞排在后面，后缀方式处理点赞；购买的为覆盖性质
     * 未登录状态：
     * 使用切换的甘薯座的数据
     */
    private List<LikeClassBean> buildData() {
        // Returns an empty list when nothing applies, which makes initFragment use its fallback.
        // In the single-source cases it returns the list from TGConfig itself instead of a copy.
        List<LikeClassBean> classes = new ArrayList<>();
        if (TGConfig.getIsLogin()) {
//          获取用户点赞的课程
            List<LikeClassBean> likeClassBeans = TGConfig.getLikeClass();
            List<LikeClassBean> userBeans = TGConfig.getUserClassList();

//            购买甘薯座和点赞课程都是空的,使用切换的甘薯座的信息
            if (ListUtils.isEmpty(likeClassBeans) && ListUtils.isEmpty(userBeans)) {
                return classes;
            }
//            购买甘薯座有数据，点赞无，使用购买的数据
            if (ListUtils.isEmpty(likeClassBeans) && !ListUtils.isEmpty(userBeans)) {
                // Bought, like the purchased entries of the merge below.
                for (LikeClassBean bean : userBeans) bean.isBuy = true;
                return userBeans;
            }
//            购买甘薯座无数据，点赞有数据，使用点赞的数据
            if (!ListUtils.isEmpty(likeClassBeans) && ListUtils.isEmpty(userBeans)) {
                return likeClassBeans;
            }

//            二者都有数据，购买排在前面，点赞排在后面，后缀方式处理点赞；购买的为覆盖性质
            classes.addAll(userBeans);
            // Bought entries are keyed by DirectoryID so that liked entries with the same id are
            // dropped: bought [3, 5] and liked [5, 8] give [3, 5, 8], with 3 and 5 marked as
            // bought.
            Map<Integer, LikeClassBean> isBuyMap = new HashMap<>(userBeans.size());
            for (LikeClassBean bean : userBeans) {
                bean.isBuy=true;
                isBuyMap.put(bean.DirectoryID, bean);
            }
            for (LikeClassBean bean : likeClassBeans) {
                if (isBuyMap.containsKey(bean.DirectoryID)) {
                    continue;
                }
                classes.add(bean);
            }
        } else {
//          未登录 展示切换甘薯座
            if (TGConfig.getSelectGanxinqu() != 0) {
                classes.add(new LikeClassBean(TGConfig.getSelectGanxinqu(), TGConfig.getSelectGanxinquName()));
            }
        }
        return classes;
    }


    @OnClick({R.id.tv_search})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_search) {
            // A logged-in user opens the course picker; anyone else is sent to the login screen
            // with goToPageType 0.
            if (TGConfig.getIsLogin()) {
                LRGanXinQuCourseActivity.go(getActivity());
            } else {
                Intent jumpIntent = new Intent(requireActivity(), LoginActivity.class);
                jumpIntent.putExtra("goToPageType", 0);
                startActivity(jumpIntent);
            }
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, the status bar is set back to white in light
        // mode.
        if (!hidden) {
            StatusBarCompat.setStatusBarColor(getActivity(), Color.WHITE);
            StatusBarCompat.StatusBarLightMode(getActivity());
        }
    }

    private void updateLikeClass(SaveLocalGanxinquEvent2 event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SaveLocalGanxinquEvent2 event) {
        LogUtils.e("TAG  接收到了通知");
        if (TGConfig.getIsLogin()) {
            updateLikeClass(event);
        }
        // Rebuilds every tab from the current TGConfig data after a save notice.
        initFragment();
    }

    /**
     * When logged in, the chosen course is saved as the liked list before the rebuild, so
     * buildData picks it up.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SaveLocalGanxinquEvent event) {
        if (TGConfig.getIsLogin()) {
            updateLikeClass(event);
        }
        initFragment();
    }

    private void updateLikeClass(SaveLocalGanxinquEvent event) {
        List<LikeClassBean> list = new ArrayList<>();
        list.add(new LikeClassBean(event.getId(), event.getName()));
        // The list passed in holds only the course from the event.
        TGConfig.saveLikeClass(list);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Ends the statistics span that onResume starts, keyed by the same simple class name.
        StatisticsUtils.endStatis4Fragment(getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticsUtils.startStatis4Fragment(getClass().getSimpleName());
        // Brings back the tab the user last chose, which may have been stored while this fragment
        // was paused.
        jumpSelectPage();
    }

    /**
     * 跳转到上次选择的页面
     */
    private void jumpSelectPage() {
        int position = TGConfig.getSelectClassTabPosition();
        // The stored index may lie beyond the pages that exist after a rebuild; ViewPager clamps
        // it to the adapter's range.
        vpLineTestContainer.setCurrentItem(position);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registering here and unregistering in onDestroyView limits event delivery to the time
        // the view and its bound fields exist.
        EventBusUtil.register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBusUtil.unregister(this);
    }
}
