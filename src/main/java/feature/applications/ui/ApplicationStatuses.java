/*
 * Defines the six status strings in a fixed order, from saved to accepted, as one shared list
 * built by r8.n_2.i.
 */
package feature.applications.ui;

import java.util.List;

public abstract class ApplicationStatuses {
    public static final List STATUSES = r8.n_2.i(new String[]{"saved", "applied", "screening", "interview", "offer",
            "accepted"});
}
