package com.mivorio.dev353704.app341020;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Lifecycle hooks that every page calls. Ads are set up on create and the ad networks follow the
 * activity's resume, pause and destroy; the session hooks have nothing to run in this build.
 */
final class ActivityLifecycleHelper {

	/**
	 * Shows the primary banner in the layout; when it cannot be shown, the fallback networks are
	 * asked in turn.
	 */
	static void attachAds(Activity activity, LinearLayout layout, AdPosition position) {
		// The networks hear of the creation before any banner is built.
		AdNetworkFallback.dispatchActivityCreate(activity);
		// A new fallback chain for each call; the banner reports a failed load to it.
		AdNetworkFallback listener = new AdNetworkFallback();
		AdMobBanner banner = new AdMobBanner();
		banner.listener = listener;
		// When showAd fails at once, the next network is tried now rather than waiting for the
		// listener.
		if (!banner.showAd(activity, layout, position)) {
			listener.loadNextFallback(layout);
		}
	}

	static void handleResume(Activity activity) {
		AdNetworkFallback.dispatchActivityResume(activity);
	}

	static void handlePause(Activity activity) {
		AdNetworkFallback.dispatchActivityPause(activity);
	}

	static void handleDestroy(Activity activity) {
		// Destroy is sent to the networks without the activity.
		AdNetworkFallback.dispatchActivityDestroy();
	}

	static void handleBackPressed(Activity activity) {
	}

	static void handleStart(Activity activity) {
	}

	static void pauseSession() {
	}

	static void stopSession() {
	}
}
