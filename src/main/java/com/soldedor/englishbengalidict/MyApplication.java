package com.soldedor.englishbengalidict;

import android.app.Application;

import androidx.lifecycle.ProcessLifecycleOwner;

/**
 * Registers the app-open ad manager for the whole process, so that it hears each time the app
 * comes to the foreground.
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // The process lifecycle sends ON_START when the app returns to the foreground, not on each
        // activity's start.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppOpenManager(this));
    }
}
