/*
 * Resumes ListState.load for a suspended call: invokeSuspend records the result and calls
 * owner.load again, with itself as the continuation.
 */
package app.screens;

import com.fenlelix.onecareer.core.model.AppNotification;

public final class NotificationContinuation extends w8.c_2 {
   public AppNotification notification;
   public Object result;
   public int label;
   public ListState listState;
   public final ListState owner;

   public NotificationContinuation(ListState owner, u8.c_2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the top bit while keeping the lower bits of label, so label is negative on each
      // re-entry into load.
      this.label |= Integer.MIN_VALUE;
      return this.owner.load(null, this);
   }
}
