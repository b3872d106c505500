/*
 * When provided, runs one of two outcomes and returns Unit. Kind 0 calls performHaptic(1) on the
 * state and then reports false to the callback. Any other kind calls reject on the state and then
 * reports true. In both cases the state call runs before the callback.
 */
package app.calls;

import app.ai.ui.HapticHelper;
import app.core.Unit;
import app.functional.Function1;
import app.functional.ValueProvider;

/** Updates {@link #state} and reports the outcome to {@link #callback}, chosen by {@link #kind}. */
public final class CallStateCallback implements ValueProvider {

    public final int kind;
    public final HapticHelper state;
    public final Function1 callback;

    public CallStateCallback(HapticHelper state, Function1 callback, int kind) {
        this.kind = kind;
        this.state = state;
        this.callback = callback;
    }

    @Override
    public final Object provide() {
        if (kind == 0) {
                this.state.performHaptic(1);
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
        }
        this.state.reject();
        this.callback.invoke(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
