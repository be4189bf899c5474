package com.mivorio.dev353704.app341020;

import android.app.Activity;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;

/**
 * Action bar set-up shared by the pages and the launcher list.
 */
final class ActionBarHelper {

	/**
	 * Every activity gets standard navigation; the activity argument is not read, so no page can
	 * ask for list or tab navigation here.
	 */
	static int getNavigationMode(Activity activity) {
		return ActionBar.NAVIGATION_MODE_STANDARD;
	}

	static void configureActionBar(ActionBar actionBar, boolean homeAsUp) {
		actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
	}

	// onStart applies the mode again with whatever action bar it has, which may be none.
	static void applyNavigationMode(ActionBar actionBar, int navigationMode) {
		if (actionBar != null) {
			actionBar.setNavigationMode(navigationMode);
		}
	}

	/**
	 * The About item opens dialog 0, which every activity builds with AboutDialog; other items are
	 * left to the caller.
	 */
	static boolean handleOptionsItem(Activity activity, MenuItem item) {
		// Returning false for any other item lets the caller's own handling run.
		if (item.getItemId() == R.id.about) {
			activity.showDialog(0);
			return true;
		}
		return false;
	}
}
