/*
 * An AdBanner that never supplies anything: it reports itself unavailable, has layout resource 0,
 * inflates no view, and returns false from showAd and configureView.
 */
package com.mivorio.dev353704.app341020;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class NoOpAdProvider extends AdBanner {

	@Override
	protected final boolean configureView(View adView) {
		return false;
	}

	@Override
	protected final int getLayoutResId() {
		return 0;
	}

	@Override
	protected final boolean isAvailable() {
		return false;
	}

	@Override
	public final boolean showAd(Activity host, ViewGroup parent, AdPosition position) {
		return false;
	}

	@Override
	public final View inflateAdView(LayoutInflater inflater) {
		return null;
	}

}
