/*
 * Checks the favourites screen against the server. A fresh user favourites two questions of paper
 * 301, and MyCollectionActivity is expected to group them into one topic row counting 2道. Tapping
 * that row swaps the list for a pager of the two questions. Cancelling the current favourite
 * leaves one question, and going back shows the list again with 1道. Each step waits on a view
 * condition rather than asserting at once, because the screen fills from server replies.
 */
package com.alrania.androidapp.wrongbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alrania.androidapp.R;
import com.alrania.androidapp.ServerTest;
import com.alrania.androidapp.activity.MyCollectionActivity;
import com.alrania.androidapp.questionbank.QuestionTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollectionTest extends ServerTest {

    @Test
    public void favouritesAreListedAndOneIsRemoved() {
        newUser();
        // Questions 1 and 5 of paper 301, both under the topic 常识判断.
        Learner.favourite(301, 1);
        Learner.favourite(301, 5);
        MyCollectionActivity screen = Robolectric.buildActivity(MyCollectionActivity.class,
                QuestionTab.open(R.id.tv_shoucang)).setup().get();
        RecyclerView rows = screen.findViewById(R.id.rv_my_collection);
        // The list has one row per topic, not per question, so the two favourites give one row.
        waitUntil("the favourites' topic", () -> rows.getChildCount() == 1);
        assertEquals("常识判断", Learner.text(rows.getChildAt(0), R.id.tv_item_collection_name));
        assertEquals("2道", Learner.text(rows.getChildAt(0), R.id.tv_item_collection_count));

        rows.getChildAt(0).performClick();
        ViewPager pager = screen.findViewById(R.id.vp_my_collection);
        // The row opens the questions on the same activity: the pager is made visible here, and no
        // new activity is started.
        waitUntil("the favourite questions", () -> pager.getVisibility() == View.VISIBLE && pager.getAdapter().getCount() == 2);
        assertNotNull(shown(screen, "1/2"));
        // Cancelling removes the shown question from the pager itself, so the count goes from 2 to
        // 1 without reopening anything.
        screen.findViewById(R.id.tv_my_collection_cancel).performClick();
        waitUntil("the question removed", () -> pager.getAdapter().getCount() == 1);

        // Back from the pager returns to the topic list of the same screen, and that row's count
        // must drop to 1道.
        screen.onBackPressed();
        waitUntil("the list again", () -> rows.getVisibility() == View.VISIBLE && rows.getChildCount() == 1
                && "1道".equals(Learner.text(rows.getChildAt(0), R.id.tv_item_collection_count)));
    }
}
