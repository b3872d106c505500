/*
 * Click handler that asks the Navigator to open its PlanStep's href and returns Unit. Both classId
 * branches make the same call, so classId has no effect on behaviour.
 */
package app.ui2;

import app.feature.Navigator;
import app.functional.ValueProvider;
import app.lang.Unit;

public final class RemoveFilterAction implements ValueProvider {

    public final int classId;

    /**
     * Holds the Navigator passed as the first constructor argument.
     */
    public final Navigator state$tracknotifier;

    /**
     * Holds the PlanStep passed as the second argument; its href is read each time invoke runs.
     */
    public final PlanStep viewModel$interaction;

    public RemoveFilterAction(Navigator viewModel, PlanStep state, int i) {
        this.classId = i;
        this.state$tracknotifier = viewModel;
        this.viewModel$interaction = state;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                Navigator navigator = this.state$tracknotifier;
                PlanStep step = this.viewModel$interaction;
                navigator.openLink(step.href);
                return Unit.INSTANCE;
            default:
                Navigator navigator2 = this.state$tracknotifier;
                PlanStep step2 = this.viewModel$interaction;
                navigator2.openLink(step2.href);
                return Unit.INSTANCE;
        }
    }
}
