/*
 * Course home screen that shows a tab strip over a ViewPager, with one LRCourseHomeItemFragment
 * page per course directory. initFragment builds the directory list from the login state, saved
 * preferences or a default, creates a page for each entry and selects the tab of the saved
 * interest. Every tab or page selection is stored through TGConfig and broadcast as a
 * TabPageChaneEvent. This fragment also receives that event, and both the event and onResume move
 * the pager to the stored position. Interest-change events rebuild every page. The EventBus
 * subscription lasts from onActivityCreated to onDestroyView.
 */
package com.alrania.androidapp.fragment.revision;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.alrania.androidapp.R;
import com.alrania.androidapp.activity.LRGanXinQuCourseActivity;
import com.alrania.androidapp.activity.LoginActivity;
import com.alrania.androidapp.adapter.LRTabAdapter;
import com.alrania.androidapp.been.LikeClassBean;
import com.alrania.androidapp.event.SaveLocalGanxinquEvent;
import com.alrania.androidapp.event.SaveLocalGanxinquEvent2;
import com.alrania.androidapp.event.TabPageChaneEvent;
import com.alrania.androidapp.fragment.BaseFragment;
import com.alrania.androidapp.tabview.GanxinquSlidingLayout;
import com.alrania.androidapp.utils.EventBusUtil;
import com.alrania.androidapp.utils.ListUtils;
import com.alrania.androidapp.utils.TGConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程
 */

public class LRCourseHomeFragment extends BaseFragment {

    /**
     * These three fields are filled and cleared by LRCourseHomeFragment_ViewBinding.
     */
    @BindView(R.id.tablayout_course_home)
    SlidingTabLayout tablayoutCourseHome;
    @BindView(R.id.iv_course_home_choose_like)
    AppCompatImageView ivCourseHomeChooseLike;
    @BindView(R.id.vp_course_home_container)
    ViewPager vpCourseHomeContainer;

    /**
     * Kept parallel with mTitleList: the title at index i labels the page at index i. Both are
     * refilled on every initFragment.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();
    /**
     * The factory passes only the directory id to the page, under the "SubjectId" key; the name
     * and isBuy arguments are ignored.
     */
    private GanxinquSlidingLayout.FragmentFactory mFragmentFactory;
    private ViewPager.OnPageChangeListener mPageChangeListener;
    /**是否在最前面显示占位栏目*/
    private boolean haveLive = false;
    /**占位栏目*/
    private String liveThem = "518校庆";
    public static LRCourseHomeFragment newInsteance() {
        LRCourseHomeFragment fragment = new LRCourseHomeFragment();
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with unregister in onDestroyView, so events only arrive while the bound views
        // exist.
        EventBusUtil.register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtil.unregister(this);
    }
    @Override
    public int getLayoutId() {
        return R.layout.course_home_fragment_layout;
    }

    @Override
    public void initViews() {
            initFragment();
    }

