/*
 * Robolectric tests for the ad code: where a page puts its banner panel and how an unfilled
 * request ends, when a loaded banner shows and slides away, the inflation helper's null cases, the
 * panel's saved open state, and the interstitial gate's countdown and ten-minute block. Each test
 * builds a page and drives the main looper by hand to run posted work and timers.
 */
package com.mivorio.dev353704.app341020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	private static Activity page() {
		return Robolectric.buildActivity(Custompage162046.class).setup().get();
	}

	@Test
	public void aPagePutsTheHiddenBannerInItsContentLayoutAndEndsTheRequest() {
		// Read before the page is built, so the check below shows the page's own request was ended
		// without relying on an absolute count.
		int pending = AdState.pendingCount;
		Activity activity = page();
		LinearLayout content = (LinearLayout) activity.findViewById(R.id.contentLayout);
		// The banner panel is expected as the last child of the content layout.
		View panel = content.getChildAt(content.getChildCount() - 1);
		assertTrue(panel instanceof SlidingPanel);

		// The stand-in SDK has no ad to give: its answer ends the request.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(pending, AdState.pendingCount);
		assertTrue(((SlidingPanel) panel).isHidden());
		assertEquals(View.GONE, panel.getVisibility());
	}

	private static AdMobBanner showBanner(Activity activity, AdPosition position) {
		AdMobBanner banner = new AdMobBanner();
		assertTrue(banner.showAd(activity, (LinearLayout) activity.findViewById(R.id.contentLayout), position));
		return banner;
	}

	@Test
	public void onlyALoadedAdShowsTheHostAndAnEdgeBannerSlidesAwayAfterTwentySeconds() {
		Activity activity = page();
		AdMobBanner failed = showBanner(activity, AdPosition.NONE);
		// Idling delivers the no-ad answer, so the host stays hidden.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(failed.hostLayout.isHidden());

		for (AdPosition position : new AdPosition[] { AdPosition.UP, AdPosition.DOWN }) {
			AdMobBanner loaded = showBanner(activity, position);
			// Calling the load callback directly is what makes the banner show here.
			new AdListenerBridge(loaded).onAdLoaded();
			assertFalse(loaded.hostLayout.isHidden());
			assertEquals(View.VISIBLE, loaded.hostLayout.getVisibility());

			// Still shown at 19 seconds and gone at 21, so the slide-away timer fires between the
			// two; the position name labels a failure.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(19));
			assertEquals(View.VISIBLE, loaded.hostLayout.getVisibility());
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			assertEquals(position.name(), View.GONE, loaded.hostLayout.getVisibility());
		}
	}

	@Test
	public void inflateAdLayoutNeedsALayoutAndAContainerThatHoldsViews() {
		Activity activity = page();
		LinearLayout container = new LinearLayout(activity);
		// Layout id 0 gives null, as does a TextView, which cannot hold children; a real layout is
		// attached to the container.
		assertNull(AdViewUtils.inflateAdLayout(container, 0));
		assertNull(AdViewUtils.inflateAdLayout(new TextView(activity), R.layout.admob_banner));
		View inflated = AdViewUtils.inflateAdLayout(container, R.layout.admob_banner);
		assertSame(container, inflated.getParent());
	}

	@Test
	public void thePanelKeepsItsOpenStateThroughSaveAndRestore() {
		Context context = page();
		SlidingPanel open = (SlidingPanel) LayoutInflater.from(context).inflate(R.layout.admob_banner, null);
		open.show();
		Parcel parcel = Parcel.obtain();
		open.onSaveInstanceState().writeToParcel(parcel, 0);
		// Rewind before reading, or createFromParcel would start at the end of the written data.
		parcel.setDataPosition(0);
		Parcelable state = (Parcelable) SlidingPanel.SavedState.CREATOR.createFromParcel(parcel);

		SlidingPanel restored = (SlidingPanel) LayoutInflater.from(context).inflate(R.layout.admob_banner, null);
		assertTrue(restored.isHidden());
		restored.onRestoreInstanceState(state);
		assertFalse(restored.isHidden());
		assertEquals(View.VISIBLE, restored.getVisibility());
	}

	/** A gate that is enabled and counts the ads it was asked to show. */
	static final class CountingGate extends InterstitialGate {
		boolean on = true;
		/**
		 * Counts canShowAd calls; in the test below it moves only on the call that shows.
		 */
		int shown;

		@Override
		protected boolean canShowAd(Activity activity) {
			shown++;
			return true;
		}

		@Override
		protected boolean isEnabled() {
			return on;
		}

		@Override
		protected void onAdDisplayed() {
		}
	}

	@Test
	public void theInterstitialGateCountsDownThenBlocksForTenMinutes() {
		Activity activity = page();
		CountingGate gate = new CountingGate();
		assertFalse(gate.shouldShowInterstitial(null));
		gate.on = false;
		assertFalse(gate.shouldShowInterstitial(activity));
		gate.on = true;

		android.content.SharedPreferences prefs = activity.getSharedPreferences(
				"com.mivorio.dev353704.app341020.interstitial", Context.MODE_PRIVATE);
		prefs.edit().putLong("interstitialAdExpiration", System.currentTimeMillis() + 60000L).commit();
		assertFalse(gate.shouldShowInterstitial(activity));
		// An active block refuses without touching the count: -1 means the key was never written.
		assertEquals(-1, prefs.getInt("interstitialAdEventCount", -1));

		prefs.edit().putLong("interstitialAdExpiration", 0L).putInt("interstitialAdEventCount", 2).commit();
		assertFalse(gate.shouldShowInterstitial(activity));
		assertFalse(gate.shouldShowInterstitial(activity));
		assertEquals(0, gate.shown);
		// With the count at 2, two calls refuse without asking canShowAd and the third shows.
		assertTrue(gate.shouldShowInterstitial(activity));
		assertEquals(1, gate.shown);
		long blockedUntil = prefs.getLong("interstitialAdExpiration", 0L);
		// Showing sets a block about ten minutes (600000 ms) ahead; 590000 leaves slack for
		// elapsed time.
		assertTrue(blockedUntil > System.currentTimeMillis() + 590000L);
		int count = prefs.getInt("interstitialAdEventCount", -1);
		// The countdown restarts at 2 to 4, and a call inside the block leaves it unchanged.
		assertTrue(count >= 2 && count <= 4);
		assertFalse(gate.shouldShowInterstitial(activity));
		assertEquals(count, prefs.getInt("interstitialAdEventCount", -1));
	}
}
