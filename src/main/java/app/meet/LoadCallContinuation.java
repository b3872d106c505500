/*
 * Holds the resume state for a suspended WebRtcSession.start call. When resumed, it stores the
 * result, sets the sign bit of labelFlags (1 becomes 0x80000001) and calls start again with itself
 * as the continuation.
 */
package app.meet;

import app.coroutine.ContinuationImpl;

public final class LoadCallContinuation extends ContinuationImpl {

    public WebRtcSession owner;
    public final WebRtcSession repository;
    public int labelFlags;
    public Object result;

    public LoadCallContinuation(WebRtcSession webRtcSession, ContinuationImpl continuation) {
        super(continuation);
        this.repository = webRtcSession;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.labelFlags |= 0x80000000;
        return repository.start(null, null, null, this);
    }
}
