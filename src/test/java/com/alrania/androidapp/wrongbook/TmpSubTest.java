package com.alrania.androidapp.wrongbook;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alrania.androidapp.R;
import com.alrania.androidapp.ServerTest;
import com.alrania.androidapp.activity.WrongExerciseActivity;
import com.alrania.androidapp.ui.question.error.MyErrorListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TmpSubTest extends ServerTest {
    @Test
    public void sub() {
        Learner.register();
        Learner.handIn(301, 81, "A", 82, "B");
        MyErrorListActivity book = Robolectric.buildActivity(MyErrorListActivity.class, new Intent().putExtra("SubjectID", 11)).setup().get();
        RecyclerView rows = book.findViewById(R.id.rv_my_error_list);
        waitUntil("row", () -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        Intent practise = nextStarted(book);
        WrongExerciseActivity exercise = Robolectric.buildActivity(WrongExerciseActivity.class, practise).setup().get();
        ViewPager pager = exercise.findViewById(R.id.vp_wrong_exercise);
        waitUntil("sub options", () -> pager.findViewById(R.id.rlv_sub_question_option) != null
                && ((RecyclerView) pager.findViewById(R.id.rlv_sub_question_option)).getChildCount() == 4);
        ((RecyclerView) pager.findViewById(R.id.rlv_sub_question_option)).getChildAt(1).performClick();
        assertEquals(View.VISIBLE, pager.findViewById(R.id.rl_sub_new_jiexi).getVisibility());
        assertEquals("B", Learner.text(pager, R.id.tv_right_answer2));
        exercise.findViewById(R.id.tv_wrong_exercise_commit).performClick();
        waitUntil("sent", exercise::isFinishing);
        MyErrorListActivity after = Robolectric.buildActivity(MyErrorListActivity.class, new Intent().putExtra("SubjectID", 11)).setup().get();
        waitUntil("empty", () -> Learner.shown(after, "暂无错题") != null);
    }
}
