/*
 * Lists the current user's lessons that are downloaded or downloading, read from the LRCourse
 * content provider. Finished lessons play from the local file, unfinished ones pause or resume
 * through a bound TGDownloadService, and edit mode deletes a multi-selection. The adapter's cursor
 * is requeried through refresh() after every click, after each deletion and on each
 * "downloadstatus" or "downloading" broadcast, so rows follow the service's progress. binder is
 * null until the service connects and again after it disconnects. Connectivity changes arrive
 * through the static evevt and only redraw the rows. The receivers, the binding and the cursor set
 * up in onCreate are released in onDestroy.
 */
package com.alrania.androidapp.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrania.androidapp.R;
import com.alrania.androidapp.adapter.ClassCacheAdapter;
import com.alrania.androidapp.base.BaseActivity;
import com.alrania.androidapp.provider.LRCourse;
import com.alrania.androidapp.provider.TgCourseData;
import com.alrania.androidapp.provider.TgDataApi;
import com.alrania.androidapp.receiver.NetBroadcastReceiver;
import com.alrania.androidapp.service.SavePlayRecordService;
import com.alrania.androidapp.service.TGDownloadService;
import com.alrania.androidapp.utils.TGCommonUtils;
import com.alrania.androidapp.utils.TGConfig;
import com.alrania.androidapp.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 离线缓存：当前用户已缓存与正在缓存的课时。点击已完成的课时播放本地文件，点击未完成的暂停或继续；
 * 编辑状态下可多选删除。
 */
public class ClassCacheActivity extends BaseActivity implements NetBroadcastReceiver.NetEvevt {

    /**
     * Read by NetBroadcastReceiver when it is constructed, so it is set before the receiver is
     * registered.
     */
    public static NetBroadcastReceiver.NetEvevt evevt;

    private ListView lvCache;
    private TextView tvEdit;
    private TextView tvSelectAll;
    private View llEdit;
    private ClassCacheAdapter mAdapter;
    /**
     * While true, a row tap goes to the adapter's selection instead of playing, pausing or
     * resuming; tvEdit flips it through setEditMode.
     */
    private boolean editMode = false;

