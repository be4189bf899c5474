package com.mivorio.dev353704.app341020;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class DelayedAnimationStarter implements Runnable
{
	private final WeakReference viewRef;
	private final Animation animation;

	public DelayedAnimationStarter(View viewRef, Animation animation)
	{
		this.viewRef = new WeakReference(viewRef);
		this.animation = animation;
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run()
	{
		final View view = (View) viewRef.get();
		final Animation anim = animation;
		if (view != null && anim != null && view.getVisibility() != View.GONE){
			view.startAnimation(anim);
		}
	}
}
