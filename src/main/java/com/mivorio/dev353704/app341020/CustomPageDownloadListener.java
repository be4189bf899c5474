package com.mivorio.dev353704.app341020;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a download link to whichever app views its URL; with no such app it is left undone.
 */
final class CustomPageDownloadListener implements DownloadListener {
	final Activity activity;

	CustomPageDownloadListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
		try {
			// Only the URL is passed on; user agent, type and length are dropped.
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (ActivityNotFoundException e) {
		}
	}
}
