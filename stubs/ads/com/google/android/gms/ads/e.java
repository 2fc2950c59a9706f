package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's banner view: it shows nothing. a() resumes, b() pauses, c() destroys it.
 */
public class e {

	public void a() {
	}

	public void b() {
	}

	public void c() {
	}
}
