/*
 * Resume state for MeetApi.addTranscript: result receives the resumed value, and invokeSuspend
 * re-enters addTranscript with this same object.
 */
package app.meet;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CallStateContinuation extends ContinuationImpl {
  public int label;
  public Object result;
  public final MeetApi meetApi;

  public CallStateContinuation(MeetApi meetApi, ContinuationImpl continuationImpl) {
    super(continuationImpl);
    this.meetApi = meetApi;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // Setting the sign bit of label tells addTranscript that this continuation is being resumed
    // rather than started fresh.
    this.label |= Integer.MIN_VALUE;
    return this.meetApi.addTranscript(null, null, 0L, null, this);
  }
}
