/*
 * Shows web content in a WebView inside an action-bar activity, with page-specific chrome and web
 * clients and a download listener attached in onCreate. onCreate picks what to show: a
 * navigation-page extra from the launching intent, used as an asset path; else the WebView state
 * saved by onSaveInstanceState; else a default content string resource. The refresh menu item
 * captured in onCreateOptionsMenu reloads the page and can carry a progress spinner. Lifecycle
 * callbacks forward to helper classes and pause or resume the WebView and cookie syncing along
 * with the activity.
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

public class Custompage162027 extends SherlockActivity {
	
	WebView webView;
	private MenuItem refreshItem;
	
	int navigationMode = -1;
	private int defaultActionBarStyle=-1;
	 
	boolean cacheEnabled=true;
	boolean pageLoading = false;
	boolean geolocationEnabled = false;
	
	private boolean zoomEnabled = true;
	
	/**
	 * Calls a public no-argument WebView method by name through reflection. If no such method
	 * exists, it is not accessible, or it throws, the exception is swallowed and the call does
	 * nothing. A null webView, as before onCreate binds it, also makes this a no-op.
	 */
	private void invokeWebViewMethod(final String method) {
		if (webView == null) return;
		try {
			final Method m = WebView.class.getMethod(method);
			m.invoke(webView);
		} catch (final NoSuchMethodException e) {
			// No such method
		} catch (final IllegalAccessException e) {
			// Illegal access to a method
		} catch (final InvocationTargetException e) {
			// The invoked method threw
		}
	}
	
    /**
     * Until onCreateOptionsMenu stores refreshItem this does nothing, which is why that method
     * calls it again when pageLoading is set.
     */
    protected final void showProgress() {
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
    	
    	// Reached only when onKeyDown passes the back key on, meaning the WebView had no page to
    	// go back to; the helper runs before the default handling.
    	ActivityLifecycleHelper.handleBackPressed(this);
        super.onBackPressed();
        
    }

	@SuppressLint("SetJavaScriptEnabled")
	@Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.custompage162027);
        
        // -1 means no mode has been chosen yet, and only then is one looked up from the helper.
        if (navigationMode == -1) {
            navigationMode = ActionBarHelper.getNavigationMode(this);
        }
        
		final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            ActionBarHelper.configureActionBar(actionBar, false);
            ActionBarHelper.applyNavigationMode(actionBar, navigationMode);
        }
        
		// Must come before the CookieSyncManager.getInstance calls in onPause and onResume, which
		// fail if no instance was created.
		CookieSyncManager.createInstance(this);
		
		// Bind web controls
		webView = (WebView) findViewById(R.id.webView1);	
		webView.setWebChromeClient(new PageChromeClient162027(this));
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		webView.setWebViewClient(new PageWebViewClient162027(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);		
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
    	// ECLAIR_MR1 is API level 7, so plugins are turned on only from API level 8 upward.
    	if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
    		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
    	webView.getSettings().setBuiltInZoomControls(zoomEnabled);
    	webView.getSettings().setSupportZoom(zoomEnabled);
    	webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
    	webView.getSettings().setUseWideViewPort(zoomEnabled);
		       
        webView.setDownloadListener(new CustomPageDownloadListener(this));
        
        String navurl = "";
        
        // Page navigation
        Intent intent = getIntent();
		if (intent != null) {
			navurl = intent.getStringExtra("com.mivorio.dev353704.app341020.NAVIGATION_PAGE");
		}
        
		// A non-empty extra wins over saved state. Because a recreated activity receives the same
		// intent, a rotation reloads this page rather than restoring the WebView's history.
		if (navurl != null && !navurl.equals("")) {
			String url = "file:///android_asset/Custompage162027" + navurl; 
			// Any ".." path segment, as in "/../other.html", discards the built URL and loads the
			// default content resource instead.
			if (Uri.parse(url).getPathSegments().contains(".."))
				url = getString(R.string.Custompage162027_webview_content);
			webView.loadUrl(url);
		} else {
			if(savedInstanceState != null) {
				webView.restoreState(savedInstanceState);
			} else {		
	        	webView.loadUrl(getString(R.string.Custompage162027_webview_content));
	        }
		}

        // Create and show adview    	    	
		ActivityLifecycleHelper.attachAds(this,  
				(LinearLayout)findViewById(R.id.contentLayout), AdPosition.NONE);
        
		AppStartTracker.track(this);
    }

    @Override
    protected Dialog onCreateDialog(final int id) {
        switch (id) {
        case 0:
            return AboutDialog.createAboutDialog(this);       
        }

        return super.onCreateDialog(id);
    }
    
    /* Creates the menu items */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	final MenuInflater inflater = getSupportMenuInflater();
        // Both menus fill one Menu. If neither defines the refresh id, findItem returns null and
        // the progress methods stay no-ops.
        inflater.inflate(R.menu.webview_options_menu, menu);
        inflater.inflate(R.menu.default_options_menu, menu);

        refreshItem = menu.findItem(R.id.refresh);

        // A showProgress call made before the menu existed had no item to change, so the spinner
        // is applied here.
        if (pageLoading) {
            showProgress();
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
    	// Handle web back button press
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);    
    }
    
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        switch (item.getItemId()) {
        case R.id.refresh:
            if (webView != null) {
                webView.reload();
            }
            break;

        default:
            // Returns false only when neither the helper nor the superclass handled the item;
            // refresh and every handled item return true.
            if ((!ActionBarHelper.handleOptionsItem(this, item)) && (!super.onOptionsItemSelected(item))) {
                return false;
            } else {
                break;
            }
        }

        return true;
    }
    
	@Override
    protected void onPause() {
    	
    	ActivityLifecycleHelper.pauseSession();
    	ActivityLifecycleHelper.handlePause(this);
        super.onPause();
        invokeWebViewMethod("onPause");
        // Cookie syncing stops here and restarts in onResume, so it runs only between onResume and
        // onPause.
        CookieSyncManager.getInstance().stopSync();
    }
	
	@Override
	protected void onPrepareDialog(final int id, final Dialog dialog) {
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
	protected void onSaveInstanceState(Bundle outState){
		super.onSaveInstanceState(outState);
		// The bundle carries the WebView history that onCreate restores, but only when the intent
		// has no navigation extra.
		webView.saveState(outState);
	}
	
	@Override
	protected void onStart() {
        super.onStart();
        ActivityLifecycleHelper.handleStart(this);
        // The mode is reapplied on every start, using the value settled in onCreate.
        ActionBarHelper.applyNavigationMode(getSupportActionBar(), navigationMode);
    }

	@Override
    protected void onStop() {
        super.onStop();
        ActivityLifecycleHelper.stopSession();
    }
	
}
