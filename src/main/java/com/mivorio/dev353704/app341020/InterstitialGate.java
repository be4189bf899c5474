/*
 * Rations interstitial ads with two gates kept in private SharedPreferences, so they survive
 * restarts: an expiration time and an event countdown. shouldShowInterstitial needs a non-null
 * activity, isEnabled and an expiration that has passed. It then decrements the countdown, and
 * only a call that finds it at zero calls canShowAd, sets a ten-minute wait and draws a new
 * countdown.
 */
package com.mivorio.dev353704.app341020;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Random;

public abstract class InterstitialGate
{
	private static final String PREFS_EVENTS_BEFORE_AD = "interstitialAdEventCount";

	private static final String PREFS_NAME = "com.mivorio.dev353704.app341020.interstitial";

	private static final String PREFS_TIME = "interstitialAdExpiration";

	boolean enabled;

	public InterstitialGate() {
		enabled = true;
	}

	protected abstract boolean canShowAd(Activity activity);

	protected abstract boolean isEnabled();

	protected abstract void onAdDisplayed();

	/**
	 * Save the triggered event count to preferences.
	 */
	private static void saveEventCount(Activity activity, int count) {
		SharedPreferences sp = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt(PREFS_EVENTS_BEFORE_AD, count);
		// commit writes synchronously, so the next read sees the new count.
		editor.commit();
	}

	/**
	 * Pick a random number and save it as the event count.
	 */
	private static int pickEventCount(Activity activity) {
		// Pick a random count between 2-4
		int count = 2 + new Random().nextInt(3);
		saveEventCount(activity, count);
		return count;
	}

	public final boolean shouldShowInterstitial(Activity activity) {
		if (activity == null) {
			return false;
		}

		if (!isEnabled()) {
			return false;
		}

		SharedPreferences sp = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

		// The default of -1 means no wait has been stored yet, so the first call passes this
		// check.
		long showAdTime = sp.getLong(PREFS_TIME, -1);
		boolean showAdByTime = System.currentTimeMillis() > showAdTime;
		if (!showAdByTime) {
			return false;
		}

		int eventsRemaining = 0;
		if (sp != null) {
			eventsRemaining = sp.getInt(PREFS_EVENTS_BEFORE_AD, -1);
			// Example: fresh preferences draw 3; the next calls save 2, 1 and 0 and return false,
			// and the fourth call finds 0 and returns true.
			if (eventsRemaining == -1) {
				eventsRemaining = pickEventCount(activity);
			}
		}

		boolean showAdByCount = false;
		if (eventsRemaining > 0) {
			--eventsRemaining;
			saveEventCount(activity, eventsRemaining);
			showAdByCount = false;
		} else {
			showAdByCount = true;
		}

		if (showAdByCount) {
			canShowAd(activity);
			sp = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			// Wait ten minutes before the next interstitial
			editor.putLong(PREFS_TIME, System.currentTimeMillis() + 600000L);
			editor.commit();

			// Replaces the spent zero so the next cycle counts down again.
			pickEventCount(activity);

			return true;
		}

		return false;
	}

}
