package com.mivorio.dev353704.app341020;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Ad network stub that never inflates, configures or shows anything. isAvailable is always false.
 */
public final class AdNetworkSeptenary extends AdBanner {

	@Override
	protected boolean configureView(View view) {
		return false;
	}

	@Override
	protected int getLayoutResId() {
		return 0;
	}

	@Override
	public View inflateAdView(LayoutInflater inflater) {
		// Returns null, so callers cannot count on an inflated view.
		return null;
	}

	@Override
	protected boolean isAvailable() {
		return false;
	}

	@Override
	public boolean showAd(Activity activity, ViewGroup adParent, AdPosition position) {
		// Always false, so the turn passes to the next network at once.
		return false;
	}

}
