package com.soldedor.englishbengalidict;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.concurrent.TimeUnit;

/**
 * Counts the app's launches and, once it has been used long and often enough, asks for a rating
 * on the store until the user rates it or says no.
 */
public class RateThisApp {

    private static final String PREF_NAME = "RateThisApp";
    private static final String KEY_INSTALL_DATE = "install_date";
    private static final String KEY_LAUNCH_TIMES = "launch_times";
    private static final String KEY_OPT_OUT = "opt_out";

    /** The dialog shows from the 10th launch on, once 7 days have passed since the first one. */
    private static final int LAUNCH_TIMES = 10;
    private static final int INSTALL_DAYS = 7;

    public static void onStart(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // 0 means no first launch is recorded yet, so the install date is set once and never
        // moved.
        if (pref.getLong(KEY_INSTALL_DATE, 0) == 0) {
            editor.putLong(KEY_INSTALL_DATE, System.currentTimeMillis());
        }
        editor.putInt(KEY_LAUNCH_TIMES, pref.getInt(KEY_LAUNCH_TIMES, 0) + 1);
        // commit writes before returning, so a showRateDialogIfNeeded call right after sees the
        // new count.
        editor.commit();
    }

    public static void showRateDialogIfNeeded(final Context context) {
        final SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Whole days only: 6 days 23 hours counts as 6, so the dialog waits for a full 7. With no
        // stored install date the difference runs from 0, so only the count and opt-out hold the
        // dialog back.
        long days = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - pref.getLong(KEY_INSTALL_DATE, 0));
        // Any one of opt-out, fewer than 10 launches or under 7 days keeps the dialog back.
        if (pref.getBoolean(KEY_OPT_OUT, false) || pref.getInt(KEY_LAUNCH_TIMES, 0) < LAUNCH_TIMES
                || days < INSTALL_DAYS) {
            return;
        }
        // Rating and "No thanks" both stop the asking; "Later" only closes the dialog.
        DialogInterface.OnClickListener stopAsking = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
                }
                pref.edit().putBoolean(KEY_OPT_OUT, true).commit();
            }
        };
        // After Later nothing is stored, so the next launch that qualifies shows the dialog again.
        new AlertDialog.Builder(context)
                .setTitle("Rate this app")
                .setMessage("If you enjoy this dictionary, please take a moment to rate it. Thanks for your support!")
                .setPositiveButton("Rate now", stopAsking)
                .setNeutralButton("Later", null)
                .setNegativeButton("No thanks", stopAsking)
                .show();
    }
}
