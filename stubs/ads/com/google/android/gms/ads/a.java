package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's ad listener (the real SDK is not rebuilt here): nothing calls it back.
 */
public abstract class a {
}
