/*
 * Resume state for TrashRepository.purgeTrash: invokeSuspend stores the result, sets the label's
 * sign bit and calls purgeTrash again with this object.
 */
package app.storage;

import app.errors.MissingTokenException;

public final class LoadContinuation extends w8.c_2 {
    /**
     * first, second and input are never written in this class.
     */
    public Object first;
    public Object second;
    public Object result;
    public int label;
    public Object input;
    public final TrashRepository owner;

    public LoadContinuation(TrashRepository storeItemGroupRepository, w8.c_2 continuation) {
        super(continuation);
        this.owner = storeItemGroupRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws MissingTokenException {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.purgeTrash(null, this);
    }
}
