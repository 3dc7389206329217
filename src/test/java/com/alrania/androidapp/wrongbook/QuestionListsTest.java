/*
 * Checks three question lists for a fresh user. The first is the past-paper list of a subject,
 * which must open a paper for answering. The second is the wrong-question topic tree, which must
 * open practice that can clear the wrong question. The third is the error-prone practice, which
 * must give a VIP notice. Screens are built with Robolectric and waited on until their
 * server-filled rows appear, then tapped. The Intent a tap starts is read back with nextStarted
 * and, where the flow goes on, the next screen is built from that same Intent.
 */
package com.alrania.androidapp.wrongbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alrania.androidapp.R;
import com.alrania.androidapp.ServerTest;
import com.alrania.androidapp.activity.ErrorProblemActivity;
import com.alrania.androidapp.activity.OverYearsQuestionActivity;
import com.alrania.androidapp.activity.TiKuKaoShiActivity;
import com.alrania.androidapp.activity.WrongExerciseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class QuestionListsTest extends ServerTest {

    @Test
    public void pastPapersOfAProvinceOpenForAnswering() {
        newUser();
        OverYearsQuestionActivity screen = Robolectric.buildActivity(OverYearsQuestionActivity.class,
                new Intent().putExtra("SubjectID", 11)).setup().get();
        RecyclerView rows = screen.findViewById(R.id.rv_over_years_question);
        waitUntil("the papers of 国考", () -> rows.getChildCount() == 2);
        assertNotNull(shown(screen, "全国统考"));
        assertEquals("2022年国考行测真题", Learner.text(rows.getChildAt(1), R.id.title_name));
        // The start button on the row is tapped, not the row itself, and the Intent it starts must
        // carry that paper's id, 302.
        rows.getChildAt(1).findViewById(R.id.tv_start).performClick();
        Intent answer = nextStarted(screen);
        assertEquals(TiKuKaoShiActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals(302, answer.getIntExtra("PaperID", 0));
    }

    @Test
    public void wrongTopicOpensItsWrongQuestions() {
        newUser();
        // A single wrong reply, B to question 4, is what makes the one wrong topic counted below.
        Learner.handIn(302, 4, "B");
        ErrorProblemActivity topics = Robolectric.buildActivity(ErrorProblemActivity.class).setup().get();
        RecyclerView rows = topics.findViewById(R.id.rv_error_problem);
        waitUntil("the wrong topic", () -> rows.getChildCount() == 1);
        assertEquals("错题1道", Learner.text(rows.getChildAt(0), R.id.tv_item_data_record_count));
        // Each tap expands the tapped row inside the same RecyclerView and adds one row under it:
        // 1 row, then 2 with 法律常识, then 3 with 民法. Only the last row, the leaf, starts practice,
        // with SpecialID 112.
        rows.getChildAt(0).performClick();
        waitUntil("法律常识", () -> rows.getChildCount() == 2);
        rows.getChildAt(1).performClick();
        waitUntil("民法", () -> rows.getChildCount() == 3);
        rows.getChildAt(2).performClick();
        Intent practise = nextStarted(topics);
        assertEquals(112, practise.getIntExtra("SpecialID", 0));

        // The practice screen is built from the very Intent the topic screen started, so it gets
        // the extras as the app passes them.
        WrongExerciseActivity exercise = Robolectric.buildActivity(WrongExerciseActivity.class, practise).setup().get();
        ViewPager pager = exercise.findViewById(R.id.vp_wrong_exercise);
        waitUntil("the wrong question's options", () -> pager.findViewById(R.id.rlv_kaoshi_options) != null
                && ((RecyclerView) pager.findViewById(R.id.rlv_kaoshi_options)).getChildCount() == 2);
        ((RecyclerView) pager.findViewById(R.id.rlv_kaoshi_options)).getChildAt(0).performClick();
        // Option 0 is taken as the right reply. After the commit the exercise finishes, and a
        // fresh topic screen must then show 暂无错题, since the only wrong question has left the book.
        exercise.findViewById(R.id.tv_wrong_exercise_commit).performClick();
        waitUntil("the answer sent", exercise::isFinishing);

        ErrorProblemActivity after = Robolectric.buildActivity(ErrorProblemActivity.class).setup().get();
        waitUntil("no wrong topic left", () -> shown(after, "暂无错题") != null);
    }

    @Test
    public void errorProneQuestionsAreForVipOnly() {
        newUser();
        // For the new user the error-prone mode must show a dialog instead of questions. The wait
        // reads the text from the newest dialog's window, which may not exist yet.
        Robolectric.buildActivity(WrongExerciseActivity.class, new Intent().putExtra("tag", "errorprone")).setup();
        waitUntil("the VIP notice", () -> ShadowDialog.getLatestDialog() != null
                && shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "该功能仅对VIP学员开放") != null);
    }
}
