/*
 * Updates a state holder with a captured string: caseIndex 0 stores the string itself, 1 stores
 * F_2.f of the current set and the string, and any other value stores F_2.b of them.
 */
package app.hiring;

import java.util.Set;

public final class StringSetAction implements F8.a_2 {
    public final String value;
    public final L0.b0_2 state;
    public final int caseIndex;

    public StringSetAction(String string, L0.b0_2 state, int cursor) {
        this.caseIndex = cursor;
        this.value = string;
        this.state = state;
    }

    @Override
    public final Object e() {
        switch (this.caseIndex) {
            case 0: {
                this.state.setValue(this.value);
                return app.util.coroutine.B_2.a;
            }
            case 1: {
                // Cases other than 0 need the state to hold a Set; once case 0 has stored a string
                // there, they throw ClassCastException.
                this.state.setValue(app.collections.F_2.f((Set)this.state.getValue(), this.value));
                return app.util.coroutine.B_2.a;
            }
        }
        this.state.setValue(app.collections.F_2.b((Set)this.state.getValue(), this.value));
        return app.util.coroutine.B_2.a;
    }
}
