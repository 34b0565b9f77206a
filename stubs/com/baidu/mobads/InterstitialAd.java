/*
 * Stand-in for the interstitial ad service, which can't be had here. No ad is fetched or drawn:
 * loadAd makes an ad ready at once, and showAd presents a ready ad and dismisses it straight away,
 * so that a screen's load-and-show cycle runs.
 */
package com.baidu.mobads;

import android.app.Activity;
import android.content.Context;

public class InterstitialAd {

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
		listener.onAdPresent();
		listener.onAdDismissed();
	}
}
