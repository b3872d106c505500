/*
 * Two-argument callback that stores thirteen values and, when invoked, calls
 * RecordScreens.showRecordItem with them, its own first argument, and two ints computed from
 * changedBits and defaultBits.
 */
package app.records;

import app.analytics.RecordScreens;
import app.data.LocalRecord;

import A0.e_2;
import A0.s_2;
import B7.D_2;
import Q7.a_2;
import Q7.n_2;

/**
 * Recompose lambda that calls {@link RecordScreens#showRecordItem} again with the captured arguments.
 */
public final class ScreenContent implements n_2 {
    public final int changedBits;
    public final int defaultBits;
    public final String body;
    public final a_2 actionIcon;
    public final LocalRecord modifier;
    public final a_2 leadingIcon;
    public final a_2 trailingIcon;
    public final boolean enabled;
    public final String label;
    public final String description;
    public final boolean checked;
    public final String title;

    public final a_2 onClick;
    public final String subtitle;

    public final a_2 onDismiss;

    /**
     * Arguments come in the order they are passed on; five Strings and five a_2 values sit among
     * them, so a swapped pair of the same type still compiles but passes the wrong value.
     */
    public ScreenContent(String title, LocalRecord modifier, String subtitle, String body,
                         boolean enabled, boolean checked,
                         a_2 leadingIcon, a_2 trailingIcon, a_2 actionIcon,
                         String label, String description,
                         a_2 onClick, a_2 onDismiss,
                         int changedBits, int defaultBits) {
        this.title = title;
        this.modifier = modifier;
        this.subtitle = subtitle;
        this.body = body;
        this.enabled = enabled;
        this.checked = checked;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.actionIcon = actionIcon;
        this.label = label;
        this.description = description;
        this.onClick = onClick;
        this.onDismiss = onDismiss;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    /**
     * invoke casts its second argument to Integer, so any other type throws ClassCastException,
     * and the value itself is not used.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Only changedBits gets bit 0 set before e_2.e0, so 4 becomes 5; defaultBits goes to
        // e_2.e0 unchanged.
        RecordScreens.showRecordItem(title, modifier, subtitle, body, enabled, checked,
                leadingIcon, trailingIcon, actionIcon, label, description, onClick, onDismiss,
                (s_2) obj,
                e_2.e0(changedBits | 1),
                e_2.e0(defaultBits));
        return D_2.a;
    }
}
