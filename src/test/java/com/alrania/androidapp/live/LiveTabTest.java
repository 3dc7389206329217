/*
 * Covers the live tab and the screens reached from it against the test server. Tests open the main
 * activity or the open-class list through Robolectric, wait for the server data to arrive and then
 * find list rows by their titles. Each tap is checked either by the state a row shows or by the
 * intent it starts, and some of those intents are then built into their own activities. Guest and
 * logged-in paths are both exercised, with newUser or login switching the session inside a test.
 */
package com.alrania.androidapp.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alrania.androidapp.R;
import com.alrania.androidapp.ServerTest;
import com.alrania.androidapp.activity.ExportNotesNewApiActivity;
import com.alrania.androidapp.activity.InformationCollectionActivity;
import com.alrania.androidapp.activity.LiveNewActivity;
import com.alrania.androidapp.activity.LoginActivity;
import com.alrania.androidapp.activity.MainActivity;
import com.alrania.androidapp.activity.MediaPlayerActivity;
import com.alrania.androidapp.activity.MyClassLiveActivity;
import com.alrania.androidapp.activity.NickNameSettingActivity;
import com.alrania.androidapp.activity.OpenClassListActivity;
import com.alrania.androidapp.customView.BottomBar;
import com.alrania.androidapp.fragment.liveFragments.LiveFragment;
import com.alrania.androidapp.http.TGConsts;
import com.alrania.androidapp.ui.web.WebLiveActivity;
import com.alrania.androidapp.utils.TGConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The live tab: its pages, the open classes, booking, my live classes and entering a
 * class, on the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class LiveTabTest extends ServerTest {

    /**
     * The pager has one page per tag stored from the server, in stored order, and the first page
     * lists the open classes.
     */
    @Test
    public void theTabsPagesAreTheStoredTags() {
        MainActivity activity = openLiveTab();
        ViewPager pager = activity.findViewById(R.id.vp_playlist);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("公考", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("教师", pager.getAdapter().getPageTitle(1).toString());
        View root = activity.getWindow().getDecorView();
        waitUntil("the open classes", () -> shown(root, "行测高分技巧公开课") != null);
    }

    @Test
    public void openClassesShowLiveBookableAndReplayClassesAndTheConsultPage() {
        OpenClassListActivity list = openClasses();
        View root = list.getWindow().getDecorView();
        assertEquals("直播中", status(root, "行测高分技巧公开课"));
        assertEquals("预约", status(root, "申论备考直播"));
        assertEquals("回放", status(root, "常识判断专题（回放）"));

        // The collect-data button starts the information page, and the web view there loads the
        // consult address built from the server's probe id.
        list.findViewById(R.id.live_collect_data).performClick();
        Intent consult = nextStarted(list);
        assertEquals(InformationCollectionActivity.class.getName(), consult.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(InformationCollectionActivity.class, consult).setup().get();
        WebView web = page.findViewById(R.id.web_consult);
        waitUntil("the consult page of the server's probe", () -> (TGConsts.LEYU_URL + "probe-01").equals(shadowOf(web).getLastLoadedUrl()));
    }

    @Test
    public void bookingNeedsALoginThenBooksAndCancels() throws Exception {
        OpenClassListActivity guest = openClasses();
        LiveHelp.row(guest.getWindow().getDecorView(), "申论备考直播").performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(guest).getComponent().getClassName());

        newUser();
        View root = openClasses().getWindow().getDecorView();
        LiveHelp.row(root, "申论备考直播").performClick();
        waitUntil("booked", () -> "已预约".equals(status(root, "申论备考直播")));
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        // A freshly built list shows the booked state too, so the booking is kept, not only drawn
        // on the old list.
        assertEquals("已预约", status(openClasses().getWindow().getDecorView(), "申论备考直播"));

        LiveHelp.row(root, "申论备考直播").performClick();
        waitUntil("cancelled", () -> "预约".equals(status(root, "申论备考直播")));
        assertEquals("取消预约", ShadowToast.getTextOfLatestToast());
        assertEquals("预约", status(openClasses().getWindow().getDecorView(), "申论备考直播"));
    }

    @Test
    public void myLiveClassesNeedALoginAndListTheUsersClassLives() throws Exception {
        View guest = myClassesPage(openLiveTab());
        waitUntil("the login prompt", () -> shown(guest, "您还没有登录，请先登录") != null);

        login("13800000001", "123456");
        View page = myClassesPage(openLiveTab());
        waitUntil("the class lives", () -> shown(page, "精讲班直播：法律常识") != null);
        assertNull(shown(page, "行测高分技巧公开课"));

        Activity classLives = Robolectric.buildActivity(MyClassLiveActivity.class, new Intent()
                .putExtra("classid", "701").putExtra("classname", "行测精讲班")).setup().get();
        assertNotNull(shown(classLives.getWindow().getDecorView(), "行测精讲班"));
        assertEquals(2, ((ViewPager) classLives.findViewById(R.id.vp_live_class)).getAdapter().getCount());
    }

    @Test
    public void enteringAsksTheNicknameAndOpensReplaysWebLivesAndHandouts() throws Exception {
        newUser();
        OpenClassListActivity list = openClasses();
        View root = list.getWindow().getDecorView();

        LiveHelp.row(root, "行测高分技巧公开课").performClick();
        Intent ask = nextStarted(list);
        assertEquals(NickNameSettingActivity.class.getName(), ask.getComponent().getClassName());
        NickNameSettingActivity nick = Robolectric.buildActivity(NickNameSettingActivity.class, ask).setup().get();
        nick.findViewById(R.id.btn_to_class_room).performClick();
        assertEquals("昵称不能为空哦", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(nick).getNextStartedActivity());
        // The looper is idled before typing so work posted by the refused attempt is done before
        // the second tap.
        ShadowLooper.idleMainLooper();
        ((EditText) nick.findViewById(R.id.et_nick_name)).setText("小明");
        nick.findViewById(R.id.btn_to_class_room).performClick();
        Intent room = nextStarted(nick);
        assertEquals(LiveNewActivity.class.getName(), room.getComponent().getClassName());
        // The started room carries the typed nickname and the live id, and the nickname is also
        // stored in the config.
        assertEquals("小明", room.getStringExtra("NickName"));
        assertEquals("9101", room.getStringExtra("LiveId"));
        assertEquals("小明", TGConfig.getNickName());

        // A replay row opens the media player with the replay's video path, and a web live row
        // opens the web live screen, which loads that class's page.
        LiveHelp.row(root, "常识判断专题（回放）").performClick();
        Intent replay = nextStarted(list);
        assertEquals(MediaPlayerActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals("https://media.learnhub.example/replay/9103.mp4", replay.getStringExtra("strVideoPath"));

        LiveHelp.row(root, "面试技巧网页直播").performClick();
        Intent web = nextStarted(list);
        assertEquals(WebLiveActivity.class.getName(), web.getComponent().getClassName());
        WebLiveActivity webLive = Robolectric.buildActivity(WebLiveActivity.class, web).setup().get();
        assertEquals("https://live.learnhub.example/web/9106",
                shadowOf((WebView) webLive.findViewById(R.id.webView)).getLastLoadedUrl());

        // The download area inside a row, not the row itself, opens the handouts export screen.
        LiveHelp.row(root, "申论备考直播").findViewById(R.id.ll_download_area).performClick();
        Intent notes = nextStarted(list);
        assertEquals(ExportNotesNewApiActivity.class.getName(), notes.getComponent().getClassName());
    }

    /**
     * Waits for the tags from the tag API to be stored before tapping the second bottom-bar item,
     * then for the pager to get its adapter.
     */
    private static MainActivity openLiveTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil("the tags from api/pkTg", () -> TGConfig.getPkTgString("pktg") != null);
        ((BottomBar) activity.findViewById(R.id.bottomBar)).getChildAt(1).performClick();
        ViewPager pager = activity.findViewById(R.id.vp_playlist);
        waitUntil("the tag pages", () -> pager.getAdapter() != null);
        return activity;
    }

    /**
     * Moves the pager to its second page, then polls the live fragment's child fragments until one
     * whose simple class name is MyClassFragment has a view.
     */
    private static View myClassesPage(MainActivity activity) {
        ((ViewPager) activity.findViewById(R.id.vp_playlist)).setCurrentItem(1);
        LiveFragment live = (LiveFragment) activity.getSupportFragmentManager().findFragmentByTag("LiveFragment");
        Fragment[] page = new Fragment[1];
        waitUntil("the my-classes page", () -> {
            for (Fragment f : live.getChildFragmentManager().getFragments()) {
                if (f.getClass().getSimpleName().equals("MyClassFragment") && f.getView() != null) {
                    page[0] = f;
                }
            }
            return page[0] != null;
        });
        return page[0].getView();
    }

    /**
     * The list counts as loaded once the web live class's row is shown.
     */
    private static OpenClassListActivity openClasses() {
        OpenClassListActivity activity = Robolectric.buildActivity(OpenClassListActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        waitUntil("the open classes", () -> shown(root, "面试技巧网页直播") != null);
        return activity;
    }

    /**
     * Reads the right-hand label of the row that shows the title; it fails if no row shows that
     * title.
     */
    private static String status(View root, String title) {
        return ((TextView) LiveHelp.row(root, title).findViewById(R.id.tv_right)).getText().toString();
    }
}
