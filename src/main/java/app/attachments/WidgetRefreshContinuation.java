/*
 * Keeps the in-flight values of WidgetRefresh.doWork in fields across suspension: the current
 * snapshot line, the pending input and result, and the refresh object. On resumption it saves the
 * result, sets the sign bit of resumeFlags and re-enters doWork with this object as its only
 * argument.
 */
package app.attachments;

import com.fenlelix.onecareer.core.platform.WidgetRefresh;
import com.fenlelix.onecareer.core.platform.WidgetSnapshot;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspension state for WidgetRefresh.doWork.
public final class WidgetRefreshContinuation extends ContinuationImpl {
   public WidgetSnapshot.Line line;
   public Object pendingInput;
   public Object pendingResult;
   public Object resultValue;
   public int resumeFlags;
   public final WidgetRefresh refresh;
   public WidgetRefresh currentRefresh;

   public WidgetRefreshContinuation(WidgetRefresh widgetRefresh, Continuation completion) {
      super(completion);
      this.refresh = widgetRefresh;
   }

   public final Object invokeSuspend(Object result) {
      this.resultValue = result;
      this.resumeFlags |= Integer.MIN_VALUE;
      return this.refresh.doWork(this);
   }
}
