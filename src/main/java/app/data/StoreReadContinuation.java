/*
 * Resumption frame for OfflineRepository.markDeleted: invokeSuspend stores the result, sets the
 * high bit of label and calls markDeleted with two nulls and this frame. receiver, collection and
 * rowId are not assigned here.
 */
package app.data;

import continuation.Continuation;
import coroutines.ContinuationImpl;

public final class StoreReadContinuation extends ContinuationImpl {

    public int label;

    public OfflineRepository receiver;

    public String collection;

    public String rowId;

    public Object result;

    public final OfflineRepository repository;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.markDeleted(null, null, this);
    }

    public StoreReadContinuation(OfflineRepository offlineRepository, Continuation continuation) {
        super(continuation);
        this.repository = offlineRepository;
    }
}
