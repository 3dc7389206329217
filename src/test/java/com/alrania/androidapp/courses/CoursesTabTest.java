/*
 * Robolectric tests that drive the course tab of MainActivity, the lesson list, the list player
 * and the listening-record screen against the test server. Each test starts with Student.login(1),
 * which gives a new user who owns subject 1. Robolectric only records the activities and services
 * that code starts, so the tests follow navigation by reading the next started intent and then
 * building that activity or service themselves. Lists that load over the network are polled with
 * waitUntil. Play records are checked in two places: the server's "learn" table, read through
 * Student.db(), and the local playtime table, which keeps the posts the server refused.
 */
package com.alrania.androidapp.courses;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.database.Cursor;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrania.androidapp.R;
import com.alrania.androidapp.ServerTest;
import com.alrania.androidapp.activity.LRCourseLectureRecordActivity;
import com.alrania.androidapp.activity.LRCourseListActivity;
import com.alrania.androidapp.activity.LoginActivity;
import com.alrania.androidapp.activity.MainActivity;
import com.alrania.androidapp.activity.MediaListPlayerActivity;
import com.alrania.androidapp.activity.MediaPlayerActivity;
import com.alrania.androidapp.been.BaseResultNew;
import com.alrania.androidapp.been.UserLearnRequest;
import com.alrania.androidapp.database.TgOpenHelper;
import com.alrania.androidapp.http.TGRequest;
import com.alrania.androidapp.http.TGRetrofitUtils;
import com.alrania.androidapp.http.TGSubscriber;
import com.alrania.androidapp.media.view.VideoPlayView;
import com.alrania.androidapp.service.PostPlayRecordService;
import com.alrania.androidapp.service.SavePlayRecordService;
import com.alrania.androidapp.utils.TGConfig;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

import java.io.IOException;
import java.util.Collections;

import okhttp3.Request;
import okhttp3.Response;

import rx.schedulers.Schedulers;

/**
 * The course tab: my classes by subject, the lesson list, the players, play records and listening records.
 */
@RunWith(RobolectricTestRunner.class)
public class CoursesTabTest extends ServerTest {

