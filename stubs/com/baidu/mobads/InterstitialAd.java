/*
 * Stand-in for the interstitial ad service, which can't be had here. No ad is fetched or drawn:
 * loadAd makes an ad ready at once, and showAd presents a ready ad and dismisses it straight away,
 * so that a screen's load-and-show cycle runs. Each ad presented is logged.
 */
package com.baidu.mobads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class InterstitialAd {

	private static final String TAG = "InterstitialAd";

	private InterstitialAdListener listener;
	private boolean ready;

	public InterstitialAd(Context context) {
	}

	public void setListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		ready = true;
		listener.onAdReady();
	}

	public void showAd(Activity activity) {
		if (!ready) {
			return;
		}
		ready = false;
		Log.i(TAG, "ad presented");
		listener.onAdPresent();
		listener.onAdDismissed();
	}
}
