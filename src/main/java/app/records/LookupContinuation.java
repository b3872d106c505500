/*
 * Holds the resumed result, a label and a title string for IdentityRepository.upsertRecord;
 * invokeSuspend stores the result, sets the sign bit of label and calls upsertRecord with four
 * nulls and this object.
 */
package app.records;

import H7.c_2;

/**
 * Continuation state for {@link IdentityRepository#upsertRecord}.
 */
public final class LookupContinuation extends c_2 {
    public Object result;
    public final IdentityRepository owner;
    public int label;
    public String title;

    public LookupContinuation(IdentityRepository owner, c_2 continuationImpl) {
        super(continuationImpl);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.upsertRecord(null, null, null, null, this);
    }
}
