/*
 * Click handler that asks the Navigator to open its PlanStep's href and returns Unit. Both classId
 * branches make the same call, so classId has no effect.
 */
package app.ui2;

import app.feature.Navigator;
import app.functional.ValueProvider;
import app.lang.Unit;

public final class RemoveTopicAction implements ValueProvider {

    public final int classId;

    public final Navigator state$tracknotifier;

    /**
     * Holds the PlanStep whose href is read each time invoke runs.
     */
    public final PlanStep viewModel$interaction;

    public RemoveTopicAction(Navigator viewModel, PlanStep state, int i) {
        this.classId = i;
        this.state$tracknotifier = viewModel;
        this.viewModel$interaction = state;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                this.state$tracknotifier.openLink(this.viewModel$interaction.href);
                return Unit.INSTANCE;
            default:
                this.state$tracknotifier.openLink(this.viewModel$interaction.href);
                return Unit.INSTANCE;
        }
    }
}
