/*
 * Packs twenty-nine numbered write actions plus a default on one shared j0_2 state into a single
 * a_2 class, picked by the int action given at construction. e() performs one fixed write and
 * returns D_2.a. Most cases write a constant, a few rebuild the current ResultFilters or
 * AvailabilitySettings value, and one flips a Boolean, so the type the state holds must match the
 * chosen action.
 */
package app.ui;

import A0.j0_2;
import B7.D_2;
import Q7.a_2;

public final class StateResetAction implements a_2 {
    /**
     * Grouped by effect, cases 0, 2, 6, 7, 10, 16, 19, 26 and 28 write null. Cases 1, 4, 21, 22
     * and 24 write TRUE, and cases 3, 5, 17, 18, 20, 23, 25 and 27 write FALSE. Cases 8 and 9
     * write the Integers 0 and 1, and any code above 28 or below 0 takes the default.
     */
    public final int action;
    public final j0_2 state;

    public StateResetAction(j0_2 mutableState, int i) {
        this.action = i;
        this.state = mutableState;
    }

    @Override // Q7.a_2
    public final Object e() {
        switch (this.action) {
            case 0:
                this.state.setValue(null);
                return D_2.a;
            case 1:
                this.state.setValue(Boolean.TRUE);
                return D_2.a;
            case 2:
                this.state.setValue(null);
                return D_2.a;
            case 3:
                this.state.setValue(Boolean.FALSE);
                return D_2.a;
            case 4:
                this.state.setValue(Boolean.TRUE);
                return D_2.a;
            case 5:
                this.state.setValue(Boolean.FALSE);
                return D_2.a;
            case 6:
                this.state.setValue(null);
                return D_2.a;
            case 7:
                this.state.setValue(null);
                return D_2.a;
            case 8:
                this.state.setValue(0);
                return D_2.a;
            case 9:
                this.state.setValue(1);
                return D_2.a;
            case 10:
                this.state.setValue(null);
                return D_2.a;
            case 11:
                j0_2 mutableState = this.state;
                // Cases 11 to 14 cast the current value to ResultFilters, so the cast throws if
                // the state holds anything else, and store a copy. Each passes seven nulls and
                // differs only in the final int.
                mutableState.setValue(ResultFilters.copy((ResultFilters) mutableState.getValue(), null, null, null, null, null, null, null, 239));
                return D_2.a;
            case 12:
                j0_2 mutableState2 = this.state;
                mutableState2.setValue(ResultFilters.copy((ResultFilters) mutableState2.getValue(), null, null, null, null, null, null, null, 223));
                return D_2.a;
            case 13:
                j0_2 mutableState3 = this.state;
                mutableState3.setValue(ResultFilters.copy((ResultFilters) mutableState3.getValue(), null, null, null, null, null, null, null, 191));
                return D_2.a;
            case 14:
                j0_2 mutableState4 = this.state;
                mutableState4.setValue(ResultFilters.copy((ResultFilters) mutableState4.getValue(), null, null, null, null, null, null, null, 253));
                return D_2.a;
            case 15:
                j0_2 mutableState5 = this.state;
                // Expects a non-null Boolean: false becomes true and true becomes false, and a
                // null value throws NullPointerException when it is unboxed.
                mutableState5.setValue(Boolean.valueOf(!((Boolean) mutableState5.getValue()).booleanValue()));
                return D_2.a;
            case 16:
                this.state.setValue(null);
                return D_2.a;
            case 17:
                this.state.setValue(Boolean.FALSE);
                return D_2.a;
            case 18:
                this.state.setValue(Boolean.FALSE);
                return D_2.a;
            case 19:
                this.state.setValue(null);
                return D_2.a;
            case 20:
                this.state.setValue(Boolean.FALSE);
                return D_2.a;
            case 21:
                this.state.setValue(Boolean.TRUE);
                return D_2.a;
            case 22:
                this.state.setValue(Boolean.TRUE);
                return D_2.a;
            case 23:
                this.state.setValue(Boolean.FALSE);
                return D_2.a;
            case 24:
                this.state.setValue(Boolean.TRUE);
                return D_2.a;
            case 25:
                this.state.setValue(Boolean.FALSE);
                return D_2.a;
            case 26:
                this.state.setValue(null);
                return D_2.a;
            case 27:
                this.state.setValue(Boolean.FALSE);
                return D_2.a;
            case 28:
                this.state.setValue(null);
                return D_2.a;
            default:
                // Decrements the count, never going below 1
                j0_2 mutableState6 = this.state;
                // Worked values: count 5 stores 4, count 1 computes 0 and stores 1, and a count of
                // 0 or less also stores 1. Only the count argument varies; the other arguments
                // passed to copy are fixed.
                AvailabilitySettings availabilitySettings = (AvailabilitySettings) mutableState6.getValue();
                int i = ((AvailabilitySettings) mutableState6.getValue()).count - 1;
                mutableState6.setValue(AvailabilitySettings.copy(availabilitySettings, null, null, 0, 0, i >= 1 ? i : 1, 0, null, 111));
                return D_2.a;
        }
    }
}
