package com.alrania.androidapp.base;

import android.os.Bundle;

import butterknife.ButterKnife;

/**
 * A screen that names its layout: the layout is set and bound, then initView and initData run.
 */
public abstract class BaseActivityNew extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutID());
        ButterKnife.bind(this);
        initView();
        initData();
    }

    public abstract int getLayoutID();

    public abstract void initView();

    public abstract void initData();

    @Override
    public boolean isRegisterEventBus() {
        return false;
    }
}
