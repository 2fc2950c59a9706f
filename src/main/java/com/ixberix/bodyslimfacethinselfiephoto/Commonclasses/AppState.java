/*
 * Holds app-wide values in public static fields that the screens read and write directly, with no
 * synchronisation or change notification. loadInterstitial replaces interstitialAd with a newly
 * requested ad on every call.
 */
package com.ixberix.bodyslimfacethinselfiephoto.Commonclasses;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * State shared by the screens: pending actions, the save folder, the screen size and the interstitial.
 */
public class AppState {

	private static AppState instance;

	public static int         pendingAction;
	public static boolean     pendingRefresh;
	public static String      defaultLocation;
	public static int         screenWidth;
	public static int         screenHeight;
	public static int         interstitialCounter;
	public static Interstitial interstitialAd;

	public static AppState getInstance() {
		if (instance == null) {
			instance = new AppState();
		}
		return instance;
	}

	/**
	 * Requests an interstitial for the ad unit and keeps it in interstitialAd.
	 */
	public static void loadInterstitial(String adUnitId, Context context) {
		InterstitialAd ad = new InterstitialAd(context);
		ad.setAdUnitId(adUnitId);
		// loadAd returns before the ad arrives, so interstitialAd is set at once while still
		// unloaded; callers check ad.isLoaded() before calling show().
		ad.loadAd(new AdRequest.Builder().build());
		interstitialAd = new Interstitial(ad);
	}

	/**
	 * An interstitial of the ad SDK; ad.isLoaded() tells whether it is loaded.
	 */
	public static class Interstitial {

		public final InterstitialAd ad;

		Interstitial(InterstitialAd ad) {
			this.ad = ad;
		}

		public void show() {
			ad.show();
		}
	}
}
