/*
 * Keeps process-wide static references to ad provider instances and forwards activity create,
 * resume and pause to each one that is not null, in a fixed order. A single static fallback index
 * is shared by every instance: resetFallback zeroes it, and loadNextFallback advances it and scans
 * from there up to maxFallbackIndex for a provider. A chosen provider gets this object as its
 * listener, and its layout is then inflated and configured against the given container.
 */
package com.mivorio.dev353704.app341020;

import android.app.Activity;
import android.view.View;

public final class AdNetworkFallback implements AdNetworkListener
{
	private final static boolean debugEnabled = false;
	private final static boolean testEnabled = false;
	private static int currentFallbackIndex;
	/**
	 * With debugEnabled false this is max(0, 7) = 7, so the scan covers indexes up to 7.
	 */
	private static final int maxFallbackIndex = Math.max(debugEnabled ? 1 : 0, 7);
	private static int slotC = -1;
	private static int slotD = -1;
	private static int slotE = -1;
	private static int slotF = -1;
	private static int slotG = 0;
	private static int slotH = -1;
	private static int slotI = -1;
	private static int slotJ = -1;
	private static int slotK = -1;
	private static int slotL = -1;
	private static int slotM = -1;
	private static int slotN = -1;
	private static int slotO = -1;
	private static int slotP = -1;
	private static int slotQ = -1;
	private static int slotR = -1;
	private static int slotS = -1;
	private static int slotT = -1;
	private static int slotU = -1;
	private static int slotV = -1;
	private static int slotW = -1;
	private static int slotX = -1;
	/**
	 * Default values for these static slot fields.
	 */
	private static boolean isFallbackLocked = false;

	private static AdMobBanner firstNetwork;
	private static DisabledVideoAd secondNetwork;
	private static DisabledNativeAd thirdNetwork;
	private static NoOpAdProvider fourthNetwork;
	private static DisabledBannerAd leadBoltNetwork;
	private static AdNetworkSeptenary sixthNetwork;
	private static NoOpPanelProvider seventhNetwork;
	private static DisabledOfferWall eighthNetwork;
	private static EmptyAdBanner ninthNetwork;
	private static DisabledPromoAd tenthNetwork;
	private static DisabledInterstitialAdView eleventhNetwork;

	/**
	 * Providers that are still null are skipped; within this class only loadNextFallback assigns
	 * one, and only leadBoltNetwork.
	 */
	static void dispatchActivityCreate(Activity activity) 
	{
		if(firstNetwork != null) firstNetwork.onCreate(activity);
		if(secondNetwork != null) secondNetwork.onCreate(activity);
		if(thirdNetwork != null) thirdNetwork.onCreate(activity);
		if(fourthNetwork != null) fourthNetwork.onCreate(activity);
		if(leadBoltNetwork != null) leadBoltNetwork.onCreate(activity);
		if(sixthNetwork != null) sixthNetwork.onCreate(activity);
		if(seventhNetwork != null) seventhNetwork.onCreate(activity);
		if(eighthNetwork != null) eighthNetwork.onCreate(activity);
		if(ninthNetwork != null) ninthNetwork.onCreate(activity);
		if(tenthNetwork != null) tenthNetwork.onCreate(activity);
		if(eleventhNetwork != null) eleventhNetwork.onCreate(activity);
	}

	static void dispatchActivityResume(Activity activity) 
	{
		if(firstNetwork != null) firstNetwork.onResume(activity);
		if(secondNetwork != null) secondNetwork.onResume(activity);
		if(thirdNetwork != null) thirdNetwork.onResume(activity);
		if(fourthNetwork != null) fourthNetwork.onResume(activity);
		if(leadBoltNetwork != null) leadBoltNetwork.onResume(activity);
		if(sixthNetwork != null) sixthNetwork.onResume(activity);
		if(seventhNetwork != null) seventhNetwork.onResume(activity);
		if(eighthNetwork != null) eighthNetwork.onResume(activity);
		if(ninthNetwork != null) ninthNetwork.onResume(activity);
		if(tenthNetwork != null) tenthNetwork.onResume(activity);
		if(eleventhNetwork != null) eleventhNetwork.onResume(activity);
	}

	static void dispatchActivityPause(Activity activity) 
	{
		if(firstNetwork != null) firstNetwork.onPause(activity);
		if(secondNetwork != null) secondNetwork.onPause(activity);
		if(thirdNetwork != null) thirdNetwork.onPause(activity);
		if(fourthNetwork != null) fourthNetwork.onPause(activity);
		if(leadBoltNetwork != null) leadBoltNetwork.onPause(activity);
		if(sixthNetwork != null) sixthNetwork.onPause(activity);
		if(seventhNetwork != null) seventhNetwork.onPause(activity);
		if(eighthNetwork != null) eighthNetwork.onPause(activity);
		if(ninthNetwork != null) ninthNetwork.onPause(activity);
		if(tenthNetwork != null) tenthNetwork.onPause(activity);
		if(eleventhNetwork != null) eleventhNetwork.onPause(activity);
	}

	static void dispatchActivityDestroy()
	{
	}

	static void onLowMemory()
	{
	}

	@Override
	public final void resetFallback() 
	{
		// Because loadNextFallback increments before scanning, the first call after a reset scans
		// from index 1.
		AdNetworkFallback.currentFallbackIndex = 0;
	}

	@Override
	public final void loadNextFallback(View container) 
	{
		// A null container returns before the shared index moves.
		if(container == null) return;
		AdBanner next = null;
		// The index is advanced even when no provider is found, so repeated calls keep stepping
		// forward.
		AdNetworkFallback.currentFallbackIndex++;
		for(int network = AdNetworkFallback.currentFallbackIndex; network <= maxFallbackIndex; network++)
		{
			// A provider is picked only when debugEnabled is set and the index equals -1; with
			// debugEnabled false, next stays null and the method returns after advancing the
			// index.
			if(debugEnabled && network == -1)
			{
				if(leadBoltNetwork == null) leadBoltNetwork = new DisabledBannerAd();
				next = leadBoltNetwork;
				break;
			}
		}
		if(next != null) 
		{
			// The banner is wired back to this listener and marked shown before its layout is
			// inflated.
			next.listener = this;
			next.isShown = true;
		}
		View nextView = null;
		if(next != null)
		{
			nextView = AdViewUtils.inflateAdLayout(container, next.getLayoutResId());
			if(nextView != null) 
			{
				// A true result from configureView and a false one both reach the same plain
				// return.
				boolean shown = next.configureView(nextView);
				if(shown) return;
			}
		}
		return;
	}
}
