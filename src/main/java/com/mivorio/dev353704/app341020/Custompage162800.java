/*
 * Shows one page of the app in a WebView hosted by a Sherlock action bar activity. onCreate sets
 * up the action bar, the WebView settings, downloads and the ad area, then loads one of three
 * things: a bundled asset named by the intent's navigation-page extra, else the saved WebView
 * state, else the page in the Custompage162800_webview_content string. The lifecycle callbacks
 * forward to ActivityLifecycleHelper and pause or resume the WebView and cookie syncing with the
 * activity. Back walks the WebView history before leaving.
 */
package com.mivorio.dev353704.app341020;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Custompage162800 extends SherlockActivity
{

	WebView webView1;
	
	/**
	 * Stays null until onCreateOptionsMenu runs, so the progress helpers check it first.
	 */
	private MenuItem refreshItem;

	/**
	 * Read once in onCreate and applied again by onStart each time the activity becomes visible.
	 */
	int navigationMode = -1;

	private int progressIndicatorType = -1;

	boolean hasProgress = true;

	/**
	 * If true when the menu is built, the refresh item shows the spinner at once.
	 */
	boolean pageLoading = false;

	/**
	 * Gates both the WebView geolocation setting and the chrome client's grant; while false the
	 * callback is never invoked.
	 */
	boolean geolocationEnabled = false;

	private boolean zoomEnabled = true;

	protected final void showProgress()
	{
		if (refreshItem != null)
		{
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}

	protected final void hideProgress()
	{
		if (refreshItem != null)
		{
			refreshItem.setActionView(null);
		}
	}

	// Calls a no-argument WebView method by name, ignoring it if unavailable
	private void invokeWebViewMethod(String name)
	{
		if (webView1 != null)
		{
			try
			{
				// getMethod sees only public methods, so where WebView lacks the named one the
				// NoSuchMethodException is swallowed and the call does nothing; exceptions thrown
				// by the method itself are swallowed too.
				Method method = WebView.class.getMethod(name);
				method.invoke(webView1);
			}
			catch (NoSuchMethodException e)
			{
			}
			catch (IllegalAccessException e)
			{
			}
			catch (InvocationTargetException e)
			{
			}
		}
	}

	@Override
	public void onBackPressed()
	{
		ActivityLifecycleHelper.handleBackPressed(this);
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.custompage162800);


		// -1 means the mode has not been looked up yet, so the lookup runs at most once per
		// instance.
		if (navigationMode == -1)
		{
			navigationMode = ActionBarHelper.getNavigationMode(this);
		}

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null)
		{
			ActionBarHelper.configureActionBar(actionBar, false);
			ActionBarHelper.applyNavigationMode(actionBar, navigationMode);
		}


		// Must run before onPause and onResume call CookieSyncManager.getInstance(), which throws
		// if no instance exists.
		CookieSyncManager.createInstance(this);
		webView1 = (WebView) findViewById(R.id.webView1);

		webView1.setWebChromeClient(
				new WebChromeClient()
				{
					// Geolocation Permissions
					public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback)
					{
						if (geolocationEnabled == true)
						{
							// Grant the page's location request without prompting
							callback.invoke(origin, true, false);  
						}
					}
				});

		// Enable the use of geolocation for the web view
		if (geolocationEnabled == true)
		{
			webView1.getSettings().setGeolocationEnabled(true);
		}

		webView1.setWebViewClient(new WebViewClient());

		webView1.getSettings().setJavaScriptEnabled(true);
		webView1.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView1.getSettings().setLightTouchEnabled(true);
		webView1.getSettings().setDatabaseEnabled(true);
		webView1.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView1.getSettings().setDomStorageEnabled(true);
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
		{  // API/SDK Level 8
			webView1.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		webView1.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView1.getSettings().setSupportZoom(zoomEnabled);
		webView1.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView1.getSettings().setUseWideViewPort(zoomEnabled);

		// Hand downloads off to an external app
		webView1.setDownloadListener(new CustomPageDownloadListener(this));


		// Starts empty so a null intent reaches the else branch; getStringExtra returns null when
		// the extra is absent, which the check below also covers.
		String loadPage = "";
		Intent intent = getIntent();
		if (intent != null)
		{
			loadPage = intent.getStringExtra("com.mivorio.dev353704.app341020.NAVIGATION_PAGE");
		}
		if (loadPage != null && !loadPage.equals(""))
		{
			// Load the requested page from the bundled assets
			String prefix = "file:///android_asset/Custompage162800";
			String urlToLoad = prefix + loadPage;
			// A ".." segment, as in "/../x.html" with segments android_asset, Custompage162800,
			// .., x.html, swaps in the default content string.
			if (Uri.parse(urlToLoad).getPathSegments().contains(".."))
				urlToLoad = getString(R.string.Custompage162800_webview_content);
			webView1.loadUrl(urlToLoad);
		}
		else
		{
			// Restore the state of the WebView if it is available
			if (savedInstanceState != null)
			{
				// Saved state is used only when there is no page extra; with one, a recreated
				// activity reloads that asset instead.
				webView1.restoreState(savedInstanceState);
			}
			else
			{
				webView1.loadUrl(getString(R.string.Custompage162800_webview_content));
			}
		}

		// ad banner
		{
			AdPosition adPosition = AdPosition.NONE;
			// The cast requires contentLayout in this layout to be a LinearLayout.
			LinearLayout contentView = (LinearLayout) findViewById(R.id.contentLayout);
			ActivityLifecycleHelper.attachAds(this, contentView, adPosition);
		}

		AppStartTracker.track(this);


	}


	@Override
	protected Dialog onCreateDialog(int id)
	{
		Dialog dialog = null;
		// Id 0 builds the About dialog; any other id goes to the superclass.
		switch (id)
		{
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
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflater = getSupportMenuInflater();
		// Both menus inflate into one Menu, so the refresh item and the default items show
		// together.
		inflater.inflate(R.menu.webview_options_menu, menu);
		inflater.inflate(R.menu.default_options_menu, menu);

		refreshItem = menu.findItem(R.id.refresh);
		if (pageLoading)
		{
			showProgress();
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy()
	{
		ActivityLifecycleHelper.handleDestroy(this);
		super.onDestroy(); 
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back steps through the WebView history first
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView1.canGoBack())
		{
			webView1.goBack();
			// Consuming Back keeps the activity open while history remains; otherwise the
			// superclass handles the key.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case R.id.refresh:
				if (webView1 != null)
				{
					webView1.reload();
				}
				return true;
			default:
				// ActionBarHelper gets first claim on other items; the superclass sees only those
				// it leaves unhandled.
				if (ActionBarHelper.handleOptionsItem(this, item))
				{
					return true;
				}
				return super.onOptionsItemSelected(item);
		}	
	}

	@Override
	protected void onPause()
	{
		// Helper hooks run before super.onPause, and the WebView and cookie syncing pause after
		// it.
		ActivityLifecycleHelper.pauseSession();
		ActivityLifecycleHelper.handlePause(this);

		super.onPause();

		invokeWebViewMethod("onPause");

		CookieSyncManager.getInstance().stopSync();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog)
	{
		super.onPrepareDialog(id, dialog);
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		ActivityLifecycleHelper.handleResume(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		// Save the state of the WebView
		super.onSaveInstanceState(outState);
		// Writes the WebView history into the bundle that onCreate later hands to restoreState.
		webView1.saveState(outState);
	}

	@Override
	protected void onStart()
	{
		super.onStart();

		ActivityLifecycleHelper.handleStart(this);

		// Re-apply the action bar settings whenever the page becomes visible
		ActionBarHelper.applyNavigationMode(getSupportActionBar(), navigationMode);
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		ActivityLifecycleHelper.stopSession();
	}
}
