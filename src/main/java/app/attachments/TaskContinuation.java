/*
 * Stores the resume result for ShareImporter.handleSendIntent, sets the sign bit of resumeFlags
 * and calls handleSendIntent again with null for both arguments and this object, so only state
 * kept here reaches the resumed call.
 */
package app.attachments;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspension state for ShareImporter.handleSendIntent.
public final class TaskContinuation extends ContinuationImpl {
   public Object resultValue;
   public int resumeFlags;
   public final ShareImporter body;

   public TaskContinuation(ShareImporter importer, Continuation completion) {
      super(completion);
      this.body = importer;
   }

   public final Object invokeSuspend(Object result) {
      this.resultValue = result;
      this.resumeFlags |= Integer.MIN_VALUE;
      return this.body.handleSendIntent(null, null, this);
   }
}
