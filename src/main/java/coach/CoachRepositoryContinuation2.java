/*
 * Resume frame for CoachBridge.fetchCoachMessages. invokeSuspend stores the result, sets label's
 * sign bit, then calls the method again with null and this frame; decoder is kept between steps.
 */
package coach;

import H7.ContinuationImpl;

import I9.d_2;

import app.coach.CoachBridge;

public final class CoachRepositoryContinuation2 extends ContinuationImpl {
    public Object result;
    public int label;
    public d_2 decoder;
    public final CoachBridge repository;

    public CoachRepositoryContinuation2(CoachBridge bridge, ContinuationImpl completion) {
        super(completion);
        this.repository = bridge;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchCoachMessages(null, this);
    }
}
