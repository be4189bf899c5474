/*
 * Static ad counters shared app-wide, both starting at zero; isBlocked always reports false.
 */
package com.mivorio.dev353704.app341020;

public final class AdState
{

	public static int pendingCount = 0;

	public static int shownCount = 0;

	public static boolean isBlocked() {
		return false;
	}

}
