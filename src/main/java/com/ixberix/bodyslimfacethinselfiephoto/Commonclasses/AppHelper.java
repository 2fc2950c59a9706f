/*
 * Stores the running Application in a static field during onCreate; until then instance is null,
 * so Preferencemanager cannot be used before that point.
 */
package com.ixberix.bodyslimfacethinselfiephoto.Commonclasses;

import android.app.Application;

/**
 * The application named in the manifest. Preferencemanager reaches its preferences through instance.
 */
public class AppHelper extends Application {

	public static AppHelper instance;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}
}
