package com.mivorio.dev353704.app341020;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.actionbarsherlock.view.ActionProvider;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;

/**
 * Action provider whose sub-menu lists the apps that take the share intent, most used first.
 * A menu item names it with android:actionProviderClass.
 */
public class ShareActionProvider extends ActionProvider {

	public static final String DEFAULT_SHARE_HISTORY_FILE_NAME = "share_history.txt";

	final Context context;
	String historyFileName = DEFAULT_SHARE_HISTORY_FILE_NAME;
	VisibilityChecker visibilityChecker;
	/**
	 * Fixed for the provider's lifetime; isVisible always asks it.
	 */
	private final VisibilityListener visibilityListener = new ShareProviderVisibilityListener(this, (byte) 0);

	public ShareActionProvider(Context context) {
		super(context);
		this.context = context;
	}

	public void setShareIntent(Intent shareIntent) {
		// Goes through the model for this history file, the same model the sub-menu reads.
		ActivityChooserModel.get(context, historyFileName).setIntent(shareIntent);
	}

	@Override
	public View onCreateActionView() {
		// There is no action view, so the item acts only through its sub-menu.
		return null;
	}

	@Override
	public boolean hasSubMenu() {
		return true;
	}

	/**
	 * Each item's id is the activity's index in the model, which the click listener chooses by.
	 */
	@Override
	public void onPrepareSubMenu(SubMenu subMenu) {
		// Cleared first, so reopening the menu does not list the apps twice.
		subMenu.clear();
		ActivityChooserModel model = ActivityChooserModel.get(context, historyFileName);
		PackageManager packageManager = context.getPackageManager();
		MenuItem.OnMenuItemClickListener listener = new ShareItemClickListener(this, (byte) 0);
		for (int i = 0; i < model.getActivityCount(); i++) {
			ResolveInfo activity = model.getActivity(i);
			// Id and order are both i, so the menu keeps the model's order.
			subMenu.add(0, i, i, activity.loadLabel(packageManager))
					.setIcon(activity.loadIcon(packageManager))
					.setOnMenuItemClickListener(listener);
		}
	}

	public boolean isVisible() {
		return visibilityListener.isVisible();
	}
}
