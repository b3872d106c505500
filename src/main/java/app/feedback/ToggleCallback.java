/*
 * Switches a breakdown mode. When $enabled is true, classId 0 stores "band" and any other id
 * stores "full" in $breakdownState, then calls $callback with the current $fullVisible string and
 * that mode. When $enabled is false, nothing is changed or called.
 */
package app.feedback;

import A0.j0_2;

public final class ToggleCallback implements Q7.a_2 {
    public final j0_2 $fullVisible;
    public final j0_2 $breakdownState;
    public final boolean $enabled;
    public final Q7.n_2 $callback;
    public final int classId;

    public ToggleCallback(int classId, j0_2 breakdownState, j0_2 fullVisible, Q7.n_2 callback, boolean enabled) {
        this.classId = classId;
        this.$enabled = enabled;
        this.$callback = callback;
        this.$breakdownState = breakdownState;
        this.$fullVisible = fullVisible;
    }

    @Override
    public final Object e() {
        switch (this.classId) {
            case 0:
                if (this.$enabled) {
                    // The holder is updated before the callback runs, so anything the callback
                    // reads from $breakdownState already shows the new mode.
                    this.$breakdownState.setValue("band");
                    this.$callback.invoke((String) this.$fullVisible.getValue(), "band");
                }
                return B7.D_2.a;
            default:
                if (this.$enabled) {
                    this.$breakdownState.setValue("full");
                    this.$callback.invoke((String) this.$fullVisible.getValue(), "full");
                }
                return B7.D_2.a;
        }
    }
}
