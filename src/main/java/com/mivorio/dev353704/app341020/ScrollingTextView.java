/*
 * A TextView that always reports itself focused, so focus-gated behaviour such as marquee
 * scrolling keeps running. Focus-loss callbacks from the view and the window are dropped, and only
 * focus gains reach the superclass, so it never reacts to losing focus.
 */
package com.mivorio.dev353704.app341020;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

public class ScrollingTextView extends TextView {

	public ScrollingTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ScrollingTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean isFocused() {
		return true;
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		// Fakin' it to make the text scroll
		if (focused) {
		    super.onFocusChanged(focused, direction, previouslyFocusedRect);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean focused) {
		// Fakin' it to make the text scroll
		if (focused) {
		    super.onWindowFocusChanged(focused);
		}
	}	
	
}
