/*
 * Stores a suspended `restoreTrash` call's state: the result goes into `result`, the sign bit of
 * `labelState` is set with the lower bits kept, and control re-enters
 * `TrashRepository.restoreTrash` with this object.
 */
package app.storage;

import app.rating.JsonUtils;

import continuations.ContinuationBase;

public final class StorageRefreshContinuation extends ContinuationBase {

    public StorageRefreshContinuation(TrashRepository p0, ContinuationBase continuation) {
        super(continuation);
        this.outer = p0;
    }
    public JsonUtils secondary;
    public Object result;
    public final TrashRepository outer;
    public int labelState;
    public JsonUtils primary;

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.labelState = this.labelState | Integer.MIN_VALUE;
        return this.outer.restoreTrash(null, this);
    }
}
