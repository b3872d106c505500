/*
 * Continuation tied to a Z6.c_2 instance, with fields for a payload, a json value and state.
 * invokeSuspend saves the result, sets the top bit of labelFlags, and calls owner.C(null, null,
 * this).
 */
package com.fenlelix.onecareer.feature.jobs.common;

import java.io.Serializable;

public final class LoadJsonContinuation extends H7.c_2 {
    public Serializable payload;
    public kotlinx.serialization.json.b_2 json;
    public Object result;
    public int labelFlags;
    public Z6.c_2 state;
    public final Z6.c_2 owner;

    public LoadJsonContinuation(Z6.c_2 source, H7.c_2 completion) {
        super(completion);
        this.owner = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelFlags |= 0x80000000;
        return this.owner.C(null, null, this);
    }
}
