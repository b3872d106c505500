/*
 * Six application status strings in a fixed order, saved first and accepted last.
 */
package applications.ui;

import java.util.List;

public abstract class ApplicationStatuses {
    public static final List statuses =
            C7.q_2.h("saved", "applied", "screening", "interview", "offer", "accepted");
}
