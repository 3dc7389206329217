/*
 * Each test builds one screen with Robolectric, waits through waitUntil for its server data, and
 * checks what the screen stores in TGConfig, returns or starts. The free-class test reaches its
 * list through QuestionTab.open, so the list is built from the very intent the question tab
 * starts. It then follows a lesson to the player and requests the player's video address through
 * the client of TGRetrofitUtils, which shows the server answers it.
 */
package com.alrania.androidapp.questionbank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrania.androidapp.R;
import com.alrania.androidapp.ServerTest;
import com.alrania.androidapp.activity.ActivePageActivity;
import com.alrania.androidapp.activity.ChooseInterestActivity;
import com.alrania.androidapp.activity.FreeClassDetailActivity;
import com.alrania.androidapp.activity.FreeClassListActivity;
import com.alrania.androidapp.activity.LoginActivity;
import com.alrania.androidapp.activity.MediaPlayerActivity;
import com.alrania.androidapp.activity.NewsListActivity;
import com.alrania.androidapp.been.LikeClassBean;
import com.alrania.androidapp.http.TGRetrofitUtils;
import com.alrania.androidapp.utils.TGConfig;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The screens the question-bank tab leads to: picking an exam, the news list, the free classes.
 */
@RunWith(RobolectricTestRunner.class)
public class SubjectScreensTest extends ServerTest {

    @Test
    public void pickingAnExamStoresItAndReturnsIt() {
        // A different exam id is stored first, so the pick is seen to replace it.
        TGConfig.setExamID("21");
        ChooseInterestActivity activity = Robolectric.buildActivity(ChooseInterestActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list_view_intersted);
        // The exam list holds five entries once loaded.
        waitUntil("the exams", () -> list.getAdapter().getCount() == 5);
        assertEquals("申论", name(list, 1));
        // Clicking position 1 stores that exam's id and name, then finishes with RESULT_OK and
        // returns the id as dir_id.
        list.performItemClick(null, 1, 1);
        assertEquals("12", TGConfig.getExamID());
        assertEquals("申论", TGConfig.getExamName());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        assertEquals("12", Shadows.shadowOf(activity).getResultIntent().getStringExtra("dir_id"));
    }

    private static String name(ListView list, int i) {
        // Passing null as the convert view makes the adapter build a fresh row, so the name can be
        // read even for a row that is not laid out.
        View row = list.getAdapter().getView(i, null, list);
        return ((TextView) row.findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void newsListPagesAndOpensAnItem() {
        NewsListActivity activity = Robolectric.buildActivity(NewsListActivity.class,
                new Intent().putExtra("subjectId", 1)).setup().get();
        RecyclerView list = activity.findViewById(R.id.grid_view);
        waitUntil("the news", () -> list.getAdapter().getItemCount() == 3);

        SmartRefreshLayout refresh = activity.findViewById(R.id.refresh);
        // Loading more and then waiting for the refresh state to settle fetches a second page; the
        // count stays at three, so that page adds nothing.
        refresh.autoLoadMore();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        waitUntil("the second page", () -> refresh.getState() == RefreshState.None);
        assertEquals(3, list.getAdapter().getItemCount());

        list.getChildAt(0).performClick();
        Intent page = nextStarted(activity);
        assertEquals(ActivePageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://www.learnhub.example/news/1.html", page.getStringExtra("3"));

        // a reply without a body leaves the list empty instead of failing
        activity.showNewsList(null);
        // A null list reply shows the default empty layout.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_default).getVisibility());
    }

    @Test
    public void freeClassesListAndShowTheirLessons() throws Exception {
        // The user likes subject 1 but owns nothing, and the free classes still list.
        QuestionBankTabTest.logIn(List.of(new LikeClassBean(1, "公务员")));
        FreeClassListActivity activity = Robolectric.buildActivity(FreeClassListActivity.class,
                QuestionTab.open(R.id.tv_shiting_more)).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_free_class);
        waitUntil("the free classes", () -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertEquals("行测系统精讲班", ((TextView) list.getChildAt(0).findViewById(R.id.class_name)).getText().toString());

        // A logged-out tap on a class goes to LoginActivity, while a logged-in tap opens its
        // detail.
        TGConfig.setIsLogin(false);
        list.getChildAt(0).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        TGConfig.setIsLogin(true);
        list.getChildAt(0).performClick();
        Intent open = nextStarted(activity);
        assertEquals(FreeClassDetailActivity.class.getName(), open.getComponent().getClassName());

        // The detail screen is built from the intent the list started, so it shows the class
        // chosen there.
        FreeClassDetailActivity detail = Robolectric.buildActivity(FreeClassDetailActivity.class, open).setup().get();
        assertEquals("行测系统精讲班", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        ListView lessons = detail.findViewById(R.id.lv_lesson);
        waitUntil("the lessons", () -> lessons.getAdapter().getCount() == 3);
        // Row 1 is the second lesson, and its name carries the lesson number.
        View row = lessons.getAdapter().getView(1, null, lessons);
        assertEquals("第2讲 法律常识", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());

        // a tap plays the lesson in the app's player, at an address the server answers
        lessons.performItemClick(row, 1, 1);
        // The lesson plays in MediaPlayerActivity, which receives the video address under
        // strVideoPath.
        Intent play = nextStarted(detail);
        assertEquals(MediaPlayerActivity.class.getName(), play.getComponent().getClassName());
        String path = play.getStringExtra("strVideoPath");
        // The address passes through TGRetrofitUtils.rewrite before the request, and
        // try-with-resources closes the response; the path is the assertion message, so a failure
        // names the address.
        try (Response reply = TGRetrofitUtils.client().newCall(new Request.Builder().url(TGRetrofitUtils.rewrite(path)).build()).execute()) {
            assertEquals(path, 200, reply.code());
        }
    }
}
