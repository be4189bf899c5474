/*
 * Passes ad load callbacks to an AdMobBanner. A load either way ends the pending request through
 * finishAdRequest, and a successful load also shows the host layout if it is hidden.
 */
package com.mivorio.dev353704.app341020;

import com.google.android.gms.ads.AdListener;

final class AdListenerBridge extends AdListener {
	
	final AdMobBanner owner;
	
	AdListenerBridge(AdMobBanner owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onAdLoaded() {
		AdMobBanner.finishAdRequest(owner);										
		if (owner.hostLayout != null) {
	        if (owner.hostLayout.isHidden() == true) {
	            // If the host supplied layout is hidden, show it now.
	            owner.hostLayout.show();
	        };
		};
	};
		
	@Override
	public final void onAdFailedToLoad(int errorCode) {
		AdMobBanner.finishAdRequest(owner);
	};
}
