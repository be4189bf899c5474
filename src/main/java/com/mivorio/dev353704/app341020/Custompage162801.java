/*
 * An activity that shows a page in a WebView with JavaScript, DOM and database storage, optional
 * zoom and geolocation, and downloads. Action bar, ads, dialogs and lifecycle bookkeeping are
 * handed to helper classes. onCreate picks the page from an intent extra, then saved state, then a
 * default string resource. The refresh menu item doubles as a progress indicator: showProgress and
 * hideProgress swap its action view, and onCreateOptionsMenu puts the spinner back if pageLoading
 * is set. Pause and resume handle the WebView and cookie syncing together.
 */
package com.mivorio.dev353704.app341020;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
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

public class Custompage162801 extends SherlockActivity {
	WebView webView;
	
	private MenuItem refreshItem;
	/**
	 * -1 means no mode has been chosen yet; onCreate then asks ActionBarHelper for one.
	 */
	int navigationMode = -1;
	private int savedIndex = -1;
	boolean enabled = true;
	boolean pageLoading = false;
	boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;

	// Calls a no-argument WebView method by name, ignoring it when unavailable.
	private void invokeWebViewMethod(String methodName) {
		if (webView != null) {
			try {
				// Looks up a public no-argument method by name at run time, so the call compiles
				// and runs even where WebView lacks that method.
				WebView.class.getMethod(methodName).invoke(webView);
			} catch (NoSuchMethodException ex) {
				// Ignore
			} catch (IllegalAccessException ex) {
				// Ignore
			} catch (InvocationTargetException ex) {
				// Ignore
			}
		}
	}

	protected final void showProgress() {
		// refreshItem stays null until the options menu is built, so earlier calls do nothing.
		if (refreshItem != null) {
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}

	protected final void hideProgress() {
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

		setContentView(R.layout.custompage162801);

		if (navigationMode == -1) {
			navigationMode = ActionBarHelper.getNavigationMode(this);
		};
		
		ActionBar actionBar = getSupportActionBar();
		
		if (actionBar != null) {
			ActionBarHelper.configureActionBar(actionBar, false);
			ActionBarHelper.applyNavigationMode(actionBar, navigationMode);
		};
		
		// The sync manager instance must exist before onResume and onPause call getInstance on it.
		CookieSyncManager.createInstance(this);
		
		webView = (WebView) findViewById(R.id.webView1);		
		webView.setWebChromeClient(new CustomPageChromeClient(this));
		// Within this class the flag is read only here, so changing it after onCreate does not
		// affect this WebView.
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		};
		webView.setWebViewClient(new CustomPageWebViewClient(this, (byte) 0));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// Built from the package name; for example, package a.b gives /data/data/a.b/databases/.
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		// Plugin state is set only on API levels above ECLAIR_MR1, meaning 8 and later.
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		};
		// The single zoomEnabled flag drives all four zoom and viewport settings together.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		webView.setDownloadListener(new CustomPageDownloadListener(this));			
		
		String target = "";		
		Intent intent = getIntent();
		if (intent != null) {
			// getStringExtra returns null when the extra is absent; the check below covers both
			// null and empty.
			target = intent.getStringExtra("com.mivorio.dev353704.app341020.NAVIGATION_PAGE");
		};
		if (target != null && !target.equals("")) {
			String assetUrl = "file:///android_asset/Custompage162801" + target;
			// Any ".." path segment replaces the target with the default content URL instead of
			// the asset path.
			if (Uri.parse(assetUrl).getPathSegments().contains(".."))
				assetUrl = getString(R.string.Custompage162801_webview_content);
			webView.loadUrl(assetUrl);
		} else if (savedInstanceState != null) {
			webView.restoreState(savedInstanceState);
		} else {
			webView.loadUrl(getString(R.string.Custompage162801_webview_content));
		};
		
		LinearLayout adLayout = (LinearLayout) findViewById(R.id.contentLayout);
		ActivityLifecycleHelper.attachAds(this, adLayout, AdPosition.NONE);
		
		AppStartTracker.track(this);
		
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
        switch(id) {
 		// Id 0 is the About dialog; all other ids go to the framework default.
 		case 0: {
 			dialog = AboutDialog.createAboutDialog(this);
 			break;
 		}
        default:
            dialog = super.onCreateDialog(id);
        };
        return dialog;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		inflater.inflate(R.menu.default_options_menu, menu);
		refreshItem = menu.findItem(R.id.refresh);
		if (pageLoading) {
			showProgress();	
		};
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	protected void onDestroy() {
		ActivityLifecycleHelper.handleDestroy(this);
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // The back key first moves back through the WebView history; it reaches super, and so
	    // onBackPressed, only when there is no page to go back to.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
	        webView.goBack();
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		switch (item.getItemId()) {
			case R.id.refresh: {
				if (webView != null) {
					webView.reload();
				};
				break;
			}
		    default: {
        		// Items not handled here go to ActionBarHelper, then to the superclass; false is
        		// returned only if neither claims the item.
        		if (!ActionBarHelper.handleOptionsItem(this, item)) {
        			if (!super.onOptionsItemSelected(item)) {
        				handled = false;
        			};
        		};
		    };
	    };
	    return handled;
	}
	
	@Override
	protected void onPause() {
		ActivityLifecycleHelper.pauseSession();	
		ActivityLifecycleHelper.handlePause(this);
		super.onPause();
		// onResume does these steps in roughly the reverse order: the superclass first, then the
		// WebView and cookie sync, then the helper.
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
	protected void onSaveInstanceState(Bundle bundle) {
		// The activity's own view state is saved with the WebView history.
		super.onSaveInstanceState(bundle);
		// Stores the back/forward list in the same bundle that restoreState reads in onCreate.
		webView.saveState(bundle);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		ActivityLifecycleHelper.handleStart(this);	
		// Reapplies the navigation mode chosen in onCreate each time the activity becomes visible.
		ActionBarHelper.applyNavigationMode(getSupportActionBar(), navigationMode);
	}

	@Override
	protected void onStop() {
		super.onStop();
		ActivityLifecycleHelper.stopSession();
	}
}
