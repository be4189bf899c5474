/*
 * Forwards visibility queries to the provider's visibilityChecker. The field is read on every
 * call, so a checker assigned later takes effect.
 */
package com.mivorio.dev353704.app341020;

final class ShareProviderVisibilityListener implements VisibilityListener {
    final ShareActionProvider provider;

    private ShareProviderVisibilityListener(ShareActionProvider shareActionProvider) {
        provider = shareActionProvider;
    }

    ShareProviderVisibilityListener(ShareActionProvider shareActionProvider, byte unused) {
        this(shareActionProvider);
    }

    @Override
    public final boolean isVisible() {
        if (this.provider.visibilityChecker != null) {
            return this.provider.visibilityChecker.isVisible();
        }

        // When no checker is set, the item counts as not visible.
        return false;
    }
}
