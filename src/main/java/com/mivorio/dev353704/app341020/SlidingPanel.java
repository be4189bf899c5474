package com.mivorio.dev353704.app341020;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

/**
 * LinearLayout panel whose animation duration comes from a styled attribute, 300 ms unless set.
 */
public class SlidingPanel extends LinearLayout {

	private int animationDuration = 300;
	private boolean open = false;
	
	private Animation animation = null;
	Animation.AnimationListener animationListener = 
		new HidePanelAnimationListener(this);

	public SlidingPanel(Context context, AttributeSet attrs) {

	    super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.SlidingPanel, 0, 0);

        // Index 0 is the first entry of StyleableAttrs.SlidingPanel; 300 is used when the
        // attribute is absent.
        animationDuration = a.getInt(0, 300);

        // The TypedArray must be recycled once read.
        a.recycle();
	    animation = AnimationUtils.loadAnimation(context, R.anim.fade);
	    String msg = "SlidingPanel construct isOpen: " + open;			
	}

}
