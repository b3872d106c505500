/*
 * Resume state for TrashRepository.deleteDocument: invokeSuspend records the result, sets the
 * label's sign bit and re-enters deleteDocument with null for both leading arguments and this
 * object.
 */
package app.storage;

import java.util.Iterator;

public final class MergeContinuation extends w8.c_2 {
    /**
     * The string, entry, key and iterator fields are not set in this class.
     */
    public String prefix;
    public String name;
    public Object entry;
    public Object key;
    public Iterator iterator;
    public Iterator pendingIterator;
    public Object result;
    public int label;
    public Object input;
    public final TrashRepository owner;

    public MergeContinuation(TrashRepository storeItemGroupRepository, w8.c_2 continuation) {
        super(continuation);
        this.owner = storeItemGroupRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.deleteDocument(null, null, this);
    }
}
