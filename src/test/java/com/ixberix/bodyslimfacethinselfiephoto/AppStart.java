/*
 * Runs the app under Robolectric against a local PromoStore and gives the tests one shared entry
 * point. launch points HomeScreen's static URLs at the store, makes AsyncTask work run inline,
 * builds the manifest's launcher activity through setup and drains the main looper. Downloads and
 * posted work have therefore finished when it returns. start uses its own store, prints every
 * visible TextView that has an id, and stops that store; store() keeps one shared store that is
 * not stopped here.
 */
package com.ixberix.bodyslimfacethinselfiephoto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixberix.bodyslimfacethinselfiephoto.Commonclasses.HomeScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;

import promo.PromoStore;

/**
 * The start (README): starts the promo store stand-in on the loopback port of the system property promo.port
 * (any free one without it), starts the app under Robolectric against it and prints what the home screen shows.
 * Not one of the tests, which launch the app through it: run it with mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	private static PromoStore store;

	@Test
	public void start() throws Exception {
		// Port 0 lets the store take any free port when promo.port is unset. This local store
		// hides the shared field, so start never touches the store the tests use.
		PromoStore store = new PromoStore(Integer.getInteger("promo.port", 0), PromoStore.PRODUCTS);
		Activity home = launch(store.url()).get();
		System.out.println("Promo store stand-in at " + store.url() + "\n" + home.getTitle() + " shows:");
		print(home.getWindow().getDecorView());
		store.stop();
	}

	/** The store stand-in that the tests share. */
	public static PromoStore store() throws IOException {
		// Created on first use and reused by every later call in the same JVM.
		if (store == null) {
			store = new PromoStore(0, PromoStore.PRODUCTS);
		}
		return store;
	}

	/** Points HomeScreen at the store, starts the manifest's launcher activity and waits for the product list. */
	public static ActivityController<? extends Activity> launch(String storeUrl) throws Exception {
		// Both URLs are appended to store.url() as is, with no separator added, and are set before
		// the activity is built.
		HomeScreen.productsUrl = storeUrl + "get_all_products.php";
		HomeScreen.imageBaseUrl = storeUrl + "image/";
		// Runs AsyncTask background work synchronously on the calling thread, so results are ready
		// without extra threads.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Context app = RuntimeEnvironment.getApplication();
		// Uses the MAIN/LAUNCHER entry of the manifest, so the tests follow whichever activity the
		// manifest names.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
		// Runs what was posted to the main looper during setup, such as AsyncTask completions,
		// before returning.
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	private static void print(View view) {
		// A hidden or gone view is skipped together with all of its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Only TextViews with an id are printed, as entry name and text, e.g. "
		// appname_gridview_ads: " followed by the text.
		if (view instanceof TextView && view.getId() != View.NO_ID) {
			System.out.println("  " + view.getResources().getResourceEntryName(view.getId()) + ": " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
