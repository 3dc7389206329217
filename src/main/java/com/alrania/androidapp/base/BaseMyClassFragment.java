package com.alrania.androidapp.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alrania.androidapp.customView.TGCustomProgress;

/**
 * Fragment base that loads its data once, the first time it is both visible and has a view.
 * Subclasses supply the layout, initView and lazyLoadDate.
 */
public abstract class BaseMyClassFragment extends Fragment {


    protected TGCustomProgress progress;
    protected Context context;
    private Unbinder mBind;
    protected View mView;

    protected boolean mIsInitView;//view 是否初始化，
    protected boolean dataLoaded = false;
    protected int direct;
    protected static final int PULL_UP = 1, PULL_DOWN = 2;
    protected int btnDefaultState = -1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(setContentView(), container, false);
        mBind = ButterKnife.bind(this, mView);
        // This is set before loadDataIfVisible below, which does nothing while it is false. initView
        // runs first so lazyLoadDate finds the views bound.
        mIsInitView = true;
        dataLoaded = false;
        progress = new TGCustomProgress(this.getContext());
        initView();
        loadDataIfVisible();

        return mView;
    }

    /**
     * 1.ViewPager默认会加载3个页面，即当前页面，左边页面(如果有)，右边页面(如果有)；
     * 2.默认加载左右相邻的GuideFragment页面时，GuideFragment就会走onCreateView()，
     * 但此时View并不可见。所以这里做了一个setUserVisibleHint()的操作。只有View可见
     * 且View已经初始化的情况(防止出现空指针)， 而且只有在第一次可见时，才去加载网络
     */
    protected void loadDataIfVisible() {
        if (!mIsInitView) return;

        // dataLoaded lets this fire at most once per inflated view. onCreateView clears it, so a
        // recreated view loads again.
        if (this.getUserVisibleHint() && !dataLoaded) {
            dataLoaded = true;
            lazyLoadDate();
        }
    }

    //view可见的时候一次性加载
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadDataIfVisible();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mIsInitView = false;
        dataLoaded = false;
        mBind.unbind();
    }

    /**
     * 抽象方法，返回布局文件id
     */
    public abstract int setContentView();

    /**
     * 初始化view
     */
    protected abstract void initView();

    /**
     * 懒加载 --- 这是主要代码 在里面这么写：目的是为了在滑动到该fragment的时候加载数据
     */
    protected abstract void lazyLoadDate();
}
