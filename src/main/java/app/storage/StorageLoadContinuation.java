/*
 * Stores a suspended `purgeTrash` call's state between steps: the result goes into `third`, the
 * top bit of `label` is set, and control re-enters `TrashRepository.purgeTrash` with this object
 * as the continuation.
 */
package app.storage;

import app.ai.chat.SignedOutChatException;

import continuations.ContinuationBase;

public final class StorageLoadContinuation extends ContinuationBase {

    public StorageLoadContinuation(TrashRepository p0, ContinuationBase continuation) {
        super(continuation);
        this.outer = p0;
    }
    public Object first;
    public Object second;
    public Object third;
    public final TrashRepository outer;
    public int label;
    public Object key;

    @Override
    public final Object invokeSuspend(Object $result) throws SignedOutChatException {
        this.third = $result;
        // OR with `Integer.MIN_VALUE` sets only the sign bit and leaves the lower bits of `label`
        // unchanged.
        this.label = this.label | Integer.MIN_VALUE;
        return this.outer.purgeTrash(null, this);
    }
}
