/*
 * Abstract ad banner: a subclass reports whether it is available, which layout to inflate and how
 * to configure the inflated view. inflateAdView inflates only when the banner is available, and
 * showAd adds that view to a parent. For UP or DOWN positions, when ad animation is enabled,
 * showAd also schedules a delayed slide. The lifecycle hooks do nothing unless a subclass
 * overrides them.
 */
package com.mivorio.dev353704.app341020;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public abstract class AdBanner 
{
	/**
	 * Set by AdNetworkFallback.loadNextFallback together with isShown, just before the banner's
	 * view is inflated.
	 */
	AdNetworkListener listener;
	boolean isShown = false;

	protected abstract boolean isAvailable();
	protected abstract int getLayoutResId();

	protected void onCreate(Activity activity)
	{
	}

	protected abstract boolean configureView(View container);

	public View inflateAdView(LayoutInflater inflater)
	{
		View adView = null;
		int layoutResId = getLayoutResId();
		// Returns null when the banner is unavailable or the inflater is null; the result of
		// configureView is not used here.
		if(isAvailable() && inflater != null) 
		{
			adView = inflater.inflate(layoutResId, null);
			if(adView != null) 
			{
				configureView(adView);
			}
		}
		return adView;
	}

	public boolean showAd(Activity a, ViewGroup parent, AdPosition pos)
	{
		View adView = null;
		// Each false return leaves the parent untouched, because the view is added only after
		// inflation succeeds.
		if(a == null || parent == null) return false;
		LayoutInflater li = a.getLayoutInflater();
		adView = inflateAdView(li);
		if(adView != null)
		{
			parent.addView(adView);
		} else 
		{
			return false;
		}
		switch(pos)
		{
		case UP:
			if(ActivityUtils.isAdAnimationEnabled(a))
			{
				Handler h = new Handler();
				// Moves the view from its place to one full own-height upward over 500 ms; the
				// 20000 ms delay means the slide starts 20 seconds after the view was added.
				Animation translation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
				translation.setDuration(500);
				int delayUp = 20000;
				translation.setInterpolator(new AccelerateInterpolator(1.0f));
				translation.setAnimationListener(new VisibilityAnimationListener(adView));
				h.postDelayed(new DelayedAnimationStarter(adView, translation), delayUp);
			}
			break;
		case DOWN:
			if(ActivityUtils.isAdAnimationEnabled(a))
			{
				Handler h = new Handler();
				// Mirrors the UP case with a +1.0 end offset, so the view slides down by its own
				// height.
				Animation translation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
				translation.setDuration(500);
				int delayDown = 20000;
				translation.setInterpolator(new AccelerateInterpolator(1.0f));
				translation.setAnimationListener(new VisibilityAnimationListener(adView));
				h.postDelayed(new DelayedAnimationStarter(adView, translation), delayDown);
			}
			break;
		// Any other position keeps the added view without animation and still reports success.
		default:
			break;
		}
		return true;
	}

	protected void onResume(Activity activity)
	{
	}

	protected void onPause(Activity activity)
	{
	}	
}
