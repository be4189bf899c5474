/*
 * Checks the launcher pieces under Robolectric: the Dashboard list shows the 29 pages, fills a
 * row's icon asynchronously and starts that page on a click. It also checks that
 * ActivityIconLoader stores an icon in its IconCache only once and serves a second request for the
 * same id from it. TagCheckingImageTarget must set a drawable only on the ImageView whose tag
 * still matches the id. Loader results arrive as runnables on the main looper, so each test idles
 * that looper before asserting.
 */
package com.mivorio.dev353704.app341020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	/** Lets the loader thread run, then the main looper deliver what it posted. */
	private static void runLoader(ActivityIconLoader loader) throws InterruptedException {
		// Waits at most 5000 ms; if the thread is still running then, the test goes on and the
		// idle below may find nothing posted yet.
		loader.loaderThread.join(5000);
		// The loader hands its result to the main looper, so the callback only runs once queued
		// work there is drained.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void theLauncherListsThePagesWithIconsAndARowOpensItsPage() throws Exception {
		Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
		ListView list = (ListView) ((ViewGroup) dashboard.findViewById(android.R.id.content)).getChildAt(0);
		// 29 rows, one per page; PagesTest expects the same count in the same order.
		assertEquals(29, list.getAdapter().getCount());

		// Position 3 is the fourth row, whose title reads "Page 4" because titles count from one.
		View row = list.getAdapter().getView(3, null, list);
		assertEquals("Page 4", ((TextView) row.findViewById(R.id.title)).getText().toString());
		ImageView icon = (ImageView) row.findViewById(R.id.icon);
		// Polls up to 100 times with 50 ms sleeps, about 5 seconds in all, draining the main
		// looper each time so a result posted by the loader thread can reach the row.
		for (int i = 0; i < 100 && icon.getDrawable() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNotNull(icon.getDrawable());
		// The tag is gone once the icon is set, as the third test shows for
		// TagCheckingImageTarget.
		assertNull(icon.getTag());

		// Clicks the fourth row, passing position 3 and id 3; the page it must start is
		// Custompage162030.
		list.performItemClick(row, 3, 3);
		assertEquals(Custompage162030.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aSecondRequestForAnIconIsAnsweredFromTheCache() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		final List<Integer> stored = new ArrayList<>();
		// Wraps a real LruIconCache and records each id passed to putIcon, so the test can count
		// how often an icon was stored.
		IconCache cache = new IconCache() {
			private final LruIconCache icons = new LruIconCache(RuntimeEnvironment.getApplication());

			public Drawable getIcon(int id) {
				return icons.getIcon(id);
			}

			public void putIcon(int id, Drawable drawable) {
				stored.add(id);
				icons.putIcon(id, drawable);
			}

			public boolean hasIcon(int id) {
				return icons.hasIcon(id);
			}
		};
		ActivityIconLoader loader = new ActivityIconLoader(cache, context);
		final List<Drawable> delivered = new ArrayList<>();
		DrawableCallback callback = new DrawableCallback() {
			public void onDrawableLoaded(Drawable drawable) {
				delivered.add(drawable);
			}
		};
		// The first request loads icon 5 and stores it; the second for the same id should be
		// answered from the cache.
		loader.loadIcon(5, callback);
		runLoader(loader);
		loader.loadIcon(5, callback);
		runLoader(loader);

		assertEquals(2, delivered.size());
		// Both requests delivered a drawable, but "[5]" means putIcon ran only once.
		assertEquals("[5]", stored.toString());
	}

	@Test
	public void anIconIsOnlySetOnTheRowItWasAskedFor() {
		ImageView imageView = new ImageView(RuntimeEnvironment.getApplication());
		Drawable drawable = new ColorDrawable(0xFF336699);
		// Tag 7 marks the icon this view is waiting for; a target for id 3 is stale, so nothing is
		// set and the tag is kept.
		imageView.setTag(7);
		new TagCheckingImageTarget(imageView, 3).onDrawableLoaded(drawable);
		assertNull(imageView.getDrawable());
		assertEquals(7, imageView.getTag());

		// With the matching id the drawable is set and the tag cleared, so no later load for id 7
		// would match this view.
		new TagCheckingImageTarget(imageView, 7).onDrawableLoaded(drawable);
		assertSame(drawable, imageView.getDrawable());
		assertNull(imageView.getTag());
	}
}
