/*
 * Runs an accept or decline call for one ApplicationSnapshot through CampusRowAction.runAction,
 * and passes a fixed message text alongside each call.
 */
package app.hiring;

public final class DecisionAction implements F8.a_2 {
   public final int mode;
   public final CampusRowAction host;
   public final ApplicationSnapshot request;
   public final String label;

   public DecisionAction(CampusRowAction host, ApplicationSnapshot request, String label, int mode) {
      this.mode = mode;
      this.host = host;
      this.request = request;
      this.label = label;
   }

   @Override
   public final Object e() {
      // Mode 0 builds a SuspendBooleanCall and passes the accepted message. Every other mode
      // builds a DeclineDialogCall and passes "Declined". Both calls get the request, the label
      // and a null third argument.
      switch (this.mode) {
         case 0: {
            SuspendBooleanCall acceptCall = new SuspendBooleanCall(this.request, this.label, null);
            CampusRowAction.runAction(this.host, "Accepted. You can now see registrations.", acceptCall);
            return app.util.coroutine.B_2.a;
         }
         default: {
            DeclineDialogCall declineCall = new DeclineDialogCall(this.request, this.label, null);
            CampusRowAction.runAction(this.host, "Declined", declineCall);
            return app.util.coroutine.B_2.a;
         }
      }
   }
}
