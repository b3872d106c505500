/*
 * Orders leaving-task keys by their index in JobChecklistData.leavingTaskKeys, ranking any unknown
 * key 99 so it sorts after all eight known ones. Example: "kit" (5) against "exit" (0) is
 * positive, and two unknown keys tie.
 */
package app.jobs.ui;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class StageOrderComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        Integer secondRank;
        int firstRank = JobChecklistData.leavingTaskKeys.indexOf((String) first);
        if (firstRank < 0) {
            firstRank = 99;
        }
        int secondIndex = JobChecklistData.leavingTaskKeys.indexOf((String) second);
        if (secondIndex >= 0) {
            secondRank = secondIndex;
        } else {
            secondRank = 99;
        }
        return ComparisonsKt.compareValues(firstRank, secondRank);
    }
}
