/*
 * Resumption frame for OfflineRepository.initialize: on resume it saves the result, sets the sign
 * bit of label and calls initialize again with only this frame. receiver and target are not
 * assigned in this class.
 */
package app.data;

import coroutines.ContinuationImpl;

public final class StoreCountContinuation extends ContinuationImpl {

    public OfflineRepository receiver;

    public OfflineRepository target;

    public Object result;

    public int label;

    public final OfflineRepository repository;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.initialize(this);
    }

    public StoreCountContinuation(OfflineRepository offlineRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = offlineRepository;
    }
}
