/*
 * Builds a Dashboard and registers two apps that accept ACTION_SEND of text/plain, then checks
 * ShareActionProvider and ActivityChooserModel against them. The provider fills a submenu with the
 * apps, starts the chosen one with the share intent and ranks it first on the next prepare. The
 * model records each choice in a history file of the given name under the files dir and ranks from
 * a stored file. Visibility comes only from the VisibilityChecker set on the provider, and is
 * false without one.
 */
package com.mivorio.dev353704.app341020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.actionbarsherlock.view.SubMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	/**
	 * These components exist only through the shadow package manager registered in
	 * withTwoShareApps.
	 */
	private static final ComponentName MAIL = new ComponentName("com.example.mail", "com.example.mail.Send");
	private static final ComponentName NOTES = new ComponentName("com.example.notes", "com.example.notes.Save");

	private static Activity withTwoShareApps() throws Exception {
		Activity activity = Robolectric.buildActivity(Dashboard.class).setup().get();
		ShadowPackageManager packages = shadowOf(activity.getPackageManager());
		for (ComponentName app : new ComponentName[] { MAIL, NOTES }) {
			// Labels are set to the package name, so the menu titles checked below are the package
			// names.
			packages.addActivityIfNotPresent(app).nonLocalizedLabel = app.getPackageName();
			IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
			// Implicit intents resolve only to filters with the DEFAULT category, so without it
			// neither app would match textShare.
			filter.addCategory(Intent.CATEGORY_DEFAULT);
			filter.addDataType("text/plain");
			packages.addIntentFilterForActivity(app, filter);
		}
		return activity;
	}

	private static Intent textShare() {
		return new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "hello");
	}

	/**
	 * onPrepareSubMenu fills the submenu it is handed; each test passes a fresh one to see the
	 * current order.
	 */
	private static SubMenu prepare(ShareActionProvider provider, MenuBuilder menu) {
		SubMenu subMenu = menu.addSubMenu("Share");
		provider.onPrepareSubMenu(subMenu);
		return subMenu;
	}

	@Test
	public void theShareMenuListsTheAppsAndRanksTheChosenOneFirst() throws Exception {
		Activity activity = withTwoShareApps();
		ShareActionProvider provider = new ShareActionProvider(activity);
		// Its own history file keeps this test's choice apart from the files the next test writes.
		provider.historyFileName = "ranking_history.txt";
		provider.setShareIntent(textShare());
		assertTrue(provider.hasSubMenu());

		MenuBuilder menu = new MenuBuilder(activity);
		SubMenu subMenu = prepare(provider, menu);
		// Before any choice both apps are listed, MAIL first and NOTES second.
		assertEquals(2, subMenu.size());
		assertEquals(MAIL.getPackageName(), subMenu.getItem(0).getTitle().toString());
		assertEquals(NOTES.getPackageName(), subMenu.getItem(1).getTitle().toString());

		// Choosing the second item must start NOTES with the share intent's action and text.
		assertTrue(menu.performItemAction(subMenu.getItem(1), 0));
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(NOTES, started.getComponent());
		assertEquals(Intent.ACTION_SEND, started.getAction());
		assertEquals("hello", started.getStringExtra(Intent.EXTRA_TEXT));

		// After one choice of NOTES a freshly prepared menu ranks it first.
		subMenu = prepare(provider, new MenuBuilder(activity));
		assertEquals(NOTES.getPackageName(), subMenu.getItem(0).getTitle().toString());
	}

	@Test
	public void aChoiceLandsInTheHistoryFileOfThatNameAndAStoredOneRanksFirst() throws Exception {
		Activity activity = withTwoShareApps();
		ActivityChooserModel model = ActivityChooserModel.get(activity, "choices.txt");
		model.setIntent(textShare());
		// Index 0 is MAIL, so the history file should gain a line starting with MAIL's flattened
		// name.
		model.chooseActivity(0);

		File history = new File(activity.getFilesDir(), "choices.txt");
		String text = new String(Files.readAllBytes(history.toPath()), StandardCharsets.UTF_8);
		// Each history line starts with the flattened component name followed by a space and
		// further fields.
		assertTrue(text, text.startsWith(MAIL.flattenToString() + " "));

		// A history in the "component weight" form with one entry for NOTES, written before the
		// model reads it.
		Files.write(new File(activity.getFilesDir(), "earlier.txt").toPath(),
				(NOTES.flattenToString() + " 1.0\n").getBytes(StandardCharsets.UTF_8));
		ActivityChooserModel earlier = ActivityChooserModel.get(activity, "earlier.txt");
		earlier.setIntent(textShare());
		// The stored choice puts NOTES first even though MAIL leads when there is no history.
		assertEquals(NOTES.getClassName(), earlier.getActivity(0).activityInfo.name);
	}

	@Test
	public void visibilityIsAnsweredByTheCheckerAndIsFalseWithoutOne() throws Exception {
		ShareActionProvider provider = new ShareActionProvider(withTwoShareApps());
		// No VisibilityChecker has been set yet, so isVisible answers false.
		assertFalse(provider.isVisible());
		provider.visibilityChecker = new VisibilityChecker() {
			public boolean isVisible() {
				return true;
			}
		};
		assertTrue(provider.isVisible());
	}
}
