/*
 * Runnable posted after a fresh load that hands the drawable to the request's callback, and skips
 * this step when the request has no callback.
 */
package com.mivorio.dev353704.app341020;

import android.graphics.drawable.Drawable;

final class IconLoadedNotifier implements Runnable
{
	final IconLoadTask loader;
	final IconRequest request;
	final Drawable drawable;

	IconLoadedNotifier(IconLoadTask loader, IconRequest request, Drawable drawable)
	{
		this.loader = loader;
		this.request = request;
		this.drawable = drawable;
	}

	@Override
	public final void run()
	{
		if (request.callback != null)
			request.callback.onDrawableLoaded(drawable);
	}
}
