/*
 * Continuation frame that, on resumption, stores the result and re-enters the collector's emit
 * with a null value and itself.
 */
package app.reviews;

import app.tortevan.TransformingCollector;

import F7.Continuation;
import H7.ContinuationImpl;

public final class EmitterContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final TransformingCollector collector;

   public EmitterContinuation(TransformingCollector collector, Continuation continuation) {
      super(continuation);
      this.collector = collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit of label, the bit Kotlin state machines read to tell a resumed frame
      // from a fresh call.
      this.label |= Integer.MIN_VALUE;
      return this.collector.emit((Object)null, this);
   }
}
