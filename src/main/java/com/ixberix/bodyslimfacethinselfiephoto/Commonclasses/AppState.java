package com.ixberix.bodyslimfacethinselfiephoto.Commonclasses;

import android.content.Context;

import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.h;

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
		h ad = new h(context);
		ad.a(adUnitId);
		ad.a(new c_2.a().a());
		interstitialAd = new Interstitial(ad);
	}

	/**
	 * An interstitial of the ad SDK; ad.a() tells whether it is loaded.
	 */
	public static class Interstitial {

		public final h ad;

		Interstitial(h ad) {
			this.ad = ad;
		}

		public void show() {
			ad.b();
		}
	}
}
