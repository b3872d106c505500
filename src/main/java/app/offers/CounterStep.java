/*
 * Moves an integer held in a MutableState by one on each invoke, down for kind 0 and up for every
 * other kind.
 */
package app.offers;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CounterStep implements Function0 {
    public final MutableState state;
    public final int kind;

    public CounterStep(MutableState mutableState, int n) {
        this.kind = n;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        MutableState mutableState;
        // Any kind but 0 takes the default branch: with the state at 4, kind 1 leaves 5 and kind 0
        // leaves 3. No bound is applied, so 0 can become -1. The state must hold a Number.
        switch (this.kind) {
            default: {
                mutableState = this.state;
                mutableState.setValue(((Number) mutableState.getValue()).intValue() + 1);
                break;
            }
            case 0: {
                mutableState = this.state;
                int decremented = ((Number) mutableState.getValue()).intValue() - 1;
                mutableState.setValue(decremented);
            }
        }
        return Unit.INSTANCE;
    }
}
