/*
 * Activity that shows one WebView page and ties it to the activity lifecycle. onCreate configures
 * the WebView and then picks what to load: an asset path from the NAVIGATION_PAGE intent extra,
 * else saved WebView state, else the URL in a string resource. Every later callback uses the
 * webView field set there, and onKeyDown and onSaveInstanceState dereference it without a null
 * check, so onCreate must run first. Pause and resume forward to ActivityLifecycleHelper, toggle
 * cookie syncing and pause or resume the WebView through reflection.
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

public class Custompage162045 extends SherlockActivity {
	
    /**
     * -1 means not yet chosen; onCreate then asks ActionBarHelper for the mode, and onStart
     * reapplies whatever is stored here.
     */
    int navigationMode = -1;    

	private MenuItem refreshItem;

	private int spareIndex = -1;

	boolean keepState = true;

	boolean pageLoading = false;

	boolean geolocationEnabled = false;
    /**
     * One flag drives four settings in onCreate: built-in zoom controls, zoom support, overview
     * mode and wide viewport.
     */
    private boolean zoomEnabled = true;

	WebView webView;

	//call a method on webview via reflection if exists
	private void invokeWebViewMethod(String methodName) {
		if (webView != null) {
			try {
				Class<?> c = WebView.class;
				// getMethod finds only public no-argument methods, so "onPause" resolves to
				// WebView.onPause(); if the method does not exist or throws, the exception is
				// swallowed and the call does nothing.
				java.lang.reflect.Method method = c.getMethod(methodName);
				method.invoke(webView);
			} catch (NoSuchMethodException nsme) {
			} catch (IllegalAccessException iae) {
			} catch (InvocationTargetException ite) {
			}
		}
	}
	
	private static boolean staysInAssetFolder(String url) {
		for (String segment : Uri.parse(url).getPathSegments()) {
			if ("..".equals(segment)) {
				return false;
			}
		}
		return true;
	}

	protected final void showRefreshProgress() {

		if (refreshItem != null) {
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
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
		setContentView(R.layout.custompage162045);
        if (navigationMode == -1) {
            navigationMode = ActionBarHelper.getNavigationMode(this);
        }
		//actionbar setup
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
             ActionBarHelper.configureActionBar(actionBar, false);
             ActionBarHelper.applyNavigationMode(actionBar, navigationMode);
        }

		// Must exist before onPause and onResume call CookieSyncManager.getInstance().
		CookieSyncManager.createInstance(this);
		webView = (WebView) findViewById(R.id.webView1);
		webView.setWebChromeClient(new Custompage162045ChromeClient(this, (byte) 0));
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}

		webView.setWebViewClient(new Custompage162045WebViewClient(this, (byte) 0));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		
		webView.getSettings().setLightTouchEnabled(true);
		
		webView.getSettings().setDatabaseEnabled(true);
		// For a package named p this yields "/data/data/p/databases/".
		String databasePath = "/data/data/" + getPackageName()
				+ "/databases/";
		webView.getSettings().setDatabasePath(databasePath);
		webView.getSettings().setDomStorageEnabled(true);
		// setPluginState exists only from API level 8, hence the check on SDK_INT above ECLAIR_MR1.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

		webView.setDownloadListener(new CustomPageDownloadListener(this));

		//Load content url
		String content = "";
		Intent callingIntent = getIntent();
		if (callingIntent != null) {
			content = callingIntent
					.getStringExtra("com.mivorio.dev353704.app341020.NAVIGATION_PAGE");
		}
		// A missing or empty extra falls back to saved state on recreation, or to the default URL
		// on first launch; a non-empty extra always reloads from assets and ignores saved state.
		if (content == null || content.equals("")) {
			if (savedInstanceState != null) {
				webView.restoreState(savedInstanceState);
			} else {
				webView.loadUrl(getString(R.string.Custompage162045_webview_content));
			}
		} else {
			String assetUrl = "file:///android_asset/Custompage162045" + content;
			if (staysInAssetFolder(assetUrl)) {
				webView.loadUrl(assetUrl);
			} else {
				webView.loadUrl(getString(R.string.Custompage162045_webview_content));
			}
		}

		LinearLayout contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
		ActivityLifecycleHelper.attachAds(this, contentLayout,
				AdPosition.NONE);

		AppStartTracker.track(this);

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case 0:
			dialog = AboutDialog.createAboutDialog(this);
			break;
		default:
			dialog = super.onCreateDialog(id);
		}
		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		final MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		inflater.inflate(R.menu.default_options_menu, menu);

		refreshItem = menu.findItem(R.id.refresh);
		// Catches up on a load that began before the menu existed.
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
		// Back first walks the WebView history; only with nothing to go back to does the key reach
		// the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

    @Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            case R.id.refresh:
                if (webView != null) {
					webView.reload();
                }
                // Refresh counts as handled even when webView is null, so it never reaches
                // ActionBarHelper.
                handled = true;
                break;
            default:
                handled = ActionBarHelper.handleOptionsItem(this, item);
                if (!handled) {
                    handled = super.onOptionsItemSelected(item);
                }
                break;
        }
        return handled;
    }

	@Override
	protected void onPause() {

		// Helper calls run before super.onPause, while the WebView pause and cookie sync stop run
		// after it.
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
	
		invokeWebViewMethod("onResume");

		CookieSyncManager.getInstance().startSync();
		
		ActivityLifecycleHelper.handleResume(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Writes into the same bundle that onCreate passes to restoreState when no page extra is
		// given.
		webView.saveState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();

		ActivityLifecycleHelper.handleStart(this);     
        ActionBarHelper.applyNavigationMode(getSupportActionBar(), navigationMode);
		
	}

	@Override
	protected void onStop() {
		super.onStop();
		ActivityLifecycleHelper.stopSession();
	}
}
