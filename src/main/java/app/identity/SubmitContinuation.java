package app.identity;

import app.account.status.JsonFieldReader;

// Continuation frame for the JVM-lowered coroutine
// Wraps IdentityRepository and resumes execution after suspension
public final class SubmitContinuation extends H7.c_2 {

    // the enclosing repository instance
    public final IdentityRepository service;

    // holds the current suspension state result
    public Object result;

    // bitmask for coroutine state tracking
    public int stateBits;
    public JsonFieldReader session;

    // constructs a continuation for the repository's getIdentityStatus method
    public SubmitContinuation(IdentityRepository repo, H7.c_2 completion) {
        super(completion);
        this.service = repo;
    }

    // invokes the repository's getIdentityStatus with this continuation
    @Override
    public final Object invokeSuspend(Object result) {
        // Must be set before the call, since getIdentityStatus is handed this frame.
        this.result = result;
        // Sets only the sign bit and leaves the lower bits as they were. For example, 1 becomes
        // -2147483647.
        stateBits |= Integer.MIN_VALUE;
        return service.getIdentityStatus(this);
    }
}
