/*
 * Stores a suspended `deleteDocument` call's state: the result goes into `lastResult`, the sign
 * bit of `labelState` is set with the lower bits kept, and control re-enters
 * `TrashRepository.deleteDocument` with this object. It also has fields for names, keys and two
 * iterators kept between steps.
 */
package app.storage;

import continuations.ContinuationBase;

import java.util.Iterator;

public final class StorageSyncContinuation extends ContinuationBase {

    public StorageSyncContinuation(TrashRepository p0, ContinuationBase continuation) {
        super(continuation);
        this.outer = p0;
    }
    public String name;
    public Object value;
    public Object result;
    public Iterator groupIterator;
    public final TrashRepository outer;
    public Object lastResult;
    public int labelState;
    public Object owner;
    public String key;
    public Iterator itemIterator;

    @Override
    public final Object invokeSuspend(Object $result) {
        this.lastResult = $result;
        this.labelState = this.labelState | Integer.MIN_VALUE;
        return this.outer.deleteDocument(null, null, this);
    }
}
