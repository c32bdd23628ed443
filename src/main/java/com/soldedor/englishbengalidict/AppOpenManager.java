/*
 * Shows an app-open ad when the process comes to the foreground. A lifecycle observer supplies the
 * foreground signal, and activity callbacks track which activity to show the ad over. On each
 * foreground, onStart either shows the ad that an earlier fetchAd stored and then drops it, or
 * starts a new asynchronous load whose callback keeps the ad for a later foreground. The
 * constructor registers the activity callbacks itself, so an instance only tracks activities that
 * start after it is built.
 */
package com.soldedor.englishbengalidict;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Shows an app-open ad each time the app comes to the foreground, once one has loaded; until then
 * each foreground asks for one. AppOpenManager_LifecycleAdapter calls onStart on ON_START.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private static final String AD_UNIT_ID = "ca-app-pub-3940256099942544/3419835294";

    private final Application application;
    /**
     * Set only by a successful load and cleared after showing, so each loaded ad is shown at most
     * once; null sends the next foreground to fetchAd.
     */
    private AppOpenAd appOpenAd;
    /**
     * The last activity started or resumed, over which the ad is shown.
     */
    private Activity currentActivity;

    public AppOpenManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Both must be present; a loaded ad with no tracked activity is not shown, and that
        // foreground goes to fetchAd instead.
        if (appOpenAd != null && currentActivity != null) {
            appOpenAd.show(currentActivity);
            // Clearing it makes the next foreground load a new ad rather than show this one again.
            appOpenAd = null;
        } else {
            fetchAd();
        }
    }

    private void fetchAd() {
        // The load is asynchronous, so nothing is shown on this foreground; the result only serves
        // a later onStart.
        AppOpenAd.load(application, AD_UNIT_ID, new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd ad) {
                        appOpenAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // A failed load only logs and leaves appOpenAd as it was, so the next
                        // foreground tries again.
                        Log.i("AppOpenManager", "App open ad not loaded: " + loadAdError.getMessage());
                    }
                });
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Compares identity, so destroying an older activity after a newer one has started does
        // not clear the newer one.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
