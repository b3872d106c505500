/*
 * Resume state for MeetApi.listMyMeetings: invokeSuspend stores the resumed value in result and
 * re-enters listMyMeetings with 0 and this object, which also carries an I9.q_2 field, savedValue.
 */
package app.meet;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReconnectContinuation extends ContinuationImpl {
  public Object result;
  public int label;
  public I9.q_2 savedValue;
  public final MeetApi meetApi;

  public ReconnectContinuation(MeetApi meetApi, ContinuationImpl continuationImpl) {
    super(continuationImpl);
    this.meetApi = meetApi;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // The sign bit on label marks this as a resumption, not a fresh call with argument 0.
    this.label |= Integer.MIN_VALUE;
    return this.meetApi.listMyMeetings(0, this);
  }
}
