package app.identity;

import app.account.status.JsonFieldReader;

// Continuation frame for IdentityRepository.getMyIdentity
public final class SyncContinuation extends H7.c_2 {

    public Object result;

    // the enclosing service
    public final IdentityRepository service;

    public int stateBits;

    public JsonFieldReader session;

    // stores the repository instance that owns this coroutine frame
    public SyncContinuation(IdentityRepository repo, H7.c_2 completion) {
        super(completion);
        service = repo;
    }

    // resume execution by delegating to getMyIdentity
    @Override
    public final Object invokeSuspend(Object result) {
        // Must come before the call, since getMyIdentity receives this frame.
        this.result = result;
        // Sets only the sign bit, so stateBits turns negative while its lower bits stay unchanged.
        stateBits |= Integer.MIN_VALUE;
        return service.getMyIdentity(this);
    }
}
