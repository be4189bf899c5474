/*
 * Ranks chooser activities by usage history. Each call zeroes every weight and indexes the items
 * by package name. It then walks the history from its last record to its first, adding each
 * matching record's weight scaled by a decaying factor, and finally sorts the list by the items'
 * own ordering.
 */
package com.mivorio.dev353704.app341020;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class PackageRanker implements ActivitySorter {
    private final Map activitiesByPackage;

    final ActivityChooserModel model;

    private PackageRanker(ActivityChooserModel model) {
       this.model = model;
       activitiesByPackage = new HashMap();
    }

    PackageRanker(ActivityChooserModel model, byte unused) {
       this(model);
    }

    @Override
    public final void rerank(List resolveInfos, List historicalRecords) {
        activitiesByPackage.clear();

        int activityCount = resolveInfos.size();
        for (int i = 0; i < activityCount; i++) {
            ActivityResolveInfo item = (ActivityResolveInfo)resolveInfos.get(i);
            item.weight = 0f;
            // A package with several activities keeps only its last item here, so only that item
            // gets history credit.
            activitiesByPackage.put(item.resolveInfo.activityInfo.packageName, item);
        }

        float score = 1.0f;

        final int historyCount = historicalRecords.size();
        for (int i = historyCount - 1; i >= 0; i--) {
            HistoricalRecord historicalRecord = (HistoricalRecord)historicalRecords.get(i);
            String packageName = historicalRecord.activity.getPackageName();
            ActivityResolveInfo item = (ActivityResolveInfo)activitiesByPackage.get(packageName);
            if (item != null) {
                item.weight += score * historicalRecord.weight;
                // The factor decays only on matches: it runs 1, 0.95, 0.9025.
                score = score * 0.95f;
            }
        }

        Collections.sort(resolveInfos);
    }
}
