package com.mivorio.dev353704.app341020;

import android.content.ComponentName;

/**
 * One launch from the share menu: the activity chosen and the weight of that choice.
 */
final class HistoricalRecord {
	final ComponentName activity;
	/**
	 * The weight this one choice carries.
	 */
	final float weight;

	HistoricalRecord(ComponentName activity, float weight) {
		this.activity = activity;
		this.weight = weight;
	}
}
