/*
 * Callback that puts a loaded drawable into an ImageView only while the view still carries the
 * Integer tag that this target was created with. This lets a reused view ignore results meant for
 * an earlier request. The view is held softly, so a collected view is skipped.
 */
package com.mivorio.dev353704.app341020;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class TagCheckingImageTarget implements DrawableCallback
{
	private final SoftReference imageViewRef;
	private final int tag;

	public TagCheckingImageTarget(ImageView imageView, int tag)
	{
		super();
		imageViewRef = new SoftReference(imageView);
		this.tag = tag;
	}

	/* (non-Javadoc)
	 * @see DrawableCallback#onDrawableLoaded(android.graphics.drawable.Drawable)
	 */
	@Override
	public final void onDrawableLoaded(final Drawable drawable)
	{
		final ImageView imageView = (ImageView)imageViewRef.get();
		if (imageView != null)
		{
			Object o = imageView.getTag();
			if (o != null && o instanceof Integer)
			{
				Integer loadedTag = (Integer)o;
				// The Integer is unboxed and compared with the int; for example, if the view was
				// retagged 7 but this target holds 3, the drawable is dropped.
				if (loadedTag == tag)
				{
					// The tag is cleared first, so a later delivery with the same tag finds no
					// match and is ignored.
					imageView.setTag(null);
					imageView.setImageDrawable(drawable);
				}            
			}
		}
	}
}
