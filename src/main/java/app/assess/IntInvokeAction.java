/*
 * Binds an int to a one-argument callback so it can be fired later with no arguments. invoke boxes
 * value with Integer.valueOf, passes it to callback and returns Unit. Both branches do the same,
 * so kind has no effect on the outcome.
 */
package app.assess;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IntInvokeAction implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final int value;

    public IntInvokeAction(Function1 callback, int value, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        int value;
        Function1 function1;
        switch (this.kind) {
            case 0:
                function1 = this.callback;
                value = this.value;
                // Whatever the callback returns is discarded; invoke always returns Unit.INSTANCE.
                function1.invoke(Integer.valueOf(value));
                return Unit.INSTANCE;
            default:
                function1 = this.callback;
                value = this.value;
                function1.invoke(Integer.valueOf(value));
                return Unit.INSTANCE;
        }
    }
}
