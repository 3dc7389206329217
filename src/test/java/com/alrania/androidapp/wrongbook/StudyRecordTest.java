/*
 * Hands in paper 302 with one wrong reply and one right reply. It then checks that the
 * learning-record list shows the paper and opens its report. It also checks that the data-record
 * screen totals 2 questions at 50%, splits them by topic and expands a topic into its sub-topic.
 */
package com.alrania.androidapp.wrongbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alrania.androidapp.R;
import com.alrania.androidapp.ServerTest;
import com.alrania.androidapp.activity.DataRecordActivity;
import com.alrania.androidapp.activity.LearningRecordActivity;
import com.alrania.androidapp.activity.TestReportActivity;
import com.alrania.androidapp.questionbank.QuestionTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StudyRecordTest extends ServerTest {

    @Test
    public void answeredPaperIsRecordedAndCounted() {
        newUser();
        // Question 4 (常识判断) answered wrong, question 7 (言语理解) right.
        Learner.handIn(302, 4, "B", 7, "B");

        LearningRecordActivity records = Robolectric.buildActivity(LearningRecordActivity.class,
                QuestionTab.open(R.id.tv_record)).setup().get();
        RecyclerView rows = records.findViewById(R.id.rv_learning_record);
        waitUntil("the record", () -> rows.getChildCount() == 1);
        assertEquals("2022年国考行测真题", Learner.text(rows.getChildAt(0), R.id.tv_item_learning_record_name));
        rows.getChildAt(0).performClick();
        // Tapping a record starts TestReportActivity. The report id only has to be present, since
        // its value comes from the server.
        Intent report = nextStarted(records);
        assertEquals(TestReportActivity.class.getName(), report.getComponent().getClassName());
        assertNotNull(report.getStringExtra("reportID"));

        DataRecordActivity data = Robolectric.buildActivity(DataRecordActivity.class).setup().get();
        RecyclerView topics = data.findViewById(R.id.rv_data_record);
        // The wait also requires the total text to be non-empty, so the assertions below don't
        // read it before it has been set.
        waitUntil("the topics and the totals", () -> topics.getChildCount() == 2
                && !Learner.text(data.getWindow().getDecorView(), R.id.tv_data_record_total).isEmpty());
        assertEquals("做题2道", Learner.text(data.getWindow().getDecorView(), R.id.tv_data_record_total));
        // One right out of two answered gives 50%.
        assertEquals("正确率50%", Learner.text(data.getWindow().getDecorView(), R.id.tv_data_record_rate));
        assertEquals("常识判断", Learner.text(topics.getChildAt(0), R.id.tv_item_data_record_name));
        // Topic 常识判断 holds only question 4, which was answered wrong: 1 done, 0 right, so 0%.
        assertEquals("做题1道  正确率0%", Learner.text(topics.getChildAt(0), R.id.tv_item_data_record_count));
        topics.getChildAt(0).performClick();
        // Expanding the first topic inserts its sub-topic as row 1, so 2 rows become 3.
        waitUntil("its sub-topic", () -> topics.getChildCount() == 3);
        assertEquals("法律常识", Learner.text(topics.getChildAt(1), R.id.tv_item_data_record_name));
    }
}
