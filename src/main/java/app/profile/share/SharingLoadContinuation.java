/*
 * Carries the resume state of ViewersLoader.runSafely: on resume it stores the result, sets the
 * sign bit of label and calls runSafely again with itself and a null first argument.
 */
package app.profile.share;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SharingLoadContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final ViewersLoader owner;

   public SharingLoadContinuation(ViewersLoader owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.runSafely(null, this);
   }
}
