/*
 * Launcher activity: lists the pages and starts the activity class the adapter holds for a tapped
 * row, while the options menu and About dialog go through shared helpers.
 */
package com.mivorio.dev353704.app341020;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * The launcher: a list of the pages, each row opening its page.
 */
public class Dashboard extends SherlockActivity implements AdapterView.OnItemClickListener {

	private DashboardAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The field is typed DashboardAdapter, so this adapter must be one; its getItem supplies
		// the Class each click starts.
		adapter = new HighlightListAdapter(this);
		ListView list = new ListView(this);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		setContentView(list);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// getItem returns a Class, so the row position alone picks the activity to open.
		startActivity(new Intent(this, (Class) adapter.getItem(position)));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.default_options_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The helper gets the first chance; only when it returns false does the base class handle
		// the item.
		return ActionBarHelper.handleOptionsItem(this, item) || super.onOptionsItemSelected(item);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Id 0 is the About dialog; any other id falls through to the platform default.
		if (id == 0) {
			return AboutDialog.createAboutDialog(this);
		}
		return super.onCreateDialog(id);
	}
}
