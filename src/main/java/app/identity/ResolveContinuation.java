/*
 * Carries the saved state of IdentityRepository.startVerification: the resume value, a
 * JsonFieldReader session and two stored values.
 */
package app.identity;

import app.account.status.JsonFieldReader;

/*
  Continuation frame for IdentityRepository.startVerification
 */
public final class ResolveContinuation extends H7.c_2 {
    public Object result;
    public final IdentityRepository service;
    public int stateBits;
    public Object pendingValue;
    public JsonFieldReader session;
    public Object savedValue;

    // frame construction
    public ResolveContinuation(IdentityRepository service, H7.c_2 parent) {
        super(parent);
        this.service = service;
    }

    //  resume with the awaited result
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        stateBits |= Integer.MIN_VALUE;
        // The nine leading arguments are all null on re-entry; this frame, with its saved fields,
        // is the only non-null argument.
        return this.service.startVerification(null, null, null, null, null, null, null, null, null, this);
    }
}
