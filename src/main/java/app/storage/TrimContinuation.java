/*
 * Resume state for TrashRepository.restoreFromTrash: invokeSuspend keeps the result, sets the
 * label's sign bit and re-enters restoreFromTrash with this object.
 */
package app.storage;

import app.ui.semantics.JsonHelper;

public final class TrimContinuation extends w8.c_2 {
    /**
     * target and source are not assigned in this class.
     */
    public JsonHelper target;
    public Object result;
    public int label;
    public JsonHelper source;
    public final TrashRepository owner;

    public TrimContinuation(TrashRepository storeItemGroupRepository, w8.c_2 continuation) {
        super(continuation);
        this.owner = storeItemGroupRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.restoreFromTrash(null, this);
    }
}
