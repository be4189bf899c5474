/*
 * Shows a bundled HTML page in a WebView inside an action-bar activity, with Back stepping through
 * page history and a refresh item that can show a spinner. onCreate sets up the action bar and the
 * WebView, then loads a page named by the NAVIGATION_PAGE intent extra from the Custompage162775
 * asset folder. Without that extra it restores saved WebView state, or else loads the default
 * content string. The lifecycle callbacks forward to ActivityLifecycleHelper, and the WebView and
 * cookie syncing are paused and resumed with the activity.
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
import java.lang.reflect.Method;

public class Custompage162775 extends SherlockActivity {

	/**
	 * -1 means "not set yet": onCreate then asks ActionBarHelper for the mode, and onStart
	 * reapplies whatever value is held here.
	 */
	int navigationMode = -1;
	private int pendingColor = -1;
	boolean showTitle = true;
	boolean pageLoading = false;
	boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;
	WebView webView;

	/**
	 * Null until onCreateOptionsMenu runs, which makes showRefreshProgress and hideRefreshProgress
	 * no-ops before the menu exists.
	 */
	private MenuItem refreshItem;

	// Calls a no-argument WebView method by name, ignoring it where unavailable.
	private void invokeWebViewMethod( String name ) {
		if ( webView == null ) return;
		
		try {
			// Only public methods are found by getMethod. A missing method gives
			// NoSuchMethodException, which is ignored, so nothing happens. Anything thrown inside
			// the called method is dropped as InvocationTargetException.
			Method method = WebView.class.getMethod( name );
			method.invoke( webView );
		}
		catch ( NoSuchMethodException ignored ) {}
		catch ( IllegalAccessException ignored ) {}
		catch ( InvocationTargetException ignored ) {}
	}

	protected final void showRefreshProgress() {
		if ( refreshItem != null ) {
			refreshItem.setActionView( R.layout.actionbar_indeterminate_progress );
		}
	}

	protected final void hideRefreshProgress() {
		if ( refreshItem != null ) {
			refreshItem.setActionView( null );
		}
	}

	@Override
	public void onBackPressed() {
		ActivityLifecycleHelper.handleBackPressed( this );
		super.onBackPressed();
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );

		setContentView( R.layout.custompage162775 );
		
		if ( navigationMode == -1 ) {
			navigationMode = ActionBarHelper.getNavigationMode(this);
		}
		final ActionBar actionBar = getSupportActionBar();
		if ( actionBar != null ) {
			ActionBarHelper.configureActionBar( actionBar, false );
			ActionBarHelper.applyNavigationMode( actionBar, navigationMode );
		}
		
		// An instance must exist before onPause and onResume call CookieSyncManager.getInstance,
		// which otherwise fails.
		CookieSyncManager.createInstance( this );

		webView = (WebView) findViewById ( R.id.webView1 ) ;
		webView.setWebChromeClient( new Page162775ChromeClient( this, (byte) 0 ) );
		
		if ( geolocationEnabled ) {
			webView.getSettings().setGeolocationEnabled( true );
		}
		webView.setWebViewClient( new Page162775WebClient( this, (byte) 0 ) );
		webView.getSettings().setJavaScriptEnabled( true );
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically( true );
		webView.getSettings().setLightTouchEnabled( true );
		webView.getSettings().setDatabaseEnabled( true );
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled( true );
		
		// setPluginState exists from API 8, so it runs only on versions newer than ECLAIR_MR1 (API
		// 7).
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.ECLAIR_MR1) {
		   webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		
		webView.getSettings().setBuiltInZoomControls( zoomEnabled );
		webView.getSettings().setSupportZoom( zoomEnabled );
		webView.getSettings().setLoadWithOverviewMode( zoomEnabled );
		webView.getSettings().setUseWideViewPort( zoomEnabled );
		webView.setDownloadListener( new CustomPageDownloadListener(this) );

		String page = "";
		final Intent intent = getIntent();
		if ( intent != null ) {
			page = intent.getStringExtra( "com.mivorio.dev353704.app341020.NAVIGATION_PAGE" );
		}
		// A non-empty page extra beats saved state, so recreating the activity reloads the page
		// rather than restoring history. A null extra drops to the restore or default branch.
		if ( page != null && !page.equals( "" ) ) {
			String url = "file:///android_asset/Custompage162775" + page;
			// A page like "/../other.html" parses to a path with a ".." segment. The URL is then
			// replaced by the default content string instead of leaving the asset folder.
			if ( Uri.parse( url ).getPathSegments().contains( ".." ) )
				url = getString( R.string.Custompage162775_webview_content );
			webView.loadUrl(url);
		}
		else if ( savedInstanceState != null ) {
			webView.restoreState( savedInstanceState );
		}
		else {
			webView.loadUrl( getString( R.string.Custompage162775_webview_content ) );
		}
		ActivityLifecycleHelper.attachAds( this, ( LinearLayout ) findViewById( R.id.contentLayout ), AdPosition.NONE );
		AppStartTracker.track( this );
	}

	@Override
	protected Dialog onCreateDialog( int id ) {
		Dialog dialog;

		switch( id ) {
			case 0:
				dialog = AboutDialog.createAboutDialog(this);
				break;
			
			default:
				dialog = super.onCreateDialog( id );
				break;
		}
		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu( Menu menu ) {
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate( R.menu.webview_options_menu, menu );
		inflater.inflate( R.menu.default_options_menu, menu );
		refreshItem = menu.findItem( R.id.refresh );
		// A load flagged before this menu existed had no refresh item to show a spinner on. The
		// spinner is shown here once refreshItem is assigned.
		if ( pageLoading ) {
			showRefreshProgress();
		}
		return super.onCreateOptionsMenu( menu );
	}

	@Override
	protected void onDestroy() {
		ActivityLifecycleHelper.handleDestroy( this );
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown( int keyCode, KeyEvent event ) {
		boolean consumed = true;
		// If the WebView can go back, Back moves one page back and is consumed. Otherwise the key
		// takes the default path to onBackPressed.
		if ( ( keyCode == KeyEvent.KEYCODE_BACK ) && webView.canGoBack() ) {
			webView.goBack();
		}
		else {
			consumed = super.onKeyDown( keyCode, event );
		}
		return consumed;
	}

	@Override
	public boolean onOptionsItemSelected( MenuItem item ) {
		boolean consumed = true;
		switch( item.getItemId() ) {
			case R.id.refresh:
				if ( webView != null ) {
					webView.reload();
				}
				break;
			
			default:
				// ActionBarHelper handles items other than refresh when it can. The superclass is
				// called only when the helper returns false.
				if ( !ActionBarHelper.handleOptionsItem( this, item ) ) {
					consumed = super.onOptionsItemSelected( item );
				}
				break;
		}
		return consumed;
	}

	@Override
	protected void onPause() {
		ActivityLifecycleHelper.pauseSession();
		ActivityLifecycleHelper.handlePause( this );
		super.onPause();
		// The WebView and cookies pause after the helper calls and after super.onPause. onResume
		// does the reverse: it resumes them after super.onResume, then calls the helper.
		invokeWebViewMethod( "onPause" );
		CookieSyncManager.getInstance().stopSync();
	}

	@Override
	protected void onPrepareDialog( int id, Dialog dialog ) {
		super.onPrepareDialog( id, dialog );
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		invokeWebViewMethod( "onResume" );
		
		CookieSyncManager.getInstance().startSync();
		ActivityLifecycleHelper.handleResume( this );
	}

	@Override
	protected void onSaveInstanceState( Bundle outState ) {
		super.onSaveInstanceState( outState );
		// The WebView state shares the bundle that onCreate passes to restoreState when no page
		// extra is present.
		webView.saveState( outState );
	}

	@Override
	protected void onStart() {
		super.onStart();
		ActivityLifecycleHelper.handleStart( this );
		// This is reapplied on each start, not only at creation, so the held navigationMode takes
		// effect whenever the activity becomes visible.
		ActionBarHelper.applyNavigationMode( getSupportActionBar(), navigationMode );
	}

	@Override
	protected void onStop() {
		super.onStop();
		ActivityLifecycleHelper.stopSession();
	}
}
