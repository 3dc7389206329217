/*
 * Base fragment that inflates a subclass layout, binds its views with ButterKnife, styles the
 * system bars with ImmersionBar, and implements the shared view callbacks for the progress dialog,
 * toasts and logout. It also drives lazy loading. onCreateView and setUserVisibleHint both call
 * loadDataIfVisible, which runs lazyLoad once the view exists and the fragment is visible, and
 * runs stopLoad when a loaded fragment is hidden. onDestroyView resets the flags so a recreated
 * view loads again. Subclasses supply getLayoutId and initViews, and may override lazyLoad,
 * stopLoad and onVisibleChange.
 */
package com.alrania.androidapp.fragment.revision;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.ImmersionFragment;
import com.alrania.androidapp.R;
import com.alrania.androidapp.customView.TGCustomProgress;
import com.alrania.androidapp.http.LRCommonView;
import com.alrania.androidapp.utils.ExampleUtil;
import com.alrania.androidapp.utils.TGConfig;

/**
 * 基类Fragment
 *
 */
public abstract class BaseImmerseFragment extends ImmersionFragment implements LRCommonView {
    /**
     * Fragment当前状态是否可见
     *
     */
    protected boolean isVisible;

    /**
     * 是否初始化view
     *
     */
    protected boolean isInit = false;

    /**
     * 是否已加载数据
     *
     */
    protected boolean isLoad = false;

    /**
     * Set from getContext in onCreateView; the progress, toast and logout helpers below use it, so
     * they need a view to have been created first.
     */
    protected Context mContext;

    /**
     * 自定义的加载进度框
     */
    private TGCustomProgress mCustomProgress;

    /**
     * Set for each view by ButterKnife.bind and released in onDestroyView, so bound subclass
     * fields are valid only between those two calls.
     */
    protected Unbinder unbinder;


    /**
     * The view, bindings and progress dialog are rebuilt for each view. isInit must be set before
     * loadDataIfVisible so that a fragment already visible when its view is created loads at once.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the returned view is attached by the fragment manager, not
        // by the inflater.
        View mRootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this,mRootView);
        mContext = getContext();
        mCustomProgress = new TGCustomProgress(mContext);
        isInit = true;//初始化view的flag

        // Runs after binding, so subclasses can use their bound fields inside initViews.
        initViews(mRootView);
        //这里调用一次，主要是针对非懒加载的fragment
        loadDataIfVisible();
        return mRootView;
    }

    @Override
    public void initImmersionBar() {
        // Picks one of three styles: white status and navigation bars when both can show dark
        // icons, a white status bar alone when only the status bar can, and a gray status bar
        // otherwise.
        if (ImmersionBar.isSupportStatusBarDarkFont() && ImmersionBar.isSupportNavigationIconDark()) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .statusBarColor(R.color.white)
                    .navigationBarColor(R.color.white)
                    .fitsSystemWindows(true)
                    .init();
        } else if (ImmersionBar.isSupportStatusBarDarkFont() && !ImmersionBar.isSupportNavigationIconDark()) {
            //只能修改状态栏
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .statusBarColor(R.color.white)
                    .fitsSystemWindows(true)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .statusBarColor(R.color.text_gray_3)
                    .fitsSystemWindows(true)
                    .init();
        }
    }
    /**
     * 切换页的时候，判断用户可见状态
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This can arrive before onCreateView. loadDataIfVisible returns early until isInit is set,
        // and onVisibleChange is only sent once views exist.
        super.setUserVisibleHint(isVisibleToUser);
        loadDataIfVisible();
        if (isInit) {
            onVisibleChange(isVisibleToUser);
        }
    }
    /**
     * 是否可以加载数据
     * 可以加载数据的条件：
     * 1.视图已经初始化
     * 2.视图对用户可见
     */
    private void loadDataIfVisible() {

        if (!isInit) {
            return;
        }
        // Example: visible when the view is created, so lazyLoad runs; the user switches away, so
        // stopLoad runs; on switching back isLoad is still true, so lazyLoad is not called again
        // until onDestroyView clears it.
        if (getUserVisibleHint()) {
            if (!isLoad) {
                lazyLoad();
                isLoad = true;
                isVisible = true;
            }

        } else {
            // stopLoad is only sent if data was loaded, so a page hidden before it was ever shown
            // gets no stopLoad.
            if (isLoad) {
                stopLoad();
            }

            isVisible = false;
        }
    }
    /**
     * 跳转到登录界面
     *
     * @param msg
     */
    @Override
    public void exitLogin(String msg) {
        TGConfig.exitToLogin(mContext,msg,0);
    }

    @Override
    public void showProgress() {
        mCustomProgress.show(mContext,getString(R.string.progress_sending), false, null);
    }

    @Override
    public void hideProgress() {
        mCustomProgress.hide();
    }

    @Override
    public void showInfo(String msg) {
        // Null or empty messages are dropped without a toast.
        if(!TextUtils.isEmpty(msg)) {
            ExampleUtil.showToast(msg,mContext);
        }
    }

    /**
     * 设置fragment要展示的布局
     *
     * @return
     */
    public abstract int getLayoutId();

    /**
     * 初始化视图
     *
     * @param rootView
     */
    public abstract void initViews(View rootView);

    /**
     * 当视图初始化并且对用户可见的时候去真正的加载数据
     */
    protected void lazyLoad() {
    }

    /**
     * 可见状态切换时调用
     */
    protected void onVisibleChange(boolean isVisibleToUser) {

    }

    /**
     * 当视图已经对用户不可见并且加载过数据，如果需要在切换到其他页面时停止加载数据，可以调用此方法
     */
    protected void stopLoad() {
    }
    @Override
    public void onDestroyView() {
        // Clearing both flags makes the next onCreateView start fresh, so lazyLoad runs again once
        // that view is visible; unbind clears the bound fields before the view is torn down.
        isInit = false;//为防止重用时销毁界面状态没修改
        isLoad = false;
        unbinder.unbind();
        super.onDestroyView();
    }

}
