/*
 * Holds the resumed result, a label and a cardSummary reader between calls to
 * IdentityRepository.verifyAffiliationOtp, which invokeSuspend re-enters with two nulls and this
 * object.
 */
package app.records;

import app.account.status.JsonFieldReader;
import H7.c_2;

/**
 * Continuation state for {@link IdentityRepository#verifyAffiliationOtp}.
 */
public final class CardLoadContinuation extends c_2 {
    public JsonFieldReader cardSummary;
    public Object result;
    public final IdentityRepository owner;
    public int label;

    public CardLoadContinuation(IdentityRepository owner, c_2 continuationImpl) {
        super(continuationImpl);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set, so a label of 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return owner.verifyAffiliationOtp(null, null, this);
    }
}
