/*
 * Holds the resume state for a suspended WebRtcSession.close call. When resumed, it stores the
 * result, sets the sign bit of labelFlags and calls close again with itself.
 */
package app.meet;

import app.coroutine.ContinuationImpl;

public final class LoadSessionContinuation extends ContinuationImpl {

    public WebRtcSession owner;
    public int labelFlags;
    public Object result;
    public final WebRtcSession repository;

    public LoadSessionContinuation(WebRtcSession service, ContinuationImpl continuation) {
        super(continuation);
        this.repository = service;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.labelFlags |= 0x80000000;
        return repository.close(this);
    }
}
