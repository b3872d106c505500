/*
 * Holds the resumed result, a label and a card reader for IdentityRepository.saveGovId;
 * invokeSuspend stores the result, sets the sign bit of label and calls saveGovId with five nulls
 * and this object.
 */
package app.records;

import app.account.status.JsonFieldReader;
import H7.c_2;

/**
 * Continuation state for {@link IdentityRepository#saveGovId}.
 */
public final class RefreshContinuation extends c_2 {
    public Object result;
    public final IdentityRepository owner;
    public int label;
    public JsonFieldReader card;

    public RefreshContinuation(IdentityRepository owner, c_2 continuationImpl) {
        super(continuationImpl);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.saveGovId(null, null, null, null, null, this);
    }
}
