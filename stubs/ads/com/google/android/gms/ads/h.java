// Stand-in for the ad SDK's interstitial: loaded as soon as a request is made; showing it only logs.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class h {

	private String  adUnitId;
	private boolean loaded;

	public h(Context context) {
	}

	/** Sets the ad unit. */
	public void a(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	/** Loads an ad for the request. */
	public void a(c_2 request) {
		loaded = true;
	}

	/** Sets the listener. */
	public void a(a listener) {
	}

	/** Whether an ad is loaded. */
	public boolean a() {
		return loaded;
	}

	/** Shows the ad. */
	public void b() {
		Log.i("Ads", "Interstitial " + adUnitId + " shown");
	}
}
