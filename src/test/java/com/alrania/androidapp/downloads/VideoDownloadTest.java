/*
 * Robolectric tests of lesson video downloads. The download dialog of LRCourseListActivity starts
 * tasks in TGDownloadService. Each lesson's status and local path are read from the LRCourse
 * provider through TgDataApi.getCursorData, and ClassCacheActivity lists the cached lessons for
 * pause, resume, cancel, play and delete. setUp logs in, binds the services through
 * Downloads.startServices and switches to Wi-Fi. tearDown releases every held video chunk before
 * Downloads.stop, so no request is left blocked. server.letVideoChunksGo meters how many video
 * chunks the server sends, which lets tests catch a download while it is running. Statuses seen
 * here: 1 downloading, 2 paused, 3 waiting, 4 downloaded, 0 none.
 */
package com.alrania.androidapp.downloads;

import static com.alrania.androidapp.downloads.Downloads.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.ContentObserver;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrania.androidapp.R;
import com.alrania.androidapp.ServerTest;
import com.alrania.androidapp.activity.ClassCacheActivity;
import com.alrania.androidapp.activity.LRCourseListActivity;
import com.alrania.androidapp.activity.MediaPlayerActivity;
import com.alrania.androidapp.provider.LRCourse;
import com.alrania.androidapp.provider.TgCourseData;
import com.alrania.androidapp.provider.TgDataApi;
import com.alrania.androidapp.service.TGDownloadService;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Lesson videos: download by quality from the lesson list, pause and cancel from the offline cache,
 * play and delete a cached lesson, and the Wi-Fi rule. The lessons are those of 行测 精讲班, a free class.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDownloadTest extends ServerTest {
    /**
     * This is the lesson list opened by openList; listRow and download look up rows in it.
     */
    private LRCourseListActivity list;

    @Before
    public void setUp() {
        // The services are bound, and the network is set to Wi-Fi, before any test asks for a
        // download, so no download is held back for mobile data.
        login("13800000002", "abc123");
        Downloads.startServices();
        Downloads.network(ConnectivityManager.TYPE_WIFI);
    }

    /** The lesson list of 行测 (exam 11) of a class type, as LRCourseListActivity.go opens it. */
    private void openList(int classType, String classTypeName, int lastLesson) {
        // These are the extras that LRCourseListActivity reads: exam 11 with the given class type.
        Intent intent = new Intent(Downloads.app(), LRCourseListActivity.class);
        intent.putExtra("examID", 11);
        intent.putExtra("examName", "行测");
        intent.putExtra("classType", classType);
        intent.putExtra("classTypeName", classTypeName);
        list = Robolectric.buildActivity(LRCourseListActivity.class, intent).setup().get();
        // The list counts as loaded once the provider holds a row for lastLesson; for example,
        // openFreeClass waits for 8003.
        waitFor("the lessons stored", () -> TgDataApi.getCursorData(list, lastLesson) != null);
    }

    /** 精讲班 is a free class: 第1讲 (mp4 in two qualities), 第2讲 (HLS), 第3讲. */
    private void openFreeClass() {
        openList(1, "精讲班", 8003);
    }

    @After
    public void tearDown() {
        // Integer.MAX_VALUE releases every held chunk, so a download that is still running can end
        // before the services are stopped.
        server.letVideoChunksGo(Integer.MAX_VALUE);
        Downloads.stop();
    }

    @Test
    public void downloadsLessonInChosenQualityAndReportsIt() {
        openFreeClass();
        // the video is held: 第1讲 is still downloading when the next lesson is asked for
        server.letVideoChunksGo(0);
        download("第1讲 常识判断概述", "超清");

        waitFor("downloading", () -> row(8001).downloadStatus == 1);
        assertEquals("正在下载", downloadButton("第1讲 常识判断概述").getText().toString());
        // one download at a time: the next one waits and starts when this one is done
        download("第3讲 科技常识", "标清");
        // The second download gets status 3 (waiting) while the first is still held.
        waitFor("waiting", () -> row(8003).downloadStatus == 3);
        server.letVideoChunksGo(Integer.MAX_VALUE);
        waitFor("downloaded", () -> row(8001).downloadStatus == 4);
        waitFor("the next downloaded", () -> row(8003).downloadStatus == 4);
        // Choosing "超清" stores the hd variant's URL for the lesson.
        assertEquals("video/8001-hd.mp4", row(8001).tsTopUrl);
        // The downloaded file has the full 1 MiB that the server serves.
        assertEquals(1024 * 1024, new File(row(8001).localPath).length());
        waitFor("the list redrawn", () -> "已下载".contentEquals(downloadButton("第1讲 常识判断概述").getText()));
        // the server is told when the caching starts (TypeId 1) and when it is done (2)
        waitFor("the cache reports", () -> server.table("downloads").contains("\"LessonId\":\"8001\",\"TypeId\":\"2\""));
        assertTrue(server.table("downloads").contains("\"Kind\":\"video\",\"LessonId\":\"8001\",\"TypeId\":\"1\""));
    }

    @Test
    public void pausesResumesAndCancelsARunningDownload() {
        // 真题班 is owned by this student; its lesson's video is "/video/8004.mp4", which the service keeps
        // its task under as "video/8004.mp4"
        login("13800000001", "123456");
        openList(2, "真题班", 8004);
        List<Integer> statuses = new ArrayList<>();
        // Each provider change appends row 8004's status only when it differs from the last entry,
        // and the initial 0 is skipped, so the list holds distinct transitions. For example, 1,1,2
        // is recorded as 1,2.
        list.getContentResolver().registerContentObserver(LRCourse.CONTENT_URI, true, new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                int status = row(8004).downloadStatus;
                if (statuses.isEmpty() ? status != 0 : statuses.get(statuses.size() - 1) != status) {
                    statuses.add(status);
                }
            }
        });
        ClassCacheActivity cache = Robolectric.buildActivity(ClassCacheActivity.class).setup().get();
        ListView lessons = cache.findViewById(R.id.lv_class_cache);
        // the video goes out a chunk at a time until progress shows, then is held while the download is paused,
        // resumed and cancelled
        server.letVideoChunksGo(0);
        download("2023年真题精讲", "标清");
        // Each poll releases one more chunk until the cache row's progress bar passes 0; after
        // that no more are released, so the download stays held.
        waitFor("progress in the cache list", () -> {
            server.letVideoChunksGo(1);
            return lessons.getChildCount() == 1 && ((ProgressBar) lessons.getChildAt(0).findViewById(R.id.pb_download)).getProgress() > 0;
        });

        // Outside edit mode, tapping the running row pauses it.
        tap(lessons, 0);
        // the row, the service's task and FileDownloader's task are paused
        waitFor("paused", () -> "已暂停".contentEquals(speed(lessons))
                && FileDownloader.getImpl().getStatus(server.url() + "video/8004.mp4", row(8004).localPath) == FileDownloadStatus.paused);
        // The service's task reports 300 while paused and 200 once resumed, as these assertions
        // expect.
        assertEquals(300, TGDownloadService.tsdownloaderHashMap.get("video/8004.mp4").getStatus());

        tap(lessons, 0);
        waitFor("resumed", () -> row(8004).downloadStatus == 1 && TGDownloadService.tsdownloaderHashMap.get("video/8004.mp4").getStatus() == 200);

        // In edit mode a tap selects the row instead of pausing it, and delete then cancels the
        // selected download.
        cache.findViewById(R.id.tv_edit).performClick();
        tap(lessons, 0);
        cache.findViewById(R.id.tv_delete).performClick();
        waitFor("cancelled", () -> lessons.getCount() == 0);
        assertFalse(TGDownloadService.tsdownloaderHashMap.containsKey("video/8004.mp4"));
        // The folder video/8004 remains but is empty.
        assertEquals(0, new File(Downloads.app().getExternalFilesDir(null), "video/8004").list().length);
        // The expected sequence is downloading, paused, downloading again, and removed.
        assertEquals(List.of(1, 2, 1, 0), statuses);
    }

    @Test
    public void cachedLessonPlaysFromItsFileAndIsDeleted() {
        openFreeClass();
        download("第1讲 常识判断概述", "标清");
        waitFor("downloaded", () -> row(8001).downloadStatus == 4);
        String file = row(8001).localPath;

        ClassCacheActivity cache = Robolectric.buildActivity(ClassCacheActivity.class).setup().get();
        ListView lessons = cache.findViewById(R.id.lv_class_cache);
        waitFor("the cached lesson", () -> lessons.getChildCount() == 1);
        // The cache row shows the title with a trailing "*".
        assertEquals("第1讲 常识判断概述*", ((TextView) lessons.getChildAt(0).findViewById(R.id.tv_class_name)).getText().toString());

        tap(lessons, 0);
        Intent play = shadowOf(cache).getNextStartedActivity();
        assertEquals(MediaPlayerActivity.class.getName(), play.getComponent().getClassName());
        // A cached lesson plays from its local file, and the intent marks it as local.
        assertEquals(file, play.getStringExtra("strVideoPath"));
        assertTrue(play.getBooleanExtra("isLocal", false));

        cache.findViewById(R.id.tv_edit).performClick();
        cache.findViewById(R.id.tv_select_all).performClick();
        cache.findViewById(R.id.tv_delete).performClick();
        // Deletion takes effect during the click: the row, the file and the provider status are
        // all gone straight away.
        assertEquals(0, lessons.getCount());
        assertFalse(new File(file).exists());
        assertEquals(0, row(8001).downloadStatus);
    }

    @Test
    public void onMobileDataADownloadWaitsForWifi() throws Exception {
        openFreeClass();
        ClassCacheActivity cache = Robolectric.buildActivity(ClassCacheActivity.class).setup().get();
        ListView lessons = cache.findViewById(R.id.lv_class_cache);
        // Switching to mobile data shows the toast before any download has started.
        Downloads.network(ConnectivityManager.TYPE_MOBILE);
        assertEquals("处于移动网络状态，已暂停下载", ShadowToast.getTextOfLatestToast());
        download("第2讲 法律常识", "标清");
        waitFor("waiting", () -> row(8002).downloadStatus == 3);
        // The cache row tells the user why the download is waiting.
        waitFor("the row told", () -> "运营商网络下暂停".contentEquals(speed(lessons)));

        // Going back to Wi-Fi lets the waiting HLS lesson download.
        Downloads.network(ConnectivityManager.TYPE_WIFI);
        waitFor("downloaded", () -> row(8002).downloadStatus == 4);
        File playlist = new File(row(8002).localPath);
        // An HLS lesson is stored as a local output.m3u8 playlist that lists three segment files.
        assertEquals("output.m3u8", playlist.getName());
        assertArrayEquals(new String[]{"seg0.ts", "seg1.ts", "seg2.ts"},
                Files.readAllLines(playlist.toPath(), StandardCharsets.UTF_8).stream().filter(l -> l.endsWith(".ts")).toArray());
        // The last segment is 96 KiB, the size the server serves for it.
        assertEquals(96 * 1024, new File(playlist.getParentFile(), "seg2.ts").length());
    }

    @Test
    public void aWaitingDownloadEndsAfterMobileDataAndWifiAgain() {
        openFreeClass();
        server.letVideoChunksGo(0);
        download("第1讲 常识判断概述", "标清");
        waitFor("downloading", () -> row(8001).downloadStatus == 1);
        download("第3讲 科技常识", "标清");
        waitFor("waiting", () -> row(8003).downloadStatus == 3);

        // Mobile data arrives while 第1讲 is held and 第3讲 is waiting; the chunks are released only
        // afterwards, and Wi-Fi comes back.
        Downloads.network(ConnectivityManager.TYPE_MOBILE);
        server.letVideoChunksGo(Integer.MAX_VALUE);
        Downloads.network(ConnectivityManager.TYPE_WIFI);
        // The waiting lesson must still finish once the first one is done.
        waitFor("the waiting lesson downloaded", () -> row(8003).downloadStatus == 4);
    }

    private TgCourseData row(int lessonId) {
        // This reads through the application context, so it works whichever activity is open; it
        // is null until the provider holds the lesson.
        return TgDataApi.getCursorData(Downloads.app(), lessonId);
    }

    private View listRow(String lesson) {
        RecyclerView lessons = list.findViewById(R.id.rv_course_list);
        View[] row = new View[1];
        // The poll ends once a visible row shows the lesson, and the last matching child is the
        // one kept.
        waitFor("row " + lesson, () -> {
            for (int i = 0; i < lessons.getChildCount(); i++) {
                if (shown(lessons.getChildAt(i), lesson) != null) {
                    row[0] = lessons.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        return row[0];
    }

    private TextView downloadButton(String lesson) {
        return listRow(lesson).findViewById(R.id.tv_download);
    }

    /** Taps the row's download button and picks the quality in the dialog. */
    private void download(String lesson, String quality) {
        downloadButton(lesson).performClick();
        // The quality dialog is the latest one shown; the quality must be picked before "下载" is
        // pressed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        shown(dialog.getWindow().getDecorView(), quality).performClick();
        shown(dialog.getWindow().getDecorView(), "下载").performClick();
    }

    private static void tap(ListView lessons, int position) {
        // The item id is passed as well, as a real tap on the ListView would do.
        lessons.performItemClick(lessons.getChildAt(position), position, lessons.getItemIdAtPosition(position));
    }

    private static CharSequence speed(ListView lessons) {
        // An empty list yields "", so the contentEquals polls stay false instead of throwing.
        return lessons.getChildCount() == 0 ? "" : ((TextView) lessons.getChildAt(0).findViewById(R.id.tv_download_speed)).getText();
    }
}
