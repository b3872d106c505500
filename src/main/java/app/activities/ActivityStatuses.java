/*
 * Holds three status strings in a Set that is built once when the class loads.
 */
package app.activities;

import java.util.Set;

import kotlin.collections.ArraysKt;

public abstract class ActivityStatuses {

    public static final Set statuses = ArraysKt.toSet(new String[]{
            "completed",
            "attended",
            "cancelled"});
}
