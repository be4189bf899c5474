/*
 * Resolves the app's own MAIN/LAUNCHER activity through the package manager, starts it under
 * Robolectric with that same intent, then prints the activity title and the title text of each row
 * of the first ListView found in its window. findList walks the view tree depth-first so launch
 * does not depend on the exact layout. launch assumes the started screen holds a ListView and that
 * each row has an R.id.title TextView.
 */
package com.mivorio.dev353704.app341020;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a launcher would (Robolectric is its host here) and prints what the screen shows:
 * `mvn -q test -Dtest=LaunchApp`.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

	@Test
	public void launch() throws Exception {
		// setPackage limits resolution to this app's activities, so the launcher entry of some
		// other installed package cannot be picked.
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
		assertNotNull("no MAIN/LAUNCHER activity", launcher);
		// Naming the resolved class makes the intent explicit, so the activity receives the same
		// intent a launcher would send it.
		main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
		// asSubclass throws ClassCastException if the resolved class is not an Activity.
		Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
		// setup() drives the activity through create, start, resume and visible, so the list and
		// its adapter exist before they are read.
		Activity activity = Robolectric.buildActivity(type, main).setup().get();

		System.out.println(activity.getTitle());
		ListView list = findList(activity.getWindow().getDecorView());
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// A null convertView makes the adapter inflate a fresh row for every position.
			View row = list.getAdapter().getView(i, null, list);
			System.out.println("  " + ((TextView) row.findViewById(R.id.title)).getText());
		}
	}

	/**
	 * Returns the first ListView in child order, searching each ViewGroup's children recursively,
	 * or null when the subtree holds none.
	 */
	private static ListView findList(View view) {
		if (view instanceof ListView) {
			return (ListView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				ListView list = findList(((ViewGroup) view).getChildAt(i));
				if (list != null) {
					return list;
				}
			}
		}
		return null;
	}
}
