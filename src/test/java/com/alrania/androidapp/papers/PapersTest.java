/*
 * Exercises the question-bank paper screens under Robolectric: the tree lists of past, chapter and
 * error-prone papers, the paper screen, the report after hand-in and the explanations. Each test
 * starts with a new logged-in user from the @Before method. A screen is opened either through the
 * app's static start methods from a bare host activity or from an intent, and each launched intent
 * is read back with started to build the next screen. Loads are awaited with waitUntil on adapter
 * contents, and idle then runs the main looper so that views exist before getChildAt is used.
 */
package com.alrania.androidapp.papers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alrania.androidapp.R;
import com.alrania.androidapp.ServerTest;
import com.alrania.androidapp.activity.TestReportActivity;
import com.alrania.androidapp.activity.TiKuJieXiActivity;
import com.alrania.androidapp.activity.TiKuKaoShiActivity;
import com.alrania.androidapp.adapter.questionadapter.KaoShiViewPagerAdapter;
import com.alrania.androidapp.questionbank.QuestionTab;
import com.alrania.androidapp.ui.question.chapter.ChapterExerciseActivity;
import com.alrania.androidapp.ui.question.tree.TreeListActivity;
import com.alrania.androidapp.utils.TGConfig;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Past and chapter papers, answering, handing in, the report and the explanations.
 */
@RunWith(RobolectricTestRunner.class)
public class PapersTest extends ServerTest {

    /**
     * A new user per test keeps one test's answers, favourites and left papers away from the
     * others.
     */
    @Before
    public void login() throws Exception {
        newUser();
    }

