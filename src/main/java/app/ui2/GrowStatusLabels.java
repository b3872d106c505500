/*
 * Maps status codes to display labels and holds the fixed set of statuses treated as weak.
 */
package app.ui2;

import C7.l_2;
import java.util.Set;

public abstract class GrowStatusLabels {
    public static final Set weakStatuses = l_2.M(new String[]{"missing", "partial", "uncertain", "stale"});

    /**
     * Matching is exact and case-sensitive: "Ready" and "missing" both fall through to "Not mapped
     * yet". A null status throws NullPointerException from the string switch.
     */
    public static String labelFor(String status) {
        switch (status) {
            case "ready":
                return "Ready to apply";
            case "strong":
                return "Strong match";
            case "building":
                return "Building";
            case "early":
                return "Early days";
            default:
                return "Not mapped yet";
        }
    }
}