    @Test
    public void courseTabListsMyClassesAndOpensALessonList() {
        Student.login(1);
        // PARAS_Position 2 opens MainActivity on the course tab, and setup() carries it through
        // create, start and resume so the list begins loading.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("PARAS_Position", 2)).setup().get();
        ExpandableListView list = main.findViewById(R.id.elv_course_home_list);
        // The subject groups come from the server asynchronously, so the adapter is read only
        // after both groups are present.
        waitUntil("my classes", () -> list.getExpandableListAdapter().getGroupCount() == 2);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // The group view is inflated fresh (null convertView), so the check reads the title that
        // the adapter binds for group 0.
        assertEquals("行测", ((TextView) adapter.getGroupView(0, false, null, list).findViewById(R.id.tv_course_home_group_name)).getText().toString());
        assertEquals(2, adapter.getChildrenCount(0));
        list.expandGroup(0);
        // With group 0 expanded, flat position 0 is its header and positions 1 and 2 are its two
        // children, so position 2 is the child at index 1 that is passed as the view.
        list.performItemClick(adapter.getChildView(0, 1, false, null, list), 2, 0);
        Intent lessons = nextStarted(main);
        assertEquals(LRCourseListActivity.class.getName(), lessons.getComponent().getClassName());
        // The lesson list is opened with examID 11 and classType 2, the values carried by that
        // child row.
        assertEquals(11, lessons.getIntExtra("examID", 0));
        assertEquals(2, lessons.getIntExtra("classType", 0));

        main.findViewById(R.id.tv_course_home_listen_record).performClick();
        // The listening-record screen is started with examId 1.
        assertEquals(1, nextStarted(main).getIntExtra("examId", 0));
        // logged out, every button goes to the login screen
        TGConfig.setUserAuthKey("");
        // Once the auth key is cleared, the same button starts LoginActivity instead of the record
        // screen.
        main.findViewById(R.id.tv_course_home_listen_record).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void lessonListOpensTheListPlayerWhichPlaysPausesChangesSpeedAndGoesOn() {
        Student.login(1);
        // These are the extras that LRCourseListActivity reads: exam 11 and class type 1.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LRCourseListActivity.class)
                .putExtra("examID", 11).putExtra("examName", "行测").putExtra("classType", 1).putExtra("classTypeName", "精讲班");
        LRCourseListActivity lessons = Robolectric.buildActivity(LRCourseListActivity.class, open).setup().get();
        RecyclerView rv = lessons.findViewById(R.id.rv_course_list);
        // Both the adapter count and the laid-out child count must reach 3, so that row 0 is a
        // real view that can be clicked.
        waitUntil("the lessons", () -> rv.getAdapter().getItemCount() == 3 && rv.getChildCount() == 3);
        rv.getChildAt(0).performClick();
        Intent play = nextStarted(lessons);
        assertEquals(MediaListPlayerActivity.class.getName(), play.getComponent().getClassName());

        // The recorded intent is built into a real activity, because Robolectric does not launch
        // started activities by itself.
        ActivityController<MediaListPlayerActivity> controller = Robolectric.buildActivity(MediaListPlayerActivity.class, play).setup();
        MediaListPlayerActivity player = controller.get();
        VideoPlayView view = player.findViewById(R.id.view_m3u8_player);
        // The shadow exposes the path and play state that VideoPlayView set on its VideoView.
        ShadowVideoView video = Shadows.shadowOf(findVideo(view));
        assertEquals(server.url() + "video/8001.mp4", video.getVideoPath());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // clickText walks the player's view tree and clicks the view whose label matches, so the
        // test presses the same controls a user would see.
        clickText(view, "暂停");
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
        clickText(view, "播放");
        // Clicking the label "1.0X" moves the speed to 1.25, as getPlayBeishu reports.
        clickText(view, "1.0X");
        assertEquals(1.25, view.getPlayBeishu(), 0.001);

        // at the end the position is saved as it is (not scaled by the speed) and the next lesson plays
        video.setDuration(2700000);
        view.seekTo(60000, false);
        // The shadow never plays to the end, so completion is fired directly through the listener
        // the player registered.
        video.getOnCompletionListener().onCompletion(null);
        Intent record = Shadows.shadowOf(player).getNextStartedService();
        // The player may start other services first, so this loop skips intents until it reaches a
        // SavePlayRecordService one.
        while (!record.getComponent().getClassName().equals(SavePlayRecordService.class.getName())) {
            record = Shadows.shadowOf(player).getNextStartedService();
        }
        assertEquals("8001", record.getStringExtra(SavePlayRecordService.PARAS_LESSONID));
        // The record holds 60000 ms, the raw position, even though the speed is 1.25 at this
        // point.
        assertEquals(60000, record.getIntExtra(SavePlayRecordService.PARAS_PLAY_TIME, 0));
        // Completion moves on to lesson 8002, which is played from its low-quality HLS playlist.
        assertEquals(server.url() + "hls/8002/low.m3u8", video.getVideoPath());
    }

    @Test
    public void aPlayRecordReachesTheServerOrIsKeptAndSentAfterLogin() {
        Student.login(1);
        // This saves 90000 ms for lesson 8003 through the service; the server row is then polled
        // because the post is asynchronous.
        startRecord("8003", 90000);
        waitUntil("the stored record", () -> playTime("8003") == 90000);

        // continue playing on the course home
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("PARAS_Position", 2)).setup().get();
        TextView last = main.findViewById(R.id.tv_course_home_lasttime_content);
        // The course home shows the lesson that was recorded last, here the third lesson, whose
        // video is 8003.
        waitUntil("the last lesson", () -> "第3讲 科技常识".equals(last.getText().toString()));
        main.findViewById(R.id.tv_course_home_lasttime_continue).performClick();
        Intent play = nextStarted(main);
        assertEquals(MediaPlayerActivity.class.getName(), play.getComponent().getClassName());
        // The 90000 ms record reaches the player as 90, a position in seconds.
        assertEquals(90, play.getIntExtra("currPosition", 0));
        // Bytes 4 to 7 of an MP4 file are the "ftyp" box type, which shows that the path resolves
        // to a real video and not to an error page.
        assertEquals("ftyp", new String(fetch(play.getStringExtra("strVideoPath")), 4, 4)); // the seed's small video

        // a refused post (stale session) is kept in the playtime table and sent after the next login
        String key = TGConfig.getUserAuthKey();
        // The server refuses a post made under the stale key, so the service keeps this record
        // locally.
        TGConfig.setUserAuthKey("stale");
        startRecord("8002", 30000);
        waitUntil("the kept record", () -> keptRows() == 1);
        TGConfig.setUserAuthKey(key);
        // With the real key restored, PostPlayRecordService is run directly, and it sends the kept
        // rows.
        Robolectric.buildService(PostPlayRecordService.class).create().startCommand(0, 1);
        // Both sides are polled: the server row must appear and the local table must be empty.
        waitUntil("the sent record", () -> playTime("8002") == 30000 && keptRows() == 0);
    }

