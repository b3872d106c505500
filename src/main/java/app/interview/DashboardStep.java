/*
 * Runs one of two fixed steps on a PracticeViewModel when e() is called, chosen by the mode given
 * at construction. Mode 0 submits the two text states as they stand, and any other mode first
 * empties them. Both branches then call selectSkill, then startLoading, and then set the
 * submitting state back to false, in that order.
 */
package app.interview;

import A0.j0_2;
import B7.D_2;
import Q7.a_2;

public final class DashboardStep implements a_2 {
    public final int mode;
    public final PracticeViewModel controller;
    public final j0_2 firstField;
    public final j0_2 secondField;
    public final j0_2 submittingState;

    public DashboardStep(PracticeViewModel controller, j0_2 field, j0_2 digits, j0_2 saving, int mode) {
        this.mode = mode;
        this.controller = controller;
        this.firstField = field;
        this.secondField = digits;
        this.submittingState = saving;
    }

    @Override
    public final Object e() {
        // Only 0 is tested, so every other mode value, negative ones included, takes the clearing
        // branch.
        switch (this.mode) {
            case 0: {
                // Both states must hold a String or null, because the casts throw
                // ClassCastException on any other value.
                String sql = (String) this.firstField.getValue();
                String context = (String) this.secondField.getValue();
                this.controller.selectSkill(sql, context);
                this.controller.startLoading();
                this.submittingState.setValue(Boolean.FALSE);
                return D_2.a;
            }
            default: {
                // Clears both inputs before reloading with empty values.
                j0_2 first = this.firstField;
                first.setValue("");
                j0_2 second = this.secondField;
                second.setValue("");
                this.controller.selectSkill("", "");
                this.controller.startLoading();
                this.submittingState.setValue(Boolean.FALSE);
                return D_2.a;
            }
        }
    }
}
