/*
 * Resume frame for CoachBridge.fetchFeatureCreditCost. invokeSuspend saves the result, sets
 * label's sign bit, then calls the method again with null and this frame so it continues.
 */
package coach;

import H7.ContinuationImpl;

import app.coach.CoachBridge;

public final class CoachRepositoryContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final CoachBridge repository;

    public CoachRepositoryContinuation(CoachBridge bridge, ContinuationImpl completion) {
        super(completion);
        this.repository = bridge;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchFeatureCreditCost(null, this);
    }
}
