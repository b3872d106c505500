/*
 * Holds the suspended state of ActivityRepository.completeActivity: two rows, the repository, the
 * last result and a step label. invokeSuspend saves the result and calls completeActivity again,
 * passing itself as the continuation.
 */
package app.activities;

import com.fenlelix.onecareer.feature.activities.ActivityRepository;
import com.fenlelix.onecareer.feature.activities.ActivityRow;

import continuations.ContinuationImpl;

public final class ActivityCheckContinuation extends ContinuationImpl {
   public ActivityRow row;
   public ActivityRow otherRow;
   public Object result;
   public int label;
   public ActivityRepository repository;
   public final ActivityRepository owner;

   public ActivityCheckContinuation(ActivityRepository owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets only bit 31 and keeps the other bits, e.g. label 1 becomes -2147483647.
      this.label |= Integer.MIN_VALUE;
      return this.owner.completeActivity(null, false, this);
   }
}
