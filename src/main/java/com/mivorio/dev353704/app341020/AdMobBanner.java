package com.mivorio.dev353704.app341020;

import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * The primary ad network: an AdView in a hidden SlidingPanel that is shown once an ad arrives.
 */
public final class AdMobBanner extends AdBanner {

	SlidingPanel hostLayout;

	@Override
	protected boolean isAvailable() {
		return true;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.admob_banner;
	}

	@Override
	protected boolean configureView(View container) {
		hostLayout = (SlidingPanel) container;
		AdView adView = (AdView) container.findViewById(R.id.adView);
		adView.setAdListener(new AdListenerBridge(this));
		// Counted before loadAd so the request is pending even if the listener fires during the
		// call.
		AdState.pendingCount++;
		adView.loadAd(new AdRequest());
		return true;
	}

	/**
	 * Ends a request that loadAd started, whether or not an ad came back.
	 */
	static void finishAdRequest(AdMobBanner banner) {
		// Balances the increment in configureView; the banner argument is not read.
		AdState.pendingCount--;
	}
}
