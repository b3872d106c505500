/*
 * Resume state for TaggedHolder.selectRpc. Unlike the DeletionRepository continuations it has no
 * stateHolder slot, only a result and a label.
 */
package com.fenlelix.onecareer.feature.jobs.common;

import app.holder.TaggedHolder;

import coroutines.Continuation;

public final class SuspendContinuation extends Continuation {
    public int label;
    public Object result;
    public final TaggedHolder owner;

    public SuspendContinuation(TaggedHolder taggedHolder, Continuation continuation) {
        super(continuation);
        this.owner = taggedHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Both arguments are passed as null, with this object as the continuation.
        return this.owner.selectRpc(null, null, this);
    }
}
