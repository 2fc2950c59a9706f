// Stand-in for the ad SDK's banner view: it shows nothing.
package com.google.android.gms.ads;

/**
 * Not an Android View, unlike the SDK's AdView; these lifecycle methods do nothing.
 */
public class AdView {

	public void resume() {
	}

	public void pause() {
	}

	public void destroy() {
	}
}
