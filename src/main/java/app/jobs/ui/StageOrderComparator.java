package app.jobs.ui;

import java.util.Comparator;

import app.analytics.D3_2;

/**
 * Ranks keys by their position in leavingTaskKeys. Unknown keys rank 99, after all eight listed
 * ones, and tie with each other. For example, "kit" ranks 5 and "x" ranks 99.
 */
public final class StageOrderComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        Integer numValueOf;
        Integer numValueOf2;
        // A non-String argument throws ClassCastException.
        int iIndexOf = JobChecklistData.leavingTaskKeys.indexOf((String) obj);
        if (iIndexOf < 0) {
            iIndexOf = 99;
        }
        Integer numValueOf3 = Integer.valueOf(iIndexOf);
        int iIndexOf2 = JobChecklistData.leavingTaskKeys.indexOf((String) obj2);
        if (iIndexOf2 >= 0) {
            numValueOf = numValueOf3;
            numValueOf2 = Integer.valueOf(iIndexOf2);
        } else {
            numValueOf = numValueOf3;
            numValueOf2 = 99;
        }
        return D3_2.b(numValueOf, numValueOf2);
    }
}
