package com.mivorio.dev353704.app341020;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the refresh item's spinner while a page loads; the flag keeps it for a menu built later.
 */
final class PageWebViewClient162027 extends WebViewClient {
	final Custompage162027 ownerPage;

	PageWebViewClient162027(Custompage162027 ownerPage) {
		this.ownerPage = ownerPage;
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		// Set before showing, so a menu built mid-load still shows the spinner.
		ownerPage.pageLoading = true;
		ownerPage.showProgress();
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// Cleared along with the hide, so a menu built after the load shows no spinner.
		ownerPage.pageLoading = false;
		ownerPage.hideProgress();
	}
}
