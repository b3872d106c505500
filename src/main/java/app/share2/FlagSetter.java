/*
 * A small handler that writes a Boolean into a mutable state. Kind 0 sets TRUE and any other kind
 * sets FALSE, and e() then returns the shared B_2.a value.
 */
package app.share2;

import L0.b0_2;

public final class FlagSetter implements F8.a_2 {
    /**
     * Only 0 is tested, so every non-zero kind clears the flag.
     */
    public final int kind;
    public final b0_2 state;

    public FlagSetter(b0_2 mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final Object e() {
        switch (this.kind) {
            case 0:
                this.state.setValue(Boolean.TRUE);
                return app.util.coroutine.B_2.a;
            default:
                this.state.setValue(Boolean.FALSE);
                return app.util.coroutine.B_2.a;
        }
    }
}
