package com.alrania.androidapp.activity;

import com.alrania.androidapp.base.BaseActivity;

public class DataRecordActivity extends BaseActivity {
}
