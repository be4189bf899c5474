package com.mivorio.dev353704.app341020;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the developer's page, the link that the About texts show.
 */
final class MivorioLinkClickListener implements View.OnClickListener {
	final Context context;

	MivorioLinkClickListener(Context context) {
		this.context = context;
	}

	@Override
	public final void onClick(View view) {
		// Started from the given context with no new-task flag, so it needs an activity context.
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://sampledev.example/profile")));
	}
}
