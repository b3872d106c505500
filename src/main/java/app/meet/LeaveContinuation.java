/*
 * Resume state for MeetApi.fetchIceServers: invokeSuspend stores the resumed value in result and
 * re-enters fetchIceServers with this object, which also carries a MeetApi field named savedApi.
 */
package app.meet;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LeaveContinuation extends ContinuationImpl {
  public Object result;
  public int label;
  public MeetApi savedApi;
  public final MeetApi meetApi;

  public LeaveContinuation(MeetApi meetApi, ContinuationImpl continuationImpl) {
    super(continuationImpl);
    this.meetApi = meetApi;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // The sign bit on label marks this as a resumption for fetchIceServers.
    this.label |= Integer.MIN_VALUE;
    return this.meetApi.fetchIceServers(this);
  }
}
