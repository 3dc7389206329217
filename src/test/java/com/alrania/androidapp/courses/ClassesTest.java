/*
 * Robolectric tests log in a student through Student with the subject ids each test needs, then
 * walk the class screens against the server's seed. They cover live rows and recorded lessons of a
 * class, the list of bought subjects, a saved class of interest that adds a course tab, electives
 * grouped by tag, and the chosen-class content provider. The counts, titles and ids asserted are
 * those of the seed, so a change to the seed changes the expected values.
 */
package com.alrania.androidapp.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alrania.androidapp.R;
import com.alrania.androidapp.ServerTest;
import com.alrania.androidapp.activity.ClassDetailActivity;
import com.alrania.androidapp.activity.ElectiveCourseActivity;
import com.alrania.androidapp.activity.LRGanXinQuCourseActivity;
import com.alrania.androidapp.activity.MainActivity;
import com.alrania.androidapp.activity.MediaPlayerActivity;
import com.alrania.androidapp.activity.MyClassListActivity;
import com.alrania.androidapp.provider.LRChooseClass;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Class detail, my classes, classes of interest, electives and the chosen-class store.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassesTest extends ServerTest {

    @Test
    public void classDetailShowsLiveClassesAndPlaysARecordedLesson() {
        Student.login(1);
        MyClassListActivity classes = Robolectric.buildActivity(MyClassListActivity.class).setup().get();
        ListView list = classes.findViewById(R.id.lv_my_class);
        // The adapter is set only when the reply arrives; with one subject bought, the list has
        // exactly one row.
        waitUntil("my classes", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // Clicks the first row by position, without a real row view.
        list.performItemClick(null, 0, 0);
        ClassDetailActivity detail = Robolectric.buildActivity(ClassDetailActivity.class, nextStarted(classes)).setup().get();
        RecyclerView live = detail.findViewById(R.id.live_recyclerview);
        // the refresh header and the three classes
        waitUntil("the live classes", () -> live.getChildCount() == 4);
        // 直播中 only on the class with a live on now (the seed's 行测系统精讲班: one live started 30 minutes ago for two hours)
        assertEquals("行测系统精讲班", ((TextView) live.getChildAt(1).findViewById(R.id.tv_class_name)).getText().toString());
        // Child 0 is the refresh header, so children 1 to 3 are the three classes, and only the
        // first shows the live icon.
        assertEquals(View.VISIBLE, live.getChildAt(1).findViewById(R.id.tv_islive_icon).getVisibility());
        assertEquals(View.GONE, live.getChildAt(2).findViewById(R.id.tv_islive_icon).getVisibility());
        assertEquals(View.GONE, live.getChildAt(3).findViewById(R.id.tv_islive_icon).getVisibility());
        // the export button shows again when a recycled row has handouts
        RecyclerView.Adapter wrap = live.getAdapter();
        // A holder of the row type is bound to position 3 and then to position 1, as when a row is
        // recycled: binding the class without handouts hides the export button, and binding the
        // class with handouts must show it again.
        RecyclerView.ViewHolder holder = wrap.onCreateViewHolder(live, wrap.getItemViewType(1));
        wrap.onBindViewHolder(holder, 3);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.tv_export_notes).getVisibility());
        wrap.onBindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.tv_export_notes).getVisibility());

        ((ViewPager) detail.findViewById(R.id.vp_class_detail)).setCurrentItem(1);
        // Moving the pager to page 1 shows the recorded lessons, which load asynchronously.
        RecyclerView recorded = detail.findViewById(R.id.rv_class_detail);
        // Waits both for the five lessons in the adapter and for laid-out children, because the
        // click below needs child 2.
        waitUntil("the recorded lessons", () -> recorded.getAdapter().getItemCount() == 5 && recorded.getChildCount() > 0);
        // the seed's third lesson names its video "/video/8003.mp4"
        recorded.getChildAt(2).performClick();
        Intent play = nextStarted(detail);
        assertEquals(MediaPlayerActivity.class.getName(), play.getComponent().getClassName());
        // The lesson id travels as an int extra, and the video path is the media host joined with
        // the lesson's path.
        assertEquals(8003, play.getIntExtra("lesson_id", 0));
        assertEquals("https://media.learnhub.example/video/8003.mp4", play.getStringExtra("strVideoPath"));
    }

    @Test
    public void myClassesListTheBoughtSubjectsAndOpenOne() {
        // Bought subjects 1 and 3; the list shows them in that order, so row 1 is 会计, subject 3.
        Student.login(1, 3);
        MyClassListActivity classes = Robolectric.buildActivity(MyClassListActivity.class).setup().get();
        ListView list = classes.findViewById(R.id.lv_my_class);
        waitUntil("my classes", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("会计", list.getAdapter().getItem(1));
        list.performItemClick(null, 1, 1);
        Intent open = nextStarted(classes);
        assertEquals(ClassDetailActivity.class.getName(), open.getComponent().getClassName());
        // The package id is passed as the string "3", not as an int, together with the row's
        // title.
        assertEquals("3", open.getStringExtra("PARAS_PackageId"));
        assertEquals("会计", open.getStringExtra("PARAS_TITLE"));
    }

    @Test
    public void aClassOfInterestIsSavedAndComesBackOnTheCourseTab() {
        Student.login(1);
        // The extra opens the course tab directly; before any pick it has a single tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("PARAS_Position", 2)).setup().get();
        SlidingTabLayout tabs = main.findViewById(R.id.tablayout_course_home);
        assertEquals(1, tabs.getTabCount());
        main.findViewById(R.id.iv_course_home_choose_like).performClick();
        Intent pick = nextStarted(main);
        LRGanXinQuCourseActivity picker = Robolectric.buildActivity(LRGanXinQuCourseActivity.class, pick).setup().get();
        ListView list = picker.findViewById(R.id.lv_ganxinqu);
        waitUntil("the subjects", () -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        // Picks the third of the four subjects, which the server then stores as LikeClass [3].
        list.performItemClick(null, 2, 2);
        waitUntil("the saved pick", picker::isFinishing);
        assertEquals("[3]", Student.serverUser().get("LikeClass").toString());
        // The MainActivity that is still open gains the new tab without being recreated.
        assertEquals(2, tabs.getTabCount());
        assertEquals("会计", tabs.getTitleView(1).getText().toString());
    }

    @Test
    public void electivesAreListedByTagAndOneOpens() {
        ElectiveCourseActivity electives = Robolectric.buildActivity(ElectiveCourseActivity.class).setup().get();
        SlidingTabLayout tabs = electives.findViewById(R.id.tab_elective);
        // The tags load asynchronously; the first tab's list starts with one parent row.
        waitUntil("the tags", () -> tabs.getTabCount() == 3);
        assertEquals("公考", tabs.getTitleView(0).getText().toString());
        RecyclerView list = electives.findViewById(R.id.rv_elective);
        waitUntil("the electives", () -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        // Tapping the parent row expands it: its course appears as a second row and the parent
        // header is shown.
        waitUntil("its courses", () -> list.getChildCount() == 2);
        assertEquals("时政热点（二）", ((TextView) list.getChildAt(1).findViewById(android.R.id.text1)).getText().toString());
        assertTrue(electives.findViewById(R.id.tv_elective_parent).isShown());
    }

    @Test
    public void theChosenClassProviderStoresAClass() {
        Uri uri = Uri.parse("content://" + LRChooseClass.AUTHORITY + "/" + LRChooseClass.TABLE_NAME);
        ContentValues values = new ContentValues();
        values.put("class_id", 701);
        values.put("exam_name", "行测");
        Uri row = RuntimeEnvironment.getApplication().getContentResolver().insert(uri, values);
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(row, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(701, c.getInt(c.getColumnIndex("class_id")));
            assertEquals("行测", c.getString(c.getColumnIndex("exam_name")));
        }
    }
}
