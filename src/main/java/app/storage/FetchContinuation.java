/*
 * Resume state for TrashRepository.buyStorageAddon: invokeSuspend saves the result, sets the
 * label's sign bit, and calls that method again with this object as its continuation.
 */
package app.storage;

import app.errors.ErrorState;

public final class FetchContinuation extends w8.c_2 {
    public int label;
    public Object result;
    public final TrashRepository owner;

    public FetchContinuation(TrashRepository storeItemGroupRepository, w8.c_2 continuation) {
        super(continuation);
        this.owner = storeItemGroupRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws ErrorState {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.buyStorageAddon(null, this);
    }
}
