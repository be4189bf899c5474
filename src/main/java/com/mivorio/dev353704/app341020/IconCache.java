package com.mivorio.dev353704.app341020;

import android.graphics.drawable.Drawable;

public interface IconCache 
{
	public Drawable getIcon(int drawableResId);
	public void putIcon(int drawableResId, Drawable bmp);
	public boolean hasIcon(int drawableResId);
}
