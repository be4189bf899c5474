/*
 * Animation listener that hides its SlidingPanel when the animation ends, and ignores start and
 * repeat events.
 */
package com.mivorio.dev353704.app341020;

import android.view.View;
import android.view.animation.Animation;

final class HidePanelAnimationListener implements Animation.AnimationListener {

	final SlidingPanel panel;

	HidePanelAnimationListener(SlidingPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// GONE also gives up the panel's layout space, unlike INVISIBLE.
		panel.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
