/*
 * Calls refresh(true) on the stored ActionSet and returns Unit; every branch value, whether 0, 1
 * or any other, makes this same call, so branch does not affect the outcome.
 */
package app.ui;

import app.functional.ValueProvider;
import kotlin.Unit;

public final class SetFlagAction implements ValueProvider {
    public final int branch;
    public final ActionSet owner;

    /**
     * The ActionSet comes first and the branch selector second.
     */
    public SetFlagAction(ActionSet actionSet, int i) {
        this.branch = i;
        this.owner = actionSet;
    }

    @Override // app.functional.ValueProvider
    public final Object provide() {
        switch (this.branch) {
            case 0:
                this.owner.refresh(true);
                return Unit.INSTANCE;
            case 1:
                this.owner.refresh(true);
                return Unit.INSTANCE;
            default:
                this.owner.refresh(true);
                return Unit.INSTANCE;
        }
    }
}
