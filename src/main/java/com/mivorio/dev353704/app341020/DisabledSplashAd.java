/*
 * Splash gate whose isEnabled is false, so shouldShowInterstitial returns false before it touches
 * any stored state.
 */
package com.mivorio.dev353704.app341020;

import android.app.Activity;

public final class DisabledSplashAd extends InterstitialGate {

	@Override
	protected boolean canShowAd(Activity activity) {
		return false;
	}

	@Override
	protected boolean isEnabled() {
		return false;
	}

	@Override
	protected void onAdDisplayed() {
	}

}
