/*
 * Runnable posted for a cache hit. It reads the drawable from the cache when it runs, not when it
 * was queued, so if the entry is gone by then, the callback is not called.
 */
package com.mivorio.dev353704.app341020;

import android.graphics.drawable.Drawable;

final class IconTagNotifier implements Runnable
{
	final IconLoadTask loader;
	final IconRequest request;

	IconTagNotifier(IconLoadTask loader, IconRequest request)
	{           
		this.loader = loader;
		this.request = request;
	}

	@Override
	public final void run()
	{
		if (request.callback != null)
		{
			// With LruIconCache, each call wraps the cached bitmap in a new BitmapDrawable.
			final Drawable d = loader.owner.cache.getIcon(request.iconIndex);
			if(d != null)
			{                        
				request.callback.onDrawableLoaded(d);
			}    
		}
	}
}
