/*
 * Holds the resume value and a JsonFieldReader session for IdentityRepository.getIdCardToken, and
 * on resume sets a bit in stateBits and calls getIdCardToken again with itself.
 */
package app.identity;

import app.account.status.JsonFieldReader;

// Continuation frame for IdentityRepository.getIdCardToken
public final class UploadContinuation extends H7.c_2 {
    public Object result;
    public final IdentityRepository service;
    public int stateBits;
    public JsonFieldReader session;

    public UploadContinuation(IdentityRepository service, H7.c_2 completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Integer.MIN_VALUE is the top bit alone, so this sets that bit and keeps the rest.
        stateBits |= Integer.MIN_VALUE;
        // resume the repository call
        return this.service.getIdCardToken(this);
    }
}
