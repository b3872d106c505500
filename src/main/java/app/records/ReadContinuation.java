/*
 * Holds the resumed result, label, id and card reader for
 * IdentityRepository.requestAffiliationVerification, which invokeSuspend re-enters with three
 * nulls and this object after setting the sign bit of label.
 */
package app.records;

import app.account.status.JsonFieldReader;
import app.ai.chat.UnknownException;
import H7.c_2;

/**
 * Continuation state for {@link IdentityRepository#requestAffiliationVerification}.
 */
public final class ReadContinuation extends c_2 {
    public JsonFieldReader card;
    public Object result;
    public final IdentityRepository owner;
    public int label;
    public String id;

    public ReadContinuation(IdentityRepository owner, c_2 continuationImpl) {
        super(continuationImpl);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws UnknownException {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // UnknownException from this call is not caught here and reaches the caller.
        return owner.requestAffiliationVerification(null, null, null, this);
    }
}
