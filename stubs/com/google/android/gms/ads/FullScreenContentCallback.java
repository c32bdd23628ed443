/*
 * Stand-in for the Google Mobile Ads SDK, which is not served here. There is no ad server: nothing
 * loads, and a load reports onAdFailedToLoad.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
