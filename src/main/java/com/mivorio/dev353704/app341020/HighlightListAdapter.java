/*
 * DashboardAdapter that reuses the parent's row views and gives each one a light holo selector
 * background.
 */
package com.mivorio.dev353704.app341020;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public final class HighlightListAdapter extends DashboardAdapter {

	public HighlightListAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View result = super.getView(position, convertView, parent);
		// A null row from the parent passes through unchanged.
		if (result != null) {
			result.setBackgroundResource(R.drawable.dash_list_selector_holo_light);
		}
		return result;
	}
}
