/*
 * Runnable, posted with a delay, that starts a prepared animation on a view if that view still
 * exists and is not GONE.
 */
package com.mivorio.dev353704.app341020;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class DelayedAnimationStarter implements Runnable
{
	/**
	 * Held weakly so that a pending Handler post does not keep a removed view alive.
	 */
	private final WeakReference viewRef;
	private final Animation animation;

	public DelayedAnimationStarter(View view, Animation animation)
	{
		this.viewRef = new WeakReference(view);
		this.animation = animation;
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run()
	{
		final View view = (View) viewRef.get();
		if (view != null && animation != null && view.getVisibility() != View.GONE){
			view.startAnimation(animation);
		}
	}
}
