/*
 * Stand-in for the Google Mobile Ads SDK, which is not served here. There is no ad server: nothing
 * loads, and a load reports onAdFailedToLoad.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(String message) {
        super(message);
    }

    /** What every load here reports: there is no ad server to fill it. */
    public static LoadAdError noFill() {
        return new LoadAdError("No fill: there is no ad server");
    }
}
