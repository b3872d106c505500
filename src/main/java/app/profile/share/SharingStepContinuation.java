/*
 * Resume state for ViewersLoader.sharingState. The flow, key and input fields are left for
 * sharingState to fill, and invokeSuspend stores the result, sets the sign bit of label and
 * re-enters sharingState with this same object.
 */
package app.profile.share;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SharingStepContinuation extends ContinuationImpl {
   public Object input;
   public final ViewersLoader loader;
   public I9.v_2 flowA;
   public String currentKey;
   public I9.v_2 flowB;
   public I9.v_2 flowC;
   public Object result;
   public int label;

   public SharingStepContinuation(ViewersLoader loader, ContinuationImpl completion) {
      super(completion);
      this.loader = loader;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.loader.sharingState(this);
   }
}
