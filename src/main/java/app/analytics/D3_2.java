package app.analytics;

import kotlin.comparisons.ComparisonsKt;

/** The comparators' D3_2.b: kotlin.comparisons.compareValues (null before any value). */
public final class D3_2 {
    public static int b(Comparable a, Comparable b) {
        return ComparisonsKt.compareValues(a, b);
    }

    private D3_2() {}
}
