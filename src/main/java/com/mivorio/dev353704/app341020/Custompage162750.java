/*
 * Hosts one WebView that shows either a page from the app assets or a start page named by a string
 * resource, inside an action-bar activity. onCreate must run first: it binds webView, sets up the
 * WebView's settings, clients and download listener, and then chooses between the intent extra,
 * the saved state and the start page. The other lifecycle callbacks forward to
 * ActivityLifecycleHelper and pause or resume the WebView and cookie syncing in mirrored order.
 * The package-visible webView and pageLoading fields work with showLoadingIndicator and
 * hideLoadingIndicator so the refresh menu item can turn into a spinner while a page loads.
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

public class Custompage162750 extends SherlockActivity {
	// Controls
	WebView webView;		
	/**
	 * Null until onCreateOptionsMenu looks it up, so both indicator methods test it before use.
	 */
	private MenuItem refreshItem;

	// Fields
	int navigationMode = -1;
	private int defaultActionBarMode = -1;
	boolean autoLoadEnabled = true;
	/**
	 * Only read when the options menu is built: if it is true then, the refresh item begins as a
	 * spinner.
	 */
	boolean pageLoading = false;		
	/**
	 * Read once in onCreate; while it is false the WebView's geolocation setting is left at its
	 * default.
	 */
	boolean geolocationEnabled = false;
	/**
	 * A single flag for all four zoom and viewport settings set in onCreate.
	 */
	private boolean zoomEnabled = true;

	// Invoke method on WebView object
	private void invokeWebViewMethod(String methodName){
		// webView stays null until onCreate binds it, so an earlier call does nothing.
		if (webView != null){				
			try {
				// Resolving the no-argument method by name at run time lets this work on platform
				// versions whose WebView lacks it; all three failures are swallowed, so the call
				// then simply does nothing.
				Method method = WebView.class.getMethod(methodName);					
				method.invoke(webView);
			} catch (NoSuchMethodException e) {
				//do nothing
			} catch (IllegalAccessException e) {
				// do nothing
			} catch (InvocationTargetException e) {
				// do nothing
			}
		}
	}
	
	// Display the busy indicator on the action bar
	protected final void showLoadingIndicator() {
		if (refreshItem != null) {
			// Swaps the refresh button for the progress layout; hideLoadingIndicator passes null
			// to restore the plain button.
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}

	// Hide the busy indicator
	protected final void hideLoadingIndicator() {
		if (refreshItem != null) {
			refreshItem.setActionView(null);
		}
	}
	
	@Override
	public void onBackPressed() {
		// The default handling below finishes the activity, so the helper hears about the press
		// first.
		ActivityLifecycleHelper.handleBackPressed(this);
		
		super.onBackPressed();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		// Screen layout
		setContentView(R.layout.custompage162750);
		
		// Action bar
		if (navigationMode == -1){
			// -1 marks the mode as unset; only then is it fetched from the helper, and a value
			// already on the field is kept.
			navigationMode = ActionBarHelper.getNavigationMode(this);
		}				
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null){
			ActionBarHelper.configureActionBar(actionBar, false);
			ActionBarHelper.applyNavigationMode(actionBar, navigationMode);
		}
		
		
		// Control bindings
		// Web view		
		CookieSyncManager.createInstance(this);		
		// The CookieSyncManager created just above must exist before onPause and onResume call
		// getInstance, which otherwise throws IllegalStateException.
		webView = (WebView) findViewById(R.id.webView1);
		webView.setWebChromeClient(
					new Custompage162750ChromeClient(this));
		if (geolocationEnabled){
			webView.getSettings().setGeolocationEnabled(true);	
		}		
		webView.setWebViewClient(new Custompage162750WebViewClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		
		// HTML5 settings
		webView.getSettings().setDatabaseEnabled(true);
		// Derived from the package name, so a package a.b yields /data/data/a.b/databases/.
		String databasePath = "/data/data/"+this.getPackageName()+"/databases/";
		webView.getSettings().setDatabasePath(databasePath);			
		webView.getSettings().setDomStorageEnabled(true);				
		// ECLAIR_MR1 is API level 7, so plugins are enabled only from level 8 onward, where
		// setPluginState is available.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1){
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}		
		
		// Zoom settings
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
					
		// Download listener
		webView.setDownloadListener(new CustomPageDownloadListener(this));
		
		// Determine if there is a named context for this instance
		String url = "";
		Intent intent = this.getIntent();
		if (intent != null){			
        	url = intent.getStringExtra("com.mivorio.dev353704.app341020.NAVIGATION_PAGE");            
        }
		if (url != null && !url.equals("")){
			// Load the named page from the app assets
        	url = "file:///android_asset/Custompage162750" +url;
			// A ".." path segment anywhere, as in "/../x.html", makes the start page load instead,
			// so a name that leaves this page's asset folder is not followed.
			if (Uri.parse(url).getPathSegments().contains(".."))
				url = getString(R.string.Custompage162750_webview_content);
			webView.loadUrl(url);
		} else {	        
	        // A named page wins: saved history is restored only when the intent carried no name,
	        // even when the activity is recreated.
	        if (savedInstanceState != null){
	        	// Restore state and history
	        	webView.restoreState(savedInstanceState);
	        } else {
	        	// Load the start page
	    		webView.loadUrl(getString(R.string.Custompage162750_webview_content));
	        }
		}		
        
        LinearLayout adLayout = (LinearLayout)findViewById(R.id.contentLayout);
        ActivityLifecycleHelper.attachAds(this, adLayout, AdPosition.NONE);
        
		AppStartTracker.track(this);	        
	}
	
    @Override
	protected Dialog onCreateDialog(int id) {
    	Dialog dialog = null;
		// Id 0 yields the About dialog; all other ids go to the framework default, which returns
		// null for unknown ids.
		switch(id){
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
		MenuInflater menuInflater = this.getSupportMenuInflater();
		
		// Web view menu items
		menuInflater.inflate(R.menu.webview_options_menu, menu);
		
		// Add default menu items
		menuInflater.inflate(R.menu.default_options_menu, menu);
		
		// Action bar menu items 
		refreshItem = menu.findItem(R.id.refresh);							
		
		// Show the refresh as progress if the browser is loading
		if (this.pageLoading){
			// refreshItem is null if neither inflated menu has R.id.refresh; a load already
			// running when the menu is built shows its spinner straight away.
			showLoadingIndicator();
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
		// Back steps through the WebView history first; only when there is nothing to go back to
		// does the key reach the default handling and then onBackPressed.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			// Navigate back in history if the web view has a history to navigate back to
			webView.goBack(); 
			return true; 
		} 
		return super.onKeyDown(keyCode, event); 
	}
    
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		
		switch (item.getItemId()){		
		// Refresh reloads the current page and counts as handled; other items go to
		// ActionBarHelper first and reach the superclass only if it declines them.
		case R.id.refresh:
			// Refresh web view content
			if (webView != null){
				webView.reload();
			}
			break;						
		default:
			if (ActionBarHelper.handleOptionsItem(this, item)){					
				result = true;
			} else {
				result = super.onOptionsItemSelected(item);
			}		
		}
		return result;
	}
    
    @Override
    protected void onPause() {      
		// The helper calls come before super.onPause, and the WebView and cookie syncing are
		// paused after it, the reverse of onResume.
		ActivityLifecycleHelper.pauseSession();
		
		ActivityLifecycleHelper.handlePause(this);
		
		// Superclass
		super.onPause();
		
		// Web view
		invokeWebViewMethod("onPause");
		
		// Cookies
		CookieSyncManager.getInstance().stopSync();
    }
    
    @Override
	protected void onPrepareDialog(int id, Dialog dialog)
	{
		super.onPrepareDialog(id, dialog);
	}

    @Override
	protected void onResume() {
		// Here the superclass resumes first, then the WebView and cookie syncing, and the helper
		// is told last.
		super.onResume();
				
		// Web view
		invokeWebViewMethod("onResume");
	
		// Cookies
		CookieSyncManager.getInstance().startSync();
		
		ActivityLifecycleHelper.handleResume(this);
	}
    
    @Override
    protected void onSaveInstanceState(Bundle outState){
    	// Store current state and history
    	super.onSaveInstanceState(outState);
    	// Adds the WebView history to the same bundle after the framework state; onCreate restores
    	// it only when no page name was passed.
    	webView.saveState(outState);
    }    
    
    @Override
	protected void onStart() {		
		super.onStart();
		
		// Action bar
		ActivityLifecycleHelper.handleStart(this);
		// Applied again on every start with the mode fixed in onCreate, so the action bar shows it
		// once more after returning from the background.
		ActionBarHelper.applyNavigationMode(getSupportActionBar(), navigationMode);
	}
    
    @Override
	protected void onStop() {
		super.onStop();
		
		// Ends the session once the superclass has stopped.
		ActivityLifecycleHelper.stopSession();
	}		
}
