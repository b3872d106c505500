/*
 * Holds the data for one approvals screen: a policy string, a manage flag, an approver count, and
 * two raw lists for the pending queue and the history. equals, hashCode and toString each cover
 * these five fields in declaration order. The fields are final, but the constructor stores the
 * lists by reference without copying them, so later changes to a passed-in list show through this
 * object and change its hash.
 */
package app.hiring;

import java.util.ArrayList;

public final class ApprovalsPage {

   public final String policy;
   public final boolean canManage;
   public final int approvers;
   public final ArrayList queue;
   public final ArrayList history;

   public ApprovalsPage(
      String policy,
      boolean canManage,
      int approvers,
      ArrayList queue,
      ArrayList history
   ) {
      this.policy = policy;
      this.canManage = canManage;
      this.approvers = approvers;
      this.queue = queue;
      this.history = history;
   }

   /**
    * Checks each field in turn and returns false at the first mismatch. policy, queue and history
    * are dereferenced on this object, so a null in any of them throws NullPointerException.
    */
   @Override
   public boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof ApprovalsPage)) return false;
      ApprovalsPage that = (ApprovalsPage) other;
      if (!this.policy.equals(that.policy)) return false;
      if (this.canManage != that.canManage) return false;
      if (this.approvers != that.approvers) return false;
      if (!this.queue.equals(that.queue)) return false;
      if (!this.history.equals(that.history)) return false;
      return true;
   }

   /**
    * Folds the fields in the same order as equals, passing 31 to each helper step, then adds the
    * history hash. A field added to equals must be added here too, or equal pages could hash
    * differently.
    */
   @Override
   public int hashCode() {
      int result = androidx.datastore.preferences.protobuf.P_2.f(policy.hashCode() * 31, 31, canManage);
      result = io.github.jan.supabase.realtime.a_2.a(approvers, result, 31);
      result = androidx.datastore.preferences.protobuf.P_2.h(queue, result, 31);
      return history.hashCode() + result;
   }

   @Override
   public String toString() {
      StringBuilder sb = new StringBuilder("ApprovalsPage(");
      sb.append("policy=").append(policy).append(", ");
      sb.append("canManage=").append(canManage).append(", ");
      sb.append("approvers=").append(approvers).append(", ");
      sb.append("queue=").append(queue).append(", ");
      sb.append("history=").append(history).append(')');
      return sb.toString();
   }
}
