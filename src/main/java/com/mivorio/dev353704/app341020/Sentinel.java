/*
 * Empty final class whose package-private constructor limits creation to this package.
 */
package com.mivorio.dev353704.app341020;

public final class Sentinel
{
	Sentinel()
	{
		super();
	}
}
