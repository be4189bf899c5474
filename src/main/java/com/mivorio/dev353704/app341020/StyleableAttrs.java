package com.mivorio.dev353704.app341020;

/**
 * The styled attributes that the custom views read.
 */
final class StyleableAttrs {

	static final int[] SlidingPanel = R.styleable.SlidingPanel;
}
