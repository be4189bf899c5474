/*
 * Shows one WebView page inside a Sherlock action bar activity. onCreate sets up the action bar
 * and the WebView, then chooses what to load: the NAVIGATION_PAGE extra, the saved state, or the
 * default content string. The refresh spinner methods need onCreateOptionsMenu to have stored
 * refreshItem first. The CookieSyncManager created in onCreate is later used by onPause and
 * onResume.
 */
package com.mivorio.dev353704.app341020;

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

public class Custompage162032 extends SherlockActivity {
	/**
	 * -1 means no mode has been chosen yet, so onCreate asks ActionBarHelper for one. onStart
	 * reapplies whatever value the field holds each time the activity starts.
	 */
	int navigationMode = -1;

	private int unusedCounter = -1;

	private MenuItem refreshItem;

	boolean keepScreenOn = true;
	boolean pageLoading = false;
	boolean geolocationEnabled = false;

	private boolean zoomEnabled = true;

    WebView webView;

	// Calls a no-argument WebView method by name, ignoring any failure
	private void invokeWebViewMethod(String methodName) {
		if (webView != null) {
			try {
				// getMethod sees only public methods, so if the running WebView class has no
				// public no-argument method with this name, the exception is swallowed and nothing
				// is called.
				Method method = WebView.class.getMethod(methodName);
				method.invoke(webView);
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}
	}

	/**
	 * Swaps the refresh item's view for the indeterminate progress layout, and hideRefreshProgress
	 * clears it again. Both do nothing while refreshItem is null, which is the case before the
	 * menu is built.
	 */
	protected final void showRefreshProgress() {
		if (refreshItem != null) {
			refreshItem
					.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}

	protected final void hideRefreshProgress() {
		if (refreshItem != null) {
			refreshItem.setActionView(null);
		}
	}

	@Override
	public void onBackPressed() {
		ActivityLifecycleHelper.handleBackPressed(this);
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custompage162032);

		if (navigationMode == -1) {
			navigationMode = ActionBarHelper.getNavigationMode(this);
		}

		ActionBar actionBar = getSupportActionBar();

		if (actionBar != null) {
			ActionBarHelper.configureActionBar(actionBar, false);
			ActionBarHelper.applyNavigationMode(actionBar, navigationMode);
		}

	    // This must run before the getInstance calls in onPause and onResume, which throw
	    // IllegalStateException if no instance exists.
	    CookieSyncManager.createInstance(this);

	    webView = (WebView) findViewById(R.id.webView1);

	    webView.setWebChromeClient(new Custompage162032ChromeClient(this, (byte) 0));
	    
	    if (geolocationEnabled)
	      webView.getSettings().setGeolocationEnabled(true);

	    webView.setWebViewClient(new Custompage162032WebViewClient(this, (byte) 0));

	    webView.getSettings().setJavaScriptEnabled(true);
	    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
	    webView.getSettings().setLightTouchEnabled(true);

	    // database support
	    webView.getSettings().setDatabaseEnabled(true);
	    webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");

	    // HTML 5 DOM storage
	    webView.getSettings().setDomStorageEnabled(true);

	    // activates plugin support
	    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
	      // setPluginState exists only above ECLAIR_MR1 (API 7), so older devices skip it.
	      webView.getSettings().setPluginState(WebSettings.PluginState.ON);
	    }

	    // activates ZOOM support on HTML page
	    webView.getSettings().setBuiltInZoomControls(zoomEnabled);
	    // All four zoom and viewport settings read zoomEnabled, so that one field switches them
	    // together.
	    webView.getSettings().setSupportZoom(zoomEnabled);

	    // activates zoom-out mode on default
	    webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
	    webView.getSettings().setUseWideViewPort(zoomEnabled);

	    webView.setDownloadListener(new CustomPageDownloadListener(this));

	    String htmlPageName = "";

	    Intent intent = getIntent();
	    if (intent != null) 
	      htmlPageName = intent.getStringExtra("com.mivorio.dev353704.app341020.NAVIGATION_PAGE");

	    if (htmlPageName != null && !htmlPageName.equals("")) {
	      String url = "file:///android_asset/Custompage162032" + htmlPageName;

	      // Any path segment that is exactly ".." loads the default content instead. For example,
	      // "/../x.html" splits into android_asset, Custompage162032, .., x.html.
	      if (Uri.parse(url).getPathSegments().contains(".."))
	        url = getString(R.string.Custompage162032_webview_content);
	      webView.loadUrl(url);
	    }
	    else {
	      // A null extra (key absent) and an empty extra both end up here. A saved bundle restores
	      // the page history written by onSaveInstanceState, and only a fresh start loads the
	      // default.
	      if (savedInstanceState != null)
	        webView.restoreState(savedInstanceState);
	      else
	        webView.loadUrl(getString(R.string.Custompage162032_webview_content));
	    }

		ActivityLifecycleHelper.attachAds(this,
				(LinearLayout) findViewById(R.id.contentLayout),
				AdPosition.NONE);

		AppStartTracker.track(this);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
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
		inflater.inflate(R.menu.webview_options_menu, menu);
		inflater.inflate(R.menu.default_options_menu, menu);
		// refreshItem is stored for the progress methods. If pageLoading is already true when the
		// menu is built, the spinner goes on at once.
		refreshItem = menu.findItem(R.id.refresh);
		if (pageLoading) {
			showRefreshProgress();
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		ActivityLifecycleHelper.handleDestroy(this);
		super.onDestroy();
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
      // Back steps through the WebView's history first and consumes the key. The default key
      // handling runs only when there is no earlier page.
      if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
        webView.goBack();
        return true;
      }

      return super.onKeyDown(keyCode, event);
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean didHandleMenuItem = true;
		// Refresh always returns true, even when webView is null. Other items try ActionBarHelper
		// first and then the superclass.
		switch (item.getItemId()) {
		case R.id.refresh:
	        if (webView != null) { 
	          webView.reload();
	        }
			break;
		default:
			didHandleMenuItem = ActionBarHelper.handleOptionsItem(this, item);
			if (!didHandleMenuItem) {
				didHandleMenuItem = super.onOptionsItemSelected(item);
			}
			break;
		}
		return didHandleMenuItem;
	}

	@Override
	protected void onPause() {
		ActivityLifecycleHelper.pauseSession();
		ActivityLifecycleHelper.handlePause(this);
		super.onPause();
		// The WebView is paused after the superclass call, and cookie syncing stops last. onResume
		// restarts both right after its own superclass call.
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
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		ActivityLifecycleHelper.handleResume(this);
	}

    @Override
    protected void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      // Adds the WebView's history to the same bundle that onCreate restores from when no page
      // extra is given.
      webView.saveState(outState);
    }

	@Override
	protected void onStart() {
		super.onStart();
		ActivityLifecycleHelper.handleStart(this);
		ActionBar actionBar = getSupportActionBar();
		ActionBarHelper.applyNavigationMode(actionBar, navigationMode);
	}

	@Override
	protected void onStop() {
		super.onStop();
		ActivityLifecycleHelper.stopSession();
	}
}
