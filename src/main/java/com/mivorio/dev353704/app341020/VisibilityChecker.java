/*
 * Callback interface with one method that reports whether something is currently visible.
 */
package com.mivorio.dev353704.app341020;

public interface VisibilityChecker {

	public abstract boolean isVisible();

}
