/*
 * Handles a choice between the "band" and "full" breakdowns: e() writes the chosen key into
 * selectedState, then passes labelState's current value and that same key to onSelect.
 */
package app.campus.ui;

import L0.b0_2;

public final class BreakdownChooser implements F8.a_2 {
    public final b0_2 labelState;
    public final b0_2 selectedState;
    public final boolean isActive;
    public final F8.n_2 onSelect;
    public final int mode;

    public BreakdownChooser(int mode, F8.n_2 onSelect, b0_2 selectedState, b0_2 labelState, boolean isActive) {
        this.mode = mode;
        this.isActive = isActive;
        this.onSelect = onSelect;
        this.selectedState = selectedState;
        this.labelState = labelState;
    }

    @Override
    public Object e() {
        switch (mode) {
        case 0:
            // Mode 0 picks "band" and any other mode picks "full". When isActive is false no state
            // changes and onSelect is not called, but B_2.a is still returned.
            if (isActive) {
                selectedState.setValue("band");
                // labelState must hold a String or null, or this cast throws ClassCastException.
                String value = (String) labelState.getValue();
                onSelect.invoke(value, "band");
            }
            return app.util.coroutine.B_2.a;
        default:
            if (isActive) {
                selectedState.setValue("full");
                String value = (String) labelState.getValue();
                onSelect.invoke(value, "full");
            }
            return app.util.coroutine.B_2.a;
        }
    }
}
