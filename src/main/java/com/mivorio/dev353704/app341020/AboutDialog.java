/*
 * Builds the About dialog. It inflates a layout under a themed context, fills the text fields that
 * layout contains with formatted strings, sets up link handling and a shared click listener on the
 * branding views, and wraps the result in an AlertDialog with one OK button. getAppVersion
 * supplies the version name and falls back to an empty string if the lookup fails, so the dialog
 * is still built. Every view lookup is null-checked, so a layout that leaves out a field just
 * skips that step.
 */
package com.mivorio.dev353704.app341020;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

final class AboutDialog {
	/**
	 * Returns a created dialog that is not yet shown; the activity's onCreateDialog hands it to
	 * the framework for display.
	 */
	static AlertDialog createAboutDialog(Context context) {
		
	    String title = context.getString(R.string.about_dialog_title, context.getString(R.string.app_name));
	    
	    // The layout and the dialog frame both use this themed context so the AboutDialog style
	    // reaches them, while string lookups still go through the plain context.
	    ContextThemeWrapper themedContext = new ContextThemeWrapper(context, R.style.AboutDialog);
	    
	    View layout = View.inflate(themedContext, R.layout.about_dialog, null);
	    
	    TextView appVersionField = (TextView) layout.findViewById(R.id.app_version);
	    if (appVersionField != null) {
	    	// The version name is a format argument inside a resource that is then parsed as HTML,
	    	// so markup in that resource is rendered.
	    	appVersionField.setText(Html.fromHtml(context.getString(R.string.about_dialog_app_version, AboutDialog.getAppVersion(context))));
	    };
	    
	    TextView appDeveloper = (TextView) layout.findViewById(R.id.app_developer);
	    if (appDeveloper != null) {
	    	// Without this movement method the anchor produced by Html.fromHtml would be drawn but
	    	// would not respond to taps.
	    	appDeveloper.setMovementMethod(LinkMovementMethod.getInstance()); 
	    	appDeveloper.setText(Html.fromHtml(context.getString(R.string.about_dialog_developed_by, "<b><a href=\"http://sampledev.example/profile\">Sample Studio</a></b>")));
	    	appDeveloper.setVisibility(View.VISIBLE);
	    };
	    
	    TextView buildVersionField = (TextView) layout.findViewById(R.id.build_version);
	    if (buildVersionField != null) {
	    	buildVersionField.setText(context.getString(R.string.about_dialog_build_version, "4.0.9/299"));
	    };
	    
	    TextView copyrightField = (TextView) layout.findViewById(R.id.copyright);
	    if (copyrightField != null) {
	    	copyrightField.setText(context.getString(R.string.about_dialog_copyright, "2014"));
	    };
	    
	    // One listener instance serves both the logo and the banner, so they react to taps the
	    // same way.
	    MivorioLinkClickListener listener = new MivorioLinkClickListener(context);	
	    
	    View separator = layout.findViewById(R.id.about_separator);
	    if (separator != null) {
	    	separator.setVisibility(View.GONE);
	    };
		
	    // Mivorio branding and links
	    
	    TextView mivorioField = (TextView) layout.findViewById(R.id.about_mivorio);
	    if (mivorioField != null) {
	    	mivorioField.setMovementMethod(LinkMovementMethod.getInstance());
	    	mivorioField.setText(Html.fromHtml(context.getString(R.string.about_dialog_mivorio_blurb, "<b><a href=\"http://sampledev.example/profile\">Mivorio</a></b>")));
	    };

	    View mivorioLogo = layout.findViewById(R.id.mivorio_logo);
	    if (mivorioLogo != null) {
			mivorioLogo.setOnClickListener(listener);
	    };
	    
	    View mivorioBanner = layout.findViewById(R.id.mivorio_banner);
	    if (mivorioBanner != null) {	    
			mivorioBanner.setOnClickListener(listener);
	    };
	    
	    AdState.isBlocked();
	    // The analytics notice is always hidden.
	    View analytics = layout.findViewById(R.id.analytics_notice);
	    if (analytics != null) {
	    	analytics.setVisibility(View.GONE);
	    };
	    
	    // The OK button has a null listener, so pressing it only dismisses the dialog.
	    return new AlertDialog.Builder(themedContext)
	            .setTitle(title)
	            .setView(layout)
	            .setPositiveButton(android.R.string.ok, null)
	            .setIcon(R.drawable.ic_launcher_icon)
	            .create();
	    
	};
	
	private static String getAppVersion(Context context) {
		String appVersion = "";
		try {
		    PackageManager manager = context.getPackageManager();
		    // Only versionName is read from the returned info.
		    PackageInfo info = manager.getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
		    appVersion = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// If the app's own package is not found, the empty starting value is returned, and the
			// version line is formatted with an empty argument.
			;
		};
		return appVersion;
	};

}
