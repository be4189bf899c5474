/*
 * Icon cache backed by Picasso's LruCache that stores bitmaps keyed by the icon index as a decimal
 * string. getIcon wraps a hit in a new BitmapDrawable using the resources of a weakly held
 * context. putIcon draws non-bitmap drawables into a fresh bitmap so that every entry is a Bitmap.
 */
package com.mivorio.dev353704.app341020;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.LruCache;

import java.lang.ref.WeakReference;

public final class LruIconCache implements IconCache 
{
	private final LruCache lruCache;
	private WeakReference contextRef = null;

	public LruIconCache(Context context) 
	{
		lruCache = new LruCache(context);
		contextRef = new WeakReference(context);
	}

	@Override
	public final Drawable getIcon(int iconIndex) 
	{
		// For example, index 5 is looked up under the key "5".
		Bitmap b = lruCache.get(Integer.toString(iconIndex));
		Resources res = null;
		if(contextRef != null) 
		{
			Context c = (Context) contextRef.get();
			if(c != null) res = c.getResources();
		}
		// Returns null when either the bitmap or the context is missing, even if hasIcon reports
		// true.
		return ((b != null && res != null) ? new BitmapDrawable(res, b) : null);
	}

	@Override
	public final void putIcon(int iconIndex, Drawable d) 
	{
		Bitmap bmp = null;
		if(d instanceof BitmapDrawable) 
		{
			bmp = ((BitmapDrawable)d).getBitmap();
		} else 
		{
			int width = d.getIntrinsicWidth();
			// Drawables with no intrinsic size report -1, which is clamped to 1, so such a
			// drawable becomes a 1x1 bitmap.
			width = width > 0 ? width : 1;
			int height = d.getIntrinsicHeight();
			height = height > 0 ? height : 1;
			bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bmp);
			// Bounds cover the whole canvas so the drawable fills the bitmap.
			d.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
			d.draw(canvas);
		}
		if(bmp != null)	lruCache.set(Integer.toString(iconIndex), bmp);
	}

	@Override
	public final boolean hasIcon(int iconIndex) 
	{
		return lruCache.get(Integer.toString(iconIndex)) != null;
	}
}
