package com.mivorio.dev353704.app341020;

import android.view.View;

/**
 * Told by a banner that could not show, so that the next network can be tried.
 */
public interface AdNetworkListener {

	public void resetFallback();

	/**
	 * container is the view the failed banner was meant to fill.
	 */
	public void loadNextFallback(View container);
}
