/*
 * Tests of the service screens: feedback, recommending the app, the class adviser, the class
 * directories, and questions asked to teachers. Each test either makes a fresh account with
 * Accounts.newUser or acts as the seeded user 1001 through seededUser, then drives the screen and
 * checks the shown text, the started intents or the raw JSON of a server table. The two text
 * overloads read a TextView from a view, or from an activity's whole window.
 */
package com.alrania.androidapp.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrania.androidapp.R;
import com.alrania.androidapp.ServerTest;
import com.alrania.androidapp.account.Accounts;
import com.alrania.androidapp.activity.BelongClassActivity;
import com.alrania.androidapp.activity.FeedBackActivity;
import com.alrania.androidapp.activity.MyClassAdviserActivity;
import com.alrania.androidapp.activity.ProblemAskActivity;
import com.alrania.androidapp.activity.ProblemDetailActivity;
import com.alrania.androidapp.activity.ProblemListActivity;
import com.alrania.androidapp.activity.RecommendActivity;
import com.alrania.androidapp.utils.TGConfig;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ServiceTest extends ServerTest {

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        // The decor view covers the whole window, so ids outside the content layout are found too.
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Logged in as the seeded user 1001, as LoginActivity keeps a session. */
    private static void seededUser() {
        // Only the user id and the login flag are set; no credentials are stored.
        TGConfig.setUserTableId("1001");
        TGConfig.setIsLogin(true);
    }

    @Test
    public void feedbackIsStoredAndAnEmptyOneIsRefused() {
        String phone = Accounts.newUser();
        FeedBackActivity screen = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // An empty submission is refused with a toast and does not finish the screen.
        screen.findViewById(R.id.btn_commit).performClick();
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
        Accounts.type(screen, R.id.et_content, "希望增加夜间模式");
        screen.findViewById(R.id.btn_commit).performClick();
        waitUntil("the sent feedback", screen::isFinishing);
        // The stored row is matched as a substring of the table's JSON, so its fields must appear
        // in this order: the user's phone, type 1, then the content.
        assertTrue(server.table("suggestions").contains("\"UserTel\":\"" + phone + "\",\"TypeID\":\"1\",\"Content\":\"希望增加夜间模式\""));
    }

    @Test
    public void recommendingTheAppEarnsARedPacket() {
        Accounts.newUser();
        RecommendActivity screen = Robolectric.buildActivity(RecommendActivity.class).setup().get();
        // A new user starts with zero red packets.
        waitUntil("the gifts so far", () -> "已获得红包：0个".equals(text(screen, R.id.tv_count)));
        screen.findViewById(R.id.btn_share).performClick();
        // Sharing opens the system chooser, and the count then rises to one.
        assertEquals(Intent.ACTION_CHOOSER, nextStarted(screen).getAction());
        waitUntil("the new gift", () -> "已获得红包：1个".equals(text(screen, R.id.tv_count)));
    }

    @Test
    public void classAdviserIsShownDialledAndShowsTheQrCode() {
        seededUser();
        MyClassAdviserActivity screen = Robolectric.buildActivity(MyClassAdviserActivity.class).setup().get();
        // The adviser's name and the hotline come from the server for user 1001.
        waitUntil("the adviser and the hotline", () -> "陈老师".equals(text(screen, R.id.tv_teacher_name2_value))
                && text(screen, R.id.tv_teacher_bottom_tips2).contains("400-800-1234"));
        screen.findViewById(R.id.tv_teacher_phone_value).performClick();
        // Tapping the adviser's phone dials that number, while tapping the bottom tips dials the
        // hotline.
        assertEquals("tel:13900000001", nextStarted(screen).getDataString());
        screen.findViewById(R.id.tv_teacher_bottom_tips2).performClick();
        assertEquals("tel:400-800-1234", nextStarted(screen).getDataString());
        screen.findViewById(R.id.iv_qr).performClick();
        // The QR code opens in a popup window, which is read from the application's shadow.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void belongClassListsTheDirectoriesThenTheirExams() {
        // No login is set up; the directories load without one.
        BelongClassActivity screen = Robolectric.buildActivity(BelongClassActivity.class).setup().get();
        waitUntil("the directories", () -> shown(screen, "公务员") != null);
        shown(screen, "公务员").performClick();
        waitUntil("its exams", () -> shown(screen, "行测") != null && shown(screen, "申论") != null);
        // Back from the exam list returns to the directories instead of finishing the screen.
        screen.onBackPressed();
        waitUntil("the directories again", () -> shown(screen, "会计") != null);
    }

    @Test
    public void questionWithAPictureIsAskedListedAndOpened() {
        Accounts.newUser();
        ProblemListActivity list = Robolectric.buildActivity(ProblemListActivity.class).setup().get();
        waitUntil("no questions yet", () -> shown(list, "暂无数据") != null);
        list.findViewById(R.id.btn_ask).performClick();
        // The ask screen is built from the intent the list started.
        ProblemAskActivity ask = Robolectric.buildActivity(ProblemAskActivity.class, nextStarted(list)).setup().get();
        ask.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入问题内容", ShadowToast.getTextOfLatestToast());

        ask.findViewById(R.id.btn_add_picture).performClick();
        Intent pick = nextStarted(ask);
        Activity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pick).setup().get();
        // The picker's result code and data are handed to the ask screen as its activity result,
        // the way the system would deliver them, and the screen then counts one picture.
        shadowOf(ask).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("已添加图片 1 张", text(ask, R.id.tv_pictures));
        Accounts.type(ask, R.id.et_content, "第5题为什么选C？");
        ask.findViewById(R.id.btn_submit).performClick();
        waitUntil("the question sent", ask::isFinishing);
        JsonElement file = JsonParser.parseString(server.table("files")).getAsJsonArray().get(0);
        // The first row of the files table must have a nonzero size, so the picture bytes were
        // uploaded.
        assertTrue(file.getAsJsonObject().get("Size").getAsInt() > 0);
        // The question row lists the uploaded file's Url first in ImgList, right after its
        // content.
        assertTrue(server.table("problems").contains("第5题为什么选C？\",\"ImgList\":[\"" + file.getAsJsonObject().get("Url").getAsString()));

        // A new list screen is built so it loads the question just stored.
        ProblemListActivity mine = Robolectric.buildActivity(ProblemListActivity.class).setup().get();
        waitUntil("my question", () -> shown(mine, "第5题为什么选C？") != null);
        shown(mine, "第5题为什么选C？").performClick();
        ProblemDetailActivity detail = Robolectric.buildActivity(ProblemDetailActivity.class, nextStarted(mine)).setup().get();
        RecyclerView rows = detail.findViewById(R.id.rv_problem_detail);
        waitUntil("the question", () -> rows.getChildCount() == 1);
        assertEquals("第5题为什么选C？", text(rows.getChildAt(0), R.id.tv_problem_content));
        // A question with a picture shows its image list.
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.rv_problem_imgs).getVisibility());
    }

    @Test
    public void teachersAnswerShowsUnderTheQuestion() {
        seededUser();
        // Problem 1 is seeded with a teacher's answer, which shows as the second row.
        Intent intent = new Intent().putExtra("problemId", 1);
        ProblemDetailActivity detail = Robolectric.buildActivity(ProblemDetailActivity.class, intent).setup().get();
        RecyclerView rows = detail.findViewById(R.id.rv_problem_detail);
        waitUntil("the question and its answer", () -> rows.getChildCount() == 2);
        assertTrue(text(rows.getChildAt(1), R.id.tv_problem_content).startsWith("老师：民事主体"));
    }
}
