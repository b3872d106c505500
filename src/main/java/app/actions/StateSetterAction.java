/*
 * Stores something taken from an ActivityResult into a b0_2 state holder when e() runs, with the
 * kind number choosing what. Kinds 0 and 1, and any number outside 0 to 5, store the whole result.
 * Kinds 2 and 3 store its data cast to ContactRow or LetterRow. Kinds 4 and 5 replace the holder's
 * Set with what app.collections.F_2.f or F_2.b returns for that set and the result's value, the
 * same as kinds 0 and 1 of SetUpdateAction.
 */
package app.actions;

import L0.b0_2;

import com.fenlelix.onecareer.feature.contacts.ContactRow;
import com.fenlelix.onecareer.feature.garvenex.LetterRow;

import continuation.ActivityResult;

import java.util.Set;

import kotlin.Unit;

public final class StateSetterAction implements F8.a_2 {
    public final int kind;
    public final ActivityResult source;
    public final b0_2 target;

    public StateSetterAction(ActivityResult source, b0_2 target, int kind) {
        this.kind = kind;
        this.source = source;
        this.target = target;
    }

    @Override
    public final Object e() {
        Object obj = this.source;
        Object obj2 = this.target;
        switch (this.kind) {
            case 0:
                b0_2 mutableState = (b0_2) obj2;
                ActivityResult selected = (ActivityResult) obj;
                // Kinds 0 and 1 store the same thing and differ only in the number the caller
                // passes.
                mutableState.setValue(selected);
                return Unit.INSTANCE;
            case 1:
                b0_2 mutableState2 = (b0_2) obj2;
                ActivityResult sort = (ActivityResult) obj;
                mutableState2.setValue(sort);
                return Unit.INSTANCE;
            case 2:
                b0_2 mutableState3 = (b0_2) obj2;
                ActivityResult result = (ActivityResult) obj;
                // A null data is stored as null, and data of another type throws
                // ClassCastException before the holder is changed.
                ContactRow data = (ContactRow) result.data;
                mutableState3.setValue(data);
                return Unit.INSTANCE;
            case 3:
                b0_2 mutableState4 = (b0_2) obj2;
                LetterRow data2 = (LetterRow) ((ActivityResult) obj).data;
                mutableState4.setValue(data2);
                return Unit.INSTANCE;
            case 4:
                b0_2 state2 = (b0_2) obj2;
                ActivityResult result2 = (ActivityResult) obj;
                // The holder is read and written in two separate steps, so it must already contain
                // a Set, and the new set is computed from the set present at this moment.
                Set currentIds = (Set) state2.getValue();
                state2.setValue(app.collections.F_2.f(currentIds, result2.value));
                return Unit.INSTANCE;
            case 5:
                b0_2 state3 = (b0_2) obj2;
                ActivityResult result3 = (ActivityResult) obj;
                Set currentIds2 = (Set) state3.getValue();
                state3.setValue(app.collections.F_2.b(currentIds2, result3.value));
                return Unit.INSTANCE;
            default:
                // Any kind outside 0 to 5, including negative numbers, stores the whole result,
                // like kinds 0 and 1.
                b0_2 state4 = (b0_2) obj2;
                ActivityResult result4 = (ActivityResult) obj;
                state4.setValue(result4);
                return Unit.INSTANCE;
        }
    }
}
