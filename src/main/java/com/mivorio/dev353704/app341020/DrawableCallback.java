/*
 * Receiver for a loaded icon drawable; the notifiers invoke it through the icon loader's Handler.
 */
package com.mivorio.dev353704.app341020;

import android.graphics.drawable.Drawable;

public interface DrawableCallback
{
	public void onDrawableLoaded(Drawable d);
}
