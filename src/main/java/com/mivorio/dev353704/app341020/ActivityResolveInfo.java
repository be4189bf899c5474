package com.mivorio.dev353704.app341020;

import android.content.pm.ResolveInfo;

/**
 * An activity that takes the share intent, with the weight its launch history gives it; the higher
 * weight sorts first.
 */
final class ActivityResolveInfo implements Comparable {
	final ResolveInfo resolveInfo;
	/**
	 * Stays zero until a sorter sets it.
	 */
	float weight;

	ActivityResolveInfo(ResolveInfo resolveInfo) {
		this.resolveInfo = resolveInfo;
	}

	@Override
	public final int compareTo(Object another) {
		// Arguments are swapped so sorting runs high to low, e.g. weight 3 before 1.
		return Float.compare(((ActivityResolveInfo) another).weight, weight);
	}
}
