package com.mivorio.dev353704.app341020;

/**
 * Answers whether the share action should be visible.
 */
public interface VisibilityListener {

	/**
	 * ShareActionProvider.isVisible returns this answer directly.
	 */
	public boolean isVisible();
}
