/*
 * A LinearLayout panel that tracks whether it is open, reveals itself with show, and keeps that
 * open flag across recreation through a SavedState that writes the flag as an int. The constructor
 * reads the animation duration from XML attributes and loads a fade animation with that duration;
 * the animation and a HidePanelAnimationListener are kept in fields.
 */
package com.mivorio.dev353704.app341020;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

public class SlidingPanel extends LinearLayout {

	private int animationDuration = 300;
	private boolean open = false;
	
	private Animation animation = null;
	Animation.AnimationListener animationListener = 
		new HidePanelAnimationListener(this);

	public SlidingPanel(Context context, AttributeSet attrs) {

	    super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingPanel, 0, 0);

        // 300 is used when the attribute is absent.
        animationDuration = a.getInt(R.styleable.SlidingPanel_animationDuration, 300);

        a.recycle();
	    animation = AnimationUtils.loadAnimation(context, R.anim.fade);
	    animation.setDuration(animationDuration);
	}

	/**
	 * The panel starts closed, so this returns true until show() runs or an open state is
	 * restored.
	 */
	boolean isHidden() {
		return !open;
	}

	void show() {
		open = true;
		setVisibility(View.VISIBLE);
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		SavedState state = new SavedState(super.onSaveInstanceState());
		// Stored as 1 or 0; on restore, only 1 counts as open.
		state.openState = open ? 1 : 0;
		return state;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// The cast assumes the state came from this class's onSaveInstanceState.
		SavedState savedState = (SavedState) state;
		super.onRestoreInstanceState(savedState.getSuperState());
		open = savedState.openState == 1;
		// Visibility follows the restored flag, so a closed panel becomes GONE even if its XML
		// declared it visible.
		setVisibility(open ? View.VISIBLE : View.GONE);
	}

	static class SavedState extends View.BaseSavedState {

		int openState;

		SavedState(Parcelable superState) {
			super(superState);
		}

		private SavedState(Parcel in) {
			super(in);
			// Read order must match writeToParcel: the superclass fields first, then openState.
			openState = in.readInt();
		}

		SavedState(Parcel in, byte unused) {
			this(in);
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(openState);
		}

		public static final Parcelable.Creator CREATOR = 
			new SlidingPanelSavedStateCreator();
	}

}
