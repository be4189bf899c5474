/*
 * Keeps one shared Utility, created once when this class initializes.
 */
package com.mivorio.dev353704.app341020;

final class UtilityHolder {
	
	public static final Utility instance = new Utility((byte) 0);	
	
}
