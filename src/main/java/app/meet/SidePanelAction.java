/*
 * Click handler that reports a side panel choice to the callback. caseIndex 0 passes null, and
 * every other index passes the captions mode.
 */
package app.meet;

import app.base.Unit;
import app.functional.Function1;
import app.functional.ValueProvider;

public final class SidePanelAction implements ValueProvider {
    public final int caseIndex;
    public final Function1 callback;

    public SidePanelAction(int i, Function1 function1) {
        this.caseIndex = i;
        this.callback = function1;
    }

    @Override // app.functional.ValueProvider
    public final Object provide() {
        switch (this.caseIndex) {
            case 0:
                this.callback.invoke(null);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(InterviewMode.CAPTIONS);
                return Unit.INSTANCE;
        }
    }
}
