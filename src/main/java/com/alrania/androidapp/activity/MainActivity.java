/*
 * Hosts the app's four main screens as fragments in one container, switching between them with a
 * bottom tab bar, and handles startup work. On a fresh start it creates the four fragments; after
 * recreation it restores them from the saved state under the same tag keys. It adds them all once
 * and then shows one while hiding the other three. A presenter is created with this activity as
 * its view, and the contract callbacks show subject data, an upgrade dialog, a once-a-day
 * activities dialog or a toast. It also handles tab selection from intents and event-bus strings,
 * deletes a downloaded package file at startup, and exits on a second back press within two
 * seconds.
 */
package com.alrania.androidapp.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.alrania.androidapp.R;
import com.alrania.androidapp.base.BaseActivity;
import com.alrania.androidapp.been.ActivitiesResult;
import com.alrania.androidapp.been.LanMuData;
import com.alrania.androidapp.been.VersionBeen;
import com.alrania.androidapp.contract.TGMianActivityContract;
import com.alrania.androidapp.customView.ActivitiesDialog;
import com.alrania.androidapp.customView.BottomBar;
import com.alrania.androidapp.customView.BottomBarTab;
import com.alrania.androidapp.customView.UpgradeDialog2;
import com.alrania.androidapp.fragment.LineTestFragment;
import com.alrania.androidapp.fragment.MyPagerFragment;
import com.alrania.androidapp.fragment.backFragment.BackHandlerHelper;
import com.alrania.androidapp.fragment.liveFragments.LiveFragment;
import com.alrania.androidapp.fragment.revision.LRCourseHomeFragment;
import com.alrania.androidapp.presenter.TGMianActivityPresenter;
import com.alrania.androidapp.utils.DebugUtil;
import com.alrania.androidapp.utils.TGConfig;
import com.alrania.androidapp.utils.ThreeListManager;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements TGMianActivityContract.IMianActivityView {
    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;
    @BindView(R.id.bottomBar)
    BottomBar bottomBar;

    public LRCourseHomeFragment mLRCourseHomeFragment;

    public MyPagerFragment myPagerFragment;
    private UpgradeDialog2 dialog;
    /**
     * Time of the last back press that only showed the exit toast; it starts at 0, so the first
     * press never exits.
     */
    private long firstExitTime = 0;
    private static final int EXIT_TIME = 2000;
    private TGMianActivityPresenter presenter;
    private ActivitiesDialog mDialog;
    /**
     * Static flag that is true only between onResume and onPause, so other code can check whether
     * this activity is in the foreground.
     */
    public static boolean isForeground = false;
    private Context mContext;
    /**
     * Latest activity info from showActivities; it is kept so the dialog can be built from it.
     */
    private ActivitiesResult.InfoBean mInfoBean;
    private LiveFragment liveFragment;
    private LineTestFragment questionsFragment;
    private static final int PERMISSION_REQUEST_CODE = 10000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, otherwise Android throws, so
        // this order is required.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        mContext = this;
        // Binding has to follow setContentView so the views exist, and precede initView, which
        // uses bottomBar.
        ButterKnife.bind(this);
        //启动时隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Stores the app-private files directory path in TGConfig for other code to read.
        TGConfig.setinnerStorage(getFilesDir().getAbsolutePath());
        initView();
        initFragments(savedInstanceState);
        // The question bank is shown first, and then the launching intent can switch to another
        // tab; a missing "PARAS_Position" extra gives 0, which selects the same tab.
        showFragment(questionsFragment);
        //如果默认显示某个界面。
        if (getIntent() != null) {
            changeFragment(getIntent().getIntExtra("PARAS_Position", 0));
        }
        deleteApkFile();
        // Clears ThreeListManager on start, and onDestroy does the same.
        ThreeListManager.getSingleton().deleteAll();
    }

    public boolean checkPermission(String[] permissions) {
        for (String per : permissions) {
            if (ContextCompat.checkSelfPermission(MainActivity.this, per) !=
                    PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void openAppDetails() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("部分功能需要您的“存储权限”，请到 “应用信息 -> 权限” 中授予！");
        builder.setPositiveButton("去手动授权", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(intent);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }


    /**
     * 初始化底部按钮
     */
    private void initView() {
        // Tabs are added in this order, which gives the positions used by the listener and by
        // changeFragment: 0 question bank, 1 live, 2 courses, 3 my page.
        bottomBar.addItem(new BottomBarTab(this, R.drawable.selector_tab_questions, "题库", false));
        bottomBar.addItem(new BottomBarTab(this, R.drawable.selector_tab_live, "直播", false));
        bottomBar.addItem(new BottomBarTab(this, R.drawable.selector_tab_kecheng, "课程", false));
        bottomBar.addItem(new BottomBarTab(this, R.drawable.selector_tab_my, "我的", false));

        bottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, int prePosition) {
                switch (position) {
                    case 0:
                        // 题库
                        showFragment(questionsFragment);
                        break;
                    case 1:
                        // 直播
                        showFragment(liveFragment);
                        break;
                    case 2:
                        // 课程
                        showFragment(mLRCourseHomeFragment);
                        break;
                    case 3:
                        showFragment(myPagerFragment);
                        break;
                }
                return true;
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {

            }
        });

        // This version string must match the one in deleteApkFile, or the downloaded package
        // for this version is not found.
        presenter = new TGMianActivityPresenter(this, "1.8.5");
        // Starts four presenter requests once the tabs are built; the presenter is given this
        // activity as its contract view.
        presenter.getDrawerLeftData();
        presenter.getActivities();
        presenter.getVersions();
        presenter.getpkTg();
    }

    /**
     * Each fragment is added to the container only when it is not already added. After a restore,
     * fragments reattached by the framework report isAdded() and so are not added a second time.
     * Each add commits its own transaction, and the tag strings must match the keys used in
     * onSaveInstanceState.
     */
    private void initFragments(Bundle savedInstanceState) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (savedInstanceState == null) {
            liveFragment = LiveFragment.newInsteance();
            questionsFragment = LineTestFragment.newInstance();
            mLRCourseHomeFragment = LRCourseHomeFragment.newInsteance();
            myPagerFragment = MyPagerFragment.newInstance();
        } else {
            liveFragment = (LiveFragment) fragmentManager.getFragment(savedInstanceState, "LiveFragment");
            questionsFragment = (LineTestFragment) fragmentManager.getFragment(savedInstanceState, "LineTestFragment");
            mLRCourseHomeFragment = (LRCourseHomeFragment) fragmentManager.getFragment(savedInstanceState, "LRCourseHomeFragment");
            myPagerFragment = (MyPagerFragment) fragmentManager.getFragment(savedInstanceState, "MyPagerFragment");
        }
        if (liveFragment != null && !liveFragment.isAdded()) {
            fragmentManager.beginTransaction().add(R.id.fragment_container, liveFragment, "LiveFragment").commit();
        }
        if (questionsFragment != null && !questionsFragment.isAdded()) {
            fragmentManager.beginTransaction().add(R.id.fragment_container, questionsFragment, "LineTestFragment").commit();
        }
        if (mLRCourseHomeFragment != null && !mLRCourseHomeFragment.isAdded()) {
            fragmentManager.beginTransaction().add(R.id.fragment_container, mLRCourseHomeFragment, "LRCourseHomeFragment").commit();
        }

        if (myPagerFragment != null && !myPagerFragment.isAdded()) {
            fragmentManager.beginTransaction().add(R.id.fragment_container, myPagerFragment, "MyPagerFragment").commit();
        }
    }

    /**
     * The target is chosen by the argument's type rather than by identity, and the fields are then
     * used directly. All four fields must therefore be set by initFragments first. A fragment of
     * any other type changes nothing.
     */
    public void showFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragment instanceof LiveFragment) {
            fragmentManager.beginTransaction().show(liveFragment).hide(questionsFragment).hide(mLRCourseHomeFragment).hide(myPagerFragment).commit();
        } else if (fragment instanceof LineTestFragment) {
            fragmentManager.beginTransaction().show(questionsFragment).hide(mLRCourseHomeFragment).hide(liveFragment).hide(myPagerFragment).commit();
        } else if (fragment instanceof LRCourseHomeFragment) {
            fragmentManager.beginTransaction().show(mLRCourseHomeFragment).hide(liveFragment).hide(questionsFragment).hide(myPagerFragment).commit();
        } else if (fragment instanceof MyPagerFragment) {
            fragmentManager.beginTransaction().show(myPagerFragment).hide(liveFragment).hide(questionsFragment).hide(mLRCourseHomeFragment).commit();
        }
    }

    /**
     * Shows the fragment for a position and moves the bottom bar's selection to match. Positions
     * outside 0 to 3 are ignored.
     */
    public void changeFragment(int position) {
        switch (position) {
            case 0:
                showFragment(questionsFragment);
                bottomBar.setCurrentItem(position);
                break;
            case 1:
                showFragment(liveFragment);
                bottomBar.setCurrentItem(position);
                break;
            case 2:
                showFragment(mLRCourseHomeFragment);
                bottomBar.setCurrentItem(position);
                break;
            case 3:
                showFragment(myPagerFragment);
                bottomBar.setCurrentItem(position);

                break;
        }
    }

    private void deleteApkFile() {
        String downloadAppFilePre = getString(R.string.downloadAppFilePre);
        // The name is the string resource prefix plus "1.8.5" and ".apk", looked up in the public
        // Downloads directory; if no such file exists, nothing happens.
        String fileName = downloadAppFilePre + "1.8.5" + ".apk";
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
        if (file.exists()) {
            file.delete();
        }
    }

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
        // refresh runs on every resume, after the foreground flag is set.
        refresh();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this new intent rather than the one the
        // activity was started with.
        setIntent(intent);
        if (intent != null) {
            // -1 marks a missing extra. Any negative value falls back to tab 0, so a value of 2
            // selects courses and a missing extra selects the question bank.
            int itemno = intent.getIntExtra("PARAS_Position", -1);
            if (itemno >= 0) {
                bottomBar.setCurrentItem(itemno);
            } else {
                bottomBar.setCurrentItem(0);
            }
        }
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Each added fragment is saved under the same key that initFragments reads back. A
        // fragment that is not added is skipped, so getFragment returns null for it after
        // recreation.
        if (liveFragment.isAdded()) {
            fragmentManager.putFragment(outState, "LiveFragment", liveFragment);
        }
        if (questionsFragment.isAdded()) {
            fragmentManager.putFragment(outState, "LineTestFragment", questionsFragment);
        }
        if (mLRCourseHomeFragment.isAdded()) {
            fragmentManager.putFragment(outState, "LRCourseHomeFragment", mLRCourseHomeFragment);
        }
        if (myPagerFragment.isAdded()) {
            fragmentManager.putFragment(outState, "MyPagerFragment", myPagerFragment);
        }
    }

    @Override
    public void showDrawerLeftData(LanMuData data) {
        //所有数据
        List<LanMuData.LanMuList> kemuList = data.getLanMuList();
        // The first subject in the list becomes the default directory, so the list must hold at
        // least one entry or get(0) throws.
        TGConfig.setDirectoryID(kemuList.get(0).getDirectoryID());
        TGConfig.setDirectoryName(kemuList.get(0).getDirectoryName());

        GsonBuilder builder = new GsonBuilder();
        Gson gson = builder.create();
        DebugUtil.i("所有科目", gson.toJson(kemuList));
        //默认第一科目的信息
        TGConfig.setKeMuXinXi(gson.toJson(kemuList.get(0).getExamList()));

    }

    @Override
    public void showInfo(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showVersions(VersionBeen versionBeen) {
        // An upgrade dialog is shown only when the server flags an update (isUpdate == 1) and
        // gives a non-empty download URL. The dialog is kept so onActivityResult can forward
        // results to it.
        if (versionBeen.getIsUpdate() == 1) {
            if(!TextUtils.isEmpty(versionBeen.getDownloadUrl())){
                dialog = new UpgradeDialog2(this, versionBeen);
                dialog.show();
            }

        }
    }

    @Override
    public void showActivities(ActivitiesResult result) {
        mInfoBean = result.getInfo();
        Calendar calendar = Calendar.getInstance();
        // The dialog shows at most once per stored day-of-year. For example, if the stored day is
        // 45 and today is day 45, isShown is true and nothing appears; on day 46 the dialog shows
        // and 46 is stored.
        int day = calendar.get(Calendar.DAY_OF_YEAR);
        boolean isShown = TGConfig.getActivityShowDay() == day;
        if (mInfoBean != null && mInfoBean.getIsEnabled() == 1) {
            // targetUser 0 means every user and 1 means only users who are not logged in; any
            // other value never shows the dialog.
            boolean forAllUsers = mInfoBean.getTargetUser() == 0;
            boolean forLoggedOutUsers = mInfoBean.getTargetUser() == 1 && !TGConfig.getIsLogin();
            if (forAllUsers | forLoggedOutUsers) {
                if (!isShown) {
                    mDialog = new ActivitiesDialog(mContext, mInfoBean);
                    // The dialog cannot be dismissed by back or an outside touch. User counts
                    // reported from it are passed to the presenter with the activity id and type.
                    mDialog.setCancelable(false);
                    mDialog.setUserStaticticsInterface(new ActivitiesDialog.UserStaticticsInterface() {
                        @Override
                        public void addUserCount(int acid, int type) {
                            presenter.addActiveCount(acid, type);
                        }
                    });
                    mDialog.show();
                    TGConfig.setActivityShowDay(day);
                }
            }


        }

    }



    @Override
    public void onBackPressed() {
        //先delegate
        if (BackHandlerHelper.handleBackPress(this)) {

            return;
        }
        // Two presses within EXIT_TIME end the process. For example, a first press at t shows the
        // toast; a second press at t+1500 ms finishes and calls System.exit(0), while a second
        // press at t+2500 ms only restarts the window and shows the toast again.
        if ((System.currentTimeMillis() - firstExitTime) < EXIT_TIME) {
            finish();
            System.exit(0);
        } else {
            firstExitTime = System.currentTimeMillis();
            Toast.makeText(this, "再按一次回到桌面", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true opts this activity into event-bus delivery, which the onEvent subscriber
        // needs.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ThreeListManager.getSingleton().deleteAll();
    }

    public void refresh() {
        if (questionsFragment != null && questionsFragment.isAdded()) {
            questionsFragment.isVisible();
        }
    }

    /**
     * Runs on the main thread, so it can touch the bottom bar; the string "ElectiveCourse" selects
     * the courses tab at position 2 and any other string is ignored.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String str) {
        if (str.equals("ElectiveCourse")) {
            bottomBar.setCurrentItem(2);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for request code 10001 are passed to the upgrade dialog, but only if
        // showVersions has created one.
        if (requestCode == 10001) {
            if (dialog != null) {
                dialog.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
