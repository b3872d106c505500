/*
 * Holds the application context and last result for WidgetScheduler.refreshWidgets between
 * suspensions. On resumption, invokeSuspend records the result, sets the top bit of resumeFlags
 * and re-enters refreshWidgets with a null argument and this object, whose fields carry the state.
 */
package app.attachments;

import android.content.Context;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspension state for WidgetScheduler.refreshWidgets.
public final class ContextContinuation extends ContinuationImpl {
   public Context appContext;
   public Object lastResult;
   public int resumeFlags;
   public WidgetScheduler step;
   public final WidgetScheduler handler;

   public ContextContinuation(WidgetScheduler scheduler, Continuation completion) {
      super(completion);
      this.handler = scheduler;
   }

   public final Object invokeSuspend(Object result) {
      this.lastResult = result;
      this.resumeFlags |= Integer.MIN_VALUE;
      return this.handler.refreshWidgets(null, this);
   }
}
