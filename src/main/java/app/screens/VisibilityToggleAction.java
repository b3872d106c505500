/*
 * Reports an action code to ActionHandler.perform and then updates a boolean state, always in that
 * order.
 */
package app.screens;

import app.actions2.ActionHandler;
import app.idcard.IdCardScreens;

public final class VisibilityToggleAction implements F8.a_2 {
   public final int kind;
   public final ActionHandler actionHandler;
   public final L0.b0_2 state;

   public VisibilityToggleAction(ActionHandler actionHandler, L0.b0_2 state, int kind) {
      this.kind = kind;
      this.actionHandler = actionHandler;
      this.state = state;
   }

   @Override
   public final Object e() {
      switch(this.kind) {
      case 0:
         // Kinds 0 and 1 are identical: perform(0), then set the state to true, so repeated calls
         // leave it true.
         this.actionHandler.perform(0);
         this.state.setValue(Boolean.TRUE);
         return app.util.coroutine.B_2.a;
      case 1:
         this.actionHandler.perform(0);
         this.state.setValue(Boolean.TRUE);
         return app.util.coroutine.B_2.a;
      default: {
         // Every other kind performs 4 and then stores the negation of what
         // IdCardScreens.isFlipped(state) reports.
         this.actionHandler.perform(4);
         L0.b0_2 state = this.state;
         state.setValue(Boolean.valueOf(!IdCardScreens.isFlipped(state)));
         return app.util.coroutine.B_2.a;
      }
      }
   }
}
