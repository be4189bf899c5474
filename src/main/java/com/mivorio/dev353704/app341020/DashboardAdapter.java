/*
 * Backs the launcher list: a fixed table of page activity classes gives the row count and each
 * row's item, while titles come from resources by the same index. Rows are recycled, and each icon
 * is loaded asynchronously into a target tied to the row's position.
 */
package com.mivorio.dev353704.app341020;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The launcher's rows: one per page, a title from R.array.activity_titles and the icon of the same
 * index in R.array.activity_icons, loaded in the background.
 */
public class DashboardAdapter extends BaseAdapter {

	/**
	 * Order matters: position i here must line up with entry i of activity_titles, and that array
	 * needs at least as many entries as this table or getView indexes past its end.
	 */
	private static final Class[] pages = {
		Custompage162027.class, Custompage162028.class, Custompage162029.class,
		Custompage162030.class, Custompage162031.class, Custompage162032.class,
		Custompage162034.class, Custompage162035.class, Custompage162036.class,
		Custompage162043.class, Custompage162044.class, Custompage162045.class,
		Custompage162046.class, Custompage162047.class, Custompage162048.class,
		Custompage162198.class, Custompage162749.class, Custompage162750.class,
		Custompage162754.class, Custompage162755.class, Custompage162770.class,
		Custompage162771.class, Custompage162773.class, Custompage162775.class,
		Custompage162794.class, Custompage162795.class, Custompage162797.class,
		Custompage162800.class, Custompage162801.class
	};

	private final Context context;
	private final String[] titles;
	private final ActivityIconLoader iconLoader;

	public DashboardAdapter(Context context) {
		this.context = context;
		titles = context.getResources().getStringArray(R.array.activity_titles);
		iconLoader = new ActivityIconLoader(new LruIconCache(context), context);
	}

	@Override
	public int getCount() {
		// The count comes from the class table, not from the titles array.
		return pages.length;
	}

	@Override
	public Object getItem(int position) {
		return pages[position];
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, since the table is fixed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			row = LayoutInflater.from(context).inflate(R.layout.dashboard_row, parent, false);
		}
		((TextView) row.findViewById(R.id.title)).setText(titles[position]);

		// The tag names the row that the icon is for, so a recycled row ignores a late icon.
		ImageView icon = (ImageView) row.findViewById(R.id.icon);
		// Clearing first keeps a recycled row from showing the previous page's icon until the new
		// one arrives.
		icon.setImageDrawable(null);
		icon.setTag(position);
		// The loader is asked by position, the same index used for the title and the tag.
		iconLoader.loadIcon(position, new TagCheckingImageTarget(icon, position));
		return row;
	}
}
