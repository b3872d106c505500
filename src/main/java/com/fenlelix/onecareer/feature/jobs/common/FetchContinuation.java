/*
 * Resume state for DeletionRepository.fetch: invokeSuspend stores the value and re-enters fetch
 * with null arguments and itself.
 */
package com.fenlelix.onecareer.feature.jobs.common;

import coroutines.Continuation;

public final class FetchContinuation extends Continuation {
    public Object result;
    public final DeletionRepository owner;
    public int label;
    public DeletionRepository stateHolder;

    public FetchContinuation(DeletionRepository deletionRepository, Continuation continuation) {
        super(continuation);
        this.owner = deletionRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets only the sign bit, so the lower bits of label stay as
        // they were.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetch(null, null, this);
    }
}
