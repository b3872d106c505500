/*
 * Holds the three status strings completed, attended and cancelled in one shared Set.
 */
package app.activities.flow;

import java.util.Set;

public abstract class ActivityStatusValues {
    public static final Set<String> completedStatuses = r8.l_2.M(new String[]{"completed", "attended", "cancelled"});
}
