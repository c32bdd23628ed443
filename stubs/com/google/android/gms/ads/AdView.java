/*
 * Stand-in for the Google Mobile Ads SDK, which is not served here. There is no ad server: nothing
 * loads, and a load reports onAdFailedToLoad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A banner slot that stays empty. */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing; the SDK requests a banner.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
