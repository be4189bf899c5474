package com.mivorio.dev353704.app341020;

/**
 * Where a banner sits in its layout; UP and DOWN banners slide away after a while.
 */
public enum AdPosition {
	/**
	 * NONE banners stay where they are and never slide away.
	 */
	UP, DOWN, NONE
}
