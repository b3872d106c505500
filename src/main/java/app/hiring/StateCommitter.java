/*
 * Click handler for a campaign action that either holds the action for confirmation or dispatches
 * it at once. An action with a non-null confirmation is written into the given MutableState. Any
 * other action goes to handler.dispatch. Both kind branches apply this same rule.
 */
package app.hiring;

import app.util.coroutine.Unit;
import functions.Function0;
import runtime.MutableState;

public final class StateCommitter implements Function0 {
    public final int kind;

    public final CampaignAction state;
    public final MutableState mutableState;

    public final CampaignViewModel handler;

    public StateCommitter(CampaignAction state, CampaignViewModel handler, MutableState mutableState, int kind) {
        this.kind = kind;
        this.state = state;
        this.handler = handler;
        this.mutableState = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                CampaignAction campaignAction = this.state;
                // When a confirmation is present, nothing is dispatched here; the action only
                // lands in mutableState.
                if (campaignAction.confirmation != null) {
                    this.mutableState.setValue(campaignAction);
                } else {
                    this.handler.dispatch(campaignAction);
                }
                return Unit.INSTANCE;
            default:
                CampaignAction defaultAction = this.state;
                if (defaultAction.confirmation != null) {
                    this.mutableState.setValue(defaultAction);
                } else {
                    this.handler.dispatch(defaultAction);
                }
                return Unit.INSTANCE;
        }
    }
}
