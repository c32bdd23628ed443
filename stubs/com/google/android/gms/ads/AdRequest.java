/*
 * Stand-in for the Google Mobile Ads SDK, which is not served here. There is no ad server: nothing
 * loads, and a load reports onAdFailedToLoad.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
