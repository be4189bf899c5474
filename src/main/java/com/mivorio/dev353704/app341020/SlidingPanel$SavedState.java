package com.mivorio.dev353704.app341020;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Saved view state that carries the panel's open state as one int.
 */
class SlidingPanel$SavedState extends View.BaseSavedState {

	int openState;

	private SlidingPanel$SavedState(Parcel in) {
		super(in);
		// Must be read in the same order writeToParcel writes it: superclass state first, then
		// openState.
		openState = in.readInt();
	}

	SlidingPanel$SavedState(Parcel in, byte unused) {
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
