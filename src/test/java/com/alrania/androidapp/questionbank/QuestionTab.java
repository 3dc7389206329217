/*
 * Test helpers that build MainActivity and locate, through the fragment managers, the subject home
 * for the pager's current page and the menu pages of a home. Each lookup runs inside waitUntil and
 * keeps scanning fragments until one is attached with a view. A home counts only when it is
 * resumed and its SubjectId equals that of the adapter's item at the current index, so the right
 * home is found after a page switch. open chains these helpers to click an entry as the logged-in
 * user and return the intent the click starts.
 */
package com.alrania.androidapp.questionbank;

import static com.alrania.androidapp.ServerTest.nextStarted;
import static com.alrania.androidapp.ServerTest.waitUntil;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alrania.androidapp.R;
import com.alrania.androidapp.activity.MainActivity;
import com.alrania.androidapp.fragment.LineTestFragment;
import com.alrania.androidapp.fragment.lineTestMenus.LineTestMenu;
import com.alrania.androidapp.ui.question.linetest.LineTestTabFragment;

import org.robolectric.Robolectric;

/** The question tab of MainActivity: its subject pager, the subject home shown and the home's menu pages. */
public final class QuestionTab {

    public static MainActivity main() {
        // Every call builds a new MainActivity with an empty intent, set up through resume.
        return Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
    }

    /**
     * Taps an entry of the first subject's home (or of its first menu page) as the logged-in user
     * sees it, and gives the intent the tab starts.
     */
    public static Intent open(int viewId) {
        MainActivity activity = main();
        LineTestTabFragment home = home(activity);
        View entry = home.requireView().findViewById(viewId);
        // An entry not on the home view is looked for on menu page 0, and a view found on neither
        // fails with a NullPointerException.
        if (entry == null) {
            entry = menu(home, 0).requireView().findViewById(viewId);
        }
        entry.performClick();
        return nextStarted(activity);
    }

    static ViewPager subjects(MainActivity activity) {
        return activity.findViewById(R.id.vp_line_test_container);
    }

    /** The home of the subject the tab pager shows. */
    static LineTestTabFragment home(MainActivity activity) {
        ViewPager pager = subjects(activity);
        // The tab fragment is found by its tag, and the subject homes live in its child fragment
        // manager.
        LineTestFragment tab = (LineTestFragment) activity.getSupportFragmentManager().findFragmentByTag("LineTestFragment");
        // A one-element array lets the lambda keep the match; if several fragments match, the last
        // one scanned wins.
        LineTestTabFragment[] found = new LineTestTabFragment[1];
        waitUntil("the subject home", () -> {
            for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                if (f instanceof LineTestTabFragment && f.isResumed() && f.getView() != null
                        && f.requireArguments().getInt("SubjectId") == subjectAt(pager, pager.getCurrentItem())) {
                    found[0] = (LineTestTabFragment) f;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static int subjectAt(ViewPager pager, int i) {
        // Only the SubjectId argument of the fragment that getItem returns for index i is read,
        // which is what home compares against.
        Fragment f = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(i);
        return f.requireArguments().getInt("SubjectId");
    }

    static LineTestMenu menu(LineTestTabFragment home, int page) {
        LineTestMenu[] found = new LineTestMenu[1];
        waitUntil("menu page " + page, () -> {
            for (Fragment f : home.getChildFragmentManager().getFragments()) {
                // Menu pages are told apart by their position argument and count only once their
                // view exists.
                if (f instanceof LineTestMenu && f.requireArguments().getInt("position") == page && f.getView() != null) {
                    found[0] = (LineTestMenu) f;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
