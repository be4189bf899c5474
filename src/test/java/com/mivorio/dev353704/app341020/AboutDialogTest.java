/*
 * Robolectric tests that open the About dialog through the options menu and check what it shows on
 * a page and what its logo does on the launcher.
 */
package com.mivorio.dev353704.app341020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AboutDialogTest {

	private static AlertDialog openAbout(Activity activity) {
		// Runs posted main-thread work first so the options menu exists before the About item is
		// clicked; the assert fails if nothing handled the click.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(activity).clickMenuItem(R.id.about));
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private static String text(AlertDialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void aboutOnAPageShowsTheAppsVersionAndBuild() {
		// setup() drives the activity through create, start and resume, so the menu and the About
		// handler are live.
		AlertDialog dialog = openAbout(Robolectric.buildActivity(Custompage162031.class).setup().get());
		assertEquals("About Custom Pages", shadowOf(dialog).getTitle().toString());
		assertEquals("Version 4.0.9", text(dialog, R.id.app_version));
		assertEquals("Build 4.0.9/299", text(dialog, R.id.build_version));
		assertEquals("Developed by Sample Studio", text(dialog, R.id.app_developer));
		// On a page both views are GONE, so the dialog ends after the developer line.
		assertEquals(View.GONE, dialog.findViewById(R.id.about_separator).getVisibility());
		assertEquals(View.GONE, dialog.findViewById(R.id.analytics_notice).getVisibility());
	}

	@Test
	public void theLogoOnTheLaunchersAboutOpensTheDeveloperLink() {
		Activity launcher = Robolectric.buildActivity(Dashboard.class).setup().get();
		AlertDialog dialog = openAbout(launcher);
		dialog.findViewById(R.id.mivorio_logo).performClick();
		// The test expects the intent on the launcher, so the logo's listener must start it
		// through that activity's context.
		Intent started = shadowOf(launcher).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("http://sampledev.example/profile", started.getDataString());
	}
}
