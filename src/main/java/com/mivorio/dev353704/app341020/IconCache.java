/*
 * Icon store keyed by index: the load task checks it with hasIcon and getIcon, and fills it with
 * putIcon after loading.
 */
package com.mivorio.dev353704.app341020;

import android.graphics.drawable.Drawable;

public interface IconCache 
{
	public Drawable getIcon(int iconIndex);
	public void putIcon(int iconIndex, Drawable icon);
	public boolean hasIcon(int iconIndex);
}
