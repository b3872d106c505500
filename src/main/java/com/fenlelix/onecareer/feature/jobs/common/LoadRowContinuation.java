/*
 * Continuation tied to a Z6.c_2 instance. invokeSuspend stores the result, sets the top bit of
 * labelFlags, and re-enters owner.H with two null arguments and this object.
 */
package com.fenlelix.onecareer.feature.jobs.common;

public final class LoadRowContinuation extends H7.c_2 {
    public int labelFlags;
    public Object result;
    public final Z6.c_2 owner;

    public LoadRowContinuation(Z6.c_2 source, H7.c_2 completion) {
        super(completion);
        this.owner = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelFlags |= 0x80000000;
        return this.owner.H(null, null, this);
    }
}
