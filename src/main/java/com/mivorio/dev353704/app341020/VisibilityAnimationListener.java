/*
 * Animation listener that sets a view to GONE when the animation ends. It holds the view only
 * through a weak reference, so the listener does not keep the view alive.
 */
package com.mivorio.dev353704.app341020;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class VisibilityAnimationListener implements Animation.AnimationListener {
    final WeakReference viewRef;
    final int endVisibility;
    
    public VisibilityAnimationListener(View view) {
        viewRef = new WeakReference(view);
        endVisibility = View.GONE;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        final View v = (View) this.viewRef.get();
        // If the view has already been collected, nothing happens.
        if (v != null) {
            v.setVisibility(this.endVisibility);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }
}
