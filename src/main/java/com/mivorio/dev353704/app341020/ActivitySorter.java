package com.mivorio.dev353704.app341020;

import java.util.List;

/**
 * Orders the activities that take an intent (ActivityResolveInfo) by the launch history
 * (HistoricalRecord).
 */
public interface ActivitySorter {

	/**
	 * Works on resolveInfos in place; callers read that same list afterwards.
	 */
	public void rerank(List resolveInfos, List historicalRecords);
}
