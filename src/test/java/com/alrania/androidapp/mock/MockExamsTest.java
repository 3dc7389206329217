/*
 * Drives the mock-exam screens under Robolectric against the server that the app's models reach.
 * Each test starts from a candidate newly registered through Candidate, or from a logged-out
 * state. Screens are built with start or home and tapped through their views, and every result
 * that comes in later is awaited with waitUntil on a view's text or a list's size before it is
 * asserted. Intents a screen launches are read back with nextStarted and, where the test goes on,
 * passed to start to build the next screen. Candidate's signUp and handIn set up server state
 * directly through the models when a test needs a signed-up or handed-in paper.
 */
package com.alrania.androidapp.mock;

import static com.alrania.androidapp.mock.Candidate.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;


import com.alrania.androidapp.R;
import com.alrania.androidapp.ServerTest;
import com.alrania.androidapp.activity.LoginActivity;
import com.alrania.androidapp.activity.MockExamsActivity;
import com.alrania.androidapp.activity.MockExamsQuestionsActivity;
import com.alrania.androidapp.activity.MockExpalinActivity;
import com.alrania.androidapp.activity.MockRankingListActivity;
import com.alrania.androidapp.adapter.questionadapter.MockQuestionsPagerAdapter;
import com.alrania.androidapp.been.MockPageResult;
import com.alrania.androidapp.been.MockRankingListResult;
import com.alrania.androidapp.been.TiKuKaoShiBean;
import com.alrania.androidapp.model.TGMockQuestionsModel;
import com.alrania.androidapp.model.TGMockRankingListModle;
import com.alrania.androidapp.newmock.activity.ExaminationPointAdapter;
import com.alrania.androidapp.newmock.activity.MockInstructionsDialog;
import com.alrania.androidapp.newmock.activity.MockReminderDialog;
import com.alrania.androidapp.newmock.activity.NewMockExamsActivity;
import com.alrania.androidapp.newmock.activity.NewMockReportActivity;
import com.alrania.androidapp.newmock.activity.NewMockReportListActivity;
import com.alrania.androidapp.newmock.model.NewMockReportListModle;
import com.alrania.androidapp.utils.DateUtil;
import com.alrania.androidapp.utils.TGConfig;
import com.alrania.androidapp.utils.TGPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Mock exams: the home with its jobs and points, sign-up, reminder and instructions, taking and
 * handing in an exam, the other way in, the ranking, the reports and the explanations.
 */
@RunWith(RobolectricTestRunner.class)
public class MockExamsTest extends ServerTest {

