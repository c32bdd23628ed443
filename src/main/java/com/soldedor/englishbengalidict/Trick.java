/*
 * Shows the privacy policy page bundled in the app's assets in a WebView.
 */
package com.soldedor.englishbengalidict;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.RelativeLayout;

public class Trick extends Activity{
	RelativeLayout mrel;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trick);
        mrel = findViewById(R.id.mrel);
        WebView mywebview = findViewById(R.id.webview);
        mywebview.getSettings();
        mywebview.loadUrl("file:///android_asset/privacy_policy.html");

	}

	@Override
	public void onBackPressed() {
		// Back closes the screen at once, even after links were followed inside the page.
		finish();
	}
}
