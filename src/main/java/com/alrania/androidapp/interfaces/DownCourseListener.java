/*
 * Callback contract for choosing items to download: a selection count, the chosen item lists, and
 * cancellation.
 */
package com.alrania.androidapp.interfaces;

import java.util.ArrayList;

public interface DownCourseListener {
    void select(int count);
    void down(ArrayList<Integer> checkedVideoList, ArrayList<Integer> checkedAudioList, ArrayList<Integer> checkedQuestionList);
    void downHandout(ArrayList<Long> checkedHandoutList);
    void downCancel();
}
