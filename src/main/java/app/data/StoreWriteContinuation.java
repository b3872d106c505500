/*
 * Resumption frame for OfflineRepository.fetchAndStore: on resume it keeps the delivered result,
 * sets the sign bit of label and calls fetchAndStore with four nulls and this frame. receiver,
 * collection, rowId and rowKeys are not assigned in this class.
 */
package app.data;

import continuation.Continuation;
import coroutines.ContinuationImpl;

public final class StoreWriteContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public OfflineRepository receiver;

    public String collection;

    public String rowId;

    public RowKeys rowKeys;

    public final OfflineRepository repository;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchAndStore(null, null, null, null, this);
    }

    public StoreWriteContinuation(OfflineRepository offlineRepository, Continuation continuation) {
        super(continuation);
        this.repository = offlineRepository;
    }
}
