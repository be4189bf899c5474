/*
 * WebChromeClient for a Custompage162801 page. It answers a storage quota overflow by granting
 * twice the estimated size, and it grants a geolocation request only when the owning page has
 * geolocation enabled.
 */
package com.mivorio.dev353704.app341020;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;

final class CustomPageChromeClient extends WebChromeClient 
{
    final Custompage162801 ownerPage;

    CustomPageChromeClient(Custompage162801 ownerPage)
    {
        super();
        this.ownerPage = ownerPage;
    }

    @Override
    public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize,
                                              long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater)
    {
        // The new quota depends on estimatedSize alone; for example, an estimate of 5 MB gives a
        // quota of 10 MB.
        quotaUpdater.updateQuota(estimatedSize * 2);        
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) 
    {
        if(ownerPage.geolocationEnabled)
        {
            // Grants access for this origin without asking WebView to remember the choice; when
            // the flag is off, the callback is never invoked here.
            callback.invoke(origin, true, false);
        }
    }     
}
