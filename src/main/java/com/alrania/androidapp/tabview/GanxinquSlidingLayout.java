package com.alrania.androidapp.tabview;

import androidx.fragment.app.Fragment;

/**
 * The subject tabs of the question and course pages; each tab's page comes from a FragmentFactory.
 */
public class GanxinquSlidingLayout {

    public interface FragmentFactory {
        Fragment createFragment(int directoryId, String directoryName, boolean isBuy);
    }
}
