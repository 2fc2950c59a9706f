// Stand-in for the ad SDK's interstitial: loaded as soon as a request is made; showing it only logs.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

	private String  adUnitId;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
	}

	/**
	 * The listener is dropped, so onAdLoaded or onAdClosed never arrive, unlike the SDK.
	 */
	public void setAdListener(AdListener listener) {
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		Log.i("Ads", "Interstitial " + adUnitId + " shown");
	}
}
