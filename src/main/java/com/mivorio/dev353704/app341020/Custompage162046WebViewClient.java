package com.mivorio.dev353704.app341020;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the refresh item's spinner while a page loads; the flag keeps it for a menu built later.
 */
final class Custompage162046WebViewClient extends WebViewClient {
	final Custompage162046 ownerPage;

	Custompage162046WebViewClient(Custompage162046 ownerPage) {
		this.ownerPage = ownerPage;
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		// Set before the spinner is shown, so the flag already reads true while showProgress runs.
		ownerPage.pageLoading = true;
		ownerPage.showProgress();
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// Cleared on every finish, so the spinner and flag end each load together.
		ownerPage.pageLoading = false;
		ownerPage.hideProgress();
	}
}
