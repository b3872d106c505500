/*
 * Action that writes the key of a stored Kind into a MutableState and then runs a follow-up
 * action. Both variants do the same thing, so the order is always the same: the state is written
 * before next.provide runs.
 */
package app.ui;

import app.core.Unit;
import app.functional.ValueProvider;
import app.runtime.MutableState;

public final class SetValueAction implements ValueProvider {
    public final int variant;
    public final MutableState state;
    public final ValueProvider next;
    public final Kind source;

    public SetValueAction(Kind kind, ValueProvider next, MutableState mutableState, int i) {
        this.variant = i;
        this.source = kind;
        this.next = next;
        this.state = mutableState;
    }

    @Override
    public final Object provide() {
        switch (this.variant) {
            case 0:
                state.setValue(source.key);
                // Runs after the write, so the follow-up action sees the new key in the state.
                next.provide();
                return Unit.INSTANCE;
            default:
                state.setValue(source.key);
                next.provide();
                return Unit.INSTANCE;
        }
    }
}
