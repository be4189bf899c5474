/*
 * Runs every page activity in the order DashboardAdapter lists them and checks its WebView
 * behaviour. Each page must load an index.html from the asset folder named after its class, also
 * given by a string resource named <class>_webview_content. A path passed under EXTRA is appended
 * to that folder unless it climbs out, and it wins over saved state, which comes back otherwise.
 * Further tests cover saved view state, refresh and back, download links, the loading spinner on
 * the refresh item and geolocation prompts.
 */
package com.mivorio.dev353704.app341020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;

import com.actionbarsherlock.view.MenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {

	/**
	 * Intent extra the pages read as a path inside their own asset folder, e.g. "/index.html#top"
	 * on Custompage162046 gives that folder's index.html#top.
	 */
	static final String EXTRA = "com.mivorio.dev353704.app341020.NAVIGATION_PAGE";

	/** The pages in the launcher's order. */
	static List<Class<? extends Activity>> pages() {
		// The adapter's items are page classes; the cast throws if an item is anything else.
		DashboardAdapter launcher = new DashboardAdapter(RuntimeEnvironment.getApplication());
		List<Class<? extends Activity>> pages = new ArrayList<>();
		for (int i = 0; i < launcher.getCount(); i++) {
			pages.add(((Class<?>) launcher.getItem(i)).asSubclass(Activity.class));
		}
		return pages;
	}

	static WebView webView(Activity activity) {
		return (WebView) activity.findViewById(R.id.webView1);
	}

	/**
	 * getIdentifier returns 0 for a missing resource, and getString(0) then throws
	 * Resources.NotFoundException, so a page without its start-URL string fails here.
	 */
	static String startUrl(Activity activity) {
		return activity.getString(activity.getResources().getIdentifier(
				activity.getClass().getSimpleName() + "_webview_content", "string", activity.getPackageName()));
	}

	@Test
	public void everyPageOpensAndLoadsItsStartPage() throws Exception {
		assertEquals(29, pages().size());
		for (Class<? extends Activity> page : pages()) {
			Activity activity = Robolectric.buildActivity(page).setup().get();
			// The shadow records the URL of the last loadUrl call, so this is what the page loaded
			// on create.
			String url = shadowOf(webView(activity)).getLastLoadedUrl();
			assertEquals(page.getSimpleName(), startUrl(activity), url);
			assertEquals("file:///android_asset/" + page.getSimpleName() + "/index.html", url);
			// open throws IOException if the page's index.html is not among the assets; the stream
			// is closed at once since only its presence matters.
			activity.getAssets().open(page.getSimpleName() + "/index.html").close();
		}
	}

	@Test
	public void navigationExtraWinsOverSavedStateWhichComesBackOtherwise() {
		Intent intent = new Intent().putExtra(EXTRA, "/index.html#top");
		ActivityController<Custompage162046> first = Robolectric.buildActivity(Custompage162046.class).setup();
		// Pushing a history entry makes "#saved" the WebView's current URL, so the state saved
		// next carries it.
		shadowOf(webView(first.get())).pushEntryToHistory("file:///android_asset/Custompage162046/index.html#saved");
		Bundle saved = new Bundle();
		first.saveInstanceState(saved);

		// Given both the extra and the saved bundle, the page must load the extra's "#top" URL
		// rather than restore "#saved".
		Activity asked = Robolectric.buildActivity(Custompage162046.class, intent).setup(saved).get();
		assertEquals("file:///android_asset/Custompage162046/index.html#top", shadowOf(webView(asked)).getLastLoadedUrl());

		Activity restored = Robolectric.buildActivity(Custompage162046.class).setup(saved).get();
		// Without the extra the saved state wins; getUrl reads the current history entry rather
		// than the last loadUrl call.
		assertEquals("file:///android_asset/Custompage162046/index.html#saved", webView(restored).getUrl());
	}

	@Test
	public void eachPageSavesTheActivitysViewStateBesideTheWebView() {
		for (Class<? extends Activity> page : pages()) {
			Bundle saved = new Bundle();
			Robolectric.buildActivity(page).setup().saveInstanceState(saved);
			// This bundle is present only when the activity's own view hierarchy state is saved
			// along with the WebView's.
			assertNotNull(page.getSimpleName(), saved.getBundle("android:viewHierarchyState"));
		}
	}

	@Test
	public void climbingOutOfTheAssetFolderIsRefusedOnEveryPage() {
		// "/.." would leave the page's folder and reach another page's; every page must ignore the
		// extra and load its own start URL.
		Intent climb = new Intent().putExtra(EXTRA, "/../Custompage162027/index.html");
		for (Class<? extends Activity> page : pages()) {
			Activity guarded = Robolectric.buildActivity(page, climb).setup().get();
			assertEquals(page.getSimpleName(), startUrl(guarded), shadowOf(webView(guarded)).getLastLoadedUrl());
		}

		// A path that stays inside the folder is still honoured, so the guard does not refuse
		// every extra.
		Intent inside = new Intent().putExtra(EXTRA, "/index.html#top");
		Activity allowed = Robolectric.buildActivity(Custompage162036.class, inside).setup().get();
		assertEquals("file:///android_asset/Custompage162036/index.html#top", shadowOf(webView(allowed)).getLastLoadedUrl());
	}

	@Test
	public void refreshReloadsAndBackWalksTheHistoryBeforeLeaving() {
		Custompage162770 activity = Robolectric.buildActivity(Custompage162770.class).setup().get();
		WebView webView = webView(activity);
		// The action bar builds its menu on the next frame, so the looper is idled before the
		// refresh item is clicked.
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(activity).clickMenuItem(R.id.refresh);
		assertEquals(1, shadowOf(webView).getReloadInvocations());

		shadowOf(webView).pushEntryToHistory("file:///android_asset/Custompage162770/index.html");
		// Two history entries let the WebView go back, so the first back press must step back once
		// and keep the activity open.
		shadowOf(webView).pushEntryToHistory("file:///android_asset/Custompage162770/index.html#second");
		pressBack(activity);
		assertEquals(1, shadowOf(webView).getGoBackInvocations());
		assertFalse(activity.isFinishing());

		// Back at the first entry there is nothing to go back to, so the count stays 1 and the
		// press finishes the activity.
		pressBack(activity);
		assertEquals(1, shadowOf(webView).getGoBackInvocations());
		assertTrue(activity.isFinishing());
	}

	/**
	 * Sends both halves of the key press, since the back key may be handled on either the down or
	 * the up event.
	 */
	private static void pressBack(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void aDownloadLinkOpensActionViewOnItsUrlAndALinkNoAppViewsIsLeft() {
		// On these two pages a download must open ACTION_VIEW on the file's URL.
		for (Class<? extends Activity> page : new Class[] { Custompage162027.class, Custompage162794.class }) {
			Activity activity = Robolectric.buildActivity(page).setup().get();
			shadowOf(webView(activity)).getDownloadListener()
					.onDownloadStart("http://localhost/file.zip", "agent", "attachment", "application/zip", 10);
			Intent started = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, started.getAction());
			assertEquals("http://localhost/file.zip", started.getDataString());
		}

		// From here startActivity throws ActivityNotFoundException when no activity resolves the
		// intent, as for the unhandled zip URL below.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		for (Class<? extends Activity> page : pages()) {
			Activity activity = Robolectric.buildActivity(page).setup().get();
			shadowOf(webView(activity)).getDownloadListener()
					.onDownloadStart("http://localhost/file.zip", "agent", "attachment", "application/zip", 10);
			// No page may finish when no app can view the download.
			assertFalse(page.getSimpleName(), activity.isFinishing());
		}
	}

	/**
	 * Each page's own clients: the spinner on the refresh item while a page loads, and a location
	 * request answered only when the page allows it.
	 */
	@Test
	public void eachPageShowsLoadingAndAnswersGeolocationOnlyWhenAllowed() throws Exception {
		for (Class<? extends Activity> page : pages()) {
			Activity activity = Robolectric.buildActivity(page).setup().get();
			WebView webView = webView(activity);
			String name = page.getSimpleName();
			// The action bar builds its menu on the next frame.
			shadowOf(Looper.getMainLooper()).idle();
			// Reads the private refreshItem field by reflection; getDeclaredField throws
			// NoSuchFieldException if a page lacks it.
			Field refreshItem = page.getDeclaredField("refreshItem");
			refreshItem.setAccessible(true);
			MenuItem refresh = (MenuItem) refreshItem.get(activity);
			assertNotNull(name, refresh);
			// Custompage162794 to 162800 keep a plain WebViewClient, with no spinner.
			if (name.compareTo("Custompage162794") < 0 || name.equals("Custompage162801")) {
				shadowOf(webView).getWebViewClient().onPageStarted(webView, "file:///x", null);
				// Page start puts a spinner action view on the refresh item; page finish removes
				// it again.
				assertNotNull(name, refresh.getActionView());
				shadowOf(webView).getWebViewClient().onPageFinished(webView, "file:///x");
				assertNull(name, refresh.getActionView());
			}

			final List<String> granted = new ArrayList<>();
			GeolocationPermissions.Callback callback = new GeolocationPermissions.Callback() {
				@Override
				public void invoke(String origin, boolean allow, boolean retain) {
					granted.add(origin + " " + allow + " " + retain);
				}
			};
			shadowOf(webView).getWebChromeClient().onGeolocationPermissionsShowPrompt("http://a", callback);
			// geolocationEnabled starts false, so the prompt must go unanswered.
			assertTrue(name, granted.isEmpty());
			Field allowed = page.getDeclaredField("geolocationEnabled");
			// setBoolean is called without setAccessible, so it relies on the field being
			// reachable from this package.
			allowed.setBoolean(activity, true);
			shadowOf(webView).getWebChromeClient().onGeolocationPermissionsShowPrompt("http://a", callback);
			// Once allowed, the origin is granted exactly once with allow true and retain false.
			assertEquals(name, "[http://a true false]", granted.toString());
		}
	}
}
