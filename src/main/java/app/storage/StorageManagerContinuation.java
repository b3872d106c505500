/*
 * Stores a suspended `buyStorageAddon` call's state: the result goes into `result`, the sign bit
 * of `label` is set with the lower bits kept, and control re-enters
 * `TrashRepository.buyStorageAddon` with this object as its continuation.
 */
package app.storage;

import app.ai.chat.ChatException;

import continuations.ContinuationBase;

public final class StorageManagerContinuation extends ContinuationBase {

    public StorageManagerContinuation(TrashRepository p0, ContinuationBase continuation) {
        super(continuation);
        this.outer = p0;
    }
    public int label;
    public Object result;
    public final TrashRepository outer;

    @Override
    public final Object invokeSuspend(Object $result) throws ChatException {
        this.result = $result;
        this.label = this.label | Integer.MIN_VALUE;
        return this.outer.buyStorageAddon(null, this);
    }
}
