// Stand-in for the ad SDK's ad listener (the real SDK is not rebuilt here): nothing calls it back.
package com.google.android.gms.ads;

/**
 * Declares no callbacks, unlike the SDK's AdListener with onAdLoaded and onAdClosed.
 */
public abstract class AdListener {
}