    /** Builds and sets up the screen. */
    private static <T extends Activity> ActivityController<T> start(Class<T> screen, Intent intent) {
        // setup() takes the screen through create, start, postCreate, resume and visible in that
        // order, so the returned controller holds a screen whose views can be found and clicked.
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** NewMockExamsActivity as the question-bank menu opens it, once its exam is shown. */
    private static ActivityController<NewMockExamsActivity> home(int subjectId) {
        // SubjectID picks the subject whose mock exam the home shows. The tests use 1 for the open
        // mock 601 and 3 for an exam whose sign-up count, reminder and instructions are checked.
        ActivityController<NewMockExamsActivity> home = start(NewMockExamsActivity.class,
                new Intent().putExtra("SubjectID", subjectId));
        // The title is waited on rather than read at once, so callers only get the home after the
        // exam's data has filled it.
        waitUntil("the mock exam", () -> !text(home.get(), R.id.tv_model_test_title).isEmpty());
        return home;
    }

    /**
     * Suits buttons that relabel themselves once the server answers: it clicks the button, then
     * waits until that same button's label reads `then`.
     */
    private static void tapAndWait(Activity activity, int button, String then) {
        activity.findViewById(button).performClick();
        waitUntil(then, () -> then.equals(text(activity, button)));
    }

    /**
     * Class name of the screen the activity launched next, for tests that only check where a tap
     * leads.
     */
    private static String started(Activity activity) {
        return nextStarted(activity).getComponent().getClassName();
    }

    /**
     * Subject 1's home shows its title, default job and two exam points. Choosing the second job
     * in the popup relabels the home and stores job id 2 under mock_job_id.
     */
    @Test
    public void homeShowsTheExamItsJobsAndPoints() {
        Candidate.register();
        NewMockExamsActivity home = home(1).get();
        assertEquals("2024年行测全真模考", text(home, R.id.tv_model_test_title));
        assertEquals("综合管理类", text(home, R.id.tv_job));
        RecyclerView points = home.findViewById(R.id.rv_mock_examination_point);
        // The points list fills separately from the title, so its size is awaited on its own.
        waitUntil("the exam points", () -> points.getAdapter().getItemCount() == 2);
        assertEquals("常识判断", ((ExaminationPointAdapter) points.getAdapter()).getData().get(0).getTitle());

        home.findViewById(R.id.ll_job).performClick();
        // The job picker is a PopupWindow, not a dialog, so it is found as the application
        // shadow's latest popup.
        PopupWindow jobs = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = jobs.getContentView().findViewById(R.id.rv_job);
        // Two laid-out children means both jobs are on screen, which getChildAt(1) below needs.
        waitUntil("the jobs", () -> list.getChildCount() == 2);
        list.getChildAt(1).performClick();
        assertEquals("行政执法类", text(home, R.id.tv_job));
        assertEquals(2, TGPreferences.getIntegerValue("mock_job_id"));

        // A session ended elsewhere: the sign-up is refused and the state page logs in again.
        TGConfig.setUserAuthKey("stale");
        // Only the auth key is replaced and the login flag stays set. The tap therefore goes to
        // the server and is refused there, instead of going straight to LoginActivity as it does
        // in theGatesRefuse.
        home.findViewById(R.id.tv_mock_sing_up).performClick();
        waitUntil("the log-in page", () -> shown(home, "重新登录") != null);
        // The button is looked up again after the wait, because the wait's condition does not hand
        // the view back.
        shown(home, "重新登录").performClick();
        assertEquals(LoginActivity.class.getName(), started(home));
    }

    /**
     * Subject 3's exam: signing up raises the enrolment count by one and turns the button into a
     * reminder switch. Confirming the reminder writes a calendar event, and a second tap switches
     * it off again.
     */
    @Test
    public void signUpRemindAndReadTheInstructions() {
        Candidate.register();
        // Registers TestCalendar under the calendar authority, so the reminder is written into its
        // in-memory tables and the query below reads them back.
        Robolectric.setupContentProvider(TestCalendar.class, CalendarContract.AUTHORITY);
        Application app = RuntimeEnvironment.getApplication();
        // Both calendar permissions are granted before the home opens, so a calendar write is not
        // held up by a permission check.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
        NewMockExamsActivity home = home(3).get();
        assertEquals("初级会计实务模考", text(home, R.id.tv_model_test_title));
        // The count is read before signing up; a successful sign-up must raise it by exactly one.
        int enrolled = Integer.parseInt(text(home, R.id.tv_num));
        assertEquals("立即报名", text(home, R.id.tv_mock_sing_up));
        tapAndWait(home, R.id.tv_mock_sing_up, "开启考试提醒");
        assertEquals(enrolled + 1, Integer.parseInt(text(home, R.id.tv_num)));

        home.findViewById(R.id.tv_mock_sing_up).performClick();
        // Tapping the switch opens MockReminderDialog, and only its OK button goes on to write the
        // event.
        waitUntil("the reminder dialog", () -> ShadowDialog.getLatestDialog() instanceof MockReminderDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        waitUntil("the reminder", () -> "取消考试提醒".equals(text(home, R.id.tv_mock_sing_up)));
        // The event is found by its description, which holds the exam title. The projection order
        // puts DTSTART at column 0 and DTEND at column 1.
        try (Cursor event = app.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[]{CalendarContract.Events.DTSTART, CalendarContract.Events.DTEND}, "description = ?", new String[]{"初级会计实务模考"}, null)) {
            assertTrue(event.moveToFirst());
            // Both times go through the app's own DateUtil, so the expected stamps use the same
            // time zone the app used when it wrote them. They give a two-hour window from 09:00 to
            // 11:00.
            assertEquals(DateUtil.toTimestamp("2099-06-01 09:00"), event.getLong(0));
            assertEquals(DateUtil.toTimestamp("2099-06-01 11:00"), event.getLong(1));
        }
        // The label goes back to 开启考试提醒; the calendar row is not read again after this.
        tapAndWait(home, R.id.tv_mock_sing_up, "开启考试提醒");

        home.findViewById(R.id.tv_mock_detail).performClick();
        // The dialog is cast with no wait, so the detail tap must have opened
        // MockInstructionsDialog by the time the click returns.
        MockInstructionsDialog notes = (MockInstructionsDialog) ShadowDialog.getLatestDialog();
        assertEquals("考试时长90分钟，请提前报名。", ((TextView) notes.findViewById(R.id.tv_instructions)).getText().toString());
    }

    /** Taps an option of the question the pager shows. */
    private static void choose(ViewPager pager, int... options) {
        // getPrimaryItem is the page the pager currently shows, so the options belong to the
        // current question. Option indexes count from the top, with 0 for A.
        View page = ((MockQuestionsPagerAdapter) pager.getAdapter()).getPrimaryItem();
        RecyclerView list = page.findViewById(R.id.rlv_kaoshi_options);
        // The options list lays out after its page, so at least one option row is awaited before
        // any tap.
        waitUntil("the options", () -> list.getChildCount() > 0);
        for (int option : options) {
            // On a single-choice question a tap moves the pager on. Each call therefore reads the
            // page afresh. A multiple-choice question stays put, which is why takeTheExamAndHandIn
            // taps tv_next after its three options.
            list.getChildAt(option).performClick();
        }
    }

    @Test
    public void takeTheExamAndHandIn() {
        Candidate.register();
        ActivityController<NewMockExamsActivity> controller = home(1);
        NewMockExamsActivity home = controller.get();
        // Sign-up relabels the button 开始考试, and the next tap on it launches the exam screen with
        // paper 601.
        tapAndWait(home, R.id.tv_mock_sing_up, "开始考试");
        home.findViewById(R.id.tv_mock_sing_up).performClick();
        Intent exam = nextStarted(home);
        assertEquals(601, exam.getIntExtra("MOCK_EXAMS_PAGERID", 0));

        // The exam screen is built from the captured intent, since Robolectric records launched
        // activities without creating them.
        MockExamsQuestionsActivity questions = start(MockExamsQuestionsActivity.class, exam).get();
        ViewPager pager = questions.findViewById(R.id.vp_mock_questions);
        waitUntil("the questions", () -> pager.getAdapter() != null);
        assertEquals("1/8", text(questions, R.id.tv_question_num));
        // The answers follow Candidate.RIGHT by index. 0 is A on question 1, then 2 is C on
        // question 2, then 0, 1, 2 give A,B,C on question 3.
        choose(pager, 0);
        assertEquals("2/8", text(questions, R.id.tv_question_num));
        choose(pager, 2);
        choose(pager, 0, 1, 2);
        // Question 3 is multiple choice and stays on screen, so tv_next moves the pager to
        // question 4.
        questions.findViewById(R.id.tv_next).performClick();
        // Questions 4 to 7 each get A. That is right on 4, 5 and 6, and wrong on 7, whose answer
        // is B. The tap on 7 brings up 8/8, which is left blank.
        choose(pager, 0);
        choose(pager, 0);
        choose(pager, 0);
        choose(pager, 0);
        assertEquals("8/8", text(questions, R.id.tv_question_num));
        questions.findViewById(R.id.tv_hand_in).performClick();
        // The exam screen finishing is the sign that the hand-in went through.
        waitUntil("the hand-in", questions::isFinishing);

        // Six of eight right (the 7th is wrong, the last not answered): 75 of 100.
        MockRankingListResult ranking = call(cb -> new TGMockRankingListModle().getMockRankingList(601, 1, cb));
        // 6 × 100 / 8 = 75, since each of the eight questions is worth 12.5.
        assertEquals("75", ranking.getInfo().getNewScore());
        // Pausing and resuming the home makes it show the exam's new state, where the button
        // offers 查看解析 for a handed-in paper.
        controller.pause().resume();
        waitUntil("the report button", () -> "查看解析".equals(text(home, R.id.tv_mock_sing_up)));
    }

    /**
     * MockExamsActivity shows the same open exam 601. After sign-up it launches both the exam
     * screen and the ranking with that id under MOCK_EXAMS_PAGERID.
     */
    @Test
    public void mockExamsActivityOpensTheCurrentExam() {
        Candidate.register();
        MockExamsActivity exams = start(MockExamsActivity.class, new Intent()).get();
        waitUntil("the mock exam", () -> "2024年行测全真模考".equals(text(exams, R.id.tv_mock_title)));
        assertEquals("立即报名", text(exams, R.id.tv_mock_sing_up));
        tapAndWait(exams, R.id.tv_mock_sing_up, "开始考试");
        exams.findViewById(R.id.tv_mock_sing_up).performClick();
        Intent exam = nextStarted(exams);
        assertEquals(MockExamsQuestionsActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals(601, exam.getIntExtra("MOCK_EXAMS_PAGERID", 0));
        exams.findViewById(R.id.tv_mock_ranking).performClick();
        Intent ranking = nextStarted(exams);
        assertEquals(MockRankingListActivity.class.getName(), ranking.getComponent().getClassName());
        assertEquals(601, ranking.getIntExtra("MOCK_EXAMS_PAGERID", 0));
    }

    @Test
    @Config(qualifiers = "w400dp-h1000dp")
    public void theRankingFollowsTheScores() {
        String top = Candidate.register();
        Candidate.handIn(8);
        String low = Candidate.register();
        Candidate.handIn(1);
        MockRankingListActivity ranking = start(MockRankingListActivity.class, new Intent().putExtra("MOCK_EXAMS_PAGERID", 601)).get();
        RecyclerView list = ranking.findViewById(R.id.rv_ranking);
        // Waiting until the child count equals the item count ensures no row is off screen when
        // the loop reads the rows.
        waitUntil("the ranking", () -> list.getChildCount() > 0 && list.getChildCount() == list.getAdapter().getItemCount());
        List<String> names = new ArrayList<>();
        // last starts at Double.MAX_VALUE, so the first score passes the check that scores never
        // rise down the list.
        double last = Double.MAX_VALUE;
        for (int k = 0; k < list.getChildCount(); k++) {
            View row = list.getChildAt(k);
            // Ranks must run 1, 2, 3 and so on with no gap, matching the row position.
            assertEquals(String.valueOf(k + 1), ((TextView) row.findViewById(R.id.tv_ranking)).getText().toString());
            names.add(((TextView) row.findViewById(R.id.tv_nick_name)).getText().toString());
            // The score text ends in 分, which is removed before parsing; for example 12.5分 parses
            // to 12.5.
            double score = Double.parseDouble(((TextView) row.findViewById(R.id.tv_score)).getText().toString().replace("分", ""));
            assertTrue(score <= last);
            last = score;
        }
        assertEquals(top, names.get(0));
        // The nicknames 考生甲, 考生乙 and 考生丙 are other entries in the same list and must keep that
        // order.
        assertTrue(names.indexOf("考生甲") < names.indexOf("考生乙") && names.indexOf("考生乙") < names.indexOf("考生丙"));
        assertEquals(low, names.get(names.size() - 1));
        // The footer is the current user's own line. That user is the last one registered, ranked
        // last of names.size() rows, with 1 of 8 right: 100 / 8 = 12.5.
        assertEquals("我的排名：第" + names.size() + "名，12.5分", text(ranking, R.id.tv_my_ranking));
    }

    /**
     * Two papers are signed up: 603, which has not begun, and 601, which handIn(6) hands in. The
     * list counts 2. Only 601 offers an enabled report button, while 603's button reads 报告生成中 and
     * is disabled.
     */
    @Test
    public void theReportListOpensAReadyReport() {
        Candidate.register();
        Candidate.signUp(603);
        Candidate.handIn(6);
        NewMockReportListActivity list = start(NewMockReportListActivity.class, new Intent()).get();
        waitUntil("my mock exams", () -> "2".equals(text(list, R.id.tv_num)));
        TextView ready = shown(list, "查看报告");
        assertTrue(ready.isEnabled());
        assertFalse(shown(list, "报告生成中").isEnabled());
        // The ready button's parent row carries the paper title, which ties that button to mock
        // 601.
        assertEquals("2024年行测全真模考", ((TextView) ((View) ready.getParent()).findViewById(R.id.item_model_test_title_tv)).getText().toString());
        ready.performClick();
        Intent open = nextStarted(list);
        assertEquals(NewMockReportActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(601, open.getIntExtra("MOCK_EXAMS_PAGERID", 0));

        NewMockReportActivity report = start(NewMockReportActivity.class, open).get();
        // handIn(6) sends D for the last two questions, and D is wrong for both (B and A,B,D). The
        // report therefore shows 8 questions, 6 right, 2 wrong and 75 points.
        waitUntil("the report", () -> "75".equals(text(report, R.id.tv_my_score)));
        assertEquals("8题", text(report, R.id.tv_total_num));
        assertEquals("6题", text(report, R.id.tv_right_num));
        assertEquals("2题", text(report, R.id.tv_wrong_num));
        RecyclerView sheet = report.findViewById(R.id.rv_answer_sheet);
        // The answer sheet fills separately from the score, so it is awaited as well.
        waitUntil("the answer sheet", () -> sheet.getAdapter() != null && sheet.getAdapter().getItemCount() > 0);
    }

    @Test
    public void theReportOpensItsExplanations() {
        Candidate.register();
        Candidate.handIn(6);
        MockPageResult mine = call(cb -> new NewMockReportListModle().getMockPage(cb));
        // The report is opened with the reportID from the first entry of this candidate's mock
        // list, fetched through the same model the report list screen uses.
        Intent intent = new Intent().putExtra("MOCK_EXAMS_PAGERID", 601).putExtra("reportID", mine.getInfo().get(0).getReportID());
        NewMockReportActivity report = start(NewMockReportActivity.class, intent).get();
        report.findViewById(R.id.tv_baogao_wrong_jiexi).performClick();
        // The wrong-answers link opens MockExpalinActivity on the two wrong questions, so its
        // counter starts at 1/2. The all-questions link below opens it on all eight, at 1/8.
        Intent wrong = nextStarted(report);
        assertEquals(MockExpalinActivity.class.getName(), wrong.getComponent().getClassName());
        MockExpalinActivity explain = start(MockExpalinActivity.class, wrong).get();
        waitUntil("the wrong ones", () -> "1/2".equals(text(explain, R.id.tv_num)));
        report.findViewById(R.id.tv_baogao_all_jiexi).performClick();
        MockExpalinActivity all = start(MockExpalinActivity.class, nextStarted(report)).get();
        waitUntil("all of them", () -> "1/8".equals(text(all, R.id.tv_num)));
    }

    @Test
    public void theGatesRefuse() {
        // Logged out: signing up asks for a login, the ranking waits for one.
        TGConfig.setIsLogin(false);
        // The user table id is reset along with the login flag, so the home treats the user as a
        // guest.
        TGConfig.setUserTableId("");
        NewMockExamsActivity home = home(1).get();
        home.findViewById(R.id.tv_mock_sing_up).performClick();
        // For a guest the sign-up tap goes straight to LoginActivity, with no server call awaited.
        assertEquals(LoginActivity.class.getName(), started(home));
        MockRankingListActivity ranking = start(MockRankingListActivity.class, new Intent().putExtra("MOCK_EXAMS_PAGERID", 601)).get();
        // The ranking screen shows its login notice instead of a list.
        assertTrue(shown(ranking, "您还没有登录，请先登录") != null);

        // The questions need a sign-up, an exam that has begun, and no hand-in yet.
        Candidate.register();
        // Each refusal is read from the message the server returns to the question request. First
        // 601 is not signed up. Then 603 is signed up but has not begun. Then 601 has been handed
        // in.
        assertEquals("请先报名", questions(601));
        Candidate.signUp(603);
        assertEquals("考试尚未开始", questions(603));
        Candidate.handIn(6);
        assertEquals("您已交卷", questions(601));
        // Opening the exam screen after the hand-in shows its load-failure notice instead of
        // questions.
        MockExamsQuestionsActivity again = start(MockExamsQuestionsActivity.class, new Intent().putExtra("MOCK_EXAMS_PAGERID", 601)).get();
        waitUntil("the refusal", () -> shown(again, "试卷加载失败") != null);
    }

    /** The server's answer to the question screen's request for a paper. */
    private static String questions(int paperId) {
        // The user id and auth key are read when called, so the answer is for whichever candidate
        // registered last.
        TiKuKaoShiBean bean = call(cb -> new TGMockQuestionsModel().getMockQuestionsData(TGConfig.getUserID(), paperId, TGConfig.getUserAuthKey(), cb));
        return bean.getMsgContent();
    }
}
