/*
 * Launches the app from the launcher intent the package manager reports, with the lifecycle
 * provider started first. It checks that the launcher reaches MainActivity, that the tabs read
 * Home and Quiz, and that the word of the day is not empty. The hand-over does not happen within
 * the setup call, so the test polls for the started intent and then builds MainActivity from it.
 */
package com.soldedor.englishbengalidict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the platform would: the lifecycle provider, then the manifest's launcher
 * activity, which hands over to MainActivity. Prints what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherOpensMainScreenWithWordOfTheDay() throws Exception {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class comes from the manifest rather than a fixed name, so the test follows
        // whichever activity is the launcher.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();

        Intent next = null;
        // Polls every 50 ms for at most 100 tries, about five seconds, and stops at the first
        // started intent.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("the splash screen hands over", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Building from the hand-over intent passes on any extras the launcher set.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Runs anything MainActivity posted during setup before the views are read.
        shadowOf(Looper.getMainLooper()).idle();
        // tabLayout is a static field of TabFragment, read after setup has filled it.
        String tabs = TabFragment.tabLayout.getTabAt(0).getText() + " | " + TabFragment.tabLayout.getTabAt(1).getText();
        String word = ((TextView) main.findViewById(R.id.wodEnglish)).getText().toString().trim();
        String mean = ((TextView) main.findViewById(R.id.wodMean)).getText().toString().trim();
        System.out.println("Main screen tabs: " + tabs);
        System.out.println("Word of the day: " + word + " - " + mean);

        assertEquals("Home | Quiz", tabs);
        // The texts are trimmed first, so whitespace alone fails the check.
        assertFalse(word.isEmpty());
        assertFalse(mean.isEmpty());
    }
}
