/*
 * Tests of the question-bank tab that set the login state in TGConfig, build MainActivity, and
 * reach the subject home and its menu pages through QuestionTab. The subject pager lists bought
 * subjects before liked ones: with subject 1 bought and subject 2 liked, page 0 is subject 1 with
 * isBuy true and page 1 is subject 2 with isBuy false. Entries are clicked and checked by the next
 * started intent or the latest toast. Mock exams and smart practice open only for a bought
 * subject; otherwise a toast refuses them, with a text that depends on whether the user is logged
 * in.
 */
package com.alrania.androidapp.questionbank;

import static com.alrania.androidapp.questionbank.QuestionTab.home;
import static com.alrania.androidapp.questionbank.QuestionTab.main;
import static com.alrania.androidapp.questionbank.QuestionTab.menu;
import static com.alrania.androidapp.questionbank.QuestionTab.subjects;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alrania.androidapp.R;
import com.alrania.androidapp.ServerTest;
import com.alrania.androidapp.activity.ActivePageActivity;
import com.alrania.androidapp.activity.DataRecordActivity;
import com.alrania.androidapp.activity.FreeClassDetailActivity;
import com.alrania.androidapp.activity.FreeClassListActivity;
import com.alrania.androidapp.activity.LRGanXinQuCourseActivity;
import com.alrania.androidapp.activity.LearningRecordActivity;
import com.alrania.androidapp.activity.LoginActivity;
import com.alrania.androidapp.activity.MainActivity;
import com.alrania.androidapp.activity.MyCollectionActivity;
import com.alrania.androidapp.activity.NewsListActivity;
import com.alrania.androidapp.activity.TiKuKaoShiActivity;
import com.alrania.androidapp.been.LikeClassBean;
import com.alrania.androidapp.customView.AdapterViewFlipper2;
import com.alrania.androidapp.customView.PopUpDialog;
import com.alrania.androidapp.newmock.activity.NewMockExamsActivity;
import com.alrania.androidapp.ui.question.linetest.LineTestTabFragment;
import com.alrania.androidapp.ui.question.tree.TreeListActivity;
import com.alrania.androidapp.utils.TGConfig;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The question-bank tab of MainActivity: one tab per subject, the subject home, its menu and the
 * purchase gate.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionBankTabTest extends ServerTest {

    /** What LoginActivity stores after a login (user 1002 owns nothing on the server). */
    static void logIn(List<LikeClassBean> liked, LikeClassBean... bought) {
        // The id 1002 owns nothing on the server, so what the tab shows as bought comes only from
        // the stored class list written below.
        TGConfig.setUserTableId("1002");
        TGConfig.setUserAuthKey("");
        TGConfig.saveLikeClass(liked);
        // The varargs become the bought list, so a call with none leaves the user owning no
        // subject, which is what gates the menu in the gating test.
        TGConfig.saveUserClassList(Arrays.asList(bought));
        // The login flag is set last, after the data it guards is stored.
        TGConfig.setIsLogin(true);
    }

    @Test
    public void subjectsComeFromTheStoredClassesAndSwitch() {
        // One liked and one bought subject give two pager pages, with the bought one first.
        logIn(List.of(new LikeClassBean(2, "教师资格")), new LikeClassBean(1, "公务员"));
        MainActivity activity = main();
        ViewPager pager = subjects(activity);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("公务员", pager.getAdapter().getPageTitle(0));
        assertEquals("教师资格", pager.getAdapter().getPageTitle(1));
        LineTestTabFragment first = home(activity);
        // The home of the bought subject receives isBuy true in its arguments.
        assertTrue(first.requireArguments().getBoolean("isBuy"));

        // Switching to page 1 resumes the second subject's home, and TGConfig records index 1 as
        // the selected tab.
        pager.setCurrentItem(1);
        LineTestTabFragment second = home(activity);
        assertEquals(2, second.requireArguments().getInt("SubjectId"));
        assertFalse(second.requireArguments().getBoolean("isBuy"));
        assertEquals(1, TGConfig.getSelectClassTabPosition());

        // A logged-in search opens LRGanXinQuCourseActivity directly.
        activity.findViewById(R.id.tv_search).performClick();
        assertEquals(LRGanXinQuCourseActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void loggedOutSeesTheDefaultSubjectAndIsSentToLogIn() {
        // With nothing stored and logged out, the pager falls back to a single default subject.
        TGConfig.setIsLogin(false);
        MainActivity activity = main();
        assertEquals("法律职业考试", subjects(activity).getAdapter().getPageTitle(0));
        // the stand-in's data gives the default subject a free class and a news item
        View home = home(activity).requireView();
        // The default subject's home loads one free class and one flipper page of news.
        waitUntil("the free class and the news", () -> ((RecyclerView) home.findViewById(R.id.rlv_xingce)).getAdapter().getItemCount() == 1
                && ((AdapterViewFlipper2) home.findViewById(R.id.view_flipper)).getAdapter().getCount() == 1);
        activity.findViewById(R.id.tv_search).performClick();
        Intent login = nextStarted(activity);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The default of -1 keeps a missing extra from passing as page type 0.
        assertEquals(0, login.getIntExtra("goToPageType", -1));
    }

    @Test
    public void subjectHomeShowsBannersPopupFreeClassesAndNews() {
        logIn(List.of(), new LikeClassBean(1, "公务员"));
        // The controller is kept so the test can later pause and resume the activity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        MainActivity activity = controller.get();
        LineTestTabFragment home = home(activity);
        View view = home.requireView();

        // banners: the subject's two images in turn; a click opens the activity page
        ViewPager images = (ViewPager) ((Banner) view.findViewById(R.id.tiku_banner)).getChildAt(0);
        // The Banner's first child is its image pager, and the wait holds until it has the
        // subject's two images.
        waitUntil("the banners", () -> images.getAdapter() != null && images.getAdapter().getCount() == 2);
        // Advancing the main looper by three seconds lets the banner turn once, to item 1.
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertEquals(1, images.getCurrentItem());
        images.getChildAt(1).performClick();
        Intent page = nextStarted(activity);
        assertEquals(ActivePageActivity.class.getName(), page.getComponent().getClassName());
        // The banner's link travels in the extra under key 3.
        assertEquals("https://www.learnhub.example/act/4.html", page.getStringExtra("3"));

        // the popup shows once, not again when the page comes back
        waitUntil("the popup", () -> ShadowDialog.getLatestDialog() instanceof PopUpDialog);
        Dialog popup = ShadowDialog.getLatestDialog();
        popup.dismiss();
        // Pausing and resuming triggers the home's reload.
        controller.pause().resume();
        waitUntil("the reload", () -> true);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // The latest dialog is still the dismissed one and is not showing, so the reload opened no
        // second popup.
        assertEquals(popup, ShadowDialog.getLatestDialog());
        assertFalse(popup.isShowing());

        // free classes of the subject; one opens its detail
        RecyclerView free = view.findViewById(R.id.rlv_xingce);
        waitUntil("the free classes", () -> free.getAdapter().getItemCount() == 1);
        assertEquals("行测系统精讲班", ((TextView) free.getChildAt(0).findViewById(R.id.class_name)).getText().toString());
        free.getChildAt(0).performClick();
        Intent detail = nextStarted(activity);
        assertEquals(FreeClassDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The class id travels as a string extra.
        assertEquals("701", detail.getStringExtra("PARAS_ClassId"));

        // news: three items of the subject's exams, two to a flipper page, the pages in turn
        AdapterViewFlipper2 flipper = view.findViewById(R.id.view_flipper);
        // Three news items at two per page give two flipper pages, since three divided by two
        // rounds up to two.
        waitUntil("the news", () -> flipper.getAdapter().getCount() == 2);
        assertTrue(flipper.isFlipping());

        // The two arrays pair by index: each entry id at position i must start the activity class
        // at the same position, and nextStarted consumes each intent so the loop checks the clicks
        // one by one.
        int[] ids = {R.id.tv_shiting_more, R.id.tv_news_more, R.id.tv_shoucang, R.id.tv_record, R.id.tv_report};
        Class<?>[] opens = {FreeClassListActivity.class, NewsListActivity.class, MyCollectionActivity.class,
                LearningRecordActivity.class, DataRecordActivity.class};
        for (int i = 0; i < ids.length; i++) {
            view.findViewById(ids[i]).performClick();
            Intent next = nextStarted(activity);
            assertEquals(opens[i].getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void menuOpensPapersAndGatesMockExamsAndPractice() {
        // Only a liked subject is passed, so the user owns nothing.
        logIn(List.of(new LikeClassBean(2, "教师资格")));
        MainActivity activity = main();
        View menu = menu(home(activity), 0).requireView();
        for (int id : new int[]{R.id.tv_model_test, R.id.tv_brush_problem}) {
            menu.findViewById(id).performClick();
            // The refusal for a logged-in user who has not bought the subject differs from the
            // logged-out text checked at the end.
            assertEquals("本功能仅对正式学员开放，您暂时还不能使用哟~", ShadowToast.getTextOfLatestToast());
            // shadowStarted returns null when no activity was started, so the gate must not start
            // one.
            assertNull(shadowStarted(activity));
        }
        menu.findViewById(R.id.tv_linian).performClick();
        Intent papers = nextStarted(activity);
        assertEquals(TreeListActivity.class.getName(), papers.getComponent().getClassName());
        // Past papers open TreeListActivity marked as coming from past years; -1 as the default
        // keeps a missing flag from matching.
        assertEquals(TreeListActivity.IS_FROM_OVER_YEAR, papers.getIntExtra(TreeListActivity.KEY_IS_FROM, -1));
        menu.findViewById(R.id.error_prone).performClick();
        assertEquals(TreeListActivity.class.getName(), nextStarted(activity).getComponent().getClassName());

        // Menu page 1 has its own entries; job search opens an activity page.
        View second = menu(home(activity), 1).requireView();
        second.findViewById(R.id.job_search).performClick();
        assertEquals(ActivePageActivity.class.getName(), nextStarted(activity).getComponent().getClassName());

        // Logging out while keeping the same menu view shows the gate rechecks the login state on
        // each click.
        TGConfig.setIsLogin(false);
        for (int id : new int[]{R.id.tv_model_test, R.id.tv_brush_problem}) {
            menu.findViewById(id).performClick();
            assertEquals("本功能仅对正式学员开放，请您先手机登录哦～", ShadowToast.getTextOfLatestToast());
            assertNull(shadowStarted(activity));
        }
    }

    @Test
    public void aBoughtSubjectOpensMockExamsAndSmartPractice() {
        // Subject 1 is bought, so both gated entries open.
        logIn(List.of(), new LikeClassBean(1, "公务员"));
        MainActivity activity = main();
        View menu = menu(home(activity), 0).requireView();
        menu.findViewById(R.id.tv_model_test).performClick();
        Intent mock = nextStarted(activity);
        assertEquals(NewMockExamsActivity.class.getName(), mock.getComponent().getClassName());
        // The mock exam list gets the subject id, and smart practice is identified by its tag
        // extra.
        assertEquals(1, mock.getIntExtra("SubjectID", 0));
        menu.findViewById(R.id.tv_brush_problem).performClick();
        Intent practice = nextStarted(activity);
        assertEquals(TiKuKaoShiActivity.class.getName(), practice.getComponent().getClassName());
        assertEquals("intelligenBrush", practice.getStringExtra("tag"));
    }

    private static Intent shadowStarted(MainActivity activity) {
        // Idling the main looper runs the posted work of the click before the shadow is asked for
        // the started intent.
        ShadowLooper.idleMainLooper();
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }
}
