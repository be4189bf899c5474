/*
 * Stand-in for the ad SDK's listener (the SDK is an outside service and is not rebuilt here):
 * only the callbacks that the app overrides.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

	/** An ad was loaded. */
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
