/*
 * Writes into a b0_2 state holder from an ActivityResult when e() runs. Kinds 0 and 1 read the
 * holder's current Set and store what app.collections.F_2.f or F_2.b returns for that set and the
 * result's value. Any other kind stores the value string itself.
 */
package app.actions;

import L0.b0_2;

import continuation.ActivityResult;

import java.util.Set;

import kotlin.Unit;

public final class SetUpdateAction implements F8.a_2 {
    public final int kind;
    public final ActivityResult source;
    public final b0_2 target;

    public SetUpdateAction(ActivityResult source, b0_2 target, int kind) {
        this.kind = kind;
        this.source = source;
        this.target = target;
    }

    @Override
    public final Object e() {
        Object obj = this.source;
        Object obj2 = this.target;
        // For kinds 0 and 1 the holder must already contain a Set, or the cast throws
        // ClassCastException; the set is read at call time, so each call starts from whatever the
        // holder contains then.
        switch (this.kind) {
            case 0:
                b0_2 state = (b0_2) obj2;
                ActivityResult result = (ActivityResult) obj;
                Set currentIds = (Set) state.getValue();
                state.setValue(app.collections.F_2.f(currentIds, result.value));
                return Unit.INSTANCE;
            case 1:
                b0_2 state2 = (b0_2) obj2;
                ActivityResult result2 = (ActivityResult) obj;
                Set currentIds2 = (Set) state2.getValue();
                state2.setValue(app.collections.F_2.b(currentIds2, result2.value));
                return Unit.INSTANCE;
            default:
                b0_2 state3 = (b0_2) obj2;
                ActivityResult result3 = (ActivityResult) obj;
                // Only the value string is stored here, not the whole result.
                String value = result3.value;
                state3.setValue(value);
                return Unit.INSTANCE;
        }
    }
}
