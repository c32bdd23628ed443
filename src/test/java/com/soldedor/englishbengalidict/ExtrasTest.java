/*
 * Robolectric tests of features around the dictionary: the privacy page reached from the drawer,
 * the rate dialog, banner ads on each screen with and without a network, and the app-open ad
 * request. The rate tests reuse one ActivityController and relaunch it to count launches, then
 * move the clock forward a week. SharedPreferences persist within a test, so the two-button loop
 * clears them between rounds. The banner tests walk each screen's view tree and expect six AdViews
 * in total.
 */
package com.soldedor.englishbengalidict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/*
 * RateThisApp is instrumented so that its clock follows Robolectric's. That also gives this class a
 * sandbox of its own, whose ProcessLifecycleOwner no other class's launch has started.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.soldedor.englishbengalidict.RateThisApp")
public class ExtrasTest {

    @Test
    public void drawerPrivacyPolicyOpensTheBundledPage() throws Exception {
        MainActivity main = Screens.startMain();
        ((NavigationView) main.findViewById(R.id.shitstuff)).getMenu().performIdentifierAction(R.id.pp, 0);
        // Screens.follow turns the next started intent into the Trick activity, whose WebView has
        // loaded the page from assets.
        Trick trick = Screens.follow(main, Trick.class);
        String url = shadowOf((WebView) trick.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals("file:///android_asset/privacy_policy.html", url);
        // Opening the asset as well makes the test fail when the file is missing, not only when
        // the URL changes.
        InputStream page = trick.getAssets().open("privacy_policy.html");
        assertTrue(page.available() > 0);
        page.close();
    }

    /** Brings MainActivity back to the front, as a new launch does. */
    private static void relaunch(ActivityController<MainActivity> controller) {
        // Pause, stop, restart and resume mimic returning to the app; idling the main looper then
        // runs any work posted during resume before the caller asserts.
        controller.pause().stop().restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog rateDialogAfterAWeekOfUse(ActivityController<MainActivity> controller) {
        // Counting the controller's setup as launch 1, launches 2 to 10 bring the count to
        // RateThisApp's LAUNCH_TIMES of 10.
        for (int launch = 2; launch <= 10; launch++) {
            relaunch(controller);
        }
        // ten launches, but all on the first day
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Moving the clock 7 days meets INSTALL_DAYS, so the 11th launch shows the dialog.
        ShadowSystemClock.advanceBy(Duration.ofDays(7));
        relaunch(controller);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Reset so that a later getLatestAlertDialog returns null unless a new dialog appears.
        ShadowAlertDialog.reset();
        return dialog;
    }

    @Test
    public void rateDialogShowsOnceUsedEnoughAndLaterOnlyClosesIt() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AlertDialog dialog = rateDialogAfterAWeekOfUse(controller);
        // Later only closes the dialog and leaves opt_out false, so the next relaunch shows it
        // again.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        relaunch(controller);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void ratingOpensTheStorePageAndNoThanksBothStopTheAsking() {
        // Rate now and No thanks share one listener that writes opt_out; each round builds a new
        // activity.
        for (int button : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            rateDialogAfterAWeekOfUse(controller).getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            if (button == DialogInterface.BUTTON_POSITIVE) {
                Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                assertEquals(Intent.ACTION_VIEW, store.getAction());
                // The store URL ends with the package name taken from getPackageName.
                assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.soldedor.englishbengalidict"),
                        store.getData());
            }
            relaunch(controller);
            // Launch count and days both still meet the thresholds, yet no dialog appears because
            // opt_out is set.
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
            // Clearing the prefs resets install date, count and opt-out, so the second round
            // starts like a new install.
            RuntimeEnvironment.getApplication().getSharedPreferences("RateThisApp", Context.MODE_PRIVATE)
                    .edit().clear().commit();
        }
    }

    /**
     * Collects AdViews by walking the tree depth-first; children of an AdView are not searched.
     */
    private static List<View> banners(View view) {
        List<View> banners = new ArrayList<>();
        if (view instanceof AdView) {
            banners.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                banners.addAll(banners(((ViewGroup) view).getChildAt(i)));
            }
        }
        return banners;
    }

    /** The banners of the main screen with its Quiz tab, Meaning, History, Favourites and Question. */
    private static List<View> everyScreensBanners() throws InterruptedException {
        MainActivity main = Screens.startMain();
        List<View> banners = banners(main.getWindow().getDecorView());
        banners.addAll(banners(Screens.open(main, "sun", 0).getWindow().getDecorView()));
        // History and favourite are buttons on the Home tab inside main, so the clicks go to
        // main's views.
        main.findViewById(R.id.history).performClick();
        banners.addAll(banners(Screens.follow(main, HistoryActivity.class).getWindow().getDecorView()));
        main.findViewById(R.id.favourite).performClick();
        banners.addAll(banners(Screens.follow(main, FavActivity.class).getWindow().getDecorView()));
        banners.addAll(banners(Screens.play(main).getWindow().getDecorView()));
        assertEquals(6, banners.size());
        return banners;
    }

    @Test
    public void bannersShowWithAConnection() throws InterruptedException {
        for (View banner : everyScreensBanners()) {
            assertEquals(View.VISIBLE, banner.getVisibility());
        }
    }

    @Test
    public void bannersHideWithoutAConnection() throws InterruptedException {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, each banner is expected to be hidden.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        for (View banner : everyScreensBanners()) {
            assertEquals(View.GONE, banner.getVisibility());
        }
    }

    @Test
    public void appOpenAdIsAskedForWhenTheAppComesToTheForeground() throws InterruptedException {
        // Starting this provider lets ProcessLifecycleOwner report the foreground, so launching
        // main reaches AppOpenManager.onStart and its fetchAd.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        Screens.startMain();
        // The logged line shows the load ran and its failure callback returned.
        assertTrue(Screens.logged("AppOpenManager", "App open ad not loaded: No fill: there is no ad server"));
    }
}
