/*
 * Resume state for DeletionRepository.save, with slots for a session, delete choices and two ids.
 * invokeSuspend keeps the value, sets the sign bit of label and re-enters save with four null
 * arguments and itself.
 */
package com.fenlelix.onecareer.feature.jobs.common;

import api.AuthApiException;

import coroutines.Continuation;

public final class SaveContinuation extends Continuation {
    public AuthSession request;
    public DeleteChoices deleteChoices;
    public String fileId;
    public String transitionId;
    public Object result;
    public final DeletionRepository owner;
    public int label;
    public DeletionRepository stateHolder;

    public SaveContinuation(DeletionRepository deletionRepository, Continuation continuation) {
        super(continuation);
        this.owner = deletionRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws AuthApiException {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Any AuthApiException raised by save passes out through this method's throws clause.
        return this.owner.save(null, null, null, null, this);
    }
}
