/*
 * Holds one Sentinel, created when this class initializes and shared through INSTANCE.
 */
package com.mivorio.dev353704.app341020;

final class SentinelHolder
{
	public static final Sentinel INSTANCE = new Sentinel();
}
