/*
 * Banner that is never available: every override returns false, 0 or null. As a result showAd
 * leaves the parent untouched and returns false, and no layout is ever inflated.
 */
package com.mivorio.dev353704.app341020;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class EmptyAdBanner extends AdBanner 
{
	public EmptyAdBanner() 
	{
		super();
	}

	@Override
	protected final boolean isAvailable() 
	{
		return false;
	}

	@Override
	protected final int getLayoutResId() 
	{
		return 0;
	} 

	@Override
	protected final boolean configureView(View container) 
	{
		return false;
	}

	@Override
	public final View inflateAdView(LayoutInflater inflater)
	{
		return null;
	}

	@Override
	public final boolean showAd(Activity a, ViewGroup parent, AdPosition pos)
	{
		return false;
	}
}
