/*
 * Orders ModeItems by name via t7_2.b; any other element type throws ClassCastException.
 */
package app.dashboard.screens;

import H4.t7_2;

import java.util.Comparator;

public final class FieldNameComparator implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        return t7_2.b(((ModeItems) t).name, ((ModeItems) t2).name);
    }
}
