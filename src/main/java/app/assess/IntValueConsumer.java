/*
 * Stores each Integer it receives into the captured MutableIntState and returns Unit. Every kind
 * takes the same path, so the branch chosen does not matter.
 */
package app.assess;

import androidx.compose.runtime.MutableIntState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IntValueConsumer implements Function1 {
    public final int kind;
    public final MutableIntState target;

    public IntValueConsumer(MutableIntState target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        // Unboxes the argument first, so a null or a non-Integer value throws before anything is
        // written.
        int intValue = (Integer) value;
        switch (kind) {
            case 0:
                target.setIntValue(intValue);
                return Unit.INSTANCE;
            case 1:
                target.setIntValue(intValue);
                return Unit.INSTANCE;
            case 2:
                target.setIntValue(intValue);
                return Unit.INSTANCE;
            default:
                target.setIntValue(intValue);
                return Unit.INSTANCE;
        }
    }
}
