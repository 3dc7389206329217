/*
 * Tests the wrong-question book, MyErrorListActivity, and its practice screen
 * WrongExerciseActivity against the server. Each test except the logged-out one starts from a
 * fresh user and hands in paper 302 with chosen wrong replies through Learner. The book then lists
 * that paper in one row, and the exercise is built from the Intent its row starts. openBook and
 * openExercise share that path, and multipleChoice finds the multiple-choice page among the
 * pager's children. The tests cover leaving the book by answering right, the favourite label
 * following the question it was tapped for, option taps on a rebuilt page, and the login offer
 * when no one is logged in.
 */
package com.alrania.androidapp.wrongbook;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alrania.androidapp.R;
import com.alrania.androidapp.ServerTest;
import com.alrania.androidapp.activity.LoginActivity;
import com.alrania.androidapp.activity.WrongExerciseActivity;
import com.alrania.androidapp.questionbank.QuestionTab;
import com.alrania.androidapp.ui.question.error.MyErrorListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WrongBookTest extends ServerTest {

    private static MyErrorListActivity openBook() {
        return Robolectric.buildActivity(MyErrorListActivity.class, QuestionTab.open(R.id.tv_cuoti)).setup().get();
    }

    /** The exercise that the book's one paper opens, once it shows that many wrong questions. */
    private static WrongExerciseActivity openExercise(int questions) {
        MyErrorListActivity book = openBook();
        RecyclerView rows = book.findViewById(R.id.rv_my_error_list);
        waitUntil("the paper with wrong answers", () -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        // nextStarted gives the Intent the row's tap started, and building the exercise from it
        // carries the paper's extras.
        WrongExerciseActivity exercise = Robolectric.buildActivity(WrongExerciseActivity.class, nextStarted(book)).setup().get();
        ViewPager pager = exercise.findViewById(R.id.vp_wrong_exercise);
        // The pager may have no adapter yet when the wait begins, so the adapter is checked for
        // null before its count is read.
        waitUntil("the wrong questions", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == questions);
        return exercise;
    }

    @Test
    public void wrongAnswerIsListedAndAnsweredRightLeavesTheBook() {
        newUser();
        // Opened before any hand-in, the book must show its empty text.
        MyErrorListActivity empty = openBook();
        waitUntil("the empty book", () -> shown(empty, "暂无错题") != null);

        // Question 4 is answered wrong (right: A), question 7 right.
        Learner.handIn(302, 4, "B", 7, "B");
        // Question 4 is favourited now so that the exercise can be checked to open with 已收藏 on it.
        Learner.favourite(302, 4);
        MyErrorListActivity book = openBook();
        RecyclerView rows = book.findViewById(R.id.rv_my_error_list);
        waitUntil("the paper with a wrong answer", () -> rows.getChildCount() == 1);
        assertEquals("2022年国考行测真题", Learner.text(rows.getChildAt(0), R.id.tv_item_collection_name));
        // Only question 4 was wrong, so the paper's count is 1道.
        assertEquals("1道", Learner.text(rows.getChildAt(0), R.id.tv_item_collection_count));

        rows.getChildAt(0).performClick();
        Intent practise = nextStarted(book);
        assertEquals(WrongExerciseActivity.class.getName(), practise.getComponent().getClassName());
        WrongExerciseActivity exercise = Robolectric.buildActivity(WrongExerciseActivity.class, practise).setup().get();
        ViewPager pager = exercise.findViewById(R.id.vp_wrong_exercise);
        waitUntil("the wrong question", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 1);
        // The options are a RecyclerView inside the pager's page. Two drawn options means the
        // question's page is ready to tap.
        waitUntil("its options", () -> pager.findViewById(R.id.rlv_kaoshi_options) != null
                && ((RecyclerView) pager.findViewById(R.id.rlv_kaoshi_options)).getChildCount() == 2);
        assertEquals("已收藏", Learner.text(exercise.getWindow().getDecorView(), R.id.tv_wrong_exercise_collect));
        ((RecyclerView) pager.findViewById(R.id.rlv_kaoshi_options)).getChildAt(0).performClick();
        // After option 0 is tapped, the page shows the right answer, A.
        assertEquals("A", Learner.text(pager, R.id.tv_right_answer1));
        exercise.findViewById(R.id.tv_wrong_exercise_commit).performClick();
        waitUntil("the answer sent", exercise::isFinishing);

        // Committing the right reply finished the exercise, so a book opened afresh must be empty
        // again.
        MyErrorListActivity after = openBook();
        waitUntil("the book empty again", () -> shown(after, "暂无错题") != null);
    }

    @Test
    public void favouriteMarksTheQuestionTappedThoughThePageMovedOn() {
        newUser();
        // Questions 4 (right: A) and 7 (right: B) both answered wrong.
        Learner.handIn(302, 4, "B", 7, "A");
        // Both questions were answered wrong, so the exercise must show 2 pages.
        WrongExerciseActivity exercise = openExercise(2);
        ViewPager pager = exercise.findViewById(R.id.vp_wrong_exercise);
        TextView collect = exercise.findViewById(R.id.tv_wrong_exercise_collect);
        assertEquals("收藏", collect.getText().toString());

        // The reply comes on the main looper, so the page moves on before it arrives.
        collect.performClick();
        // The pager moves to question 7 before the reply for question 4 arrives.
        pager.setCurrentItem(1, false);
        // A one-element array lets the anonymous watcher count the label's changes and the lambda
        // read the count. The watcher is added after the page move, so only changes made later, by
        // the favourite's reply, are counted.
        int[] drawn = {0};
        collect.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void afterTextChanged(Editable s) { drawn[0]++; }
        });
        waitUntil("the favourite's reply", () -> drawn[0] > 0);
        // The reply has redrawn the label, yet it must still read 收藏 for question 7, the page now
        // shown.
        assertEquals("收藏", collect.getText().toString());
        pager.setCurrentItem(0, false);
        // Back on question 4 the label reads 已收藏, so the favourite was recorded for the question
        // it was tapped on.
        assertEquals("已收藏", collect.getText().toString());
    }

    @Test
    public void aMultipleChoiceLeftBeforeItsCommitTakesTapsOnReturn() {
        newUser();
        // Questions 4 (right: A), 7 (right: B) and 9 (multiple choice, right: A,B,D) answered wrong.
        Learner.handIn(302, 4, "B", 7, "A", 9, "C");
        // Three wrong questions give three pages, and page 2 is expected to be the multiple
        // choice.
        ViewPager pager = openExercise(3).findViewById(R.id.vp_wrong_exercise);
        pager.setCurrentItem(2, false);
        RecyclerView tapped = multipleChoice(pager).findViewById(R.id.rlv_kaoshi_options);
        // One option is tapped but not committed before leaving the page.
        tapped.getChildAt(0).performClick();
        // away and back before the commit: the page is made again
        pager.setCurrentItem(0, false);
        pager.setCurrentItem(2, false);
        // The page is looked up again, since the view found before the move is not the one now
        // shown.
        View page = multipleChoice(pager);
        RecyclerView options = page.findViewById(R.id.rlv_kaoshi_options);
        // Options 0, 1 and 3 must add up to A,B,D. The assertion checks that the rebuilt page
        // records these taps.
        for (int k : new int[]{0, 1, 3}) options.getChildAt(k).performClick();
        page.findViewById(R.id.btn_commit).performClick();
        assertEquals("A,B,D", Learner.text(page, R.id.tv_my_answer1));
    }

    /** The multiple choice's page, with its four options drawn. */
    private static View multipleChoice(ViewPager pager) {
        // A one-element array carries the found page out of the lambda, which can only capture
        // effectively final locals.
        View[] found = new View[1];
        waitUntil("the multiple choice's options", () -> {
            // The pager's children are not kept in page order, so the page is chosen by its
            // question text containing 褒义 and by four drawn options.
            for (int k = 0; k < pager.getChildCount(); k++) {
                View page = pager.getChildAt(k);
                RecyclerView options = page.findViewById(R.id.rlv_kaoshi_options);
                if (Learner.text(page, R.id.tv_question_content).contains("褒义") && options != null && options.getChildCount() == 4) found[0] = page;
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void loggedOutBookOffersTheLogin() {
        // Without newUser() no one is logged in, and the book is expected to offer 重新登录.
        MyErrorListActivity book = openBook();
        waitUntil("the login state", () -> shown(book, "重新登录") != null);
        shown(book, "重新登录").performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(book).getComponent().getClassName());
    }
}
