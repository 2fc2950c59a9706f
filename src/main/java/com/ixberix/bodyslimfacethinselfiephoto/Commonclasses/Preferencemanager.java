/*
 * Wraps a private SharedPreferences file named "settings", opened again on every call through
 * AppHelper.instance, so every method needs the Application to have been created first. Getters
 * fall back to a default when a key was never written, and setters store with apply.
 */
package com.ixberix.bodyslimfacethinselfiephoto.Commonclasses;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.MakemePerfect.BodyShapeEditor.bodyslim.R;

import java.io.File;

/**
 * The app's settings, kept in SharedPreferences: the save folder, the saved day and the launch count.
 */
public class Preferencemanager {

	private static final String DEFAULT_LOCATION = "defaultLocation";
	private static final String SAVED_DAY        = "savedDay";
	private static final String LAUNCH_COUNT     = "launchCount";

	private static SharedPreferences preferences() {
		return AppHelper.instance.getSharedPreferences("settings", Context.MODE_PRIVATE);
	}

	/**
	 * The save folder; by default a folder named after the app in the public Pictures folder.
	 */
	public static String getDefaultLocation() {
		// The fallback path is built on every call, even when a folder is stored, and a stored
		// value always wins over it.
		File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		String appFolder = new File(pictures, AppHelper.instance.getString(R.string.app_name)).getAbsolutePath();
		return preferences().getString(DEFAULT_LOCATION, appFolder);
	}

	public static void setDefaultLocation(String location) {
		// apply writes to disk in the background but updates the in-memory copy at once, so a
		// following get already sees the new value.
		preferences().edit().putString(DEFAULT_LOCATION, location).apply();
	}

	public static int getSavedDay() {
		// Returns 0 until saveDay has stored a value; the launch count below likewise starts at 0.
		return preferences().getInt(SAVED_DAY, 0);
	}

	public static void saveDay(int day) {
		preferences().edit().putInt(SAVED_DAY, day).apply();
	}

	public static int getLaunchCount() {
		return preferences().getInt(LAUNCH_COUNT, 0);
	}

	public static void setLaunchCount(int count) {
		preferences().edit().putInt(LAUNCH_COUNT, count).apply();
	}
}