    @Test
    public void listeningRecordsListLessonsByExamAndReplayOne() {
        Student.login(1);
        // the seed's third lesson names its video "/video/8003.mp4"
        UserLearnRequest.ListBean bean = new UserLearnRequest.ListBean("8003", 2400000, 90000, System.currentTimeMillis(), 1);
        // The Retrofit observable runs on the io scheduler, TGSubscriber forwards its result to
        // the callback, and call yields that result.
        BaseResultNew posted = call(cb -> TGRequest.getInstance().getTgApi()
                .postUserLearn(new UserLearnRequest(TGConfig.getUserTableId(), TGConfig.getUserAuthKey(), Collections.singletonList(bean)))
                .subscribeOn(Schedulers.io()).subscribe(new TGSubscriber<>(cb)));
        // The test expects MsgCode "001" for an accepted post.
        assertEquals("001", posted.MsgCode);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("PARAS_Position", 2)).setup().get();
        main.findViewById(R.id.tv_course_home_listen_record).performClick();
        // The intent recorded from the button click is built into the record activity, and the
        // controller is kept so the activity can be recreated later.
        ActivityController<LRCourseLectureRecordActivity> controller = Robolectric.buildActivity(LRCourseLectureRecordActivity.class, nextStarted(main)).setup();
        LRCourseLectureRecordActivity records = controller.get();
        // The RecyclerView may not exist until the screen has loaded, so it is checked for null
        // before the cast.
        waitUntil("the record", () -> records.findViewById(R.id.rv_lecture_record) != null
                && ((RecyclerView) records.findViewById(R.id.rv_lecture_record)).getChildCount() == 1);
        RecyclerView list = records.findViewById(R.id.rv_lecture_record);
        // 90000 ms is 90 s, which is shown as 01:30.
        assertEquals("上次观看至 01:30", ((TextView) list.getChildAt(0).findViewById(R.id.tv_lecture_record_position)).getText().toString());
        list.getChildAt(0).performClick();
        Intent play = nextStarted(records);
        assertEquals(MediaPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("ftyp", new String(fetch(play.getStringExtra("strVideoPath")), 4, 4)); // the seed's small video
        assertEquals(90, play.getIntExtra("currPosition", 0));

        // a rotation recreates the screen, and the same record shows again
        LRCourseLectureRecordActivity rotated = controller.recreate().get();
        waitUntil("the record after a rotation", () -> rotated.findViewById(R.id.rv_lecture_record) != null
                && ((RecyclerView) rotated.findViewById(R.id.rv_lecture_record)).getChildCount() == 1);
        RecyclerView again = rotated.findViewById(R.id.rv_lecture_record);
        assertEquals("上次观看至 01:30", ((TextView) again.getChildAt(0).findViewById(R.id.tv_lecture_record_position)).getText().toString());
    }

    /**
     * This builds the intent that SavePlayRecordService reads (lesson id, play time in ms, total
     * 2400000, video type 1) and runs create and startCommand directly, because Robolectric does
     * not run started services.
     */
    private static void startRecord(String lessonId, int playTime) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SavePlayRecordService.class)
                .putExtra(SavePlayRecordService.PARAS_LESSONID, lessonId)
                .putExtra(SavePlayRecordService.PARAS_PLAY_TIME, playTime)
                .putExtra(SavePlayRecordService.PARAS_TOTAL_TIME, 2400000)
                .putExtra(SavePlayRecordService.PARAS_VIDEOTYPE, 1);
        Robolectric.buildService(SavePlayRecordService.class, intent).create().startCommand(0, 1);
    }

    /**
     * Scans the server's learn rows for one that matches both the logged-in user id and the
     * lesson; it returns -1 when the table does not exist yet or no row matches, so the waitUntil
     * callers keep polling.
     */
    private static int playTime(String lessonId) {
        if (!Student.db().has("learn")) {
            return -1;
        }
        for (JsonElement e : Student.db().getAsJsonArray("learn")) {
            if (e.getAsJsonObject().get("UserId").getAsString().equals(TGConfig.getUserTableId())
                    && e.getAsJsonObject().get("LessonId").getAsString().equals(lessonId)) {
                return e.getAsJsonObject().get("PlayTime").getAsInt();
            }
        }
        return -1;
    }

    /** The file the player streams, from the server the app is pointed at. */
    private static byte[] fetch(String url) {
        // The URL is rewritten to the server the app points at, and the Response closes itself
        // after the body has been read.
        try (Response response = TGRetrofitUtils.client().newCall(new Request.Builder().url(TGRetrofitUtils.rewrite(url)).build()).execute()) {
            // The URL is used as the failure message, so a missing file names itself.
            assertEquals(url, 200, response.code());
            return response.body().bytes();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private static int keptRows() {
        // A new helper opens the app database, and every row of playtime is counted; the cursor
        // closes through try-with-resources.
        try (Cursor c = new TgOpenHelper(RuntimeEnvironment.getApplication()).getReadableDatabase().query("playtime", null, null, null, null, null, null)) {
            return c.getCount();
        }
    }

    /**
     * Only the direct children of the group are searched, and the first VideoView found is
     * returned, or null when there is none.
     */
    private static VideoView findVideo(android.view.ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof VideoView) return (VideoView) group.getChildAt(i);
        }
        return null;
    }

    /**
     * Depth-first search that clicks every TextView whose text equals the label, not just the
     * first one; the other branches are still searched after a match.
     */
    private static void clickText(android.view.View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                clickText(((android.view.ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