    /**
     * Set only by serviceConnection; paths that use it check for null first, because binding
     * completes asynchronously.
     */
    private TGDownloadService.DownloadBinder binder;
    private NetBroadcastReceiver netBroadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_cache);
        lvCache = findViewById(R.id.lv_class_cache);
        tvEdit = findViewById(R.id.tv_edit);
        tvSelectAll = findViewById(R.id.tv_select_all);
        llEdit = findViewById(R.id.ll_edit);

        // The first cursor comes straight from queryCache; the empty view shows whenever that
        // cursor or a later one has no rows.
        mAdapter = new ClassCacheAdapter(this, queryCache());
        lvCache.setAdapter(mAdapter);
        lvCache.setEmptyView(findViewById(R.id.tv_empty));
        lvCache.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onCacheClick(position);
            }
        });
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEditMode(!editMode);
            }
        });
        tvSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdapter.selectAll(!mAdapter.isSelectedAll());
                showSelectAll();
            }
        });
        findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSelected();
            }
        });

        // BIND_AUTO_CREATE creates the service if it is not running; binder stays null until
        // onServiceConnected is called.
        bindService(new Intent(this, TGDownloadService.class), serviceConnection, BIND_AUTO_CREATE);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.alrania.androidapp.service.downloadstatus");
        filter.addAction("com.alrania.androidapp.service.downloading");
        registerReceiver(downloadReceiver, filter);

        evevt = this;
        netBroadcastReceiver = new NetBroadcastReceiver();
        registerReceiver(netBroadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * The current user's lessons that are cached or being cached.
     */
    private Cursor queryCache() {
        // A null user id becomes an empty string so the selection always has its argument. "<>0"
        // drops rows with status 0, which is exactly what deleteSelected writes.
        String user = TGConfig.getUserTableId();
        return getContentResolver().query(LRCourse.CONTENT_URI, null,
                LRCourse.CourseColumns.USER + "=? and " + LRCourse.CourseColumns.DOWNLOAD_STATUS + "<>0",
                new String[]{user == null ? "" : user}, null);
    }

    private void refresh() {
        // Every change goes through a full requery from the provider rather than patching rows in
        // place.
        mAdapter.changeCursor(queryCache());
    }

    private void onCacheClick(int position) {
        // In edit mode a tap only updates the selection and the select-all label; it never plays
        // or touches a download.
        if (editMode) {
            mAdapter.setSelectedItems(position);
            showSelectAll();
            return;
        }
        TgCourseData data = (TgCourseData) mAdapter.getItem(position);
        if (data == null) {
            return;
        }
        // Only status 4 plays, and only if the file at localPath still exists; otherwise a toast
        // is shown and nothing is downloaded again.
        if (data.downloadStatus == 4) {
            if (TGCommonUtils.isFileExist(data.localPath)) {
                play(data);
            } else {
                ToastUtil.showShortoastBottom(this, "视频文件不存在");
            }
            return;
        }
        // Taps on unfinished lessons made before the service connects are ignored.
        if (binder == null) {
            return;
        }
        // Example: a row with status 3 calls pause(serverId), while a row with status 2 calls
        // download(getBoFangUrl(), serverId). Every status other than 1, 3 and 4 resumes.
        if (data.downloadStatus == 1 || data.downloadStatus == 3) {
            binder.pause(data.serverId);
        } else {
            binder.download(TGConfig.getBoFangUrl(), data.serverId);
        }
        refresh();
    }

    private void play(TgCourseData data) {
        Intent intent = new Intent(this, MediaPlayerActivity.class);
        intent.putExtra("strVideoPath", data.localPath);
        intent.putExtra("isLocal", true);
        intent.putExtra("lessonName", data.name);
        // playTime is divided by 1000 and truncated, so 65400 is sent as currPosition 65.
        intent.putExtra("currPosition", (int) (data.playTime / 1000));
        intent.putExtra("lesson_id", data.serverId);
        intent.putExtra(SavePlayRecordService.PARAS_VIDEOTYPE, 1);
        startActivity(intent);
    }

    /**
     * Keeps the flag, the adapter, the button text and the bottom bar in step; deleteSelected also
     * calls it to leave edit mode.
     */
    private void setEditMode(boolean editMode) {
        this.editMode = editMode;
        mAdapter.setEditMode(editMode);
        tvEdit.setText(editMode ? "完成" : "编辑");
        llEdit.setVisibility(editMode ? View.VISIBLE : View.GONE);
        showSelectAll();
    }

    private void showSelectAll() {
        // With no rows the label stays "全选" whatever isSelectedAll returns.
        tvSelectAll.setText(mAdapter.getCount() > 0 && mAdapter.isSelectedAll() ? "取消全选" : "全选");
    }

    /**
     * Stops the selected downloads, deletes their files and marks them not downloaded.
     */
    private void deleteSelected() {
        // The selection is copied, so the loop runs over a fixed set of server ids while the rows
        // are rewritten.
        ArrayList<Integer> selected = new ArrayList<>(mAdapter.getSelectItems());
        if (selected.isEmpty()) {
            ToastUtil.showShortoastBottom(this, "请选择要删除的课程");
            return;
        }
        for (int serverId : selected) {
            // A server id with no row in the provider is skipped.
            TgCourseData data = TgDataApi.getCursorData(this, serverId);
            if (data == null) {
                continue;
            }
            if (binder != null) {
                // The download is cancelled before its files go. With binder null, only the files
                // and the row are reset.
                binder.cancel(serverId);
            }
            if (!TextUtils.isEmpty(data.localPath)) {
                // Every file in the directory holding localPath is deleted, not just that file.
                // Example: localPath ".../123/v.mp4" empties ".../123" of its files.
                File dir = new File(data.localPath).getParentFile();
                File[] files = dir == null ? null : dir.listFiles();
                if (files != null) {
                    for (File file : files) {
                        file.delete();
                    }
                }
            }
            // Status 0 is what makes queryCache leave the lesson out at the next refresh. Sizes
            // and path are cleared with it.
            TgDataApi.updateCursorStatus(this, serverId, 0);
            TgDataApi.updateCursorDownsize(this, serverId, 0);
            TgDataApi.updateCursorTotalsize(this, serverId, 0);
            TgDataApi.updateCursorLocalPath(this, serverId, "");
        }
        setEditMode(false);
        refresh();
    }

    @Override
    public void onNetChange(int netState) {
        // The rows show the network state (no network / mobile network paused) themselves.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The intent's contents are ignored; either action triggers a full requery.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    };

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            binder = (TGDownloadService.DownloadBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            binder = null;
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(netBroadcastReceiver);
        unregisterReceiver(downloadReceiver);
        // evevt is cleared only if it still points here, so another instance that has since set it
        // keeps its value.
        if (evevt == this) {
            evevt = null;
        }
        unbindService(serviceConnection);
        // Hands the adapter a null cursor so it no longer holds the last query.
        mAdapter.changeCursor(null);
    }
}
