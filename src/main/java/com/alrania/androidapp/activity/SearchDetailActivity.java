/*
 * Declares no members, so everything it does comes from BaseActivity.
 */
package com.alrania.androidapp.activity;

import com.alrania.androidapp.base.BaseActivity;

public class SearchDetailActivity extends BaseActivity {
}
