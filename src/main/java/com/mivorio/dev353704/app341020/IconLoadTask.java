/*
 * Drains the loader's request queue on a worker thread in FIFO order. A cache hit is answered by
 * posting an IconTagNotifier; a miss reads the drawable from the loader's TypedArray, caches it
 * and posts an IconLoadedNotifier. Both notifiers are posted through the owner's Handler.
 */
package com.mivorio.dev353704.app341020;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

final class IconLoadTask implements Runnable
{
	final ActivityIconLoader owner;

	IconLoadTask(ActivityIconLoader owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public final void run() 
	{
		// Uses the same lock that ActivityIconLoader.loadIcon holds while it queues a request, so
		// adding and draining never interleave.
		synchronized(this)
		{
			while (owner.requestQueue.size() > 0) 
			{
				final IconRequest request = (IconRequest)owner.requestQueue.remove(0);
				if (request != null) 
				{
					// Checks both calls because getIcon can still return null when hasIcon is
					// true, for example in LruIconCache once the context is gone.
					if (owner.cache.hasIcon(request.iconIndex) && owner.cache.getIcon(request.iconIndex) != null) 
					{
						//already have the icon in the cache, just return it via the callback
						owner.mainHandler.post(new IconTagNotifier(this, request));
					} else 
					{
						//load the icon and cache it
						Context c = null;
						if(owner.contextRef != null) c = (Context) owner.contextRef.get();
						TypedArray icons = null;
						if(owner.iconsRef != null) icons = (TypedArray) owner.iconsRef.get();
						// When no TypedArray is available, the icons are obtained again from the
						// context's resources.
						if(icons == null && c != null) 
						{
							owner.reloadIcons(c.getResources());
							if(owner.iconsRef != null) icons = (TypedArray) owner.iconsRef.get();
						}
						// Out-of-range indexes are dropped silently; for example, with 10 icons,
						// index 10 fails the length check and its callback is never called.
						if(c != null && icons != null && request != null && request.iconIndex >= 0 && request.iconIndex < 16777215 && request.iconIndex < icons.length())
						{
							try 
							{
								Drawable d = icons.getDrawable(request.iconIndex);
								if (d != null) 
								{    //make sure we got an icon
									owner.cache.putIcon(request.iconIndex, d);
									// A null drawable or a NotFoundException also ends the request
									// without any callback.
									owner.mainHandler.post(new IconLoadedNotifier(this, request, d));
								}
							} catch(Resources.NotFoundException nfe) 
							{
							}
						}
					}
				}
			}    
		}
	}
}
