/*
 * Drives the live room screen end to end against the test server. Before each test a new user with
 * a stored nickname opens the open-class list, taps the live class and keeps the intent that tap
 * starts. Each test then builds the room from a copy of that intent, waits until it has joined and
 * acts on it through clicks, direct listener calls and dialog or popup lookups. Every room
 * controller is kept so that the after-step can tear it down.
 */
package com.alrania.androidapp.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrania.androidapp.R;
import com.alrania.androidapp.ServerTest;
import com.alrania.androidapp.activity.LiveNewActivity;
import com.alrania.androidapp.activity.OpenClassListActivity;
import com.alrania.androidapp.been.gsbeen.QuestionItemBean;
import com.alrania.androidapp.http.TGConsts;
import com.alrania.androidapp.utils.TGConfig;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.player.OnChatListener;
import com.gensee.player.Player;
import com.gensee.view.GSVideoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The live room over the Gensee stand-in: one room on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest extends ServerTest {
    /**
     * Every room built by a test, in build order; leaveTheRooms walks this list, so a room left
     * out of it would stay resumed after its test.
     */
    private final List<ActivityController<LiveNewActivity>> rooms = new ArrayList<>();
    /**
     * The intent the open-class row starts; tests copy it before overriding extras, so this one
     * stays unchanged between uses.
     */
    private Intent roomIntent;

    /**
     * The nickname is stored before the row is tapped, so the captured intent comes from a user
     * who already has one.
     */
    @Before
    public void nickNameAndRoomIntent() throws Exception {
        newUser();
        TGConfig.setNickName("小明");
        OpenClassListActivity list = Robolectric.buildActivity(OpenClassListActivity.class).setup().get();
        View root = list.getWindow().getDecorView();
        waitUntil("the open classes", () -> shown(root, "行测高分技巧公开课") != null);
        LiveHelp.row(root, "行测高分技巧公开课").performClick();
        roomIntent = nextStarted(list);
    }

    /**
     * Runs the lifecycle down for each room, including rooms a test already finished, so none
     * outlives its test.
     */
    @After
    public void leaveTheRooms() {
        for (ActivityController<LiveNewActivity> room : rooms) {
            room.pause().stop().destroy();
        }
    }

    @Test
    public void joinsWatchesAndLeaves() {
        // Each row holds an intent extra key, the bad value put under it and the dialog text the
        // room must show; for example an empty NickName must bring up the parameters-incomplete
        // dialog.
        String[][] refusals = {{"NickName", "", "initparam参数不全"}, {"Num", "1", "编号不存在"}, {"Code", "X", "口令错误"}};
        for (String[] refusal : refusals) {
            // A fresh copy per row keeps the previous refusal's bad extra out of the next one.
            LiveNewActivity refused = enter(new Intent(roomIntent).putExtra(refusal[0], refusal[1]));
            waitUntil("the refusal " + refusal[2], () -> dialogShows(refusal[2]));
            click(shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
            assertTrue(refused.isFinishing());
        }

        // Built here, not through enter, because the test also needs the controller for
        // configuration changes.
        ActivityController<LiveNewActivity> controller = Robolectric.buildActivity(LiveNewActivity.class, roomIntent).setup();
        rooms.add(controller);
        LiveNewActivity room = joined(controller.get());
        TextView viewers = room.findViewById(R.id.tv_students);
        // onRosterTotal is called again on every poll because the multiple comes from the server
        // and may not be loaded yet: 40 viewers times 3 gives the 120 the label must show.
        waitUntil("40 in the room shown times the server's multiple 3", () -> {
            room.onRosterTotal(40);
            ShadowLooper.idleMainLooper();
            return viewers.getText().toString().equals("120人");
        });

        // After the swap the large frame's first child must be the video view.
        click(room.findViewById(R.id.btn_change));
        assertTrue(((FrameLayout) room.findViewById(R.id.layout_max)).getChildAt(0) instanceof GSVideoView);

        click(room.findViewById(R.id.tv_lines));
        RecyclerView lines = room.findViewById(R.id.rv_line);
        assertEquals(View.VISIBLE, lines.getVisibility());
        // The line list fills asynchronously, so the test waits for both rows before picking the
        // second one.
        waitUntil("the lines", () -> lines.getChildCount() == 2);
        click(lines.getChildAt(1));
        assertEquals(View.GONE, lines.getVisibility());
        click(room.findViewById(R.id.tv_lines));
        // Reopening the list shows the picked row's text in blue.
        waitUntil("the picked line", () -> ((TextView) lines.getChildAt(1).findViewById(R.id.tv_line)).getCurrentTextColor() == Color.BLUE);

        click(room.findViewById(R.id.btn_full));
        // Full screen only requests landscape; the configuration change is fed in by hand because
        // the test runner does not rotate the activity itself.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, room.getRequestedOrientation());
        Configuration land = new Configuration(room.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(land);
        // In landscape the chat area is gone.
        assertEquals(View.GONE, room.findViewById(R.id.ll_char).getVisibility());
        // Back in landscape asks for portrait again instead of leaving the room.
        room.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, room.getRequestedOrientation());
        Configuration port = new Configuration(land);
        port.orientation = Configuration.ORIENTATION_PORTRAIT;
        controller.configurationChange(port);

        // Leaving goes through a confirmation dialog, and only its leave button finishes the room.
        click(room.findViewById(R.id.btn_back));
        assertTrue(dialogShows("您真的要离开吗？"));
        click(shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "离开"));
        assertTrue(room.isFinishing());
    }

    @Test
    public void aRemovedUserSeesOneNoticeThatClosesTheRoom() {
        LiveNewActivity room = joined(enter(roomIntent));
        // Counting the dialogs shown before the removal lets the test prove exactly one notice
        // appears, not one per callback.
        int before = ShadowDialog.getShownDialogs().size();
        room.onLeave(2);
        ShadowLooper.idleMainLooper();
        assertEquals("one removal notice", 1, ShadowDialog.getShownDialogs().size() - before);
        assertTrue(dialogShows("您已被踢出直播间"));
        click(shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertTrue(room.isFinishing());
    }

    @Test
    public void aChatMessageGoesToTheRoomWithTheAvatar() {
        List<ChatMsg> heard = new ArrayList<>();
        // A second player joins the same room as a classmate and records every public chat message
        // it hears.
        Player classmate = new Player();
        classmate.setOnChatListener((OnChatListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{OnChatListener.class}, (proxy, method, args) -> {
                    // Only public chat is recorded; every other listener method gets null.
                    if (method.getName().equals("onChatWithPublic")) {
                        heard.add((ChatMsg) args[0]);
                    }
                    return null;
                }));
        InitParam param = new InitParam();
        param.setDomain("live.learnhub.example");
        param.setLiveId("9101");
        param.setJoinPwd("A9101");
        param.setNickName("同学");
        classmate.join(RuntimeEnvironment.getApplication(), param, null);

        LiveNewActivity room = joined(enter(roomIntent));
        // The text ends with an emoji, so the test can check how it is encoded on the way out.
        say(room, "你好\uD83D\uDE42");
        waitUntil("the chat in the room", () -> heard.size() == 1);
        // The sent content carries the avatar URL between #start and #end, followed by the text
        // with the emoji turned into its bracketed code.
        assertEquals("#start" + TGConfig.getImgUrl() + "#end你好[微笑]", heard.get(0).getContent());
        assertEquals("小明", heard.get(0).getSender());
        classmate.leave();
    }

    @Test
    public void aQuestionShowsOnceAndAnEmptyOneIsRefused() {
        LiveNewActivity room = joined(enter(roomIntent));
        say(room, "");
        // An empty message is refused with a toast and is not sent.
        assertEquals("聊天内容不能为空", ShadowToast.getTextOfLatestToast());

        say(room, "怎么备考？");
        ListView list = room.findViewById(R.id.list_view_chat);
        // Several idle passes give any relay of the question from the room time to come back
        // before the count is checked.
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
        }
        // One row means the room's relay of the same question is not added next to the local copy.
        assertEquals("the local copy only, not the room's relay too", 1, list.getAdapter().getCount());
        QuestionItemBean question = (QuestionItemBean) list.getAdapter().getItem(0);
        assertEquals("怎么备考？", question.getQuestion());
        assertEquals("小明", question.getQuestionOwner());
    }

    @Test
    public void handUpRollCallAndInvites() {
        LiveNewActivity room = joined(enter(roomIntent));
        View input = room.findViewById(R.id.emotion_edit_text);
        // Raising the hand turns the button into its cancel label.
        click(shown(input, "举手"));
        assertNotNull(shown(input, "取消举手"));

        // A roll call of 30 opens the sign-in dialog.
        room.onRollcall(30);
        ShadowLooper.idleMainLooper();
        Dialog rollCall = ShadowDialog.getLatestDialog();
        assertTrue(rollCall.isShowing());
        click(rollCall.findViewById(R.id.btn_sign_in));
        // Signing in closes the roll-call dialog and shows another one, so the test waits until
        // the latest dialog is no longer the roll call.
        waitUntil("signed in", () -> ShadowDialog.getLatestDialog() != rollCall);
        assertFalse(rollCall.isShowing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // An invite that is switched on opens a voice-call invitation; accepting it shows the
        // in-call dialog, and the same invite switched off closes the invitation dialog.
        room.onInvite(1, true);
        ShadowLooper.idleMainLooper();
        assertTrue(dialogShows("老师邀请您语音连麦"));
        Dialog invite = ShadowDialog.getLatestDialog();
        click(shown(invite.getWindow().getDecorView(), "接受"));
        assertTrue(dialogShows("连麦中"));
        room.onInvite(1, false);
        ShadowLooper.idleMainLooper();
        assertFalse(invite.isShowing());
    }

    @Test
    public void consultOpensItsPageAndShareReportsNoAppInstalled() {
        LiveNewActivity room = joined(enter(roomIntent));
        Intent[] page = new Intent[1];
        // The consult button is pressed again on each poll because the page address depends on the
        // probe id, which the room loads from the server.
        waitUntil("the consult page of the server's probe", () -> {
            click(room.findViewById(R.id.btn_consult));
            page[0] = shadowOf(room).getNextStartedActivity();
            return page[0] != null && page[0].getDataString().equals(TGConsts.LEYU_URL + "probe-01");
        });
        assertEquals(Intent.ACTION_VIEW, page[0].getAction());

        click(room.findViewById(R.id.btn_share));
        PopupWindow board = latestPopup();
        assertTrue(board.isShowing());
        // The share row's app is not installed under the test runner, so the room shows a toast
        // and closes the share board.
        click(board.getContentView().findViewById(R.id.tv_share_weixin));
        assertEquals("您还没有安装此应用", ShadowToast.getTextOfLatestToast());
        assertFalse(board.isShowing());
    }

    @Test
    public void feedbackCountsOnlyOnceSubmitted() {
        // An end time one minute in the past makes the class count as over, which is when backing
        // out brings up the feedback form.
        Intent ended = new Intent(roomIntent).putExtra("EndTime", String.valueOf(System.currentTimeMillis() - 60000));
        LiveNewActivity closed = joined(enter(ended));
        closed.onBackPressed();
        ShadowLooper.idleMainLooper();
        PopupWindow form = latestPopup();
        // Closing the form finishes the room without recording feedback for the live id.
        click(shown(form.getContentView(), "关闭"));
        assertTrue(closed.isFinishing());
        assertFalse(TGConfig.getIsFeedBack("9101"));

        LiveNewActivity rated = joined(enter(ended));
        rated.onBackPressed();
        ShadowLooper.idleMainLooper();
        PopupWindow again = latestPopup();
        // A second visit gets a new form, since nothing was submitted the first time.
        assertNotSame(form, again);
        click(shown(again.getContentView(), "提交"));
        assertTrue(TGConfig.getIsFeedBack("9101"));
        // After submission the form is no longer the latest popup; another one has been shown
        // after it.
        assertNotSame(again, latestPopup());
    }

    /**
     * Registers the controller in rooms so the after-step tears the room down.
     */
    private LiveNewActivity enter(Intent intent) {
        ActivityController<LiveNewActivity> controller = Robolectric.buildActivity(LiveNewActivity.class, intent).setup();
        rooms.add(controller);
        return controller.get();
    }

    /**
     * The room counts as joined once its placeholder view is hidden.
     */
    private static LiveNewActivity joined(LiveNewActivity room) {
        waitUntil("joined", () -> room.findViewById(R.id.default_guigui).getVisibility() == View.GONE);
        return room;
    }

    /** Types the text into the room's input and sends it. */
    private static void say(LiveNewActivity room, String text) {
        View input = room.findViewById(R.id.emotion_edit_text);
        ((EditText) first(input, EditText.class)).setText(text);
        click(shown(input, "发送"));
    }

    /**
     * Depth-first search in child order that returns the view itself when it matches and null when
     * nothing in the tree matches.
     */
    private static View first(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * False when no dialog was ever shown, when the latest one is hidden or when the text is
     * missing from it.
     */
    private static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && shown(dialog.getWindow().getDecorView(), text) != null;
    }

    /**
     * The latest popup shown anywhere in the application, not only in the current room.
     */
    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Idling the main looper after the click runs the work the click posted, so assertions see its
     * result.
     */
    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }
}
