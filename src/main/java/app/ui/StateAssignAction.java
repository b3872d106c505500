/*
 * Dispatches one CampaignAction when called, either into pendingDelete or to the view model's
 * handleAction depending on whether it has a confirmation; kind 0 and every other kind run the
 * same code.
 */
package app.ui;

public final class StateAssignAction implements Q7.a_2 {
    public final int kind;
    public final CampaignAction action;
    public final CampaignViewModel viewModel;
    public final A0.j0_2 pendingDelete;

    public StateAssignAction(CampaignAction action, CampaignViewModel viewModel, A0.j0_2 pendingDelete, int kind) {
        this.kind = kind;
        this.action = action;
        this.viewModel = viewModel;
        this.pendingDelete = pendingDelete;
    }

    @Override
    public final Object e() {
        switch (kind) {
            case 0:
                {
                    // Actions that need confirming are parked first; the rest run at once.
                    CampaignAction action = this.action;
                    // Any non-null confirmation, whatever its content, diverts the action; only a
                    // null confirmation lets it reach handleAction here.
                    if (action.confirmation != null) {
                        pendingDelete.setValue(action);
                    } else {
                        viewModel.handleAction(action);
                    }
                    return B7.D_2.a;
                }
            // Same steps as kind 0 line for line, so a change to one branch has to be copied to
            // the other to keep them in step.
            default:
                {
                    CampaignAction action = this.action;
                    if (action.confirmation != null) {
                        pendingDelete.setValue(action);
                    } else {
                        viewModel.handleAction(action);
                    }
                    return B7.D_2.a;
                }
        }
    }
}
