package com.mivorio.dev353704.app341020;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Loads drawables from R.array.activity_icons on a background thread and delivers them through
 * callbacks posted to the Handler created here.
 */
public final class ActivityIconLoader 
{
	final Handler mainHandler;
	private int iconArrayResId = 0;
	final ArrayList requestQueue;
	final IconCache cache;
	final IconLoadTask loaderTask;
	Thread loaderThread;
	WeakReference contextRef = null;
	AtomicReference iconsRef = null;

	ActivityIconLoader(IconCache cache, Context context) 
	{
		// new Handler() binds to the calling thread's Looper, so the loader must be built on a
		// thread that has one, normally the main thread.
		this.mainHandler = new Handler();
		this.loaderTask = new IconLoadTask(this);
		this.cache = cache;
		this.requestQueue = new ArrayList();
		this.iconArrayResId = R.array.activity_icons;
		this.loaderThread = new Thread(loaderTask); 
		contextRef = new WeakReference(context);
		Resources res = context.getResources();
		// If getResources returns null, iconsRef stays null and IconLoadTask later reloads the
		// array from the context.
		if(res != null) iconsRef = new AtomicReference(res.obtainTypedArray(R.array.activity_icons));
	}

	public final void recycleIcons()
	{
		if(iconsRef != null)
		{
			final TypedArray icons = (TypedArray) iconsRef.get();
			if(icons != null) icons.recycle();
		}
	}

	public final void reloadIcons(Resources res)
	{
		recycleIcons();
		if(res != null)	iconsRef = new AtomicReference(res.obtainTypedArray(iconArrayResId));
	}	

	/**
	 * Queues a request for icon iconIndex of R.array.activity_icons. The task drains the queue
	 * while it holds its own lock, so a queue that is empty here has no thread left to take the
	 * request, and a new one is started (a finished Thread cannot start again).
	 */
	public final void loadIcon(int iconIndex, DrawableCallback callback)
	{
		IconRequest request = new IconRequest(this);
		request.iconIndex = iconIndex;
		request.callback = callback;
		synchronized(loaderTask)
		{
			requestQueue.add(request);
			if(requestQueue.size() == 1)
			{
				if(loaderThread.getState() != Thread.State.NEW) loaderThread = new Thread(loaderTask);
				loaderThread.start();
			}
		}
	}
}
