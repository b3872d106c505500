/*
 * Holds a string, a callback taking one argument and a mutable holder (A0.j0_2); e() writes
 * Boolean.FALSE into the holder and calls the callback with the string, then returns B7.D_2.a.
 */
package app.ui;

import java.util.List;

import app.records.RecordFormScreens;

// Closes the expanded state and passes the value on; kind 0 passes it on first.
public final class ClearAndInvokeAction implements Q7.a_2 {

    public final int kind;

    public final Q7.k_2 onSelect;

    public final String value;

    public final A0.j0_2 expanded;

    public ClearAndInvokeAction(int i, A0.j0_2 expanded, Q7.k_2 onSelect, String str) {
        this.kind = i;
        this.onSelect = onSelect;
        this.value = str;
        this.expanded = expanded;
    }

    @Override
    public final Object e() {
        B7.D_2 unit = B7.D_2.a;
        String value = this.value;
        Q7.k_2 fn = this.onSelect;
        A0.j0_2 expanded = this.expanded;
        switch (this.kind) {
            case 0:
                fn.invoke(value);
                // For kind 0 the holder still has its earlier value while onSelect runs.
                expanded.setValue(Boolean.FALSE);
                return unit;
            default:
                List options = RecordFormScreens.jobTypeOptions;
                // Other kinds clear the holder first, so anything onSelect reads from it is
                // already false.
                expanded.setValue(Boolean.FALSE);
                fn.invoke(value);
                return unit;
        }
    }
}
