package com.mivorio.dev353704.app341020;

import android.app.Activity;

/**
 * Counts each start of a page against the start-up (splash) ad gate.
 */
final class AppStartTracker {

	private static final DisabledSplashAd splashGate = new DisabledSplashAd();

	static void track(Activity activity) {
		// Whatever the gate answers is not used here.
		splashGate.shouldShowInterstitial(activity);
	}
}
