package com.mivorio.dev353704.app341020;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activities that take the share intent, ranked by how often each was chosen. The choices are
 * kept in the app's private file of the model's name, one line each: the component and its weight.
 */
final class ActivityChooserModel {
	/**
	 * Keyed by history file name and guarded by its own lock in get, so two threads asking for one
	 * file get one model.
	 */
	private static final Map models = new HashMap();

	private final Context context;
	private final String historyFileName;
	private final List activities = new ArrayList();
	private final List historicalRecords = new ArrayList();
	private final ActivitySorter sorter = new PackageRanker(this, (byte) 0);
	private Intent intent;

	private ActivityChooserModel(Context context, String historyFileName) {
		this.context = context;
		this.historyFileName = historyFileName;
		// History is read once, before any intent is set, so the first ranking already counts past
		// choices.
		readHistory();
	}

	/**
	 * One model per history file, so every provider that shares a file shares its ranking.
	 */
	static ActivityChooserModel get(Context context, String historyFileName) {
		synchronized (models) {
			ActivityChooserModel model = (ActivityChooserModel) models.get(historyFileName);
			if (model == null) {
				// The application context is kept, not the caller's, because the model stays in
				// the static map after any one activity ends.
				model = new ActivityChooserModel(context.getApplicationContext(), historyFileName);
				models.put(historyFileName, model);
			}
			return model;
		}
	}

	void setIntent(Intent intent) {
		this.intent = intent;
		// The list is rebuilt from the package manager on every call, and weights come only from
		// the rerank that follows.
		activities.clear();
		List resolveInfos = context.getPackageManager().queryIntentActivities(intent, 0);
		for (int i = 0; i < resolveInfos.size(); i++) {
			activities.add(new ActivityResolveInfo((ResolveInfo) resolveInfos.get(i)));
		}
		sorter.rerank(activities, historicalRecords);
	}

	int getActivityCount() {
		return activities.size();
	}

	ResolveInfo getActivity(int index) {
		return ((ActivityResolveInfo) activities.get(index)).resolveInfo;
	}

	/**
	 * Returns the share intent aimed at the activity at index, and records the choice.
	 */
	Intent chooseActivity(int index) {
		// With no intent set there is nothing to aim, and no choice is recorded.
		if (intent == null) {
			return null;
		}
		ActivityInfo chosen = getActivity(index).activityInfo;
		ComponentName component = new ComponentName(chosen.packageName, chosen.name);
		Intent choice = new Intent(intent);
		choice.setComponent(component);

		// Each choice appends one record of weight 1, so three picks of one app leave three
		// records for it.
		historicalRecords.add(new HistoricalRecord(component, 1.0f));
		// The whole file is rewritten on every choice, before the ranking is updated.
		writeHistory();
		sorter.rerank(activities, historicalRecords);
		return choice;
	}

	private void readHistory() {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(context.openFileInput(historyFileName), "UTF-8"));
			try {
				String line;
				while ((line = reader.readLine()) != null) {
					// The weight follows the last space, so "pkg/.Act 1.0" splits at index 8 into
					// the component and "1.0".
					int space = line.lastIndexOf(' ');
					// A line with no space gives an empty name, which has no slash to unflatten,
					// so that line is skipped.
					ComponentName activity = ComponentName.unflattenFromString(line.substring(0, Math.max(space, 0)));
					if (activity != null) {
						// A bad weight throws and ends the read, but records read before it stay.
						historicalRecords.add(new HistoricalRecord(activity, Float.parseFloat(line.substring(space + 1))));
					}
				}
			} finally {
				reader.close();
			}
		} catch (IOException | NumberFormatException e) {
			// No history yet, or none that can be read: the ranking starts empty.
		}
	}

	private void writeHistory() {
		try {
			Writer writer = new OutputStreamWriter(context.openFileOutput(historyFileName, Context.MODE_PRIVATE), "UTF-8");
			try {
				for (int i = 0; i < historicalRecords.size(); i++) {
					HistoricalRecord record = (HistoricalRecord) historicalRecords.get(i);
					// Written in the same "component weight" form that readHistory splits at the
					// last space.
					writer.write(record.activity.flattenToString() + " " + record.weight + "\n");
				}
			} finally {
				writer.close();
			}
		} catch (IOException e) {
			// The choice still counts for this run; it is only not kept.
		}
	}
}
