package app.activities;

import java.util.Set;

import C7.l_2;

public abstract class ActivityStatuses {

    /**
     * Fixed set of three lowercase status names; membership checks must use exactly this spelling.
     */
    public static final Set statuses = l_2.M(new String[]{
            "completed",
            "attended",
            "cancelled"});
}
