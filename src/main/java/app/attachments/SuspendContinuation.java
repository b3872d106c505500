/*
 * When resumed, it keeps the result, flags resumeFlags by setting its sign bit and hands itself
 * back to WidgetSnapshotWorker.collect. Because collect's return is thrown away and
 * COROUTINE_SUSPENDED is always returned, the completion is never resumed with a value here.
 */
package app.attachments;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspension state for WidgetSnapshotWorker.collect, which never returns normally.
public final class SuspendContinuation extends ContinuationImpl {
   public int resumeFlags;
   public Object resultValue;
   public final WidgetSnapshotWorker owner;

   public SuspendContinuation(WidgetSnapshotWorker worker, Continuation completion) {
      super(completion);
      this.owner = worker;
   }

   public final Object invokeSuspend(Object result) {
      this.resultValue = result;
      this.resumeFlags |= Integer.MIN_VALUE;
      this.owner.collect(null, this);
      return CoroutineSingletons.COROUTINE_SUSPENDED;
   }
}
