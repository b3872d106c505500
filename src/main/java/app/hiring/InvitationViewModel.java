/*
 * Holds the invitation state for one token. The state starts at InvitationStates.IDLE in a mutable
 * holder, which is wrapped as uiState, and is refreshed once when the object is built.
 */
package app.hiring;

import app.invitations.InvitationState;
import app.invitations.InvitationStates;

public final class InvitationViewModel extends androidx.lifecycle.f0_2 {
   public final CampaignRepository repository;
   public final String token;
   public final ca.n0_2 mutableState;
   public final ca.V_2 uiState;

   public InvitationViewModel(CampaignRepository repository, String token) {
      this.repository = repository;
      this.token = token;
      this.mutableState = ca.a0_2.c(InvitationStates.IDLE);
      this.uiState = new ca.V_2(this.mutableState);
      // refresh runs last in the constructor because it reads mutableState, which must already be
      // assigned.
      this.refresh();
   }

   public final void refresh() {
      ca.n0_2 state = this.mutableState;
      Object value = state.getValue();
      InvitationState current;
      if (value instanceof InvitationState) {
         current = (InvitationState) value;
      } else {
         current = null;
      }

      // When the current value is an InvitationState, it is replaced by a copy made with true
      // before the background work is handed off. Any other value is left unchanged.
      if (current != null) {
         InvitationState updated = InvitationState.copy$default(current, null, true, 1);
         state.i(null, updated);
      }

      // Hands an UpdateStateLambda for this view model to Z9.D_2.B, together with the scope from
      // androidx.lifecycle.Z_2.j(this).
      Z9.D_2.B(androidx.lifecycle.Z_2.j(this), null, null, new UpdateStateLambda(this, null), 3);
   }
}
