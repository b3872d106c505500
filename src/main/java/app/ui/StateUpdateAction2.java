/*
 * Applies one of three updates that use a fixed String to one shared j0_2 state, chosen by action.
 * Action 0 replaces the state with the string, 1 stores L_2.f of the current Set and the string,
 * and any other code stores L_2.b of them.
 */
package app.ui;

import java.util.Set;
import A0.j0_2;
import B7.D_2;
import C7.L_2;
import Q7.a_2;

public final class StateUpdateAction2 implements a_2 {
    public final int action;
    public final String value;
    public final j0_2 state;

    public StateUpdateAction2(String str, j0_2 mutableState, int i) {
        this.action = i;
        this.value = str;
        this.state = mutableState;
    }

    @Override // Q7.a_2
    public final Object e() {
        switch (this.action) {
            case 0:
                this.state.setValue(this.value);
                return D_2.a;
            case 1:
                j0_2 mutableState = this.state;
                // Case 1 and the default cast the current value to Set, so the state must hold one
                // for them.
                mutableState.setValue(L_2.f((Set) mutableState.getValue(), this.value));
                return D_2.a;
            default:
                j0_2 mutableState2 = this.state;
                mutableState2.setValue(L_2.b((Set) mutableState2.getValue(), this.value));
                return D_2.a;
        }
    }
}
