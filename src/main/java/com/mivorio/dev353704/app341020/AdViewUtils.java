package com.mivorio.dev353704.app341020;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

final class AdViewUtils {

	/**
	 * Inflates the layout into the container and returns the new view, or null for no layout or a
	 * container that cannot hold views.
	 */
	static View inflateAdLayout(View container, int layoutResId) {
		if (layoutResId == 0 || !(container instanceof ViewGroup)) {
			return null;
		}
		ViewGroup parent = (ViewGroup) container;
		// Inflated with attachToRoot false so the parent's layout params apply and the new view
		// itself is returned; addView then attaches it.
		View view = LayoutInflater.from(container.getContext()).inflate(layoutResId, parent, false);
		parent.addView(view);
		return view;
	}
}
