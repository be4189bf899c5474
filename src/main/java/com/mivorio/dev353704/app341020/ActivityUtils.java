package com.mivorio.dev353704.app341020;

import android.app.Activity;

final class ActivityUtils {

	/**
	 * Banners at the top or bottom slide out of the way; this build always animates them.
	 */
	static boolean isAdAnimationEnabled(Activity activity) {
		// The activity is not read, so no page can turn the animation off.
		return true;
	}
}
