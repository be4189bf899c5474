/*
 * Stand-in for the ad SDK's request (the SDK is an outside service and is not rebuilt here):
 * a request carries nothing that the app sets.
 */
package com.google.android.gms.ads;

public final class AdRequest {

	/** The SDK's error code for a request that found no ad to give. */
	public static final int ERROR_CODE_NO_FILL = 3;
}