    private static Intent started() {
        // A one-element array carries the intent out of the lambda, which can only capture
        // effectively final locals. It is set inside the condition because getNextStartedActivity
        // removes the intent it returns, so a second call would not see it.
        Intent[] next = new Intent[1];
        waitUntil("a started activity", () -> (next[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** A screen to start others from, as the app's start() methods need. */
    private static Activity host() {
        // The static start methods take an activity to launch from. A bare Activity is enough,
        // since its own screen is never checked.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void idle() {
        // Advances the paused main looper by one second and runs what falls due, so posted layout
        // and click work is done before the next read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static int rows(Activity activity, int id) {
        // Counts the adapter's data, not laid-out children, so it works before layout and for rows
        // off screen.
        return ((BaseQuickAdapter) list(activity, id).getAdapter()).getData().size();
    }

    private static TreeListActivity treeList(Intent intent) {
        TreeListActivity activity = Robolectric.buildActivity(TreeListActivity.class, intent).setup().get();
        // Rows are first awaited in the data, then idle lays them out so callers can use
        // getChildAt.
        waitUntil("the groups", () -> rows(activity, R.id.rv_tree_list) > 0);
        idle();
        return activity;
    }

    private static TiKuKaoShiActivity paper(Intent intent) {
        TiKuKaoShiActivity activity = Robolectric.buildActivity(TiKuKaoShiActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_kaoshi);
        // A pager count above zero means the questions have arrived; idle then builds the first
        // page for choose to read.
        waitUntil("the questions", () -> pager.getAdapter().getCount() > 0);
        idle();
        return activity;
    }

    private static TiKuKaoShiActivity paper(int paperId, int operateStatus) {
        // moni_linian is passed as it stands. operateStatus 0 opens the paper afresh and 1
        // continues a left one, as leftPaperIsContinued uses it.
        TiKuKaoShiActivity.start(host(), "moni_linian", paperId, operateStatus);
        return paper(started());
    }

    /** Taps option `option` of the question shown. */
    private static void choose(TiKuKaoShiActivity activity, int option) {
        ViewPager pager = activity.findViewById(R.id.vp_kaoshi);
        View page = ((KaoShiViewPagerAdapter) pager.getAdapter()).getPrimaryItem();
        ((RecyclerView) page.findViewById(R.id.rlv_kaoshi_options)).getChildAt(option).performClick();
        idle();
    }

    private static TestReportActivity handIn(TiKuKaoShiActivity activity) {
        activity.findViewById(R.id.tv_kaoshi_jiaojuan).performClick();
        Intent intent = started();
        TestReportActivity report = Robolectric.buildActivity(TestReportActivity.class, intent).setup().get();
        // The report's count text is empty until its data is shown, so its length is what is
        // awaited.
        waitUntil("the report", () -> text(report, R.id.tv_report_count).length() > 0);
        return report;
    }

    /**
     * Without login the list stays empty. Once logged in, two groups show. Opening the first group
     * adds one paper row under it, giving three rows with the paper at index 1.
     */
    @Test
    public void pastPapersNeedLoginThenOpenAPaper() {
        Intent intent = QuestionTab.open(R.id.tv_linian);
        TGConfig.setIsLogin(false);
        TreeListActivity guest = Robolectric.buildActivity(TreeListActivity.class, intent).setup().get();
        idle();
        assertEquals(0, rows(guest, R.id.rv_tree_list));

        TGConfig.setIsLogin(true);
        TreeListActivity activity = treeList(intent);
        RecyclerView rv = list(activity, R.id.rv_tree_list);
        assertEquals(2, rows(activity, R.id.rv_tree_list));
        rv.getChildAt(0).performClick();
        idle();
        assertEquals(3, rows(activity, R.id.rv_tree_list));
        View paperRow = rv.getChildAt(1);
        assertEquals("2023年国考行测真题", ((TextView) paperRow.findViewById(R.id.tv_item_tree_list_level1_name)).getText().toString());
        paperRow.performClick();
        Intent open = started();
        assertEquals(TiKuKaoShiActivity.class.getName(), open.getComponent().getClassName());
        // The paper row launches TiKuKaoShiActivity with paper 301 under PaperID.
        assertEquals(301, open.getIntExtra("PaperID", 0));
    }

    @Test
    public void chapterOpensItsPapers() {
        // Chapter 11 lists two chapters. The first opens a tree list whose first group is 第一节
        // 法律常识.
        ChapterExerciseActivity.start(host(), 11);
        ChapterExerciseActivity chapters = Robolectric.buildActivity(ChapterExerciseActivity.class, started()).setup().get();
        RecyclerView rv = list(chapters, R.id.rv_chapter_exercise);
        waitUntil("the chapters", () -> rows(chapters, R.id.rv_chapter_exercise) == 2);
        idle();
        // A refused list hides the progress instead of showing it.
        chapters.showProgress();
        // showProgress comes first so that there is a progress dialog for showError to hide, and
        // the latest dialog is that one.
        chapters.showError();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        rv.getChildAt(0).performClick();
        TreeListActivity papers = treeList(started());
        RecyclerView groups = list(papers, R.id.rv_tree_list);
        assertEquals(2, rows(papers, R.id.rv_tree_list));
        assertEquals("第一节 法律常识", ((TextView) groups.getChildAt(0).findViewById(R.id.tv_item_tree_list_level0_name)).getText().toString());
    }

    @Test
    public void handedInPaperIsScored() {
        // Paper 302: a true/false question (A), a single choice (B) and a multiple choice.
        TiKuKaoShiActivity activity = paper(302, 0);
        // Option 0 on the true/false question is A, which is right, and moves to 2/3. Option 0 on
        // the single choice is A against B, which is wrong. The multiple choice is left blank.
        choose(activity, 0);
        assertEquals("2/3", text(activity, R.id.tv_kaoshi_index));
        choose(activity, 0);
        TestReportActivity report = handIn(activity);
        assertEquals("共3题，答对1题，答错1题，未答1题", text(report, R.id.tv_report_count));
        // One right of three scores 100 / 3 = 33.33…, shown to one decimal as 33.3.
        assertEquals("得分：33.3", text(report, R.id.tv_report_score));
    }

    @Test
    public void reportExplainsTheWrongQuestions() {
        TiKuKaoShiActivity activity = paper(302, 0);
        // Only question 1 is answered, and answered right. The explanation pager below still holds
        // two pages, so unanswered questions are listed with the wrong ones.
        choose(activity, 0);
        TestReportActivity report = handIn(activity);
        report.findViewById(R.id.tv_report_wrong_jiexi).performClick();
        // The launched intent is read straight from the report's shadow, with no wait.
        Intent intent = Shadows.shadowOf(report).getNextStartedActivity();
        TiKuJieXiActivity explain = Robolectric.buildActivity(TiKuJieXiActivity.class, intent).setup().get();
        ViewPager pager = explain.findViewById(R.id.vp_jiexi);
        waitUntil("the explanations", () -> pager.getAdapter().getCount() == 2);
        idle();
        assertEquals("1/2", text(explain, R.id.tv_jiexi_index));
        View page = pager.getChildAt(0);
        // The first page is question 2, the single choice, whose right answer is B.
        assertEquals("B", ((TextView) page.findViewById(R.id.tv_right_answer1)).getText().toString());
    }

    @Test
    public void leftPaperIsContinued() {
        // Paper 401: four questions, the first a single choice (A).
        TiKuKaoShiActivity activity = paper(401, 0);
        // A is right on question 1. Leaving with the back button keeps the paper to be continued.
        choose(activity, 0);
        activity.findViewById(R.id.btn_kaoshi_back).performClick();
        waitUntil("the page closed", activity::isFinishing);

        TiKuKaoShiActivity again = paper(401, 1);
        ViewPager pager = again.findViewById(R.id.vp_kaoshi);
        // The pager is moved to question 1 so the check reads it, whatever page the continued
        // paper opens on.
        pager.setCurrentItem(0, false);
        idle();
        View page = ((KaoShiViewPagerAdapter) pager.getAdapter()).getPrimaryItem();
        TextView a = ((RecyclerView) page.findViewById(R.id.rlv_kaoshi_options)).getChildAt(0).findViewById(R.id.tv_choice);
        // A white option text marks A as chosen, showing that the earlier answer was restored.
        assertEquals(again.getResources().getColor(R.color.color_white), a.getCurrentTextColor());
        TestReportActivity report = handIn(again);
        // One right and three unanswered: the restored answer is the only one counted.
        assertEquals("共4题，答对1题，答错0题，未答3题", text(report, R.id.tv_report_count));
    }

    @Test
    public void answeredPaperIsHandedInFromTheList() {
        // Paper 402 has one question; answered and left, it waits in the list to be handed in.
        TiKuKaoShiActivity activity = paper(402, 0);
        // Option 1 is B, which the report below shows is wrong for this single question.
        choose(activity, 1);
        activity.findViewById(R.id.btn_kaoshi_back).performClick();
        waitUntil("the page closed", activity::isFinishing);

        TreeListActivity list = treeList(QuestionTab.open(R.id.error_prone));
        RecyclerView rv = list(list, R.id.rv_tree_list);
        // Row 1 is a group. Tapping it expands the group, so the answered paper appears as row 2
        // with status 交卷.
        rv.getChildAt(1).performClick();
        idle();
        View row = rv.getChildAt(2);
        assertEquals("交卷", ((TextView) row.findViewById(R.id.tv_item_tree_list_level1_name_status)).getText().toString());
        // A row in that status leads straight to the report, with no paper screen in between.
        row.performClick();
        TestReportActivity report = Robolectric.buildActivity(TestReportActivity.class, started()).setup().get();
        waitUntil("the report", () -> text(report, R.id.tv_report_count).length() > 0);
        assertEquals("共1题，答对0题，答错1题，未答0题", text(report, R.id.tv_report_count));
    }

    @Test
    public void smartPracticeIsHandedIn() {
        // Logs in as a fixed account in place of the @Before user, and the smart practice intent
        // then opens its paper for that account.
        login("13800000001", "123456");
        TiKuKaoShiActivity activity = paper(QuestionTab.open(R.id.tv_brush_problem));
        // Handed in with no answers, so both the right and the wrong counts are 0.
        TestReportActivity report = handIn(activity);
        assertTrue(text(report, R.id.tv_report_count).contains("答对0题，答错0题"));
    }

    @Test
    public void favouriteIsToggled() {
        TiKuKaoShiActivity activity = paper(301, 0);
        activity.findViewById(R.id.tv_kaoshi_collect).performClick();
        // The label turns to 已收藏 once the tap is accepted. A new screen on paper 301 shows the
        // same label, so the state is loaded with the paper rather than kept by the first screen.
        waitUntil("the favourite", () -> text(activity, R.id.tv_kaoshi_collect).equals("已收藏"));
        assertEquals("已收藏", text(paper(301, 0), R.id.tv_kaoshi_collect));
    }
}
