/*
 * Carries the state of NotificationPoller.doWork across suspension in fields: the poll result, the
 * poller, the endpoint and the token. Resumption stores the result, sets the sign bit of
 * resumeFlags and calls doWork with only this object, so doWork picks up its progress from here.
 */
package app.attachments;

import com.fenlelix.onecareer.core.platform.NotificationPoller;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.data.remote.AppContainer;

// Suspension state for NotificationPoller.doWork.
public final class PollContinuation extends ContinuationImpl {
   public Object resultValue;
   public int resumeFlags;
   public AppContainer pollResult;
   public NotificationPoller currentPoller;
   public String endpoint;
   public String token;
   public final NotificationPoller poller;

   public PollContinuation(NotificationPoller notificationPoller, Continuation completion) {
      super(completion);
      this.poller = notificationPoller;
   }

   public final Object invokeSuspend(Object result) {
      this.resultValue = result;
      this.resumeFlags |= Integer.MIN_VALUE;
      return this.poller.doWork(this);
   }
}
