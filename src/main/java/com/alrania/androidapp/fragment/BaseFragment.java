/*
 * Base for the tab pages: onCreateView inflates getLayoutId and binds it with ButterKnife,
 * onViewCreated calls initViews, and the first time the page becomes visible after its view is
 * created, lazyLoad runs once. onResume, onPause and onHiddenChanged keep isVisible current and
 * call onVisibleChange. One progress dialog is created on demand and shared by showProgress and
 * hideProgress.
 */
package com.alrania.androidapp.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alrania.androidapp.customView.TGCustomProgress;
import com.alrania.androidapp.utils.TGConfig;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A tab page: inflates and binds its layout, calls initViews, loads once when first shown
 * (lazyLoad) and tells the page when it is shown or hidden (onVisibleChange).
 */
public abstract class BaseFragment extends Fragment {
    protected Context mContext;
    private Unbinder unbinder;
    private TGCustomProgress mCustomProgress;
    /**
     * True once lazyLoad has run for the current view; onDestroyView resets it.
     */
    private boolean loaded;
    protected boolean isVisible;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    /**
     * A pager shows its current page resumed and keeps the others started, so only the page in
     * sight loads.
     */
    @Override
    public void onResume() {
        super.onResume();
        // onVisibleChange(true) runs on every resume, while load calls lazyLoad only the first
        // time.
        isVisible = !isHidden();
        if (!isHidden()) {
            load();
            onVisibleChange(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports hiding only when the page was visible, so a hidden page is not told twice.
        if (isVisible) {
            isVisible = false;
            onVisibleChange(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isVisible = !hidden;
        if (!hidden) {
            load();
        }
        // Unlike onPause, this reports every change, shown or hidden.
        onVisibleChange(!hidden);
    }

    private void load() {
        if (!loaded) {
            loaded = true;
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closing the dialog here keeps it from outliving the view; clearing loaded makes a
        // recreated view load again.
        hideProgress();
        loaded = false;
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    protected void lazyLoad() {
    }

    protected void onVisibleChange(boolean isVisible) {
    }

    public void showProgress() {
        if (mCustomProgress == null) {
            mCustomProgress = new TGCustomProgress(mContext);
        }
        // A second call while loading does not stack dialogs; back cancels it, with no listener.
        if (!mCustomProgress.isShowing()) {
            mCustomProgress.show(mContext, "加载中...", true, null);
        }
    }

    public void hideProgress() {
        // Before any showProgress there is no dialog to close.
        if (mCustomProgress != null) {
            mCustomProgress.hide();
        }
    }

    public void showInfo(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The server ended the session: forget the login and ask for it again.
     */
    public void exitLogin(String msg) {
        TGConfig.exitToLogin(mContext, msg, 1);
    }
}
