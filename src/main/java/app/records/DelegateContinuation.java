/*
 * Holds the resumed result and a label for IdentityRepository.revealGovId; invokeSuspend stores
 * the result, sets the sign bit of label and calls revealGovId again with a null first argument
 * and this object.
 */
package app.records;

import H7.c_2;

/**
 * Continuation state for {@link IdentityRepository#revealGovId}.
 */
public final class DelegateContinuation extends c_2 {
    public Object result;
    public final IdentityRepository owner;
    public int label;

    public DelegateContinuation(IdentityRepository owner, c_2 continuationImpl) {
        super(continuationImpl);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.revealGovId(null, this);
    }
}
