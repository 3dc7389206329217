package com.alrania.androidapp.downloads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrania.androidapp.R;
import com.alrania.androidapp.ServerTest;
import com.alrania.androidapp.activity.LRCourseListActivity;
import com.alrania.androidapp.provider.TgCourseData;
import com.alrania.androidapp.provider.TgDataApi;
import com.alrania.androidapp.utils.TGConfig;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class VideoDownloadTest extends ServerTest {

    @Before
    public void setUp() {
        org.robolectric.shadows.ShadowLog.stream = System.out; com.liulishuo.filedownloader.util.FileDownloadLog.NEED_LOG = true;
        Downloads.login("13800000002", "abc123");
        Downloads.startServices();
        Downloads.network(ConnectivityManager.TYPE_WIFI);
    }

    @After
    public void tearDown() {
        Downloads.stop();
    }

    /** The lesson list of 行测 精讲班 (a free class), opened as LRCourseListActivity.go does. */
    static LRCourseListActivity openList() {
        Intent intent = new Intent(Downloads.app(), LRCourseListActivity.class);
        intent.putExtra("examID", 11);
        intent.putExtra("examName", "行测");
        intent.putExtra("classType", 1);
        intent.putExtra("classTypeName", "精讲班");
        LRCourseListActivity a = Robolectric.buildActivity(LRCourseListActivity.class, intent).setup().get();
        waitUntil("the lessons stored", () -> TgDataApi.getCursorData(a, 8003) != null);
        return a;
    }

    static View row(LRCourseListActivity a, String lesson) {
        RecyclerView list = a.findViewById(R.id.rv_course_list);
        View[] row = new View[1];
        waitUntil("row " + lesson, () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 2000);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (Downloads.withText(list.getChildAt(i), lesson) != null) {
                    row[0] = list.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        return row[0];
    }

    /** Taps the row's download button and picks the quality in the dialog. */
    static void download(LRCourseListActivity a, String lesson, String quality) {
        row(a, lesson).findViewById(R.id.tv_download).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Downloads.withText(dialog.getWindow().getDecorView(), quality).performClick();
        Downloads.withText(dialog.getWindow().getDecorView(), "下载").performClick();
    }

    @Test
    public void downloadsLessonInChosenQualityAndReportsIt() {
        LRCourseListActivity a = openList();
        download(a, "第1讲 常识判断概述", "超清");

        waitUntil("downloading", () -> TgDataApi.getCursorData(a, 8001).downloadStatus == 1);
        assertEquals("正在下载", ((TextView) row(a, "第1讲 常识判断概述").findViewById(R.id.tv_download)).getText().toString());
        waitUntil("downloaded", () -> TgDataApi.getCursorData(a, 8001).downloadStatus == 4);
        TgCourseData data = TgDataApi.getCursorData(a, 8001);
        assertEquals("video/8001-hd.mp4", data.tsTopUrl);
        assertEquals(1024 * 1024, new File(data.localPath).length());
        waitUntil("list redrawn", () -> "已下载".contentEquals(((TextView) row(a, "第1讲 常识判断概述").findViewById(R.id.tv_download)).getText()));

        JsonObject report = null;
        for (int i = 0; i < 100 && report == null; i++) {
            waitUntil("report", () -> true);
            for (JsonElement e : JsonParser.parseString(server.table("downloads")).getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("UserId").getAsString().equals(TGConfig.getUserTableId()) && o.get("LessonId").getAsString().equals("8001")
                        && o.get("TypeId").getAsString().equals("2")) {
                    report = o;
                }
            }
        }
        assertNotNull(report);
        assertEquals("video", report.get("Kind").getAsString());
    }
}
