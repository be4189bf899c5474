/*
 * One queued icon lookup. The owner is set at construction; loadIcon then fills in the index and
 * the callback before queuing the request.
 */
package com.mivorio.dev353704.app341020;

final class IconRequest
{
	final ActivityIconLoader owner;

	IconRequest(ActivityIconLoader owner)
	{
		super();
		this.owner = owner;
	}

	public int iconIndex;
	public DrawableCallback callback;
}
