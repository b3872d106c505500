/*
 * Resumption frame for OfflineRepository.saveBatch: it records the result, sets the sign bit of
 * label and calls saveBatch with six nulls and this frame. receiver, collection, rowId, specs,
 * index and count are public and never assigned here.
 */
package app.data;

import continuation.Continuation;
import coroutines.ContinuationImpl;

public final class StoreBatchContinuation extends ContinuationImpl {

    public int label;

    public Object result;

    public OfflineRepository receiver;

    public String collection;

    public String rowId;

    public OutboxSpec[] specs;

    public int index;

    public int count;

    public final OfflineRepository repository;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.saveBatch(null, null, null, null, null, null, this);
    }

    public StoreBatchContinuation(OfflineRepository offlineRepository, Continuation continuation) {
        super(continuation);
        this.repository = offlineRepository;
    }
}
