/*
 * Chrome client for its page: it grows web storage quotas and answers location prompts by its
 * flag.
 */
package com.mivorio.dev353704.app341020;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;

final class Custompage162046ChromeClient extends WebChromeClient {
	final Custompage162046 ownerPage;

	Custompage162046ChromeClient(Custompage162046 ownerPage) {
		this.ownerPage = ownerPage;
	}

	@Override
	public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize,
			long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
		// Grants twice the estimate, so 5 MB asked sets a 10 MB quota.
		quotaUpdater.updateQuota(estimatedSize * 2);
	}

	@Override
	public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
		// Allows the origin only while the flag is set, without remembering the grant.
		if (ownerPage.geolocationEnabled) {
			callback.invoke(origin, true, false);
		}
	}
}
