/*
 * Menu click handler for the share provider. It gets the chooser model for the provider's context
 * and history file, asks it for an intent for the clicked item's id, and starts that intent when
 * one is returned.
 */
package com.mivorio.dev353704.app341020;

import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;

final class ShareItemClickListener implements MenuItem.OnMenuItemClickListener {
    final ShareActionProvider provider;

    private ShareItemClickListener(ShareActionProvider shareActionProvider) {
        provider = shareActionProvider;
    }

    ShareItemClickListener(ShareActionProvider shareActionProvider, byte unused) {
        this(shareActionProvider);
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Intent launchIntent = ActivityChooserModel.get(this.provider.context, this.provider.historyFileName).chooseActivity(menuItem.getItemId());
        if (launchIntent != null) {
            this.provider.context.startActivity(launchIntent);
        }

        // The click always counts as consumed, even when no intent was produced.
        return true;
    }
}
