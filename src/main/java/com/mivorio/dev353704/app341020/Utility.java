/*
 * Holds no state; only the byte constructor lets package code create it.
 */
package com.mivorio.dev353704.app341020;

public final class Utility {
	private Utility() {
	}

	Utility(byte unused) {
		this();
	}
}
