/*
 * Holds the suspended state of ActivityRepository.createActivity: one row, the repository, the
 * last result and a step label. On resume it saves the result and calls createActivity again with
 * nulls and zero, passing itself as the continuation.
 */
package app.activities;

import com.fenlelix.onecareer.feature.activities.ActivityRepository;
import com.fenlelix.onecareer.feature.activities.ActivityRow;

import continuations.ContinuationImpl;

public final class ActivityLoadContinuation extends ContinuationImpl {
   public ActivityRow row;
   public Object result;
   public int label;
   public ActivityRepository repository;
   public final ActivityRepository owner;

   public ActivityLoadContinuation(ActivityRepository owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Only the sign bit changes, e.g. label 1 becomes -2147483647.
      this.label |= Integer.MIN_VALUE;
      return this.owner.createActivity(null, null, null, null, 0, this);
   }
}
