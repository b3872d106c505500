/*
 * kind 0 and kind 1 switch the negotiation to "offer" or "raise". Any other kind resets part of
 * the UI state and then starts a new session.
 */
package coach;

import B7.Unit;

import n9.h0_2;

public final class SuggestionAction implements Q7.a_2 {
    public final int kind;
    public final NegotiationViewModel viewModel;

    public SuggestionAction(NegotiationViewModel negotiationViewModel, int i) {
        this.kind = i;
        this.viewModel = negotiationViewModel;
    }

    @Override
    public final Object e() {
        switch (this.kind) {
            case 0:
                this.viewModel.setKind("offer");
                return Unit.a;
            case 1:
                this.viewModel.setKind("raise");
                return Unit.a;
            default:
                NegotiationViewModel negotiationViewModel = this.viewModel;
                h0_2 stateFlow;
                Object value;
                // Compare-and-set loop: it reads the state, builds a copy with C7.x_2.s and false
                // among the arguments, and retries if another writer changed the state between the
                // read and g().
                do {
                    stateFlow = negotiationViewModel.state;
                    value = stateFlow.getValue();
                } while (!stateFlow.g(value, NegotiateUiState.copy((NegotiateUiState) value, null, null, null, null, null, null, C7.x_2.s, false, null, null, 159)));
                // Runs only after the reset has been stored, so the new session sees the updated
                // state.
                negotiationViewModel.startSession();
                return Unit.a;
        }
    }
}