    /**
     * 初始化相应的Fragment
     */
    private void initFragment() {
        // initFragment runs again on interest-change events, so the lists are emptied first to
        // keep pages from being duplicated.
        mFragmentList.clear();
        mTitleList.clear();
        mFragmentFactory = new GanxinquSlidingLayout.FragmentFactory() {
            @Override
            public Fragment createFragment(int directoryId, String directoryName, boolean isBuy) {
                Bundle bundle = new Bundle();
                bundle.putInt("SubjectId", directoryId);
                return LRCourseHomeItemFragment.getNewInstance(bundle);
            }
        };

        int selectPosition = 0;

        // The placeholder tab uses id -1 and goes first, which shifts every directory tab one
        // index to the right.
        if(haveLive){
            mTitleList.add(liveThem);
            mFragmentList.add(mFragmentFactory.createFragment(-1,liveThem,false));
        }

        List<LikeClassBean> datas = buildData();
        //没有数据的时候使用本地保存的或默认的栏目
        if (ListUtils.isEmpty(datas)) {
            String selectGanxinquIdList = TGConfig.getSelectGanxinquIdList();
            String selectGanxinquNameList = TGConfig.getSelectGanxinquNameList();
            //如果没有保存 id
            if( TextUtils.isEmpty(selectGanxinquIdList) && TextUtils.isEmpty(selectGanxinquNameList)){
                datas.add(new LikeClassBean(1019,"法律职业考试"));
            }else{
                // Ids and names are comma-separated and paired by index. For example, "3,7" with
                // "Civil,Criminal" yields (3, Civil) and (7, Criminal). Each id entry must parse
                // as an int.
                List<String> selectGanxinquIds = new ArrayList<String>(Arrays.asList(selectGanxinquIdList.split(",")));
                List<String> selectGanxinqunames = new ArrayList<String>(Arrays.asList(selectGanxinquNameList.split(",")));
                if(selectGanxinquIds.size()>0 && selectGanxinqunames.size()>0){
                    for (int i = 0; i < selectGanxinquIds.size(); i++) {
                        datas.add(new LikeClassBean(Integer.parseInt(selectGanxinquIds.get(i)),selectGanxinqunames.get(i)));
                    }
                }
            }
        }
        int size = datas.size();
        for (int i = 0; i < size; i++) {
            LikeClassBean entity = datas.get(i);
            // selectPosition ends as the last index whose id matches the saved interest, or 0 if
            // none match. For example, ids [5, 9, 12] with saved id 9 give 1.
            if (entity.DirectoryID == TGConfig.getSelectGanxinqu()) {
                selectPosition = i;
            }
            Fragment fragment = mFragmentFactory.createFragment(entity.DirectoryID, entity.DirectoryName, entity.isBuy);
            mFragmentList.add(fragment);
            mTitleList.add(entity.DirectoryName);
        }

        // The child fragment manager is used because the pages are nested inside this fragment.
        LRTabAdapter tabAdapter = new LRTabAdapter(getChildFragmentManager(), mFragmentList, mTitleList);
        vpCourseHomeContainer.setAdapter(tabAdapter);
        int initialPosition =  0;
        // selectPosition counts only directory entries, so with the placeholder tab present the
        // pager starts on index 0 instead.
        if(!haveLive){
            initialPosition = selectPosition;
        }
        vpCourseHomeContainer.setCurrentItem(initialPosition);
        tablayoutCourseHome.setViewPager(vpCourseHomeContainer);
        tablayoutCourseHome.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                savePosition(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Every rebuild reuses the same ViewPager, so the old listener is removed first; otherwise
        // each rebuild would add another savePosition call per page change.
        if (mPageChangeListener != null) {
            vpCourseHomeContainer.removeOnPageChangeListener(mPageChangeListener);
        }
        mPageChangeListener = new ViewPager.OnPageChangeListener() {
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
        vpCourseHomeContainer.addOnPageChangeListener(mPageChangeListener);

    }

    private void sendPageChangeMsg(int position) {
        EventBusUtil.sendEvent(new TabPageChaneEvent(position));
    }

    /**
     * The stored position is what jumpSelectPage later reads back on resume and on each
     * TabPageChaneEvent.
     */
    private void savePosition(int pos) {
        TGConfig.setSelectClassTabPosition(pos);
        //发送pager发生变换的消息
        sendPageChangeMsg(pos);
    }
    /**
     * Receives this fragment's own broadcasts as well as any others, and re-applies the stored
     * position to the pager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TabPageChaneEvent event) {
        jumpSelectPage();
    }
    @Override
    public void onResume() {
        super.onResume();
        jumpSelectPage();
    }
    /**
     * 跳转到上次保存页数
     */
    private void jumpSelectPage() {
        int curPager = TGConfig.getSelectClassTabPosition();
        vpCourseHomeContainer.setCurrentItem(curPager);
    }
    /**
     * When logged out, returns the single saved interest, or nothing if its id is 0. When logged
     * in, returns the user classes followed by liked classes whose id is not already present. For
     * example, user [1, 2] with liked [2, 3] gives [1, 2, 3]. If exactly one list is non-empty,
     * that list object is returned directly.
     */
    private List<LikeClassBean> buildData() {
        List<LikeClassBean> result = new ArrayList<>();
        if (!TGConfig.getIsLogin()) {
            //未登录，展示本地选择的感兴趣项
            if (TGConfig.getSelectGanxinqu() != 0) {
                result.add(new LikeClassBean(TGConfig.getSelectGanxinqu(),TGConfig.getSelectGanxinquName()));
            }
        } else {
            //已登录，展示用户课程和喜欢课程的合集
            List<LikeClassBean> likeClassList = TGConfig.getLikeClass();
            List<LikeClassBean> userClassList = TGConfig.getUserClassList();
            if (ListUtils.isEmpty(likeClassList) && ListUtils.isEmpty(userClassList)) {
                return result;
            } else if (ListUtils.isEmpty(likeClassList) && !ListUtils.isEmpty(userClassList)) {
                return userClassList;
            } else if (!ListUtils.isEmpty(likeClassList) && ListUtils.isEmpty(userClassList)) {
                return likeClassList;
            }

            result.addAll(userClassList);
            // Only the keys are consulted, to skip liked entries that share a DirectoryID with a
            // user class.
            Map<Integer, LikeClassBean> map = new HashMap<>(userClassList.size());
            for (LikeClassBean entity : userClassList) {
                map.put(entity.DirectoryID, entity);
            }
            for (LikeClassBean entity : likeClassList) {
                if (map.containsKey(entity.DirectoryID)) {
                    continue;
                }
                result.add(entity);
            }
        }

        return result;
    }

    /**
     * Hands saveLikeClass a one-entry list built from the event's id and name.
     */
    private void updateLikeClass(SaveLocalGanxinquEvent event) {
        List<LikeClassBean> list = new ArrayList<>();
        list.add(new LikeClassBean(event.getId(), event.getName()));
        TGConfig.saveLikeClass(list);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
    }

    @OnClick(R.id.iv_course_home_choose_like)
    public void onViewClicked() {
        // Logged-in users go to the interest chooser; everyone else is sent to LoginActivity with
        // goToPageType set to 0.
        if (TGConfig.getIsLogin()){
            LRGanXinQuCourseActivity.go(mContext);
        }else{
            Intent intent = new Intent(requireActivity(), LoginActivity.class);
            intent.putExtra("goToPageType",0);
            startActivity(intent);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SaveLocalGanxinquEvent event) {
        // The save runs before initFragment, which reads liked classes through buildData when the
        // user is logged in.
        if (TGConfig.getIsLogin()) {
            updateLikeClass(event);
        }
        initFragment();
        //初始化相应的Fragment
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SaveLocalGanxinquEvent2 event) {
        // Rebuilds every page without saving anything first.
        initFragment();
        //初始化相应的Fragment
    }
    private void updateLikeClass(SaveLocalGanxinquEvent2 event) {
    }
}
