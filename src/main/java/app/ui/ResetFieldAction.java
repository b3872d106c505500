/*
 * Performs one small update on a single MutableState, picked by branch from 29 numbered cases and
 * a default. The updates are setting it true, false or null, adding 20 to a number, raising a
 * DraftState count, or storing a fixed Pair or 0, and every case returns Unit. The state's value
 * type depends on the case, so each caller must pair the branch with a state of the matching type;
 * a mismatched Number or DraftState cast throws ClassCastException.
 */
package app.ui;

import androidx.compose.runtime.MutableState;
import app.functional.ValueProvider;
import java.util.List;
import kotlin.Pair;
import kotlin.Unit;

public final class ResetFieldAction implements ValueProvider {
    public final int branch;
    public final MutableState state;

    public ResetFieldAction(MutableState mutableState, int i) {
        this.branch = i;
        this.state = mutableState;
    }

    @Override // app.functional.ValueProvider
    public final Object provide() {
        Unit unit = Unit.INSTANCE;
        MutableState state = this.state;
        // Each case returns right after one setValue, so exactly one update happens per call, with
        // no fall-through between cases.
        switch (this.branch) {
            case 0:
                {
                    // Only the count argument of DraftState.copy is computed; the rest are the
                    // current value and fixed literals.
                    DraftState value = (DraftState) state.getValue();
                    // The count rises by one and is capped: 5 becomes 6, while 12 becomes 13 and
                    // is then held at 12.
                    int count = ((DraftState) state.getValue()).count + 1;
                    // the count never goes above 12
                    state.setValue(DraftState.copy(value, null, null, 0, 0, count > 12 ? 12 : count, 0, null, 111));
                    return unit;
                }
            case 1:
                state.setValue(null);
                return unit;
            case 2:
                state.setValue(Boolean.FALSE);
                return unit;
            case 3:
                {
                    // reading the list makes sure PagedListKt is initialised
                    List entries = PagedListKt.entries;
                    // Adds 20 to the current number, so 40 becomes 60; a null value would fail
                    // when unboxed.
                    state.setValue(((Number) state.getValue()).intValue() + 20);
                    return unit;
                }
            // Cases 4 to 9 differ only in the value written after touching PagedListKt: true,
            // false or null.
            case 4:
                {
                    List entries = PagedListKt.entries;
                    state.setValue(Boolean.TRUE);
                    return unit;
                }
            case 5:
                {
                    List entries = PagedListKt.entries;
                    state.setValue(Boolean.FALSE);
                    return unit;
                }
            case 6:
                {
                    List entries = PagedListKt.entries;
                    state.setValue(Boolean.TRUE);
                    return unit;
                }
            case 7:
                {
                    List entries = PagedListKt.entries;
                    state.setValue(Boolean.FALSE);
                    return unit;
                }
            case 8:
                {
                    List entries = PagedListKt.entries;
                    state.setValue(null);
                    return unit;
                }
            case 9:
                {
                    List entries = PagedListKt.entries;
                    state.setValue(Boolean.FALSE);
                    return unit;
                }
            case 10:
                {
                    List entries = PagedListKt.entries;
                    state.setValue(((Number) state.getValue()).intValue() + 20);
                    return unit;
                }
            case 11:
                state.setValue(null);
                return unit;
            case 12:
                // Stores a fixed Pair of a key and a label rather than clearing, so readers of
                // this state get a non-null Pair after this case.
                state.setValue(new Pair("all", "the whole session"));
                return unit;
            case 13:
                state.setValue(Boolean.FALSE);
                return unit;
            case 14:
                // Unlike cases 3 and 10, this increment does not read PagedListKt.entries first.
                state.setValue(((Number) state.getValue()).intValue() + 20);
                return unit;
            case 15:
                {
                    // reading the list makes sure ChoiceListKt is initialised
                    List entries = ChoiceListKt.entries;
                    state.setValue(Boolean.TRUE);
                    return unit;
                }
            case 16:
                state.setValue(Boolean.FALSE);
                return unit;
            case 17:
                state.setValue(Boolean.TRUE);
                return unit;
            case 18:
                state.setValue(Boolean.FALSE);
                return unit;
            case 19:
                state.setValue(Boolean.TRUE);
                return unit;
            case 20:
                state.setValue(Boolean.FALSE);
                return unit;
            case 21:
                state.setValue(Boolean.TRUE);
                return unit;
            case 22:
                state.setValue(Boolean.FALSE);
                return unit;
            case 23:
                state.setValue(null);
                return unit;
            case 24:
                state.setValue(Boolean.TRUE);
                return unit;
            case 25:
                state.setValue(Boolean.FALSE);
                return unit;
            case 26:
                state.setValue(Boolean.TRUE);
                return unit;
            case 27:
                state.setValue(Boolean.FALSE);
                return unit;
            case 28:
                state.setValue(Boolean.FALSE);
                return unit;
            default:
                // Any branch above 28 lands here and stores the Integer 0, so branch values
                // outside 0 to 28 are not rejected.
                state.setValue(0);
                return unit;
        }
    }
}
