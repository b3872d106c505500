/*
 * Click handler that first runs the wrapped action and then calls startSession on the view model,
 * with false for caseIndex 0 and true for any other index. The action always runs before the
 * session call.
 */
package app.meet;

import app.base.Unit;
import app.functional.ValueProvider;

public final class SetMutedAction implements ValueProvider {
    public final int caseIndex;
    public final ValueProvider action;
    public final MeetViewModel viewModel;

    public SetMutedAction(ValueProvider valueProvider, MeetViewModel meetViewModel, int i) {
        this.caseIndex = i;
        this.action = valueProvider;
        this.viewModel = meetViewModel;
    }

    @Override // app.functional.ValueProvider
    public final Object provide() {
        switch (this.caseIndex) {
            case 0:
                this.action.provide();
                this.viewModel.startSession(false);
                return Unit.INSTANCE;
            default:
                this.action.provide();
                this.viewModel.startSession(true);
                return Unit.INSTANCE;
        }
    }
}
