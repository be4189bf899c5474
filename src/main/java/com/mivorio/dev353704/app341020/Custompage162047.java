/*
 * Shows one web page in an embedded WebView inside an action-bar activity. onCreate configures the
 * action bar, the WebView clients, storage and zoom. It then loads a page from an intent extra,
 * restores saved history, or falls back to a string resource. Later lifecycle callbacks forward to
 * ActivityLifecycleHelper and pause or resume the WebView and cookie syncing along with the
 * activity. The refresh menu item is kept so a spinner can stand in for it, and the back key walks
 * WebView history before leaving.
 */
package com.mivorio.dev353704.app341020;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Custompage162047 extends SherlockActivity {

	/**
	 * -1 stands for no mode yet; onCreate looks one up only while it is still -1, and onStart
	 * reapplies it on each start.
	 */
	int navigationMode = -1;
	private int defaultNavigationMode = -1;
	boolean initialFlag = true;
	/**
	 * Checked only when the options menu is created; nothing in this class sets it to true.
	 */
	boolean pageLoading = false;
	/**
	 * Read once in onCreate, so changing it afterwards leaves the configured WebView as it was.
	 */
	boolean geolocationEnabled = false;

	WebView webView;
	/**
	 * Stays null until onCreateOptionsMenu, hence the null checks in showProgress and
	 * hideProgress.
	 */
	private MenuItem refreshItem;

	/**
	 * Feeds all four zoom and viewport settings in onCreate.
	 */
	private boolean zoomEnabled = true;

	/**
	 * Calls a public no-argument WebView method found by name through reflection. If the method is
	 * missing or the call throws, the exception is caught and nothing happens.
	 */
	@SuppressLint("NewApi")
	private void invokeWebViewMethod(String name) {
		if (webView != null)
			try {
				Method m = WebView.class.getMethod(name);
				m.invoke(webView);
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
	}

	/**
	 * Replaces the refresh icon with the indeterminate progress layout. It has no effect until the
	 * menu exists.
	 */
	protected final void showProgress() {
		if (refreshItem != null)
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
	}

	/**
	 * A null action view restores the item's normal icon.
	 */
	protected final void hideProgress() {
		if (refreshItem != null)
			refreshItem.setActionView(null);
	}

	@Override
	public void onBackPressed() {
		// Runs before the default back handling finishes the activity. While the WebView can go
		// back, onKeyDown has already consumed the key.
		ActivityLifecycleHelper.handleBackPressed(this);

		super.onBackPressed();
	}

	/** Called when the activity is first created. */
	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.custompage162047);

		if (navigationMode == -1)
			navigationMode = ActionBarHelper.getNavigationMode(this);

		ActionBar actionBar = getSupportActionBar();
		// Without an action bar this setup is skipped. onStart still passes the result of
		// getSupportActionBar to applyNavigationMode.
		if (actionBar != null) {
			ActionBarHelper.configureActionBar(actionBar, false);
			ActionBarHelper.applyNavigationMode(actionBar, navigationMode);
		}

		// Must exist before onResume and onPause call getInstance.
		CookieSyncManager.createInstance(this);

		webView = (WebView) findViewById(R.id.webView1);

		webView.setWebChromeClient(new Custompage162047ChromeClient(this));

		// Off by default, because geolocationEnabled starts false.
		if (geolocationEnabled)
			webView.getSettings().setGeolocationEnabled(true);

		webView.setWebViewClient(new Custompage162047WebViewClient(this));

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

		webView.getSettings().setLightTouchEnabled(true);

		// Database support
		webView.getSettings().setDatabaseEnabled(true);
		// A package named a.b yields "/data/data/a.b/databases/".
		String databasePath = "/data/data/" + getPackageName() + "/databases/";
		webView.getSettings().setDatabasePath(databasePath);
		webView.getSettings().setDomStorageEnabled(true);

		// setPluginState is called only on API levels above 7 (ECLAIR_MR1).
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		// zoomEnabled is true, so zoom controls, pinch zoom, overview mode and the wide viewport
		// are all on.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		webView.setDownloadListener(new CustomPageDownloadListener(this));

		// The extra may be missing, which gives null from getStringExtra, so the test below checks
		// null as well as "".
		String url = "";
		Intent intent = getIntent();
		if (intent != null)
			url = intent
					.getStringExtra("com.mivorio.dev353704.app341020.NAVIGATION_PAGE");

		// With no page extra, a saved bundle restores the history, and otherwise the default
		// content loads. With a page extra, an asset URL is built.
		if (url == null || url.equals("")) {
			if (savedInstanceState != null) // Restore saved state
				webView.restoreState(savedInstanceState);
			else {
				url = getString(R.string.Custompage162047_webview_content);
				webView.loadUrl(url);
			}
		} else { // Load the incoming page
			url = "file:///android_asset/Custompage162047" + url;
			// A path segment equal to "..", as in "/../a.html", swaps in the default content.
			if (Uri.parse(url).getPathSegments().contains(".."))
				url = getString(R.string.Custompage162047_webview_content);
			webView.loadUrl(url);
		}

		LinearLayout layout = (LinearLayout) findViewById(R.id.contentLayout);
		// Expects a contentLayout view in this activity's layout.
		ActivityLifecycleHelper.attachAds(this, layout, AdPosition.NONE);

		AppStartTracker.track(this);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		// Only id 0 yields the about dialog. Other ids fall to the Activity default, which returns
		// null for unknown ids.
		switch (id) {
		case 0:
			dialog = AboutDialog.createAboutDialog(this);
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		// Both menu resources go into one Menu, the WebView menu first, before the refresh item is
		// looked up.
		inflater.inflate(R.menu.webview_options_menu, menu);
		inflater.inflate(R.menu.default_options_menu, menu);

		// The refresh item is kept so showProgress can swap in a spinner; a pending
		// load shows its spinner here.
		refreshItem = menu.findItem(R.id.refresh);
		if (pageLoading)
			showProgress();

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		ActivityLifecycleHelper.handleDestroy(this);

		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean retValue;
		// Consuming the back key here keeps the activity open while there is page history to go
		// back through.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			retValue = true;
		} else
			retValue = super.onKeyDown(keyCode, event);

		return retValue;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Becomes false only when neither ActionBarHelper nor the superclass handles the item.
		boolean retValue = true;

		switch (item.getItemId()) {

		case R.id.refresh:
			// Reloads the page currently shown.
			if (webView != null)
				webView.reload();
			break;

		default:
			if (!ActionBarHelper.handleOptionsItem(this, item)) {
				if (!super.onOptionsItemSelected(item))
					retValue = false;
			}
			break;

		}

		return retValue;
	}

	@Override
	protected void onPause() {
		// The session and helper are paused before super.onPause. The WebView is paused after it,
		// then cookie syncing stops.
		ActivityLifecycleHelper.pauseSession();
		ActivityLifecycleHelper.handlePause(this);

		super.onPause();

		invokeWebViewMethod("onPause");

		CookieSyncManager.getInstance().stopSync();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The reverse order of onPause: the WebView and cookie syncing resume before the helper is
		// notified.
		invokeWebViewMethod("onResume");

		CookieSyncManager.getInstance().startSync();

		ActivityLifecycleHelper.handleResume(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The activity's own view state is saved with the WebView history.
		super.onSaveInstanceState(outState);
		// Storing the WebView history in this bundle feeds the restoreState branch of onCreate
		// when no page extra arrives.
		webView.saveState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();

		ActivityLifecycleHelper.handleStart(this);
		// Reapplied each time the activity starts, not only at creation.
		ActionBarHelper.applyNavigationMode(getSupportActionBar(), navigationMode);
	}

	@Override
	protected void onStop() {
		super.onStop();

		// Ends the session that onPause paused.
		ActivityLifecycleHelper.stopSession();

	}

}
