// Stand-in for the ad SDK's banner view: it shows nothing. a() resumes, b() pauses, c() destroys it.
package com.google.android.gms.ads;

public class e {

	public void a() {
	}

	public void b() {
	}

	public void c() {
	}
}
