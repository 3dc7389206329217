/*
 * Robolectric tests drive the app from the manifest's launcher to MainActivity and check which of
 * its four tab fragments is visible, both after taps on the bottom bar and when the PARAS_Position
 * extra picks the starting tab. Both tests use the server and the waitUntil and nextStarted
 * helpers that ServerTest provides. show prints each screen's visible texts to standard output and
 * saves a 720x1280 PNG under target, so a run leaves a picture of every step.
 */
package com.alrania.androidapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import com.alrania.androidapp.activity.LauncherActivity;
import com.alrania.androidapp.activity.MainActivity;
import com.alrania.androidapp.customView.BottomBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start, as the README's run command shows it: the launcher of the manifest fetches the
 * configuration from the stand-in server and opens MainActivity with its four tabs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends ServerTest {

    @Test
    public void startsFromTheLauncherAndSwitchesTabs() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The package manager resolves the manifest's MAIN/LAUNCHER entry; a null here means the
        // manifest declares no launcher activity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("a launcher activity in the manifest", launch);
        assertEquals(LauncherActivity.class.getName(), launch.getComponent().getClassName());

        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
        show("launcher", launcher);
        // The launcher opens MainActivity only after the server has answered, so nextStarted keeps
        // idling the main looper until an intent is recorded.
        Intent main = nextStarted(launcher);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // The fragments are added only once the subjects arrive, so the test waits for at least
        // four; the next line then fails if a fifth appears.
        waitUntil("the subjects from the server", () -> activity.getSupportFragmentManager().getFragments().size() >= 4);
        assertEquals(4, activity.getSupportFragmentManager().getFragments().size());
        assertTrue(fragment(activity, "LineTestFragment").isVisible());
        assertFalse(fragment(activity, "LiveFragment").isVisible());
        show("main", activity);

        BottomBar bar = activity.findViewById(R.id.bottomBar);
        String[] tags = {"LineTestFragment", "LiveFragment", "LRCourseHomeFragment", "MyPagerFragment"};
        // Tabs are tapped from the last to the first, so the first tap leaves the initially shown
        // tab 0 and the last tap returns to it.
        for (int tab = 3; tab >= 0; tab--) {
            bar.getChildAt(tab).performClick();
            // The condition is true at once, so this only idles the main looper once, which lets
            // the tap's fragment transaction run before the checks.
            waitUntil("tab " + tab, () -> true);
            for (int i = 0; i < tags.length; i++) {
                // Exactly one fragment must be visible, the one whose index equals the tapped tab:
                // after a tap on tab 2 only LRCourseHomeFragment is expected to be visible.
                assertEquals(tags[i] + " after a tap on tab " + tab, i == tab, fragment(activity, tags[i]).isVisible());
            }
            show("tab" + tab, activity);
        }
    }

    @Test
    public void theExtraPicksTheFirstTab() {
        // With PARAS_Position 2 the activity starts on the third tab, so LRCourseHomeFragment is
        // visible and the default first tab is hidden.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("PARAS_Position", 2)).setup().get();
        assertTrue(fragment(activity, "LRCourseHomeFragment").isVisible());
        assertFalse(fragment(activity, "LineTestFragment").isVisible());
    }

    private static Fragment fragment(MainActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Prints the visible texts of the screen, top to bottom, and writes a picture of it. */
    static void show(String name, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== screen " + name + " (" + activity.getClass().getSimpleName() + "):" + texts);
        // The decor view is measured and laid out at exactly 720x1280 so that it fills the bitmap
        // created below; the class's native graphics mode makes draw produce real pixels.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; mkdirs simply returns false when the
        // folder already exists.
        File dir = new File("target");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "screen-" + name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Walks the tree depth first in child order and skips whole subtrees whose root is INVISIBLE
     * or GONE; text views with empty text add nothing.
     */
    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
